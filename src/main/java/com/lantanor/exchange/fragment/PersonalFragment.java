/*
 * Shows the signed-in user's profile screen as one of two panels, a personal one or an enterprise
 * one, filled from a server profile request. On every lazy resume, un-hide or pull-to-refresh it
 * reads the stored login flag. When the user is logged in, getMyInfo copies the response into
 * member fields, writes a few of them back into the cached User JSON in shared preferences, and
 * then calls initData to render them. Otherwise setDefaultData shows placeholder zeros. A single
 * ButterKnife click handler routes taps to other screens. Tapping an avatar opens an image picker
 * with request code 1, and onActivityResult then uploads the picked file.
 */
package com.lantanor.exchange.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.sortlistview.UserListActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.DiscountActivity;
import com.lantanor.exchange.activity.EnterpriseCertificationActivity;
import com.lantanor.exchange.activity.GoldRuleActivity;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.activity.GoodsManageActivity;
import com.lantanor.exchange.activity.GoodsReleaseActivity;
import com.lantanor.exchange.activity.IssueStatusActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.MyContactActivity;
import com.lantanor.exchange.activity.MyGoodsActivity;
import com.lantanor.exchange.activity.MyWalletActivity;
import com.lantanor.exchange.activity.NotifyActivity;
import com.lantanor.exchange.activity.PaymentTicketIssuanceActivity;
import com.lantanor.exchange.activity.SettingActivity;
import com.lantanor.exchange.activity.UserFeedBackActivity;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.personalfragment_personalimg)
    ImageView personalfragmentPersonalimg;
    @BindView(R.id.personalfragment_personalname)
    TextView personalfragmentPersonalname;
    @BindView(R.id.personalfragment_personalattestation)
    ImageView personalfragmentPersonalattestation;
    @BindView(R.id.personalfragment_personalvip)
    ImageView personalfragmentPersonalvip;
    @BindView(R.id.personalfragment_personalvipintro)
    TextView personalfragmentPersonalvipintro;
    @BindView(R.id.personalfragment_personalbalance)
    TextView personalfragmentPersonalbalance;
    @BindView(R.id.personalfragment_setting)
    ImageView personalfragmentSetting;
    @BindView(R.id.personalfragment_message)
    ImageView personalfragmentMessage;
    @BindView(R.id.personalfragment_personaladdress)
    LinearLayout personalfragmentPersonaladdress;
    @BindView(R.id.personalfragment_personalfans)
    LinearLayout personalfragmentPersonalfans;
    @BindView(R.id.personalfragment_personalfansnumber)
    TextView personalfragmentPersonalfansnumber;
    @BindView(R.id.personalfragment_personalfriends)
    LinearLayout personalfragmentPersonalfriends;
    @BindView(R.id.personalfragment_personalfriendsnumber)
    TextView personalfragmentPersonalfriendsnumber;
    @BindView(R.id.personalfragment_personalcomment)
    LinearLayout personalfragmentPersonalcomment;
    @BindView(R.id.personalfragment_personalcommentnumber)
    TextView personalfragmentPersonalcommentnumber;
    @BindView(R.id.personalfragment_personalfollow)
    LinearLayout personalfragmentPersonalfollow;
    @BindView(R.id.personalfragment_personalfollownumber)
    TextView personalfragmentPersonalfollownumber;
    @BindView(R.id.personalfragment_personalcollect)
    LinearLayout personalfragmentPersonalcollect;
    @BindView(R.id.personalfragment_personalcollectnumber)
    TextView personalfragmentPersonalcollectnumber;
    @BindView(R.id.personalfragment_personalorder)
    LinearLayout personalfragmentPersonalorder;
    @BindView(R.id.personalfragment_personalwallet)
    LinearLayout personalfragmentPersonalwallet;
    @BindView(R.id.personalfragment_personalfeedback)
    LinearLayout personalfragmentPersonalfeedback;
    @BindView(R.id.personalfragment_personal)
    LinearLayout personalfragmentPersonal;
    @BindView(R.id.personalfragment_enterpriseimg)
    ImageView personalfragmentEnterpriseimg;
    @BindView(R.id.personalfragment_enterprisename)
    TextView personalfragmentEnterprisename;
    @BindView(R.id.personalfragment_enterprisecert)
    ImageView personalfragmentEnterprisecert;
    @BindView(R.id.personalfragment_enterprisegold)
    ImageView personalfragmentEnterprisegold;
    @BindView(R.id.personalfragment_enterprisetogold)
    TextView personalfragmentEnterprisetogold;
    @BindView(R.id.personalfragment_enterpriseentity)
    ImageView personalfragmentEnterpriseentity;
    @BindView(R.id.personalfragment_enterprisebalance)
    TextView personalfragmentEnterprisebalance;
    @BindView(R.id.personalfragment_enterprisecredit)
    TextView personalfragmentEnterprisecredit;
    @BindView(R.id.personalfragment_enterpriseissueresult)
    TextView personalfragmentEnterpriseissueresult;
    @BindView(R.id.personalfragment_enterpriseaddress)
    LinearLayout personalfragmentEnterpriseaddress;
    @BindView(R.id.personalfragment_enterprisefans)
    LinearLayout personalfragmentEnterprisefans;
    @BindView(R.id.personalfragment_enterprisefansnumber)
    TextView personalfragmentEnterprisefansnumber;
    @BindView(R.id.personalfragment_enterprisefriends)
    LinearLayout personalfragmentEnterprisefriends;
    @BindView(R.id.personalfragment_enterprisefriendsnumber)
    TextView personalfragmentEnterprisefriendsnumber;
    @BindView(R.id.personalfragment_enterprisecomment)
    LinearLayout personalfragmentEnterprisecomment;
    @BindView(R.id.personalfragment_enterprisecommentnumber)
    TextView personalfragmentEnterprisecommentnumber;
    @BindView(R.id.personalfragment_enterprisefollow)
    LinearLayout personalfragmentEnterprisefollow;
    @BindView(R.id.personalfragment_enterprisefollownumber)
    TextView personalfragmentEnterprisefollownumber;
    @BindView(R.id.personalfragment_enterprisecollect)
    LinearLayout personalfragmentEnterprisecollect;
    @BindView(R.id.personalfragment_enterprisecollectnumber)
    TextView personalfragmentEnterprisecollectnumber;
    @BindView(R.id.personalfragment_enterprisecoupon)
    LinearLayout personalfragmentEnterprisecoupon;
    @BindView(R.id.personalfragment_enterprisegoodsmanager)
    LinearLayout personalfragmentEnterprisegoodsmanager;
    @BindView(R.id.personalfragment_enterprisegoodsrelease)
    LinearLayout personalfragmentEnterprisegoodsrelease;
    @BindView(R.id.personalfragment_enterpriseordermanager)
    LinearLayout personalfragmentEnterpriseordermanager;
    @BindView(R.id.personalfragment_enterpriseticketissue)
    LinearLayout personalfragmentEnterpriseticketissue;
    @BindView(R.id.personalfragment_enterprisefeedback)
    LinearLayout personalfragmentEnterprisefeedback;
    @BindView(R.id.personalfragment_enterprisegetcash)
    LinearLayout personalfragmentEnterprisegetcash;
    @BindView(R.id.personalfragment_enterprisewallet)
    LinearLayout personalfragmentEnterprisewallet;
    @BindView(R.id.personalfragment_enterprise)
    LinearLayout personalfragmentEnterprise;
    @BindView(R.id.personalfragment_persontoenterprice)
    TextView personalfragmentPersontoenterprice;
    @BindView(R.id.personalfragment_redpoint)
    ImageView personalfragmentRedPoint;
    @BindView(R.id.personalfragment_swipe)
    SwipeRefreshLayout personalfragmentSwipe;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Set in onViewCreated and released in onDestroy. Every bound view field is null until
     * ButterKnife.bind has run.
     */
    Unbinder unbinder;

    /**
     * Built in initImmersionBar. onHiddenChanged re-inits it and onDestroy destroys it, and both
     * check it for null first.
     */
    private ImmersionBar mImmersionBar;

    /**
     * Cached user from DataManager, reloaded in onResumeLazy. getMyInfo and submitUserAvater
     * change fields on this object and then save it as JSON under "sp_user_info".
     */
    private User user;

    /**
     * Strings copied from the profile response. optString yields an empty string for a missing
     * key, so recommend and face are never null after a successful fetch, but they stay null
     * before one.
     */
    private String recommend, userName, city, face;

    /**
     * Profile counters and flags from the last successful fetch, all 0 before one. unread is
     * filled from the "read" key. Going by the counter views: friendMe is the fans count, friend
     * the friends count, myFriend the follow count and myFollow the collect count.
     */
    private int sex, isPass, comment, friend, friendMe, myFriend, myFollow, userTypeId, unread, goldbean, isGold, isFrozen, credit;

    /**
     * Filled only when the response contains a "rollAmt" object. goodsRollId is passed to
     * IssueStatusActivity and keeps its old value, or 0, when the object is absent.
     */
    private int goodsRollId, actualRoll, status;

    /**
     * Login flag read from shared preferences. Only the value 1 counts as logged in. onViewClicked
     * and onRefresh read this cached copy, so it reflects the last resume or un-hide.
     */
    private int isLogin;

    /**
     * File chosen in the image picker, set by onActivityResult just before submitUserAvater
     * uploads it.
     */
    private File img;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        // The layout must be set here because LazyFragment builds the real view lazily. The
        // @BindView fields point at views in this layout.
        setContentView(R.layout.fragment_personal);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Read again on every resume, so a login or logout done on another screen takes effect
        // when the user returns.
        isLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
        // The user is reloaded before the fetch, so getMyInfo changes and saves the latest cached
        // copy.
        user = DataManager.getInstance().getUser(getApplicationContext());
        if(isLogin == 1){
            getMyInfo();
        }else{
            setDefaultData();
        }
    }

    private void getMyInfo(){
        // Requests the profile. Each callback stops the refresh spinner, because onRefresh may
        // have started it and nothing else stops it.
        RequestManager.getInstance(getActivity()).myInfo(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                personalfragmentSwipe.setRefreshing(false);
                // A null response leaves every field and view unchanged, apart from the spinner
                // being stopped.
                if(jsonObject != null){
                    String msg = jsonObject.optString("msg");
                    // A msg of "0" marks success. Any other value is shown to the user as the
                    // toast text.
                    if(msg.equals("0")){
                        userTypeId = jsonObject.optInt("usertypeId");
                        isGold = jsonObject.optInt("isgold");
                        isFrozen = jsonObject.optInt("isFrozen");
                        face = jsonObject.optString("face");
                        userName = jsonObject.optString("userName");
                        city = jsonObject.optString("city");
                        sex = jsonObject.optInt("sex");
                        recommend = jsonObject.optString("recommend");
                        // isPass falls back to 2 when the key is missing. Every other optInt here
                        // falls back to 0.
                        isPass = jsonObject.optInt("isPass", 2);
                        friendMe = jsonObject.optInt("friendMe");
                        friend = jsonObject.optInt("friend");
                        comment = jsonObject.optInt("goodsComment");
                        myFriend = jsonObject.optInt("myFriend");
                        myFollow = jsonObject.optInt("myFollow");
                        unread = jsonObject.optInt("read");
                        goldbean = jsonObject.optInt("goldbean");
                        credit = jsonObject.optInt("credit");

                        JSONObject rollAmt = jsonObject.optJSONObject("rollAmt");
                        // With no rollAmt object the issue-result banner is hidden. With one, the
                        // banner text includes actualRoll, so actualRoll 500 puts "500" into the
                        // message, and tapping the banner opens its detail screen.
                        if(rollAmt == null){
                            personalfragmentEnterpriseissueresult.setVisibility(View.GONE);
                        }else{
                            goodsRollId = rollAmt.optInt("id");
                            actualRoll = rollAmt.optInt("actualRoll");
                            status = rollAmt.optInt("status");
                            personalfragmentEnterpriseissueresult.setText("您已成功申请" + actualRoll + "付货券！点击详情");
                            personalfragmentEnterpriseissueresult.setVisibility(View.VISIBLE);
                        }

                        // Only sex, isPass, recommend and the pay-password flag are written into
                        // the cached user. The other fetched values live only in this fragment's
                        // fields.
                        user.setSex(sex);
                        user.setIsPass(isPass);
                        user.setRecommend(recommend);
                        // hasPayPassword defaults to 0 when absent.
                        user.setPayPassword(jsonObject.optInt("hasPayPassword", 0));
                        String userStr = new Gson().toJson(user);
                        SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_info", userStr);
                        // Runs after every field above has been assigned, because initData renders
                        // from these fields.
                        initData();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                personalfragmentSwipe.setRefreshing(false);
                // A network failure keeps whatever the views showed before.
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen on top. The fragment keeps its state and refreshes on the
                // next resume.
                personalfragmentSwipe.setRefreshing(false);
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Logged-out state: always shows the personal panel with the app logo and zeroed counters. The
     * red point and the issue-result banner are left as they were.
     */
    private void setDefaultData(){
        personalfragmentPersonal.setVisibility(View.VISIBLE);
        personalfragmentEnterprise.setVisibility(View.GONE);

        Glide.with(this).load(R.drawable.logo).into(personalfragmentPersonalimg);

        personalfragmentPersonalname.setText("点击头像登录");
        personalfragmentPersonalattestation.setVisibility(View.GONE);
        personalfragmentPersonalvip.setVisibility(View.GONE);
        personalfragmentPersonalvipintro.setVisibility(View.GONE);
        personalfragmentPersonalbalance.setText("0");
        personalfragmentPersonalfansnumber.setText("0");
        personalfragmentPersonalfriendsnumber.setText("0");
        personalfragmentPersonalcommentnumber.setText("0");
        personalfragmentPersonalfollownumber.setText("0");
        personalfragmentPersonalcollectnumber.setText("0");
    }

    private void initData() {
        // The red point on the message icon shows whenever the unread count is non-zero.
        if(unread == 0){
            personalfragmentRedPoint.setVisibility(View.GONE);
        }else{
            personalfragmentRedPoint.setVisibility(View.VISIBLE);
        }
        // userTypeId 1 selects the personal panel together with the enterprise-certification link.
        // Any other value, for example 2, selects the enterprise panel.
        if(userTypeId == 1){
            personalfragmentPersonal.setVisibility(View.VISIBLE);
            personalfragmentPersontoenterprice.setVisibility(View.VISIBLE);
            personalfragmentEnterprise.setVisibility(View.GONE);
            // The avatar is cropped to a circle, with a placeholder while it loads. dontAnimate
            // stops Glide's fade-in.
            Glide.with(getActivity()).load(face)
                    .dontAnimate()
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .placeholder(R.drawable.pet_avater)
                    .into(personalfragmentPersonalimg);
            personalfragmentPersonalname.setText(userName);
            personalfragmentPersonalattestation.setVisibility(View.GONE);
            personalfragmentPersonalvip.setVisibility(View.GONE);
            personalfragmentPersonalvipintro.setVisibility(View.GONE);
            // Appending "" turns the int into a String, so setText treats it as text and not as a
            // resource id.
            personalfragmentPersonalbalance.setText(goldbean + "");
            personalfragmentPersonalfansnumber.setText(friendMe + "");
            personalfragmentPersonalfriendsnumber.setText(friend + "");
            personalfragmentPersonalcommentnumber.setText(comment + "");
            personalfragmentPersonalfollownumber.setText(myFriend + "");
            personalfragmentPersonalcollectnumber.setText(myFollow + "");
        }else{
            personalfragmentPersonal.setVisibility(View.GONE);
            personalfragmentEnterprise.setVisibility(View.VISIBLE);
            personalfragmentPersontoenterprice.setVisibility(View.GONE);


            Glide.with(getActivity()).load(face)
                    .dontAnimate()
                    .bitmapTransform(new CropCircleTransformation(getActivity()))
                    .placeholder(R.drawable.pet_avater)
                    .into(personalfragmentEnterpriseimg);
            personalfragmentEnterprisename.setText(userName);
            // The certified badge is always shown on the enterprise panel.
            personalfragmentEnterprisecert.setVisibility(View.VISIBLE);
            // isGold 0 shows the upgrade link in place of the gold badge, and any non-zero value
            // shows the badge.
            if(isGold == 0){
                personalfragmentEnterprisegold.setVisibility(View.GONE);
                personalfragmentEnterprisetogold.setVisibility(View.VISIBLE);
            }else{
                personalfragmentEnterprisegold.setVisibility(View.VISIBLE);
                personalfragmentEnterprisetogold.setVisibility(View.GONE);
            }
            // The entity icon is shown only when isFrozen is non-zero.
            if(isFrozen == 0){
                personalfragmentEnterpriseentity.setVisibility(View.GONE);
            }else{
                personalfragmentEnterpriseentity.setVisibility(View.VISIBLE);
            }
            personalfragmentEnterprisebalance.setText(goldbean + "");
            personalfragmentEnterprisecredit.setText(credit + "");
            personalfragmentEnterprisefansnumber.setText(friendMe + "");
            personalfragmentEnterprisefriendsnumber.setText(friend + "");
            personalfragmentEnterprisecommentnumber.setText(comment + "");
            personalfragmentEnterprisefollownumber.setText(myFriend + "");
            personalfragmentEnterprisecollectnumber.setText(myFollow + "");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs only when the fragment becomes visible again, not when it is hidden. It reapplies
        // this fragment's status-bar settings and refreshes the data the same way onResumeLazy
        // does.
        if(!hidden){
            if (mImmersionBar != null) {
                mImmersionBar.init();
            }
            // Unlike onResumeLazy, the user object is not reloaded here, so getMyInfo edits the
            // copy loaded at the last resume.
            isLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
            if(isLogin == 1){
                getMyInfo();
            }else{
                setDefaultData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 1 is used when starting the avatar picker
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            // The picker is configured for a single image, so only the first result is used.
            ArrayList<BaseMedia> medias = Boxing.getResult(data);
            img = new File(medias.get(0).getPath());
            // Uploads at once. img has to be set before submitUserAvater reads it.
            submitUserAvater();
        }
    }

    private void submitUserAvater(){
        // Uploads img and receives a raw string. The string is parsed as JSON here, and a parse
        // failure only prints the stack trace.
        RequestManager.getInstance(getActivity()).updateUserFace(img, new RequestCallBack<String>() {
            @Override
            public void onResult(String result) {
                if(result != null){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("msg");
                        if(msg.equals("0")){
                            String newFace = jsonObject.optString("face");
                            // The ImageView to update is chosen from the cached user's userTypeId,
                            // not from the userTypeId field that initData used.
                            if(user.getUserTypeId() == 1){
                                Glide.with(getActivity()).load(newFace)
                                        .bitmapTransform(new CropCircleTransformation(getActivity()))
                                        .dontAnimate()
                                        .placeholder(R.drawable.pet_avater)
                                        .into(personalfragmentPersonalimg);
                            }else{
                                Glide.with(getActivity()).load(newFace)
                                        .bitmapTransform(new CropCircleTransformation(getActivity()))
                                        .dontAnimate()
                                        .placeholder(R.drawable.pet_avater)
                                        .into(personalfragmentEnterpriseimg);
                            }
                            Toast.makeText(getActivity(), "更新头像图片", Toast.LENGTH_SHORT).show();
                            // The user is reloaded from DataManager before the new face URL is
                            // set, so the saved JSON builds on the latest stored copy.
                            user = DataManager.getInstance().getUser(getActivity());
                            user.setFace(newFace);
                            String userStr = new Gson().toJson(user);
                            SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_info", userStr);
                        } else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because initImmersionBar uses topView and initView uses the
        // swipe layout.
        unbinder = ButterKnife.bind(this, view);
        initImmersionBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings and then the immersion bar.
        unbinder.unbind();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // Uses topView as the status-bar spacer, with dark status-bar font, keyboard handling on
        // and KitKat navigation-bar tinting off.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    private void initView() {
        // This fragment handles refreshes through onRefresh. The spinner colour is a fixed RGB
        // value.
        personalfragmentSwipe.setOnRefreshListener(this);
        personalfragmentSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    @OnClick({R.id.personalfragment_setting, R.id.personalfragment_persontoenterprice, R.id.personalfragment_message, R.id.personalfragment_personalimg, R.id.personalfragment_personalwallet,
            R.id.personalfragment_personalorder, R.id.personalfragment_personaladdress, R.id.personalfragment_personalfeedback, R.id.personalfragment_personalfans, R.id.personalfragment_personalfriends,
            R.id.personalfragment_personalcomment, R.id.personalfragment_personalfollow, R.id.personalfragment_personalcollect, R.id.personalfragment_enterpriseimg, R.id.personalfragment_enterprisetogold,
            R.id.personalfragment_enterpriseissueresult, R.id.personalfragment_enterprisewallet, R.id.personalfragment_enterprisegoodsrelease, R.id.personalfragment_enterprisegoodsmanager, R.id.personalfragment_enterpriseticketissue,
            R.id.personalfragment_enterpriseordermanager, R.id.personalfragment_enterprisegetcash, R.id.personalfragment_enterprisecoupon, R.id.personalfragment_enterprisefans, R.id.personalfragment_enterprisefriends,
            R.id.personalfragment_enterprisecomment, R.id.personalfragment_enterprisefollow, R.id.personalfragment_enterprisecollect, R.id.personalfragment_enterpriseaddress, R.id.personalfragment_enterprisefeedback})
    public void onViewClicked(View view) {
        // Most personal-panel items check isLogin and show a login-required toast when it is not
        // 1. Enterprise-panel items skip that check because only initData, after a successful
        // fetch, makes that panel visible.
        switch (view.getId()) {
            case R.id.personalfragment_setting:
                Intent setIntent = new Intent(getActivity(), SettingActivity.class);
                // recommend and isPass come from the last fetch, so they are null and 0 when no
                // fetch has succeeded.
                setIntent.putExtra("recommend", recommend);
                setIntent.putExtra("isPass", isPass);
                startActivity(setIntent);
                break;
            case R.id.personalfragment_message:
                if(isLogin == 1){
                    Intent messageIntent = new Intent(getActivity(), NotifyActivity.class);
                    startActivity(messageIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personaladdress:
                if(isLogin == 1){
                    Intent addressIntent = new Intent(getActivity(), MyContactActivity.class);
                    startActivity(addressIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalfans:
                if(isLogin == 1){
                    // A zero count shows a toast in place of opening an empty list. The "loadInfo"
                    // extra tells UserListActivity which list to load.
                    if(friendMe == 0){
                        Toast.makeText(getActivity(), "还没有用户关注过您", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent fansIntent = new Intent(getActivity(), UserListActivity.class);
                        fansIntent.putExtra("loadInfo", "befollow");
                        startActivity(fansIntent);
                    }
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalfriends:
                if(isLogin == 1){
                    if(friend == 0){
                        Toast.makeText(getActivity(), "您当前没有好友，与其他用户互相关注即可成为好友", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent firendIntent = new Intent(getActivity(), UserListActivity.class);
                        firendIntent.putExtra("loadInfo", "friend");
                        startActivity(firendIntent);
                    }
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalcomment:
                break;
            case R.id.personalfragment_personalfollow:
                if(isLogin == 1){
                    if(myFriend == 0){
                        Toast.makeText(getActivity(), "您没有关注过其他用户", Toast.LENGTH_SHORT).show();
                    }else{
                        Intent followIntent = new Intent(getActivity(), UserListActivity.class);
                        followIntent.putExtra("loadInfo", "follow");
                        startActivity(followIntent);
                    }
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalcollect:
                if(isLogin == 1){
                    Intent collectIntent = new Intent(getActivity(), GoodsListActivity.class);
                    collectIntent.putExtra("loadInfo", "myCollectGoods");
                    startActivity(collectIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalorder:
                if(isLogin == 1){
                    Intent orderIntent = new Intent(getActivity(), MyGoodsActivity.class);
                    // type 0 opens the personal order view, and the enterprise branch passes 1 to
                    // the same activity.
                    orderIntent.putExtra("type", 0);
                    startActivity(orderIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalwallet:
                if(isLogin == 1){
                    Intent walletIntent = new Intent(getActivity(), MyWalletActivity.class);
                    startActivity(walletIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalfeedback:
                startActivity(new Intent(getActivity(), UserFeedBackActivity.class));
                break;
            case R.id.personalfragment_persontoenterprice:
                //企业认证
                if(isLogin == 1){
                    Intent etpCertIntent = new Intent(getActivity(), EnterpriseCertificationActivity.class);
                    startActivity(etpCertIntent);
                }else{
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personalfragment_personalimg:
                // Request code 1 must match the check in onActivityResult, otherwise the picked
                // image is ignored. A logged-out tap opens the login screen in place of the
                // picker.
                if(isLogin == 1){
                    Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needGif().needCamera(R.drawable.ic_boxing_camera_white))
                            .withIntent(getActivity(), BoxingActivity.class)
                            .start(this, 1);
                }else{
                    Intent loginIntent = new Intent(getActivity(), LoginRegActivity.class);
                    startActivity(loginIntent);
                }
                break;
            case R.id.personalfragment_enterpriseordermanager:
                //订单管理
                Intent etpOrderIntent = new Intent(getActivity(), MyGoodsActivity.class);
                etpOrderIntent.putExtra("type", 1);
                startActivity(etpOrderIntent);
                break;
            case R.id.personalfragment_enterpriseimg:
                //上传商家图片
                Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needGif().needCamera(R.drawable.ic_boxing_camera_white))
                        .withIntent(getActivity(), BoxingActivity.class)
                        .start(this, 1);
                break;
            case R.id.personalfragment_enterpriseaddress:
                startActivity(new Intent(getActivity(), MyContactActivity.class));
                break;
            case R.id.personalfragment_enterprisecollect:
                Intent etpCollectIntent = new Intent(getActivity(), GoodsListActivity.class);
                etpCollectIntent.putExtra("loadInfo", "myCollectGoods");
                startActivity(etpCollectIntent);
                break;
            case R.id.personalfragment_enterprisefans:
                if(friendMe == 0){
                    Toast.makeText(getActivity(), "还没有用户关注过您", Toast.LENGTH_SHORT).show();
                }else{
                    Intent etpFansIntent = new Intent(getActivity(), UserListActivity.class);
                    etpFansIntent.putExtra("loadInfo", "befollow");
                    startActivity(etpFansIntent);
                }
                break;
            case R.id.personalfragment_enterprisefollow:
                if(myFriend == 0){
                    Toast.makeText(getActivity(), "您没有关注过其他用户", Toast.LENGTH_SHORT).show();
                }else{
                    Intent etpFollowIntent = new Intent(getActivity(), UserListActivity.class);
                    etpFollowIntent.putExtra("loadInfo", "follow");
                    startActivity(etpFollowIntent);
                }
                break;
            case R.id.personalfragment_enterprisefriends:
                if(friend == 0){
                    Toast.makeText(getActivity(), "您当前没有好友，与其他用户互相关注即可成为好友", Toast.LENGTH_SHORT).show();
                }else{
                    Intent etpFriendIntent = new Intent(getActivity(), UserListActivity.class);
                    etpFriendIntent.putExtra("loadInfo", "friend");
                    startActivity(etpFriendIntent);
                }
                break;
            case R.id.personalfragment_enterprisegoodsmanager:
                startActivity(new Intent(getActivity(), GoodsManageActivity.class));
                break;
            case R.id.personalfragment_enterprisegoodsrelease:
                startActivity(new Intent(getActivity(), GoodsReleaseActivity.class));
                break;
            case R.id.personalfragment_enterpriseissueresult:
                Intent issueIntent = new Intent(getActivity(), IssueStatusActivity.class);
                // goodsRollId comes from the last rollAmt object, and it is 0 if no rollAmt has
                // been received.
                issueIntent.putExtra("goodsRollId", goodsRollId);
                startActivity(issueIntent);
                break;
            case R.id.personalfragment_enterpriseticketissue:
                startActivity(new Intent(getActivity(), PaymentTicketIssuanceActivity.class));
                break;
            case R.id.personalfragment_enterprisetogold:
                // The "type" extra selects the content that GoldRuleActivity shows.
                Intent goldIntent = new Intent(getActivity(), GoldRuleActivity.class);
                goldIntent.putExtra("type", "goldright");
                startActivity(goldIntent);
                break;
            case R.id.personalfragment_enterprisefeedback:
                startActivity(new Intent(getActivity(), UserFeedBackActivity.class));
                break;
            case R.id.personalfragment_enterprisegetcash:
                startActivity(new Intent(getActivity(), DiscountActivity.class));
                break;
            case R.id.personalfragment_enterprisewallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
        }
    }

    @Override
    public void onRefresh() {
        // When logged in, getMyInfo's callbacks stop the spinner. When logged out, no request is
        // made, so the spinner is stopped here straight away.
        if(isLogin == 1){
            getMyInfo();
        }else{
            setDefaultData();
            personalfragmentSwipe.setRefreshing(false);
        }
        // In both cases a broadcast with this action goes to any registered receiver, so the
        // red-point state outside this fragment can refresh as well.
        Intent intent = new Intent("com.lantanor.exchange.meredpoint.Action");
        getActivity().sendBroadcast(intent);
    }
}
