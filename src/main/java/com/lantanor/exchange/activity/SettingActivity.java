/*
 * Settings screen that shows the user's referrer, verification state and cache size and opens the
 * account sub-screens. onCreate reads the referrer and verification state from the starting intent
 * and measures the cache folder; onResume refreshes the labels from the stored "sp_user_logined"
 * flag, and each click rechecks that flag before opening a screen that needs a login. Results from
 * the referrer and verification screens come back through onActivityResult under request codes 1
 * and 2. Logout always clears the stored session keys and closes the screen, whatever the server
 * answers.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantanor.exchange.R;
import com.lantanor.exchange.util.FileSizeUtil;
import com.lantanor.exchange.util.FileUtil;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_iv_back)
    ImageView settingIvBack;
    @BindView(R.id.setting_person)
    LinearLayout settingPerson;
    @BindView(R.id.setting_resetPwd)
    LinearLayout settingResetPwd;
    @BindView(R.id.setting_payPwd)
    LinearLayout settingPayPassword;
    @BindView(R.id.setting_auth)
    LinearLayout settingAuth;
    @BindView(R.id.setting_thirdbind)
    LinearLayout settingThirdbind;

    @BindView(R.id.setting_advice)
    LinearLayout settingAdvice;
    @BindView(R.id.setting_recommend)
    LinearLayout settingRecommend;
    @BindView(R.id.setting_aboutus)
    LinearLayout settingAboutus;
    @BindView(R.id.setting_logout)
    TextView settingLogout;
    @BindView(R.id.setting_cache)
    LinearLayout settingCache;
    @BindView(R.id.setting_cleansize)
    TextView settingCleansize;
    @BindView(R.id.setting_isrecommend)
    TextView settingIsrecommend;
    @BindView(R.id.setting_isauth)
    TextView settingIsauth;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Referrer name; null, "" and the literal text "null" are all treated as "no referrer yet".
     */
    private String recommend;
    private String path;
    /**
     * Copy of the stored login flag; only the value 1 counts as logged in, and it is re-read on
     * every click that depends on it.
     */
    private int IsLogin;
    /**
     * Verification state: 1 verified, 2 not verified (also the default), any other value shown as
     * awaiting review.
     */
    private int isPass;
    private long size;
    /**
     * Cache size in megabytes after rounding to two decimals; also used in the message after
     * clearing.
     */
    private double formatsize;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        recommend = intent.getStringExtra("recommend");
        // If the caller passes no "isPass" extra, the default 2 makes the screen treat the user as
        // unverified.
        isPass = intent.getIntExtra("isPass",2);    //1为已认证 2为认证未通过

        // Cache folder under external storage; the same path is measured here and deleted by the
        // cache click.
        path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/com.lantanor.exchange/";                     //从对象指定的抽象路径名，返回一个绝对路径名字符串
        File file = new File(path);
        // Locale.US fixes the decimal separator as a dot, so Double.valueOf can parse the
        // formatted text below in any device locale.
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        size = FileSizeUtil.getFolderSize(file);
        // Bytes divided by 1048576 give megabytes; for example 1572864 bytes is 1.5, formatted
        // "1.50", parsed back to 1.5, so the label reads "1.5 MB". 10000 bytes gives about 0.0095,
        // formatted ".01", shown as "0.01 MB".
        formatsize = Double.valueOf(df.format((double) size / 1048576));
        settingCleansize.setText(formatsize + " MB");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
        if (IsLogin == 1) {
            // Only a real referrer replaces the label; otherwise the label keeps whatever the
            // layout or a previous call set.
            if (recommend != null && !recommend.equals("") && !recommend.equals("null")) {
                settingIsrecommend.setText(recommend);
            }
            if (isPass == 2){
                settingIsauth.setText("未认证");
            }else if(isPass == 1){
                settingIsauth.setText("已认证");
            }else{
                settingIsauth.setText("待审核");
            }

        } else {
            settingIsrecommend.setText("未填写");
            settingIsauth.setText("未认证");
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.setting_iv_back, R.id.setting_person, R.id.setting_resetPwd, R.id.setting_payPwd,
            R.id.setting_auth, R.id.setting_advice, R.id.setting_recommend, R.id.setting_aboutus, R.id.setting_logout,
            R.id.setting_cache,R.id.setting_thirdbind})
    public void onViewClicked(View view) {
        // Every screen that needs an account checks the stored flag at click time, so logging out
        // elsewhere takes effect without recreating this screen.
        switch (view.getId()) {
            case R.id.setting_iv_back:
                finish();
                break;
            case R.id.setting_person:       //进入个人资料界面
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    startActivity(new Intent(SettingActivity.this, UserInfoActivity.class));
                }else {
                    Toast.makeText(SettingActivity.this,"仅登录用户可修改用户信息",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this, LoginRegActivity.class));
                }

                break;
            case R.id.setting_resetPwd:      //进入修改密码界面
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    startActivity(new Intent(SettingActivity.this, ResetPwdActivity.class));
                }else {
                    Toast.makeText(SettingActivity.this,"仅登录用户可修改密码",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.setting_payPwd:       //进入支付密码界面
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    startActivity(new Intent(SettingActivity.this, PayPwdActivity.class));
                }else {
                    Toast.makeText(SettingActivity.this,"仅登录用户可修改支付密码",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.setting_auth: //进入企业认证界面
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    // Only an unverified user opens the verification screen, with request code 2
                    // so its result can update isPass; verified and pending users just get a
                    // message.
                    if(isPass == 2){
                        Intent intent = new Intent(SettingActivity.this, EnterpriseCertificationActivity.class);
                        intent.putExtra("isPass",isPass);
                        startActivityForResult(intent,2);
                    }else if(isPass == 1){
                        Toast.makeText(SettingActivity.this,"已认证用户",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(SettingActivity.this,"认证信息已提交，请等待审核",Toast.LENGTH_SHORT).show();

                    }

                }else {
                    Toast.makeText(SettingActivity.this,"仅登录用户可进行用户认证",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this,LoginRegActivity.class));

                }
                break;
            case R.id.setting_advice:   //进入意见反馈界面
                startActivity(new Intent(SettingActivity.this, UserFeedBackActivity.class));
                break;
            case R.id.setting_recommend: //进入推荐人界面
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1) {
                    // Referrer screen opens only when no referrer is set, using request code 1;
                    // with a referrer already set the click does nothing.
                    if (recommend == null || recommend.equals("") || recommend.equals("null")) {           //填写推荐人
                        Intent intent = new Intent(SettingActivity.this, CommendActivity.class);
                        startActivityForResult(intent, 1);

                    }
                } else {
                    Toast.makeText(SettingActivity.this, "仅登录用户可填写推荐人", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.setting_aboutus: //进入关于我们界面
                startActivity(new Intent(SettingActivity.this, AboutUsActivity.class));
                break;
            case R.id.setting_thirdbind:
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    startActivity(new Intent(SettingActivity.this, ThirdBindActivity.class));
                }else {
                    Toast.makeText(SettingActivity.this,"仅登录用户可进行账号绑定",Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(SettingActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.setting_cache://清除缓存
                Toast.makeText(SettingActivity.this, "清理缓存文件中。。。", Toast.LENGTH_SHORT).show();
                // The message after deletion still shows the size measured before deleting, which
                // is the amount removed.
                FileUtil.deleteFile(path);
                Toast.makeText(SettingActivity.this, "已清理" + formatsize + "MB 缓存数据", Toast.LENGTH_SHORT).show();
                DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
                // Re-measures the folder after deletion, so the label shows what remains, for
                // example "0.0 MB" when everything was removed.
                size = FileSizeUtil.getFolderSize(new File(path));
                formatsize = Double.valueOf(df.format((double) size / 1048576));
                settingCleansize.setText(formatsize + " MB");
                break;
            case R.id.setting_logout:   //退出登录
                // Logout is requested from the server only when the stored flag says logged in.
                IsLogin = SharedPreferenceUtil.getSharedIntData(SettingActivity.this, "sp_user_logined");
                if (IsLogin == 1){
                    logout();
                }else {
                    Toast.makeText(SettingActivity.this,"用户当前未登录",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each screen's result is accepted only when its result code equals its request code: 1
        // for the referrer, 2 for verification.
        if (requestCode == 1 && resultCode == 1) {
            recommend = data.getStringExtra("recommend");
        }
        if (requestCode == 2 && resultCode == 2){
            isPass = data.getIntExtra("isPass",2);
        }

        // Refreshes only the referrer label here; the verification label is refreshed by onResume,
        // which follows.
        if (recommend != null && !recommend.equals("") && !recommend.equals("null")) {
            settingIsrecommend.setText(recommend);
        }

    }

    /**
     * 退出登录
     */
    private void logout() {
        // All three callbacks clear the same session keys and finish, so local logout happens even
        // if the request fails or the session has already expired.
        RequestManager.getInstance(SettingActivity.this).logout(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                // Setting "sp_user_logined" to 0 is what the login checks on this and other
                // screens read as logged out.
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_logined", 0);
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_id", 0);
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_account", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_token", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_sessionId", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_info", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_auction_info", "");
                Toast.makeText(SettingActivity.this, "已退出账号", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onError() {
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_logined", 0);
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_id", 0);
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_account", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_token", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_sessionId", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_info", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_auction_info", "");
                Toast.makeText(SettingActivity.this, "已退出账号", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onReLogin() {
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_logined", 0);
                SharedPreferenceUtil.setSharedIntData(SettingActivity.this, "sp_user_id", 0);
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_account", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_token", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_sessionId", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_user_info", "");
                SharedPreferenceUtil.setSharedStringData(SettingActivity.this, "sp_auction_info", "");
                Toast.makeText(SettingActivity.this, "已退出账号", Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }
}
