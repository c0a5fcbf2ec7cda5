/*
 * Lets the user bind a phone number to the account. onCreate reads the cached user and, if a phone
 * is already stored, shows it and hides the password inputs. The code button checks the number,
 * starts a one-minute lockout of itself and requests an SMS code. The bind button checks the
 * number, the code and, only for an account without a phone, a password, then submits them. Both
 * replies treat msg "0" as success and otherwise show msg to the user.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 修改手机号
 */

public class PhoneBindActivity extends AppCompatActivity {

    @BindView(R.id.phonebind_iv_back)
    ImageView phonebindIvBack;
    @BindView(R.id.image_phone_bind)
    ImageView imagePhoneBind;
    @BindView(R.id.phone_bind_bind_state)
    TextView phoneBindBindState;
    @BindView(R.id.phone_bind_phone_show)
    TextView phoneBindPhoneShow;
    @BindView(R.id.phone_bind_phone)
    EditText phoneBindPhone;
    @BindView(R.id.phone_bind_btn_code)
    Button phoneBindBtnCode;
    @BindView(R.id.phone_bind_code)
    EditText phoneBindCode;
    @BindView(R.id.phone_bind_password)
    EditText phoneBindPassword;
    @BindView(R.id.phone_bind_password_layout)
    LinearLayout phoneBindPasswordLayout;
    @BindView(R.id.phone_bind_first_view)
    View phoneBindFirstView;
    @BindView(R.id.phone_bind_first_note)
    TextView phoneBindFirstNote;
    @BindView(R.id.phone_bind_bind)
    TextView phoneBindBind;
    /**
     * Read once in onCreate; the bind handler checks this same object to decide whether a password
     * is needed, so it reflects the account as it was when the screen opened.
     */
    private User user;

    //手机号格式验证
    private String ALL_PHONE_NUMBER = "^1(3[0-9]|4[579]|5[0-35-9]|7[0135678]|8[0-9])\\d{8}$";
    /**
     * Six to twelve ASCII letters or digits only: "abc12" fails on length, "abc_123" fails on the
     * underscore, "abc123" passes.
     */
    private String ALL_PWD = "^[0-9A-Za-z]{6,12}$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        ButterKnife.bind(this);
        user = DataManager.getInstance().getUser(this);
        // A stored phone counts as present only if it is non-null, non-empty and not the text
        // "null"; the bind handler repeats this same test.
        if (user.getPhone() != null && !user.getPhone().equals("") && !user.getPhone().equals("null")) {
            imagePhoneBind.setSelected(true);
            phoneBindBindState.setText("已绑定");
            phoneBindPhoneShow.setText(user.getPhone());
            phoneBindPassword.setVisibility(View.GONE);
            // For such users the bind handler skips the password check but still sends this
            // field's text, so their requests carry "0" as the password.
            phoneBindPassword.setText("0");
            phoneBindFirstNote.setVisibility(View.GONE);
            phoneBindPasswordLayout.setVisibility(View.GONE);
            phoneBindFirstView.setVisibility(View.GONE);
        } else {
            imagePhoneBind.setSelected(false);
            phoneBindBindState.setText("未绑定");
        }

    }

    /**
     * 判断手机格式是否正确
     */

    public boolean isMobileNO(String mobiles) {
        // Eleven digits in all: a 1, one of the listed two-digit prefixes, then any eight digits.
        // A number beginning 139 passes; one beginning 12 or 16 fails. matches() needs the whole
        // string to fit, so surrounding spaces also fail.
        Pattern p = Pattern.compile(ALL_PHONE_NUMBER);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断密码是否是6到12位的数字或字母
     */
    public boolean isPwd(String pwd) {
        Pattern p = Pattern.compile(ALL_PWD);
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    //60秒倒计时
    private CountDownTimer timer = new CountDownTimer(59999, 1000) {
        //CountDownTimer(long millisInFuture, long countDownInterval) 构造函数
        //第一,第二个参数分别设置倒计时的总时长和间隔时
        @Override
        public void onTick(long millisUntilFinished) {
            // With 59999 ms in 1000 ms steps, the first tick has just under 60000 ms left, and
            // integer division shows "59 s". Each tick also greys the button and keeps it
            // unclickable.
            phoneBindBtnCode.setText((millisUntilFinished / 1000) + " s");
            phoneBindBtnCode.setBackgroundResource(R.drawable.btn_grey);//改为灰色
            phoneBindBtnCode.setClickable(false);//倒计时期间不可点击
        }

        // Only this callback re-enables the button, so after a failed or rejected request the user
        // still waits for the countdown to end.
        @Override
        public void onFinish() {
            phoneBindBtnCode.setText("点击获取");
            phoneBindBtnCode.setBackgroundResource(R.drawable.background_btn_login);//改为原来颜色
            phoneBindBtnCode.setClickable(true);//可点击
        }
    };

    @OnClick({R.id.phonebind_iv_back, R.id.phone_bind_btn_code, R.id.phone_bind_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phonebind_iv_back:
                finish();
                break;
            case R.id.phone_bind_btn_code:
                //获取验证码
                String phone = phoneBindPhone.getText().toString();
                // The countdown starts before any reply arrives and runs whatever the outcome.
                if (isMobileNO(phone)) {
                    timer.start(); //开始倒计时
                    RequestManager.getInstance(this).getCode(phone, 3, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject object) {
                            // optString gives an empty string when msg is absent, so such a reply
                            // shows an empty toast rather than the success text.
                            String msg = object.optString("msg");
                            if (msg.equals("0")) {
                                Toast.makeText(PhoneBindActivity.this, "请查看短信", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(PhoneBindActivity.this, msg, Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(PhoneBindActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onReLogin() {
                            //重新登录
                            Toast.makeText(PhoneBindActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            // The login screen opens on top, but this activity is not finished,
                            // unlike on a successful bind.
                            Intent intent = new Intent(PhoneBindActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    //手机号有误
                    Toast.makeText(this, "请输入正确格式的手机号吗", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.phone_bind_bind:
                //绑定
                String phone1 = phoneBindPhone.getText().toString();
                String code = phoneBindCode.getText().toString();
                String pwd = phoneBindPassword.getText().toString();


                // The checks stop at the first failure: number format, then a code that is
                // non-empty and not the text "null", then the password, which is checked only for
                // an account with no stored phone.
                if (!isMobileNO(phone1)) {
                    Toast.makeText(this, "请输入手机号并获取验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (code.equals("null") || code.equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (user.getPhone() == null || user.getPhone().equals("") || user.getPhone().equals("null")) {
                    if (!isPwd(pwd)) {
                        Toast.makeText(this, "请输入6到15位数字与字母组合", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // pwd is the typed password for a first binding, or the "0" set in onCreate for an
                // account that already has a phone.
                RequestManager.getInstance(this).updateUserPhone(phone1, code, pwd, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject object) {
                        String msg = object.optString("msg");
                        if (msg.equals("0")) {
                            //设置成功跳转到登陆页面
                            Toast.makeText(PhoneBindActivity.this, "绑定成功，请重新登录", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(PhoneBindActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                            PhoneBindActivity.this.finish();
                        } else {
                            Toast.makeText(PhoneBindActivity.this, msg, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(PhoneBindActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onReLogin() {
                        //重新登录
                        Toast.makeText(PhoneBindActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PhoneBindActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });

                break;
        }
    }
}
