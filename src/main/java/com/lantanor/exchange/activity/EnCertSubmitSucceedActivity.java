/*
 * Shows the confirmation screen after certification details are submitted and colors the
 * review-time part of the notice red. The finish button closes the screen. initView runs after
 * super.onCreate and relies on encertsubmitText already being bound by then. initImmersionBar adds
 * the status bar setup to the base behavior.
 */
package com.lantanor.exchange.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;

public class EnCertSubmitSucceedActivity extends BaseActivity {


    @BindView(R.id.encertsubmit_finish)
    TextView encertsubmitFinish;
    @BindView(R.id.encertsubmit_text)
    TextView encertsubmitText;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        //认证信息提交成功
        String totext = "我们将在1-3个工作日内进行审核";
        SpannableString spannableString = new SpannableString(totext);
        ForegroundColorSpan redspan = new ForegroundColorSpan(Color.parseColor("#e6182d"));
        // Characters 4 through 10 are colored, because the end index 11 is exclusive. In this text
        // that covers "1-3个工作日", so changing the string means changing these indexes too.
        spannableString.setSpan(redspan, 4, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        encertsubmitText.setText(spannableString);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is handed to the immersion bar as the status bar spacer, and dark status bar
        // text is requested.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_en_cert_submit_succeed;
    }

    /**
     * The click gives no view because only one id is bound to this handler.
     */
    @OnClick(R.id.encertsubmit_finish)
    public void onViewClicked() {
        finish();
    }
}
