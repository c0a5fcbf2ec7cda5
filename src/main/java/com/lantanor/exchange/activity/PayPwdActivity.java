/*
 * Lets the logged-in user set a six-digit pay password in two steps. getCode asks the server to
 * text a code to the phone of the user loaded in onCreate. Submit checks the two password entries
 * locally before setPayPassword sends the phone, password and code. On success the local user is
 * marked, saved back to preferences and the screen closes. A server message other than 0 is shown
 * as a toast, and a relogin answer opens the login screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * 设置或修改支付密码：向账号绑定的手机号发送验证码，输入验证码和两次6位数字密码后提交
 */
public class PayPwdActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText paypwdCode;
    private EditText paypwdPassword;
    private EditText paypwdRepassword;
    /**
     * Read once in onCreate and shared by both requests; after a successful submit this same
     * object is changed and saved.
     */
    private User user;

    /**
     * 验证码类型：4为设置支付密码
     */
    private int type = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        paypwdCode = (EditText) findViewById(R.id.paypwd_code);
        paypwdPassword = (EditText) findViewById(R.id.paypwd_password);
        paypwdRepassword = (EditText) findViewById(R.id.paypwd_repassword);
        findViewById(R.id.paypwd_back).setOnClickListener(this);
        findViewById(R.id.paypwd_getcode).setOnClickListener(this);
        findViewById(R.id.paypwd_submit).setOnClickListener(this);
        // The stored phone read here is shown in the hint below and is used for both requests.
        user = DataManager.getInstance().getUser(this);
        ((TextView) findViewById(R.id.paypwd_phone)).setText("验证码将发送至 " + user.getPhone());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.paypwd_back:
                finish();
                break;
            case R.id.paypwd_getcode:
                getCode();
                break;
            case R.id.paypwd_submit:
                String password = paypwdPassword.getText().toString();
                // Format is checked before the match: 12345 or 12345a fails here, while 123456
                // passes on to the repeat check.
                if (!password.matches("^[0-9]{6}$")) {
                    Toast.makeText(this, "请输入6位数字支付密码", Toast.LENGTH_SHORT).show();
                } else if (!password.equals(paypwdRepassword.getText().toString())) {
                    Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // Only the password is checked locally; the verification code goes to the
                    // server as typed.
                    setPayPassword(password);
                }
                break;
        }
    }

    private void getCode() {
        RequestManager.getInstance(this).getCode(user.getPhone(), type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result shows nothing, so the user gets no feedback in that case.
                if (result != null) {
                    String msg = result.optString("msg");
                    // msg doubles as the status: 0 means success, and any other text is the
                    // server's own message, shown as is.
                    if (msg.equals("0")) {
                        Toast.makeText(PayPwdActivity.this, "请查看短信", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(PayPwdActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PayPwdActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // The login screen opens on top; this screen is not finished, so it stays in the
                // back stack.
                startActivity(new Intent(PayPwdActivity.this, LoginRegActivity.class));
            }
        });
    }

    private void setPayPassword(String password) {
        // Read when submit passes its checks, not when the code arrives.
        String code = paypwdCode.getText().toString();
        RequestManager.getInstance(this).payPassword(user.getPhone(), password, code, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        // 本地保存的用户记下已设置支付密码，转账和下单据此弹出密码框
                        user.setPayPassword(1);
                        // Serializes the whole user loaded in onCreate, so its other fields are
                        // written back as they were loaded.
                        SharedPreferenceUtil.setSharedStringData(PayPwdActivity.this, "sp_user_info", new Gson().toJson(user));
                        Toast.makeText(PayPwdActivity.this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                        // Closing only after a successful save means a failed attempt leaves the
                        // entered values in place for another try.
                        finish();
                    } else {
                        Toast.makeText(PayPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(PayPwdActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PayPwdActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PayPwdActivity.this, LoginRegActivity.class));
            }
        });
    }
}
