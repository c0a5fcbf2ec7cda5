/*
 * Lets the user withdraw either the whole balance passed in the intent as "rmb" or a typed amount
 * no larger than it. Both button paths end in getCash, which sends the amount through
 * RequestManager and closes the screen when the response's msg is "0". A rules button shows a
 * fixed one-button dialog. getCoinCash sends a second kind of request that takes an extra argument
 * of 2 and keeps the screen open on success. ButterKnife binds the views right after the layout is
 * set.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 提现页面
 */
public class GetCashActivity extends AppCompatActivity {

    @BindView(R.id.getcash_iv_back)
    ImageView getcashIvBack;
    @BindView(R.id.getcash_getcashnum)
    EditText getcashGetcashnum;
    @BindView(R.id.getcash_allcashnum)
    TextView getcashAllcashnum;
    @BindView(R.id.getcash_getallcash)
    TextView getcashGetallcash;
    @BindView(R.id.getcash_getcash)
    TextView getcashGetcash;
    @BindView(R.id.getcash_getcashrule)
    TextView getcashGetcashrule;

    /**
     * Available balance, read once in onCreate and used as the upper limit for a typed amount; 0.0
     * when the extra is missing.
     */
    private double rmb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_cash);
        // Must follow setContentView, because binding looks the ids up in the content view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Concatenating a double keeps its decimal part, so a balance of 150 is shown as "￥150.0".
        rmb = intent.getDoubleExtra("rmb", 0.00);
        //显示可提现的最大金额
        getcashAllcashnum.setText("￥" + rmb);
    }

    @OnClick({R.id.getcash_getallcash, R.id.getcash_getcash, R.id.getcash_getcashrule, R.id.getcash_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Sends the whole balance as is, with no comparison, since it already equals the
            // limit.
            case R.id.getcash_getallcash:
                //提现到最大金额
                getCash(rmb);
                break;
            case R.id.getcash_getcash:
                //指定提现金额
                String getCash = getcashGetcashnum.getText().toString();
                // The empty string and the literal text "null" both count as no input and get the
                // same prompt as unparsable text.
                if (!(getCash.equals("") || getCash.equals("null"))) {
                    // Text that is not a number, such as "1.2.3" or a lone ".", counts as no input.
                    double getFinalCash;
                    try {
                        getFinalCash = Double.valueOf(getCash);
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                        // This break leaves the switch, so no request is sent for unparsable text.
                        break;
                    }
                    // An amount equal to the balance passes: with rmb 200, "200" and "150.5" are
                    // sent, while "200.01" is refused with a toast.
                    if (getFinalCash > rmb) {
                        Toast.makeText(this, "提现金额超出可提资金", Toast.LENGTH_SHORT).show();
                    } else {
                        getCash(getFinalCash);
                    }
                } else {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.getcash_getcashrule:
                // The dialog's click listener is empty, so pressing its button does nothing beyond
                // what the helper itself does.
                EasyAlertDialogHelper.showOneButtonDiolag(this, "提现规则", "1.转出方法：通过[我的钱包]>[申请提现]>输入转出金额>点击[转出]即可；\n" +
                        "2.元宝满2000后支持提现，提现金额最少为100元宝；\n" +
                        "3.每日提现金额无上限；\n" +
                        "4.新注册用户24小时后方可使用提现功能；\n" +
                        "5.目前仅支持转出到微信零钱，提现后1-3个工作日到账。\n\n" +
                        "解释权归付货宝平台所有\n", "我知道了", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            case R.id.getcash_iv_back:
                finish();
                break;
        }
    }

    /*
     * 提现，msg为0则为成功
     * */
    public void getCash(double amount) {
        // On success the screen closes. Any other msg is shown as the server's text, and a null
        // result shows nothing.
        RequestManager.getInstance(GetCashActivity.this).getCash(amount,
                new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (result != null) {
                            String msg = result.optString("msg");
                            if (msg.equals("0")) {
                                Toast.makeText(GetCashActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(GetCashActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(GetCashActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(GetCashActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        // Opens the login screen on top without finishing this activity.
                        Intent intent = new Intent(GetCashActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
    }

    /*
     * 微信提现，msg为0则为成功
     * */
    public void getCoinCash(double amount) {
        // Handles the response the same way as getCash, except that success keeps this screen open
        // and only shows a toast.
        RequestManager.getInstance(GetCashActivity.this).getCoinCash(amount, 2,
                new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (result != null) {
                            String msg = result.optString("msg");
                            if (msg.equals("0")) {
                                Toast.makeText(GetCashActivity.this, "提现成功，请留意微信钱包零钱变动", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(GetCashActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(GetCashActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(GetCashActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(GetCashActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
    }


}
