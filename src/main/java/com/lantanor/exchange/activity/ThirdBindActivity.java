/*
 * Shows whether the stored user has a phone, WeChat or Weibo account linked, and lets the user
 * link WeChat or Weibo. Each onResume reloads the user from DataManager and sets the three status
 * labels. The click handler then reads the WeChat and Weibo labels to decide whether to start a
 * link. Linking signs in through ShareSDK, sends the platform id to RequestManager.thirdBind, and
 * on a "0" reply updates the label and the user and writes the user as JSON to shared preferences.
 * Phone linking is handed to PhoneBindActivity, and its result shows up through the onResume
 * reload.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class ThirdBindActivity extends AppCompatActivity {


    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.thirdbind_iv_back)
    ImageView thirdbindIvBack;
    @BindView(R.id.thirdbind_phonebind)
    LinearLayout thirdbindPhonebind;
    @BindView(R.id.thirdbind_wxbind)
    LinearLayout thirdbindWxbind;
    @BindView(R.id.thirdbind_weibobind)
    LinearLayout thirdbindWeibobind;
    @BindView(R.id.thirdbind_isweibo)
    TextView thirdbindIsweibo;
    @BindView(R.id.thirdbind_isphone)
    TextView thirdbindIsphone;
    @BindView(R.id.thirdbind_iswx)
    TextView thirdbindIswx;

    /**
     * Replaced on every onResume. The bind callbacks change this same instance and then save it.
     */
    private User user;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_bind);
        // Has to follow setContentView so the ids above can be found in the layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the labels after returning from
        // PhoneBindActivity or the login screen.
        initData();
    }

    private void initData() {
        // getUser must return a non-null User here, since its getters are called without a check.
        user = DataManager.getInstance().getUser(this);
        // A value counts as linked only if it is non-null, non-empty and not the text "null". For
        // example, a phone stored as "null" shows 未绑定, and "138..." shows the number itself.
        if(user.getPhone()!=null && !user.getPhone().equals("") && !user.getPhone().equals("null")){
            thirdbindIsphone.setText(user.getPhone());
        }else {
            thirdbindIsphone.setText("未绑定");
        }
        if(user.getWxid()!=null && !user.getWxid().equals("") && !user.getWxid().equals("null")){
            thirdbindIswx.setText("已绑定");
        }else {
            thirdbindIswx.setText("未绑定");
        }
        if(user.getWeiboid()!=null && !user.getWeiboid().equals("") && !user.getWeiboid().equals("null")){
            thirdbindIsweibo.setText("已绑定");
        }else {
            thirdbindIsweibo.setText("未绑定");
        }
    }


    @OnClick({R.id.thirdbind_iv_back, R.id.thirdbind_phonebind, R.id.thirdbind_weibobind, R.id.thirdbind_wxbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.thirdbind_iv_back:
                finish();
                break;
            case R.id.thirdbind_phonebind:
                Intent intent = new Intent(this,PhoneBindActivity.class);
                startActivity(intent);
                break;
            case R.id.thirdbind_weibobind:
                // The bound state is taken from the label text, so every place that marks WeChat
                // or Weibo as linked must set exactly "已绑定".
                if(thirdbindIsweibo.getText().toString().equals("已绑定")){
                    Toast.makeText(this,"您已绑定新浪微博账号，无需再次绑定",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"微博绑定中",Toast.LENGTH_SHORT).show();
                    loginWeibo();
                }
                break;
            case R.id.thirdbind_wxbind:
                if(thirdbindIswx.getText().toString().equals("已绑定")){
                    Toast.makeText(this,"您已绑定微信账号，无需再次绑定",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(this,"微信绑定中",Toast.LENGTH_SHORT).show();
                    loginWechat();
                }
                break;
        }
    }


    /**
     * 微信登陆
     */
    private void loginWechat() {
        // If ShareSDK has no WeChat platform, the method returns without any message.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (weChat == null) return;
        // If an authorization is already valid, it is removed and this tap ends without sending a
        // bind request.
        if (weChat.isAuthValid()) {
            weChat.removeAccount(true);
            return;
        }
        // 禁用SSO方式
        weChat.SSOSetting(false);
        weChat.setPlatformActionListener(new PlatformActionListener() {  //设置回调监听
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // WeChat takes the id from the platform's stored user id, while Weibo takes it
                // from the "id" entry of the result map.
                String weChatId = platform.getDb().getUserId();
                // Type 2 goes with the WeChat id. The reply arrives in onResult, onError or
                // onReLogin.
                RequestManager.getInstance(ThirdBindActivity.this).thirdBind(2, weChatId, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        // A null result shows nothing, and the label stays 未绑定.
                        if (result != null) {
                            String msg = result.optString("msg");
                            String content = msg.toString();
                            // "0" in msg means success. Any other msg is shown to the user as is.
                            if(msg.equals("0")){
                                thirdbindIswx.setText("已绑定");
                                user.setWxid(weChatId);
                                Gson gson = new Gson();
                                String str = gson.toJson(user);
                                // Overwrites the whole stored user JSON under "sp_user_info" with
                                // the updated user, including the new wxid.
                                SharedPreferenceUtil.setSharedStringData(ThirdBindActivity.this,"sp_user_info",str);
                                Toast.makeText(ThirdBindActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(ThirdBindActivity.this,content,Toast.LENGTH_SHORT).show();
                            }


                        }

                    }

                    @Override
                    public void onError() {
                        Toast.makeText(ThirdBindActivity.this, "网络请求失败", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(ThirdBindActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        // Opens the login screen without finishing this one, so coming back runs
                        // onResume and reloads the user.
                        Intent intent = new Intent(ThirdBindActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(ThirdBindActivity.this, "绑定失败", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ThirdBindActivity.this, "取消登录", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the sign-in. The listener has to be set before this call, because every outcome
        // is reported only through it.
        weChat.showUser(null);
    }


    /**
     * 微博登录
     */
    private void loginWeibo() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // If ShareSDK has no Weibo platform, the method returns without any message.
        if (weibo == null) return;
        if (weibo.isAuthValid()) {
            weibo.removeAccount(true);
            return;
        }
        // 禁用SSO方式
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(new PlatformActionListener() {  //设置回调监听
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Reads "id" from the result map and calls toString on it, so it assumes the map
                // holds that key.
                String weiBoId = hashMap.get("id").toString();
                // Type 3 goes with the Weibo id. The request manager is taken from the application
                // here, not from the activity.
                RequestManager.getInstance(ThirdBindActivity.this.getApplication()).thirdBind(3, weiBoId, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (result != null) {
                            String msg = result.optString("msg");
                            String content = msg.toString();
                            // The success rule matches WeChat: "0" marks Weibo as linked, and any
                            // other msg is shown as a toast.
                            if(msg.equals("0")){
                                thirdbindIsweibo.setText("已绑定");
                                user.setWeiboid(weiBoId);
                                Gson gson = new Gson();
                                String str = gson.toJson(user);
                                // Saves the updated user, now with weiboid set, under the same
                                // "sp_user_info" key.
                                SharedPreferenceUtil.setSharedStringData(ThirdBindActivity.this,"sp_user_info",str);
                                Toast.makeText(ThirdBindActivity.this,"绑定成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(ThirdBindActivity.this,content,Toast.LENGTH_SHORT).show();
                            }


                        }

                    }

                    @Override
                    public void onError() {
                        Toast.makeText(ThirdBindActivity.this, "网络错误,请检查网络状态", Toast.LENGTH_LONG).show();

                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(ThirdBindActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(ThirdBindActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(ThirdBindActivity.this, "绑定失败", Toast.LENGTH_LONG).show();

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(ThirdBindActivity.this, "取消登录", Toast.LENGTH_SHORT).show();

            }
        });
        // The outcome comes back through onComplete, onError or onCancel above.
        weibo.showUser(null);
    }
}
