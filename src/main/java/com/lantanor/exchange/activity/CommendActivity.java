/*
 * Sends the typed referrer phone number to the server through RequestManager.userCommend. A reply
 * whose msg is "0" closes the screen with the number as the result. Any other reply text is shown
 * as a toast, and a null reply does nothing.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import org.json.JSONObject;

/**
 * 填写推荐人手机号；成功后以结果码1返回recommend给SettingActivity显示
 */
public class CommendActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText commendPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commend);
        commendPhone = (EditText) findViewById(R.id.commend_phone);
        findViewById(R.id.commend_back).setOnClickListener(this);
        findViewById(R.id.commend_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commend_back:
                finish();
                break;
            case R.id.commend_submit:
                // The text is sent untrimmed and is not checked here; the server's msg decides
                // whether it is accepted.
                userCommend(commendPhone.getText().toString());
                break;
        }
    }

    /**
     * final so the anonymous callback can put the same number into the result intent.
     */
    private void userCommend(final String phone) {
        RequestManager.getInstance(this).userCommend(phone, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null reply shows nothing and keeps the screen open.
                if (result != null) {
                    String msg = result.optString("msg");
                    // "0" means success; any other msg is shown as is, so the server's own error
                    // text reaches the user.
                    if (msg.equals("0")) {
                        Toast.makeText(CommendActivity.this, "推荐人填写成功", Toast.LENGTH_SHORT).show();
                        // The result code is 1, not RESULT_OK, so the caller has to test for 1 to
                        // read the "recommend" extra.
                        setResult(1, new Intent().putExtra("recommend", phone));
                        finish();
                    } else {
                        Toast.makeText(CommendActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(CommendActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(CommendActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(CommendActivity.this, LoginRegActivity.class));
            }
        });
    }
}
