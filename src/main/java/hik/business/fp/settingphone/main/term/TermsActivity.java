/*
 * Shows one of two bundled HTML pages in a WebView under a matching title. initParms reads an int
 * type from the launch bundle; init uses it to pick the title, finds the container and calls
 * initWebView, which builds the WebView and loads the asset. Type 1 selects the privacy page; any
 * other value, including 0 when the key is absent, selects the terms page.
 */
package hik.business.fp.settingphone.main.term;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import hik.business.fp.settingphone.R;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 协议页面
 */

public class TermsActivity extends BaseMVPDaggerActivity {
    //1.隐私保护 其他.协议
    public static final String INTENT_TYPE = "intent_type";
    /**
     * Stays 0 unless the bundle carries INTENT_TYPE, so init falls back to the terms title and
     * page.
     */
    private int type;
    private WebView webview;
    private String url;
    private FrameLayout container;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_settingphone_activity_webview;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (null != parms) {
            type = parms.getInt(INTENT_TYPE);
        }
    }

    @Override
    protected void init() {
        if (type == 1) {
            updateTitle(getString(R.string.fp_settingphone_privacy));
        } else {
            updateTitle(getString(R.string.fp_settingphone_terms_title));
        }
        // initWebView adds the WebView to this container, so the lookup must come first.
        container = ViewUtil.findViewById(this, R.id.fp_alarmphone_container);

        initWebView();
    }

    private void initWebView() {
        // Created in code with the application context; onDestroy later detaches it through
        // getParent, which relies on this addView.
        webview = new WebView(getApplicationContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webview.setLayoutParams(params);
        container.addView(webview);
        WebSettings set = webview.getSettings();
        // A wide viewport with overview mode scales the page to the screen width, and zoom is
        // enabled with on-screen controls.
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setDisplayZoomControls(true);
        set.setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        if (type == 1) {
            webview.loadUrl("file:///android_asset/privacyprotocol.html");
        } else {
            webview.loadUrl("file:///android_asset/agreement.html");
        }

    }


    @Override
    public void onBackPressed() {
        // Back first walks through pages visited inside the WebView and leaves the screen only
        // when there is no history.
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != webview) {
            // Blanks the content and history, detaches the view and only then destroys it; nulling
            // the field makes the null check skip a repeat call.
            webview.loadDataWithBaseURL(null, "", "tex/html", "utf-8", null);
            webview.clearHistory();

            ViewGroup parent = (ViewGroup) webview.getParent();
            parent.removeView(webview);
            webview.destroy();
            webview = null;
        }

    }

}
