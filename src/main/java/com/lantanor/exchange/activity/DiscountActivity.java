package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 企业提现：显示元宝余额，输入数量后提现（个人提现为GetCashActivity）
 */
public class DiscountActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText discountNum;
    private TextView discountBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        discountNum = (EditText) findViewById(R.id.discount_num);
        discountBalance = (TextView) findViewById(R.id.discount_balance);
        findViewById(R.id.discount_back).setOnClickListener(this);
        findViewById(R.id.discount_submit).setOnClickListener(this);
        // The balance is loaded only once, when the screen opens. It is not loaded again after a
        // withdrawal.
        getBalance();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.discount_back:
                finish();
                break;
            case R.id.discount_submit:
                // Any text Double.valueOf parses is sent unchanged, including negatives and
                // exponent forms such as "1e2" (100.0). Only text it cannot parse gets the same
                // prompt as empty input.
                String num = discountNum.getText().toString();
                if (num.equals("")) {
                    Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        getCash(Double.valueOf(num));
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入提现金额", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    private void getBalance() {
        RequestManager.getInstance(this).myInfo(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    // A msg of "0" means success. Any other msg is the text shown to the user.
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        // optInt gives 0 when goldbean is missing or not a number.
                        discountBalance.setText("可提现元宝 " + result.optInt("goldbean"));
                    } else {
                        Toast.makeText(DiscountActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DiscountActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DiscountActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(DiscountActivity.this, LoginRegActivity.class));
            }
        });
    }

    private void getCash(double amount) {
        RequestManager.getInstance(this).getCash(amount, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result ends the request silently, with no toast.
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(DiscountActivity.this, "提现成功", Toast.LENGTH_SHORT).show();
                        // The screen closes only when the server reports success. On failure the
                        // entered amount stays in the field.
                        finish();
                    } else {
                        Toast.makeText(DiscountActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DiscountActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DiscountActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(DiscountActivity.this, LoginRegActivity.class));
            }
        });
    }
}
