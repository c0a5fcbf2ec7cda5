/*
 * First step of password recovery: it checks a phone number, requests an SMS code for it, and
 * passes the number and code to ForgetPwdResetActivity. Two text watchers keep phoneNumber and
 * code in step with the inputs. They mark the next-step button selected only while both values
 * match their patterns. Tapping get-code starts a countdown of about a minute that makes the
 * button unclickable, then calls getCode. Next-step rechecks both inputs, resets the countdown and
 * opens the reset screen for a result. When that result is 2, the phone number is passed back to
 * this screen's caller.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.forgetpwd_back)
    ImageView forgetpwdBack;
    @BindView(R.id.forgetpwd_phonenumber)
    EditText forgetpwdPhonenumber;
    @BindView(R.id.forgetpwd_getcode)
    TextView forgetpwdGetcode;
    @BindView(R.id.forgetpwd_code)
    EditText forgetpwdCode;
    @BindView(R.id.forgetpwd_nextstep)
    TextView forgetpwdNextstep;
    @BindView(R.id.forgetpwd_csphone)
    TextView forgetpwdCsphone;

    /**
     * Both start empty rather than null, so the watchers' pattern checks have a string to match
     * even before the other field is typed in.
     */
    private String phoneNumber = "";
    private String code = "";
    private String newPassword;

    /**
     * Eleven digits in total: a fixed 1, one of the listed two-character prefixes, then any eight
     * digits; spaces or a country prefix make it fail.
     */
    private String ALL_PHONE_NUMBER = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$";
    private String ALL_PWD = "^[0-9A-Za-z]{6,12}$";
    /**
     * Exactly six digits, so "012345" passes while "12345" and "1234567" fail.
     */
    private String ALL_CODE = "^[0-9]{6}$";
    /**
     * Passed unchanged to getCode on every request.
     */
    private int type = 2;//2忘记密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // Starts unselected. The selected state only reflects whether the input is valid and does
        // not block clicks, so onViewClicked checks again.
        forgetpwdNextstep.setSelected(false);
        forgetpwdPhonenumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher reads only its own field and uses the stored value of the other,
                // which is why both watchers keep their stored field current.
                phoneNumber = s.toString();
                if (isMobileNO(phoneNumber) && isCode(code)) {
                    forgetpwdNextstep.setSelected(true);
                } else {
                    forgetpwdNextstep.setSelected(false);
                }
            }
        });
        forgetpwdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                code = s.toString();
                if (isMobileNO(phoneNumber) && isCode(code)) {
                    forgetpwdNextstep.setSelected(true);
                } else {
                    forgetpwdNextstep.setSelected(false);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Cancelling here stops onTick from writing to the button after the screen is gone.
            // Nulling the field makes a second stopCountDownTimer call do nothing.
            stopCountDownTimer();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    /**
     * @param strPhoneNumber
     * @Description 根据正则表达式判断电话号码是否合法
     */
    public boolean isMobileNO(String strPhoneNumber) {
        // matches() requires the whole string to fit the pattern, so a valid number followed by a
        // space fails.
        Pattern p = Pattern.compile(ALL_PHONE_NUMBER);
        Matcher m = p.matcher(strPhoneNumber);
        return m.matches();
    }

    public boolean isCode(String strCode) {
        Pattern p = Pattern.compile(ALL_CODE);
        Matcher m = p.matcher(strCode);
        return m.matches();
    }

    /**
     * @Description 获取验证码按钮的倒计时
     */
    private CountDownTimer timer = new CountDownTimer(59999, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            forgetpwdGetcode.setText(millisUntilFinished / 1000 + "S 后重新发送");
            forgetpwdGetcode.setClickable(false);
        }

        @Override
        public void onFinish() {
            forgetpwdGetcode.setText("获取短信验证码");
            forgetpwdGetcode.setClickable(true);
        }
    };

    /**
     * Reads the number from the field again, so the request always sends the current text.
     */
    private void getCode() {
        phoneNumber = forgetpwdPhonenumber.getText().toString();
        RequestManager.getInstance(this).getCode(phoneNumber, this.type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject data) {
                if (data != null) {
                    String msg = data.optString("msg");
                    // The server signals success with msg "0". Any other msg is shown as the error
                    // text, and a null response is ignored.
                    if (msg.equals("0")) {
                        Toast.makeText(ForgetPwdActivity.this, "请查看短信", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ForgetPwdActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(ForgetPwdActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(ForgetPwdActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ForgetPwdActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.forgetpwd_back, R.id.forgetpwd_getcode, R.id.forgetpwd_nextstep})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpwd_back:
                finish();
                break;
            case R.id.forgetpwd_getcode:
                phoneNumber = forgetpwdPhonenumber.getText().toString();
                if (isMobileNO(phoneNumber)) {
                    // The countdown starts before the request is sent, so the button stays locked
                    // even if the request later fails.
                    timer.start();
                    getCode();
                } else {
                    Toast.makeText(this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.forgetpwd_nextstep:
                phoneNumber = forgetpwdPhonenumber.getText().toString();
                code = forgetpwdCode.getText().toString();
                // Rechecked here because the button's selected state is only a visual cue.
                if (!isMobileNO(phoneNumber)) {
                    Toast.makeText(this, "请输入正确格式的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isCode(code)) {
                    Toast.makeText(this, "请输入短信获取的验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                timer.cancel();
                // Resets the button, since cancel stops the timer without calling onFinish.
                timer.onFinish();
                // Request code 1 is the one that onActivityResult matches.
                Intent intent = new Intent(this, ForgetPwdResetActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                intent.putExtra("code", code);
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 is handled; any other result, such as backing out of the
        // reset screen, leaves this screen open.
        if (requestCode == 1 && resultCode == 2) {
            Intent intent = new Intent();
            // The key here is lower-case phonenumber, unlike the phoneNumber extra sent forward,
            // and the caller must read this exact key.
            intent.putExtra("phonenumber", phoneNumber);
            setResult(2, intent);
            finish();
        }
    }
}
