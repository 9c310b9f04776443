package hik.business.fp.settingphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import hik.business.fp.settingphone.main.term.TermsActivity;
import hik.business.fp.settingphone.main.view.HelpItemView;
import hik.business.fp.settingphone.main.view.PrivacyItemView;
import hik.common.hi.framework.manager.HiFrameworkApplication;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J70: the help and privacy rows open TermsActivity on the agreement and the privacy page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HiFrameworkApplication.class)
public class TermsPagesTest {

    private static void assertOpens(View row, Activity host, int title, String page) throws Exception {
        row.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), opened.getComponent().getClassName());
        TermsActivity terms = Robolectric.buildActivity(TermsActivity.class, opened).setup().get();
        TextView shown = terms.findViewById(hik.common.fp.R.id.fp_basekit_tv_header_layout_title);
        assertEquals(terms.getString(title), shown.getText().toString());
        WebView web = (WebView) ((FrameLayout) terms.findViewById(R.id.fp_alarmphone_container)).getChildAt(0);
        assertEquals("file:///android_asset/" + page, shadowOf(web).getLastLoadedUrl());
        try (InputStream in = terms.getAssets().open(page)) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h1>" + terms.getString(title) + "</h1>"));
        }
    }

    @Test
    public void helpAndPrivacyRowsOpenTheirPages() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertOpens(new HelpItemView(host), host, R.string.fp_settingphone_terms_title, "agreement.html");
        assertOpens(new PrivacyItemView(host), host, R.string.fp_settingphone_privacy, "privacyprotocol.html");
    }
}
