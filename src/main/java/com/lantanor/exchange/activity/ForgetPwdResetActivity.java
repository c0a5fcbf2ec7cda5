/*
 * Collects a new password for the forgot-password flow and submits it with the phone number and
 * verification code that the launching screen put in the intent. A text watcher keeps the submit
 * button's selected state in step with whether the typed text passes isPwd. The submit click
 * validates the text again before calling setPwd. The eye icon's selected state doubles as the
 * show-password flag. A success response returns result code 2 to the caller and closes the
 * screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class ForgetPwdResetActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.forgetpwdreset_back)
    ImageView forgetpwdresetBack;
    @BindView(R.id.forgetpwdreset_newpassword)
    EditText forgetpwdresetNewpassword;
    @BindView(R.id.forgetpwdreset_pwdhide)
    ImageView forgetpwdresetPwdhide;
    @BindView(R.id.forgetpwdreset_submit)
    TextView forgetpwdresetSubmit;

    /**
     * Allows six to twelve ASCII letters or digits and nothing else: "abc123" matches, "abc12" is
     * too short, and "abc_123" fails on the underscore.
     */
    private String ALL_PWD = "^[0-9A-Za-z]{6,12}$";
    private String phoneNumber = "";
    private String code = "";
    private String newPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for an absent key, so the empty-string defaults are replaced
        // either way; both values go unchanged into the reset request.
        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phoneNumber");
        code = intent.getStringExtra("code");

        initView();
    }

    private void initView() {
        // Starts masked; from here on, selected means the password is shown.
        forgetpwdresetPwdhide.setSelected(false);

        forgetpwdresetNewpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps newPassword equal to the latest text. The selected state only changes the
                // button's look; submit clicks are still handled when it is not selected.
                newPassword = s.toString();
                if (isPwd(newPassword)) {
                    forgetpwdresetSubmit.setSelected(true);
                } else {
                    forgetpwdresetSubmit.setSelected(false);
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status-bar spacer and asks for dark status-bar icons.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Matches the whole string against ALL_PWD, so partial matches don't count.
     */
    public boolean isPwd(String receivePwd) {
        Pattern p = Pattern.compile(ALL_PWD);
        Matcher m = p.matcher(receivePwd);
        return m.matches();
    }

    @OnClick({R.id.forgetpwdreset_back, R.id.forgetpwdreset_pwdhide, R.id.forgetpwdreset_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpwdreset_back:
                finish();
                break;
            case R.id.forgetpwdreset_pwdhide:
                // Selected means the password is currently visible, so this branch masks it again
                // and the else branch reveals it.
                if (forgetpwdresetPwdhide.isSelected()) {
                    forgetpwdresetPwdhide.setSelected(false);
                    forgetpwdresetNewpassword.setInputType(
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    forgetpwdresetPwdhide.setSelected(true);
                    forgetpwdresetNewpassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.forgetpwdreset_submit:
                // Reads the field again instead of relying on the watcher's copy, then checks it
                // with the same pattern, so only a matching password reaches setPwd.
                newPassword = forgetpwdresetNewpassword.getText().toString();
                if (isPwd(newPassword)) {
                    //重置登录密码
                    setPwd();
                } else {
                    Toast.makeText(this, "请输入新的6-12位数密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 忘记密码
     */
    private void setPwd() {
        // Passes phone number, new password and code in that argument order; the outcome arrives
        // through one of the three callback methods.
        RequestManager.getInstance(ForgetPwdResetActivity.this).forgetPassword(phoneNumber, newPassword, code,
                new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        // A null result is ignored with no message. msg "0" means success, and any
                        // other value is shown to the user as the server's text.
                        if (result != null) {
                            String msg = result.optString("msg");
                            if (msg.equals("0")) {
                                Toast.makeText(ForgetPwdResetActivity.this, "设置密码成功，进入登录页面", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                // Result code 2 with an empty intent tells the launching activity
                                // that the reset succeeded.
                                setResult(2, intent);
                                finish();
                            } else {
                                Toast.makeText(ForgetPwdResetActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(ForgetPwdResetActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(ForgetPwdResetActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        // Opens the login screen on top without finishing this one.
                        Intent intent = new Intent(ForgetPwdResetActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_pwd_reset;
    }
}
