/*
 * Shows a web page full-screen in a WebView with a back button. onCreate takes the URL from the
 * launching intent or falls back to a fixed one, initView loads it and configures the view, and
 * the back click closes the screen.
 */
package com.lantanor.exchange.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;

public class NavigationActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.navigation_back)
    ImageView navigationBack;
    @BindView(R.id.navigation_title)
    TextView navigationTitle;
    @BindView(R.id.navigation_webview)
    WebView navigationWebview;
    private String url;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_navigation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read here; the fixed URL below is loaded only when the caller passes none.
        url = getIntent().getStringExtra("navigationUrl");
        if (url == null) {
            url = "https://map.baidu.com/mobile/webapp/transit/detail/qt=bt&sn=1%24%24%24%2412100000.000000%2C4000000.000000%24%24%E6%88%91%E5%AE%B6%24%24&en=1%24%2435debf29cf4ee444a6da3954%24%2412130728.600000%2C4034917.500000%24%24%E5%A4%A7%E9%9B%81%E5%A1%94%E6%96%87%E5%8C%96%E4%BC%91%E9%97%B2%E6%99%AF%E5%8C%BA%24%24&sc=233&ec=233&c=233&pn=0&rn=5&searchFlag=walk&wm=1/foo=bar&i=0&evtson=off&vt=map";
        }
        initView();
    }

    private void initView() {
        navigationWebview.loadUrl(url);
        // Returning true after loading the new URL keeps every link the page follows inside this
        // WebView instead of handing it to another app.
        navigationWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                navigationWebview.loadUrl(url);
                return true;
            }
        });
        navigationWebview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches each page from the network and ignores cached copies.
        navigationWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        navigationWebview.setWebChromeClient(new WebChromeClient());
        // Wide viewport together with overview mode lays the page out at its own width and zooms
        // out to fit the screen.
        navigationWebview.getSettings().setUseWideViewPort(true);
        navigationWebview.getSettings().setDomStorageEnabled(true);
        navigationWebview.getSettings().setBuiltInZoomControls(true);
        navigationWebview.getSettings().setSupportZoom(true);
        navigationWebview.getSettings().setLoadWithOverviewMode(true);
        navigationWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is registered as the status-bar placeholder, and the status-bar text is switched
        // to dark.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f).init();
    }


    /**
     * Wired by the generated binding class through a debounced listener; it only finishes the
     * activity.
     */
    @OnClick(R.id.navigation_back)
    public void onViewClicked() {
        finish();
    }
}
