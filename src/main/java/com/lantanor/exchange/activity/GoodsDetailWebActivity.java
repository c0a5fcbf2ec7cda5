/*
 * Displays an HTML fragment from the launching intent's "html" extra inside a WebView. onCreate
 * wraps the fragment into a full page with getHtmlData and loads it with no base URL. It then
 * turns off caching, attaches a default WebChromeClient, and enables wide viewport, DOM storage,
 * zoom and overview mode. The back image closes the screen.
 */
package com.lantanor.exchange.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantanor.exchange.R;

public class GoodsDetailWebActivity extends AppCompatActivity {

    @BindView(R.id.gooddetailweb_iv_back)
    ImageView gooddetailwebIvBack;
    @BindView(R.id.gooddetailweb_webview)
    WebView gooddetailwebWebview;
    private String bodyHTML;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);
        ButterKnife.bind(this);

        // 获取html数据
        bodyHTML = getIntent().getStringExtra("html");
        // With no "html" extra the value is null, and string concatenation in getHtmlData then
        // puts the literal text null into the body.
        String htmlData = getHtmlData(bodyHTML);
        gooddetailwebWebview.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        gooddetailwebWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置WebChromeClient类
        gooddetailwebWebview.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = gooddetailwebWebview.getSettings();
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webSettings.setDomStorageEnabled(true);
        //设置支持缩放
        gooddetailwebWebview.getSettings().setBuiltInZoomControls(true);
        gooddetailwebWebview.getSettings().setSupportZoom(true);
        gooddetailwebWebview.getSettings().setLoadWithOverviewMode(true);
        gooddetailwebWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * The head sets the viewport to the device width and caps every img at 100% of its container
     * width with proportional height, so large pictures in the fragment fit the screen without
     * sideways scrolling.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    @OnClick(R.id.gooddetailweb_iv_back)
    public void onViewClicked() {
        finish();
    }
}
