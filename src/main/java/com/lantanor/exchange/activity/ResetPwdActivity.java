/*
 * Screen where a logged-in user changes the account password. ButterKnife binds the three password
 * fields, the reset button and the back icon, and both clickable views go to onViewClicked. On
 * reset it reads the fields into member strings, checks them locally and only then calls resetPwd,
 * which sends the old and new password through RequestManager. A reply whose "msg" is "0" counts
 * as success: all shared preferences are cleared and the user is sent to the login screen.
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

import com.lantanor.exchange.R;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * 修改密码
 */
public class ResetPwdActivity extends AppCompatActivity {

    @BindView(R.id.resetpwd_iv_back)
    ImageView resetpwdIvBack;
    @BindView(R.id.resetpwd_oldpassword)
    EditText resetpwdOldpassword;
    @BindView(R.id.resetpwd_newpassword)
    EditText resetpwdNewpassword;
    @BindView(R.id.resetpwd_renewpassword)
    EditText resetpwdRenewpassword;
    @BindView(R.id.resetpwd_btn_reset)
    TextView resetpwdBtnReset;

    /**
     * Snapshots of the field text taken at each reset click; resetPwd reads oldPassword and
     * newPassword from here, so they must be set before it is called.
     */
    private String oldPassword;
    private String newPassword;
    private String renewPassword;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.resetpwd_btn_reset, R.id.resetpwd_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resetpwd_btn_reset:
                // getText().toString() gives an empty string, not null, for an empty field, so the
                // equals calls below cannot hit null.
                oldPassword = resetpwdOldpassword.getText().toString();
                newPassword = resetpwdNewpassword.getText().toString();
                renewPassword = resetpwdRenewpassword.getText().toString();

                // The old/new comparison runs first, so with old "a", new "a", repeat "a" the user
                // sees the no-change message even though both new entries match; with new "b" and
                // repeat "c" the mismatch message is shown and no request is sent.
                if (oldPassword.equals(newPassword)) {
                    Toast.makeText(ResetPwdActivity.this, "新密码与原密码一致，无需修改", Toast.LENGTH_SHORT).show();
                } else if(newPassword.equals(renewPassword)){
                    resetPwd();
                }else {
                    Toast.makeText(ResetPwdActivity.this, "新密码两次输入不一致，请检查", Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.resetpwd_iv_back:
                finish();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void resetPwd() {
        // Only the old and new passwords go to the server; the repeated entry is used just for the
        // local match check.
        RequestManager.getInstance(ResetPwdActivity.this).resetPassword(oldPassword,newPassword, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                // A null response produces no toast and no navigation.
                if (response != null) {
                    String retMsg = response.optString("msg");
                    // optString yields an empty string when "msg" is missing, so a missing field
                    // falls to the else branch and an empty toast is shown.
                    if (retMsg.equals("0")) {
                        Toast.makeText(ResetPwdActivity.this, "修改密码成功，请返回登录页面重新登录", Toast.LENGTH_SHORT).show();
                        // Clearing every stored preference removes the saved login state, which is
                        // why the user must log in again with the new password.
                        SharedPreferenceUtil.clearAll(ResetPwdActivity.this);
                        Intent intent = new Intent(ResetPwdActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ResetPwdActivity.this, retMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError() {
                Toast.makeText(ResetPwdActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onReLogin() {
                // Opens the login screen but does not finish this activity, so it remains on the
                // back stack beneath the login screen.
                Toast.makeText(ResetPwdActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ResetPwdActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }
}
