/*
 * Reads a title and an address from the start bundle, then builds a WebView in code inside a
 * container and loads the address. The back key steps back through web history before closing the
 * screen. The WebView is detached and destroyed together with the activity.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import hik.business.fp.fpbphone.R;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * Shows a web page: the title and address come from the extras INTENT_TITLE and INTENT_URL.
 */
public class WebViewActivity extends BaseMVPDaggerActivity {
    public static final String INTENT_TITLE = "intent_title";
    public static final String INTENT_URL = "intent_url";
    private String mTitle;
    private String mUrl;
    private WebView mWebView;

    /**
     * Nothing is injected, because this screen uses no presenter, so the hook is left empty.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_webview;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // A null bundle leaves both fields null; init then shows the default title string and
        // loads nothing. init reads these fields, so they must already be set when it runs.
        if (parms != null) {
            mTitle = parms.getString(INTENT_TITLE);
            mUrl = parms.getString(INTENT_URL);
        }
    }

    @Override
    protected void init() {
        updateTitle(TextUtils.isEmpty(mTitle) ? getString(R.string.fp_fpbphone_webview_title) : mTitle);
        FrameLayout container = (FrameLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_webview_container);
        // The WebView is built on the application context rather than the activity and added in
        // code; onDestroy later detaches and destroys it.
        mWebView = new WebView(getApplicationContext());
        container.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links open inside this WebView instead of being handed
        // to another app.
        mWebView.setWebViewClient(new WebViewClient());
        // A null or empty address skips loading and leaves a blank page.
        if (!TextUtils.isEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Example: after following two links, the first two back presses return through the pages
        // and the third closes the screen. The null check covers presses while no WebView exists.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its container before destroy(). The field is then cleared,
        // so the back handler afterwards sees no WebView.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
