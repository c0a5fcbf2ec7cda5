/*
 * Shows and edits the signed-in user's profile: a name, a sex code, a city and nine
 * multiple-choice answers, loaded from and sent back to the server. onCreate takes the User from
 * DataManager, and initData fills the name, sex and city views from it. initData then calls
 * RequestManager.aboutInfo for the nine answers and writes each one into its TextView. Each row
 * opens an OptionPicker, or CityListActivity for the city, and the chosen text goes straight into
 * a view, so the views hold the working state. On submit the views are read back: submitUserInfo
 * sends name, sex and city and rewrites the stored user JSON on success, while submitUserAbout
 * sends the nine answers.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.google.gson.Gson;
import com.sortlistview.CityListActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import org.json.JSONObject;

/**
 * Every request callback here handles three outcomes. A response whose msg is "0" is a success,
 * any other msg is shown as a toast, a network error shows a fixed toast, and onReLogin opens
 * LoginRegActivity.
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.userinfo_iv_back)
    ImageView userinfoIvBack;
    @BindView(R.id.userinfo_username)
    EditText userinfoUsername;
    @BindView(R.id.userinfo_tv_sex)
    TextView userinfoTvSex;
    @BindView(R.id.userinfo_tv_city)
    TextView userinfoTvCity;
    @BindView(R.id.userinfo_submit)
    TextView userinfoSubmit;
    @BindView(R.id.userinfo_changecity)
    LinearLayout userinfoChangecity;
    @BindView(R.id.userinfo_changesex)
    LinearLayout userinfoChangesex;
    @BindView(R.id.userinfo_tv1)
    TextView userinfoTv1;
    @BindView(R.id.userinfo_tv2)
    TextView userinfoTv2;
    @BindView(R.id.userinfo_tv3)
    TextView userinfoTv3;
    @BindView(R.id.userinfo_tv4)
    TextView userinfoTv4;
    @BindView(R.id.userinfo_tv5)
    TextView userinfoTv5;
    @BindView(R.id.userinfo_tv6)
    TextView userinfoTv6;
    @BindView(R.id.userinfo_tv7)
    TextView userinfoTv7;
    @BindView(R.id.userinfo_tv8)
    TextView userinfoTv8;
    @BindView(R.id.userinfo_tv9)
    TextView userinfoTv9;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Held so the anonymous callbacks can build toasts and intents without writing
     * UserInfoActivity.this; it is the activity itself.
     */
    private Context context = this;
    /**
     * The instance created here is overwritten in onCreate before any read, and replaced again
     * after a successful profile update.
     */
    private User user = new User();
    /**
     * Sex code shared by initData, the sex picker and submit: 0 secret, 1 male, 2 female. This is
     * the same order as the picker's options, so a picked index is stored directly as the code.
     */
    private int sex;
    /**
     * Snapshot of the sex label taken on submit and used only to derive sex.
     */
    private String sexstr;
    /**
     * Read from the city view on submit and sent by submitUserInfo; its success callback copies it
     * into the stored User.
     */
    private String city;
    /**
     * Taken from the name field on submit, sent by submitUserInfo and copied into the stored User
     * on success.
     */
    private String userName;
    /**
     * Texts of the nine answer views, filled only by submitUserAbout just before it sends them.
     */
    private String about1,about2,about3,about4,about5,about6,about7,about8,about9;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before initData because initData reads the user's name, sex and city straight
        // away.
        user = DataManager.getInstance().getUser(this);
        initData();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status bar spacer and asks for dark status bar text so it stays
        // readable on this screen.
        mImmersionBar
                .statusBarView(topView)
                .statusBarDarkFont(true,0.2f)
                .init();
    }

    private void initData() {
        userinfoUsername.setText(user.getUserName());
        // Puts the cursor after the last character, so typing continues the existing name instead
        // of starting at the front.
        userinfoUsername.setSelection(user.getUserName().length());
        sex = user.getSex();
        // Any code other than 0, 1 or 2 leaves the sex label with whatever text the layout gave
        // it.
        if (sex == 0) {
            userinfoTvSex.setText("保密");
        } else if (sex == 1) {
            userinfoTvSex.setText("男");
        } else if (sex == 2) {
            userinfoTvSex.setText("女");
        }

        // The literal string "null" counts as no city as well, so a stored value of "null" shows
        // "未知" rather than the word null.
        if (user.getCity() == null || user.getCity().equals("") || user.getCity().equals("null")) {
            userinfoTvCity.setText("未知");
        } else {
            userinfoTvCity.setText(user.getCity());
        }

        // Fetches the nine profile answers; only the views are updated, and nothing is kept in the
        // about fields until submit.
        RequestManager.getInstance(this).aboutInfo(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null){
                    String msgStr = result.optString("msg");
                    // A msg of "0" means success; any other msg text is shown to the user as the
                    // error.
                    if (msgStr.equals("0")){
                        JSONObject mResult = result.optJSONObject("about");
                        if (mResult != null){
                            // optString turns a JSON null into the text "null", so such answers
                            // are skipped and the view keeps its layout text. An absent key gives
                            // an empty string, which is written.
                            if (!mResult.optString("about1").equals("null")){
                                userinfoTv1.setText(mResult.optString("about1"));
                            }
                            if (!mResult.optString("about2").equals("null")){
                                userinfoTv2.setText(mResult.optString("about2"));
                            }
                            if (!mResult.optString("about3").equals("null")){
                                userinfoTv3.setText(mResult.optString("about3"));
                            }
                            if (!mResult.optString("about4").equals("null")){
                                userinfoTv4.setText(mResult.optString("about4"));
                            }
                            if (!mResult.optString("about5").equals("null")){
                                userinfoTv5.setText(mResult.optString("about5"));
                            }
                            if (!mResult.optString("about6").equals("null")){
                                userinfoTv6.setText(mResult.optString("about6"));
                            }
                            if (!mResult.optString("about7").equals("null")){
                                userinfoTv7.setText(mResult.optString("about7"));
                            }
                            if (!mResult.optString("about8").equals("null")){
                                userinfoTv8.setText(mResult.optString("about8"));
                            }
                            if (!mResult.optString("about9").equals("null")){
                                userinfoTv9.setText(mResult.optString("about9"));
                            }
                        }
                    }else {
                        // msgStr carries the server's own error text, shown as is.
                        Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // Shown when the request itself fails; the views keep their current text.
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen but does not finish this activity, so it stays on the
                // back stack.
                Toast.makeText(context, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * One handler serves the back button, submit, the sex and city rows and all nine answer rows,
     * switching on the clicked view's id.
     */
    @OnClick({R.id.userinfo_iv_back, R.id.userinfo_submit, R.id.userinfo_changecity, R.id.userinfo_changesex, R.id.userinfo_tv1, R.id.userinfo_tv2, R.id.userinfo_tv3, R.id.userinfo_tv4, R.id.userinfo_tv5, R.id.userinfo_tv6, R.id.userinfo_tv7, R.id.userinfo_tv8, R.id.userinfo_tv9})
    public void onViewClicked(View view) {
        //点击响应事件
        switch (view.getId()) {
            case R.id.userinfo_iv_back:
                // Leaves without saving; edits exist only in the views until submit is tapped.
                finish();
                break;
            case R.id.userinfo_submit:
                //点击提交按钮
                userName = userinfoUsername.getText().toString();
                sexstr = userinfoTvSex.getText().toString();
                // The label "保密" matches none of these branches, so sex keeps the value that
                // initData or the picker already gave it, which is 0 whenever that label is shown.
                if (sexstr.equals("未知")) {
                    sex = 0;
                } else if (sexstr.equals("男")) {
                    sex = 1;
                } else if (sexstr.equals("女")) {
                    sex = 2;
                }
                // city is the displayed text, so when initData showed the placeholder "未知", that
                // placeholder is what gets sent.
                city = userinfoTvCity.getText().toString();
                // Both requests are started one after the other from the same tap; neither waits
                // on the other's result here.
                submitUserInfo();

                submitUserAbout();

                break;
            case R.id.userinfo_changesex:
                //点击更换性别
                OptionPicker picker = new OptionPicker(this, new String[]{
                        "保密", "男", "女"
                });
                // Touching outside does not dismiss the picker, so a choice or an explicit cancel
                // is needed to close it.
                picker.setCanceledOnTouchOutside(false);
                picker.setDividerRatio(0);
                // The picker always opens on index 0, whatever sex is currently shown.
                picker.setSelectedIndex(0);
                picker.setCycleDisable(true);
                picker.setTextSize(20);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Both branches store the same thing: the index doubles as the sex code 0,
                        // 1 or 2, and the label is the option text, which for index 0 is "保密"
                        // anyway.
                        if (index == 0) {
                            userinfoTvSex.setText("保密");
                            sex = index;
                        } else {
                            userinfoTvSex.setText(item);
                            sex = index;
                        }
                    }
                });
                picker.show();
                break;
            case R.id.userinfo_changecity:
                //点击更换所在地
                Intent intent = new Intent(this, CityListActivity.class);
                // Request code 2 is what onActivityResult checks, together with result code 2,
                // before reading the chosen city.
                startActivityForResult(intent, 2);
                break;
            case R.id.userinfo_tv1:
                //品种
                OptionPicker picker1 = new OptionPicker(this, new String[]{
                        "恶霸", "法牛", "英牛", "其他"
                });
                // Same picker setup as the sex picker: the dialog is not cancelable by touching
                // outside, starts at the first option and does not wrap around.
                picker1.setCanceledOnTouchOutside(false);
                picker1.setDividerRatio(0);
                picker1.setSelectedIndex(0);
                picker1.setCycleDisable(true);
                picker1.setTextSize(20);
                picker1.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                            // Only the view's colour and text change here. submitUserAbout reads
                            // the answer back from the view's text, so nothing else needs
                            // updating.
                            userinfoTv1.setTextColor(getResources().getColor(R.color.black));
                            userinfoTv1.setText(item);
                    }
                });
                picker1.show();
                break;
            case R.id.userinfo_tv2:
                //爱好
                OptionPicker picker2 = new OptionPicker(this, new String[]{
                        "繁殖","娱乐","其他"
                });
                picker2.setCanceledOnTouchOutside(false);
                picker2.setDividerRatio(0);
                picker2.setSelectedIndex(0);
                picker2.setCycleDisable(true);
                picker2.setTextSize(20);
                picker2.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Like the first answer, the chosen option text itself is what gets
                        // submitted later.
                        userinfoTv2.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv2.setText(item);
                    }
                });
                picker2.show();
                break;
            case R.id.userinfo_tv3:
                //展会
                OptionPicker picker3 = new OptionPicker(this, new String[]{
                        "经常参加","偶尔参加","没有"
                });
                picker3.setCanceledOnTouchOutside(false);
                picker3.setDividerRatio(0);
                picker3.setSelectedIndex(0);
                picker3.setCycleDisable(true);
                picker3.setTextSize(20);
                picker3.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The row turns black once a value is picked, the same as every other
                        // answer row.
                        userinfoTv3.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv3.setText(item);
                    }
                });
                picker3.show();
                break;
            case R.id.userinfo_tv4:
                //拍卖
                OptionPicker picker4 = new OptionPicker(this, new String[]{
                        "有","没有"
                });
                picker4.setCanceledOnTouchOutside(false);
                picker4.setDividerRatio(0);
                picker4.setSelectedIndex(0);
                picker4.setCycleDisable(true);
                picker4.setTextSize(20);
                picker4.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Two options only; the index is ignored and the option text is kept.
                        userinfoTv4.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv4.setText(item);
                    }
                });
                picker4.show();
                break;
            case R.id.userinfo_tv5:
                //有无宠物
                OptionPicker picker5 = new OptionPicker(this, new String[]{
                        "是","不是"
                });
                picker5.setCanceledOnTouchOutside(false);
                picker5.setDividerRatio(0);
                picker5.setSelectedIndex(0);
                picker5.setCycleDisable(true);
                picker5.setTextSize(20);
                picker5.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Stores the option text; a later submit sends exactly this string.
                        userinfoTv5.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv5.setText(item);
                    }
                });
                picker5.show();
                break;
            case R.id.userinfo_tv6:
                //有无大U
                OptionPicker picker6 = new OptionPicker(this, new String[]{
                        "有","没有"
                });
                picker6.setCanceledOnTouchOutside(false);
                picker6.setDividerRatio(0);
                picker6.setSelectedIndex(0);
                picker6.setCycleDisable(true);
                picker6.setTextSize(20);
                picker6.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Same pattern: colour set to black, then the option text written into the
                        // view.
                        userinfoTv6.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv6.setText(item);
                    }
                });
                picker6.show();
                break;
            case R.id.userinfo_tv7:
                //国内养殖
                OptionPicker picker7 = new OptionPicker(this, new String[]{
                        "国外","国内"
                });
                picker7.setCanceledOnTouchOutside(false);
                picker7.setDividerRatio(0);
                picker7.setSelectedIndex(0);
                picker7.setCycleDisable(true);
                picker7.setTextSize(20);
                picker7.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The picked text replaces whatever was loaded from the server for this
                        // answer.
                        userinfoTv7.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv7.setText(item);
                    }
                });
                picker7.show();
                break;
            case R.id.userinfo_tv8:
                //入门资金
                OptionPicker picker8 = new OptionPicker(this, new String[]{
                        "10万以内","10-20万","20-30万","30万以上"
                });
                picker8.setCanceledOnTouchOutside(false);
                picker8.setDividerRatio(0);
                picker8.setSelectedIndex(0);
                picker8.setCycleDisable(true);
                picker8.setTextSize(20);
                picker8.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // The range label, for example "10-20万", is stored and sent as plain text,
                        // not as a number.
                        userinfoTv8.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv8.setText(item);
                    }
                });
                picker8.show();
                break;
            case R.id.userinfo_tv9:
                //交易模式
                OptionPicker picker9 = new OptionPicker(this, new String[]{
                        "老朋友","君子之交","萍水相逢","不了解"
                });
                picker9.setCanceledOnTouchOutside(false);
                picker9.setDividerRatio(0);
                picker9.setSelectedIndex(0);
                picker9.setCycleDisable(true);
                picker9.setTextSize(20);
                picker9.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Last answer row; its text becomes about9 on submit.
                        userinfoTv9.setTextColor(getResources().getColor(R.color.black));
                        userinfoTv9.setText(item);
                    }
                });
                picker9.show();
                break;


        }

    }


    /**
     * Sends the name, sex code and city captured on submit. On success it updates the locally
     * stored user so later reads of the profile see the new values without another fetch.
     */
    private void submitUserInfo() {
        RequestManager.getInstance(context).updateUser
                (userName, sex, city, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        if (result != null) {
                            String msgStr = result.optString("msg");
                            if (msgStr.equals("0")) {
                                //更新user
                                user = DataManager.getInstance().getUser(UserInfoActivity.this);
                                user.setUserName(userName);
                                user.setSex(sex);
                                user.setCity(city);
                                //修改本地数据
                                String userJson = new Gson().toJson(user);
                                // Saved as Gson JSON under "sp_user_info"; every other User field
                                // keeps what DataManager returned.
                                SharedPreferenceUtil.setSharedStringData(UserInfoActivity.this, "sp_user_info", userJson);

                            } else {
                                // On a non-zero msg the stored user is left unchanged and only the
                                // server text is shown.
                                Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(context, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, LoginRegActivity.class);
                        // As elsewhere, the login screen opens on top of this one.
                        startActivity(intent);
                    }
                });

    }


    /**
     * Sends whatever text the nine answer views hold. This includes layout text for any row that
     * was neither picked nor loaded from the server.
     */
    private void submitUserAbout(){
        about1 = userinfoTv1.getText().toString();
        about2 = userinfoTv2.getText().toString();
        about3 = userinfoTv3.getText().toString();
        about4 = userinfoTv4.getText().toString();
        about5 = userinfoTv5.getText().toString();
        about6 = userinfoTv6.getText().toString();
        about7 = userinfoTv7.getText().toString();
        about8 = userinfoTv8.getText().toString();
        about9 = userinfoTv9.getText().toString();

        // All nine answers are sent together in one request, in view order about1 to about9.
        RequestManager.getInstance(this).userAbout(about1, about2, about3, about4, about5, about6, about7, about8, about9, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null){
                    String msgStr = result.optString("msg");
                    if (msgStr.equals("0")){
                        //成功
                        String perfect = result.optString("perfect");
                        // perfect "0" gives the plain success toast; any other value, including an
                        // absent one that optString returns as "", shows the message about
                        // finishing all details for a reward.
                        if (perfect.equals("0")){
                            Toast.makeText(context, "更新用户信息成功", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(context, "完善全部资料，获得10元宝", Toast.LENGTH_LONG).show();
                        }

                    }else {
                        // The server's error text is shown; the answers stay in the views, so
                        // submit can be tapped again.
                        Toast.makeText(context, msgStr, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // Same network-failure toast as the other requests, with no retry.
                Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(context, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(context, LoginRegActivity.class);
                // Opens login without finishing this activity, matching the other two requests.
                startActivity(intent);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 2, which ignores results from any other request and any other result
        // code from CityListActivity.
        if (requestCode == 2 && resultCode == 2) {
            if (data != null) {
                String city = data.getStringExtra("city");
                // Drops one trailing "市", for example "上海市" becomes "上海"; a name without it is
                // shown unchanged.
                if (city.endsWith("市")) {
                    city = city.substring(0, city.length() - 1);
                }
                // Only the view changes here; the new city is sent when submit is tapped.
                userinfoTvCity.setText(city);
            }
        }
    }

}
