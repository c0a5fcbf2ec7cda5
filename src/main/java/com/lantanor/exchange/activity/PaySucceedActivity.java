package com.lantanor.exchange.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;

/**
 * Shows that the transfer went through. Back and done both return result code 1, which closes the
 * transfer screen as PayFailedActivity's back does.
 */
public class PaySucceedActivity extends BaseActivity {
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.paysucceed_back)
    ImageView paysucceedBack;
    @BindView(R.id.paysucceed_done)
    TextView paysucceedDone;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Status bar icons are drawn dark. The .2f is the status bar alpha ImmersionBar uses where
        // dark icons can't be drawn.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, .2f)
                .init();
    }

    @OnClick({R.id.paysucceed_back, R.id.paysucceed_done})
    public void onViewClicked(View view) {
        // Both buttons return the same result code, so the caller can't tell which one was tapped.
        setResult(1);
        finish();
    }
}
