/*
 * Shows a web page, whose address comes from the "url" extra, inside a WebView wrapped in
 * pull-to-refresh. Links are loaded in the same WebView, with JavaScript, DOM storage and zoom
 * turned on and the cache turned off. After each page load, pull-to-refresh is enabled only when
 * the WebView has no back history, and the spinner is stopped. Pulling to refresh reloads the
 * starting url.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

/**
 * 描述：商品详情
 */
public class GoodsPhotoWebActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.goodsphotoweb_iv_back)
    ImageView goodsphotowebIvBack;
    @BindView(R.id.goodsphotoweb_webView)
    WebView goodsphotowebWebView;
    @BindView(R.id.goodsphotoweb_swipe)
    SwipeRefreshLayout goodsphotowebSwipe;

    private String sessionId;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_photo_web);
        ButterKnife.bind(this);
        sessionId = SharedPreferenceUtil.getSharedStringData(this,"sp_user_sessionId");
        url = getIntent().getStringExtra("url");
        //配置web信息
        goodsphotowebWebView.loadUrl(url);
        goodsphotowebWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of passing the link to another app.
                goodsphotowebWebView.loadUrl(url);
                return true;
            }
            @Override
            public void onPageFinished(WebView view, String url){
                // Once the user has followed a link, pull-to-refresh is turned off, so onRefresh
                // only runs while the first page is showing.
                if(goodsphotowebWebView.canGoBack()){
                    goodsphotowebSwipe.setEnabled(false);//不允刷新
                }else{
                    goodsphotowebSwipe.setEnabled(true);//允许刷新
                }
                // Stops the spinner started by a pull; this is also reached after a plain link
                // load, where it has no effect.
                goodsphotowebSwipe.setRefreshing(false);
                super.onPageFinished(view,url);
            }
        });
        //启用JS
        goodsphotowebWebView.getSettings().setJavaScriptEnabled(true);
        //为js设置对象,参数分别是实例对象和自定义的别名
        goodsphotowebWebView.addJavascriptInterface(new JsInterface(this), "android");
        //设置缓存模式：不使用缓存
        goodsphotowebWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        goodsphotowebWebView.setWebChromeClient(new WebChromeClient());
        //大视图模式
        goodsphotowebWebView.getSettings().setUseWideViewPort(true);
        goodsphotowebWebView.getSettings().setDomStorageEnabled(true);//设置适应Html5的一些方法
        goodsphotowebWebView.getSettings().setBuiltInZoomControls(true);//设置显示缩放按钮
        goodsphotowebWebView.getSettings().setSupportZoom(true); //支持缩放
        //页面适应屏幕
        goodsphotowebWebView.getSettings().setLoadWithOverviewMode(true);
        //启用js打开新窗口功能
        goodsphotowebWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //设置刷新页面监听事件
        goodsphotowebSwipe.setOnRefreshListener(this);
    }

    @OnClick(R.id.goodsphotoweb_iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 实现页面刷新 加载最新的数据
     */
    @Override
    public void onRefresh() {
        // Reloads the url from the Intent, not the current page; with the refresh rule above,
        // these are the same page.
        goodsphotowebWebView.loadUrl(url);
    }
    //注册给WebView的JS接口对象
    private class JsInterface {
        private Context mContext;

        public JsInterface(Context mContext) {
            this.mContext=mContext;
        }
    }
}
