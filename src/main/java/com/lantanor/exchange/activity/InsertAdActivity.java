/*
 * Shows a splash ad while a three-second timer runs, then opens HomeActivity and finishes. getAd
 * fills the image and url from the server reply; the timer, the skip tap and the ad tap all lead
 * to jumpHome, and the jumped flag lets it run only once. onDestroy sets the same flag, so a reply
 * or timer that arrives late does nothing.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lantanor.exchange.R;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 启动广告页：显示广告图，几秒后或点“跳过”进入首页；点广告图进入首页并打开广告页面
 */
public class InsertAdActivity extends AppCompatActivity {

    @BindView(R.id.insertad_jumpurl)
    ImageView insertadJumpurl;
    @BindView(R.id.insertad_jumphome)
    TextView insertadJumphome;

    /**
     * 自动进入首页前的等待时间
     */
    private static final int DELAY = 3000;

    private Handler handler = new Handler();
    /**
     * Posted once from onCreate and removed in both jumpHome and onDestroy.
     */
    private Runnable toHome = new Runnable() {
        @Override
        public void run() {
            jumpHome();
        }
    };
    /**
     * 广告页面地址，广告加载后才有
     */
    private String url;
    /**
     * Set by jumpHome or onDestroy; once it is true, ad replies and further jumps are skipped.
     */
    private boolean jumped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_ad);
        ButterKnife.bind(this);
        getAd();
        // The timer starts together with the request, so the ad appears only if its reply arrives
        // within DELAY, 3000 ms.
        handler.postDelayed(toHome, DELAY);
    }

    private void getAd() {
        RequestManager.getInstance(this).getAd(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject == null || jumped) {
                    return;
                }
                String msg = jsonObject.optString("msg");
                // A msg of "0" means success; any other msg text is shown as a toast, and the
                // timer still goes home.
                if (msg.equals("0")) {
                    url = jsonObject.optString("url");
                    Glide.with(InsertAdActivity.this).load("http://203.0.113.10:8080/shop/" + jsonObject.optString("img"))
                            .dontAnimate().placeholder(R.drawable.defaultimg16_9).into(insertadJumpurl);
                } else {
                    Toast.makeText(InsertAdActivity.this, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                // 没有广告也照常进入首页
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    @OnClick({R.id.insertad_jumpurl, R.id.insertad_jumphome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.insertad_jumpurl:
                // url is set only by a successful reply, so a tap before the ad loads, or after it
                // failed, does nothing and the timer still runs.
                if (EmptyUtil.isEmpty(url)) {
                    break;
                }
                // 先进入首页，从广告页面返回时回到首页
                jumpHome();
                Intent intent = new Intent(this, GoodsPhotoWebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.insertad_jumphome:
                jumpHome();
                break;
        }
    }

    /**
     * 进入首页，只进一次
     */
    private void jumpHome() {
        if (jumped) {
            return;
        }
        jumped = true;
        // Removing the pending run keeps the timer from firing after a tap has already left the
        // page.
        handler.removeCallbacks(toHome);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        jumped = true;
        handler.removeCallbacks(toHome);
    }
}
