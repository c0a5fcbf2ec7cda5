/*
 * Asks the user to pick a business or a personal account type, then logs in with the phone and
 * password passed in as intent extras. Picking either option runs login() with type 2 for business
 * or 1 for personal. On a successful reply, the login flag, user id, session id and the user
 * object serialized with Gson are saved to shared preferences. A personal login then just closes
 * this screen, while a business login first opens EnterpriseCertificationActivity.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;

public class UserTypeActivity extends BaseActivity {
    @BindView(R.id.usertype_tip)
    TextView usertypeTip;
    @BindView(R.id.usertype_bussiness)
    TextView usertypeBussiness;
    @BindView(R.id.usertype_personal)
    TextView usertypePersonal;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Read once from the intent in onCreate and reused for every login attempt. A missing extra is
     * passed on to login as null without a check.
     */
    private String loginPhone, loginPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginPhone = getIntent().getStringExtra("loginPhone");
        loginPassword = getIntent().getStringExtra("loginPassword");
        // usertypeTip must already be bound when initView runs, since nothing in this class binds
        // it.
        initView();
    }

    private void initView() {
        SpannableString text = new SpannableString("请您选择用户类型:");
        // The span colors indices 4 to the end with 0x333333. The text has 9 characters, so
        // indices 4 to 8, the last five, change color and the first four keep the view's own
        // color.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        usertypeTip.setText(text);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is used as the status bar view, and dark status bar text is requested.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    @OnClick({R.id.usertype_bussiness, R.id.usertype_personal})
    public void onViewClicked(View view) {
        // Any other id does nothing. The toast names the chosen type before the request is sent.
        switch (view.getId()) {
            case R.id.usertype_bussiness:
                Toast.makeText(this, "企业用户", Toast.LENGTH_SHORT).show();
                //企业
                login(2);
                break;
            case R.id.usertype_personal:
                Toast.makeText(this, "个人用户", Toast.LENGTH_SHORT).show();
                //个人
                login(1);
                break;
        }
    }

    /**
     * type decides what happens after a successful login: 1 closes this screen, 2 opens enterprise
     * certification and then closes it, and any other value saves the login but leaves the screen
     * open. type is final so the callback can read it.
     */
    private void login(final int type) {
        RequestManager.getInstance(this).login(loginPhone, loginPassword,
                new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            String msg = jsonObject.optString("msg");
                            // msg "0" marks success. Anything else is shown as a toast and nothing
                            // is saved.
                            if (msg.equals("0")) {
                                int userId = jsonObject.optJSONObject("user").optInt("userId");
                                String sessionId = jsonObject.optString("sessionId");
                                // The login flag, id and session id are each written under their
                                // own key before the user info.
                                SharedPreferenceUtil.setSharedIntData(UserTypeActivity.this, "sp_user_logined", 1);
                                SharedPreferenceUtil.setSharedIntData(UserTypeActivity.this, "sp_user_id", userId);
                                SharedPreferenceUtil.setSharedStringData(UserTypeActivity.this, "sp_user_sessionId", sessionId);
                                User user = new User();
                                user.parse(jsonObject.optJSONObject("user"));
                                Gson gson = new Gson();
                                // Gson serializes the parsed User so the whole profile is kept as
                                // one JSON string under sp_user_info.
                                String info = gson.toJson(user);
                                SharedPreferenceUtil.setSharedStringData(UserTypeActivity.this, "sp_user_info", info);
                                if (type == 1) {
                                    finish();
                                } else if (type == 2) {
                                    Intent intent = new Intent(UserTypeActivity.this, EnterpriseCertificationActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(UserTypeActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(UserTypeActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {

                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_type;
    }
}
