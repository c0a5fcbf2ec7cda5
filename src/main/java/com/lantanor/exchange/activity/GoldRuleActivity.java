/*
 * Shows one of three agreement or rules pages in a WebView, chosen by the "type" string in the
 * launching intent, which sets both the page address and the screen title. Links followed inside
 * the page load in the same WebView. For the goldright type a call row is made visible, and
 * tapping it opens the phone dialer with a fixed number; the back icon closes the screen. The
 * layout comes from setLayoutId, and the view fields are read right after super.onCreate, with no
 * binding call in this class.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;

public class GoldRuleActivity extends BaseActivity {


    @BindView(R.id.goldrule_iv_back)
    ImageView goldruleIvBack;
    @BindView(R.id.goldrule_webview)
    WebView goldruleWebview;
    @BindView(R.id.goldrule_title)
    TextView goldruleTitle;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.goldrule_callcs)
    LinearLayout goldruleCallcs;
    private String url = "";
    private String type = "";

    @Override
    protected int setLayoutId() {
        return R.layout.activity_gold_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getStringExtra("type");
        // type is compared through equals on the extra itself. The three values pick the url and
        // the title, and only goldright shows the call row.
        if (type.equals("register")) {
            url = "http://203.0.113.10:8080/FuHuoBao/user/toAgreement";
            goldruleTitle.setText("用户协议");
        } else if (type.equals("ticketissue")) {
            url = "http://203.0.113.10:8080/FuHuoBao/user/commitmentLetter";
            goldruleTitle.setText("商品付货券兑付承诺书");
        } else if (type.equals("goldright")) {
            url = "http://203.0.113.10:8080/FuHuoBao/user/goldEquity";
            goldruleTitle.setText("金牌权益");
            goldruleCallcs.setVisibility(View.VISIBLE);
        }
        goldruleWebview.loadUrl(url);
        goldruleWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                goldruleWebview.loadUrl(url);
                return true;
            }
        });
        goldruleWebview.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every page load to the network and ignores cached copies.
        goldruleWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        goldruleWebview.setWebChromeClient(new WebChromeClient());

        // Wide viewport with overview mode fits the page to the screen width on first display, and
        // the zoom settings allow pinch zoom.
        goldruleWebview.getSettings().setUseWideViewPort(true);
        goldruleWebview.getSettings().setDomStorageEnabled(true);
        goldruleWebview.getSettings().setBuiltInZoomControls(true);
        goldruleWebview.getSettings().setSupportZoom(true);
        goldruleWebview.getSettings().setLoadWithOverviewMode(true);
        goldruleWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    }

    /**
     * 沉浸式基本配置
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The status bar area is tied to topView, and dark status bar icons are requested.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @OnClick({R.id.goldrule_iv_back, R.id.goldrule_callcs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goldrule_iv_back:
                finish();
                break;
            case R.id.goldrule_callcs:
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:400-0000-000"));
                startActivity(intent);
                break;
        }
    }
}
