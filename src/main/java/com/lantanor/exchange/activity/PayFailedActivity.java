/*
 * Shows a failed-payment screen whose only job is to report the user's choice back to the screen
 * that started it: back returns result code 1 and repay returns result code 2, and either one
 * closes the screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;

public class PayFailedActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.payfailed_back)
    ImageView payfailedBack;
    @BindView(R.id.payfailed_repay)
    TextView payfailedRepay;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_failed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, .2f)
                .init();
    }


    @OnClick({R.id.payfailed_back, R.id.payfailed_repay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payfailed_back:
                Intent backIntent=new Intent();
                // The empty Intent carries no extras, so the caller tells the two choices apart
                // only by the result code.
                setResult(1, backIntent);
                finish();
                break;
            case R.id.payfailed_repay:
                Intent repayIntent=new Intent();
                setResult(2, repayIntent);
                finish();
                break;
        }
    }
}
