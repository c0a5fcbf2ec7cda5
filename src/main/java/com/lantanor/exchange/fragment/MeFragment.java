/*
 * Shows the signed-in user's profile summary: avatar, nickname, sex icon, city, verification
 * status, follow, fan, friend and blacklist counts, and unread badges. Data comes from a server
 * request made on every lazy resume and on pull-to-refresh, is kept in fields, and is then drawn
 * by initData. A stored login flag (1 means logged in) decides whether the request is made, which
 * branch of initData runs, and whether most taps open their screen or only show a toast. The
 * server fields are merged into the user record kept as JSON in shared preferences. Picking a new
 * avatar runs through the image picker, a compression step and an upload.
 */
package com.lantanor.exchange.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.nanchen.compresshelper.CompressHelper;
import com.shizhefei.fragment.LazyFragment;
import com.sortlistview.UserListActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.MyContactActivity;
import com.lantanor.exchange.activity.MyGoodsActivity;
import com.lantanor.exchange.activity.MyWalletActivity;
import com.lantanor.exchange.activity.NotifyActivity;
import com.lantanor.exchange.activity.PersonListActivity;
import com.lantanor.exchange.activity.PersonalActivity;
import com.lantanor.exchange.activity.SettingActivity;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.User;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.model.BaseMedia;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lazy fragment that is its own click listener for every tappable view and its own pull-to-refresh
 * listener, so initUI, onClick and onRefresh all share the fields below.
 */
public class MeFragment extends LazyFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private ImageView meSetting;
    private ImageView meAvater;
    private CircleImageView meAvaterNoLogin;
    private TextView meUserNickname;
    private ImageView meUserSexF,meUserSexM;
    private TextView meUserCity;
    private TextView meUserFollow;
    private TextView meUserBefollow;
    private TextView meUserAuth;
    private int follow;//1关注别人
    private int befollow;//2被关注
    private int friend;
    private int black;
    private int unread;//未读消息数
    private int unreadLike;
    private int unreadComment;
    private int unreadMessage;
    /**
     * Assigned only by the avatar upload callback; the profile refresh uses its own local variable
     * instead.
     */
    private User user;
    /**
     * Verification state from the server: 0 shows the unverified label, 2 shows the pending label,
     * and any other value shows renZheng when that text is usable.
     */
    private int isPass = 0;

    /**
     * Profile values copied from the last successful info response and read by initData; all are
     * null before the first success.
     */
    private String face,userName,city;
    private int sex;
    /**
     * Login flag re-read from shared preferences before each gated action, so it reflects logins
     * and logouts made on other screens.
     */
    private int IsLogin;
    private String renZheng = "";
    private String recommend = "";

    private LinearLayout meSettingLl,meUserinfo;
    private LinearLayout meLikeLl,meCommentLl,meMessageLl;
    private LinearLayout meMydynamic, meGoods;
    private TextView meTvFollow,meTvBefollow,meTvFriend,meTvBlack;
    private LinearLayout meFollow,meBefollow,meFriend,meBlack;
    private TextView meLikeUnread,meCommentUnread,meMessageUnread;
    private SwipeRefreshLayout meSwipe;
    private ImmersionBar mImmersionBar;
    /**
     * Never assigned; initUI uses a local value from getStatusBarHeight instead.
     */
    private int statusbarheight; //状态栏高度
    private LinearLayout meGoodsSell,meCollect,meWallet,meIntermediary,meActivity,meAuction,meContact;
    /**
     * Compressed copy of the chosen avatar, written in onActivityResult and then uploaded by
     * submitUserAvater.
     */
    private File img; //压缩图片

    /**
     * Runs once when the lazy fragment first builds its view. initUI must run before any getMyInfo
     * call, because the callbacks use meSwipe and the text views it finds.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        this.setContentView(R.layout.fragment_me);
        initUI();
        initImmersionBar();//沉浸状态
    }

    /**
     * Runs on every lazy resume, so returning from the login, settings or avatar screens always
     * refetches and redraws the profile.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        getMyInfo();
    }
    /**
     * Looks up the platform's status bar height dimension by name and returns it in pixels. It is
     * used to push the top settings row below the status bar.
     */
    private int getStatusBarHeight() {
        Resources resources = getActivity().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }
    /**
     * 联网请求数据
     */
    private void getMyInfo(){
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
        // Only a stored flag of exactly 1 counts as logged in; a missing or other value takes the
        // else branch.
        if (IsLogin == 1){
            RequestManager.getInstance(getActivity()).myInfo(new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    // Stops the spinner first, so a pull-to-refresh ends even when the response is
                    // null or an error message.
                    meSwipe.setRefreshing(false);
                    if (result != null) {
                        final String msg = result.optString("msg");
                        // The server reports success with msg equal to the string "0"; any other
                        // msg text is shown to the user as-is.
                        if (msg.equals("0")) {//成功
                            follow = result.optInt("myFriend");//1关注别人
                            befollow = result.optInt("friendMe");//2被关注
                            friend = result.optInt("friend");
                            black = result.optInt("black");
                            face = result.optString("face");
                            userName = result.optString("userName");
                            // A missing sex defaults to 0, which initData treats as unknown and
                            // shows neither sex icon.
                            sex = result.optInt("sex",0);
                            city = result.optString("city");
                            renZheng = result.optString("renZheng");
                            // The unread counts also default to 0, so a missing field shows a zero
                            // badge and not an old value.
                            unread = result.optInt("read",0);
                            unreadLike = result.optInt("readOne",0);
                            unreadComment = result.optInt("readTwo",0);
                            unreadMessage = result.optInt("readThree",0);
                            recommend = result.optString("recommend");
                            isPass = result.optInt("isPass",0);

                            // Loads the cached user and overwrites only sex, verification text,
                            // isPass, recommend and the pay-password flag. Face, name and city in
                            // the stored record are left as they were.
                            User user = DataManager.getInstance().getUser(getApplicationContext());
                            user.setSex(sex);
                            user.setRenZheng(renZheng);
                            user.setIsPass(isPass);
                            user.setRecommend(recommend);
                            int payPassword = result.optInt("hasPayPassword",0);
                            user.setPayPassword(payPassword);

                            Gson gson = new Gson();
                            String json = gson.toJson(user);
                            // Writes the merged user back as JSON under the same key it was read
                            // from, so other screens that read that key see the refreshed values.
                            SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_info", json);

                            // Redraws only after the fields and the cache are both updated;
                            // initData reads the fields just set above.
                            initData();
                        }else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    meSwipe.setRefreshing(false);
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    meSwipe.setRefreshing(false);
                    Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intentLogin = new Intent(getActivity(), LoginRegActivity.class);
                    startActivity(intentLogin);
                }
            });
        }else {
            // Logged out: no request is made, so the spinner is stopped here and the default
            // placeholders are drawn.
            meSwipe.setRefreshing(false);
            initData();
        }
    }
    //初始化控件
    private void initUI(){
        meSwipe = (SwipeRefreshLayout) findViewById(R.id.me_swipe);
        meSwipe.setOnRefreshListener(this);
        //设置下拉刷新进度条颜色
        meSwipe.setColorSchemeColors(Color.rgb(47,223,189));
        meSettingLl = (LinearLayout) findViewById(R.id.me_settingll);
        int status_height = getStatusBarHeight();
        // Top padding equal to the status bar height keeps the settings row from sitting under the
        // status bar, because the immersive bar set up in initImmersionBar draws content behind
        // it.
        meSettingLl.setPadding(0, status_height, 0, 0);
        meSetting = (ImageView)findViewById(R.id.me_setting);
        meSetting.setOnClickListener(this);
        meAvater = (ImageView) findViewById(R.id.me_avater);
        // The logged-in avatar opens the image picker, while the logged-out avatar below opens the
        // login screen; initData shows only one of the two at a time.
        meAvater.setOnClickListener(this);
        meAvaterNoLogin = (CircleImageView) findViewById(R.id.me_avater_nologin);
        meAvaterNoLogin.setOnClickListener(this);
        meUserNickname = (TextView) findViewById(R.id.me_user_nickname);
        meUserSexF = (ImageView) findViewById(R.id.me_user_sexf);
        meUserSexM = (ImageView) findViewById(R.id.me_user_sexm);
        meUserCity = (TextView) findViewById(R.id.me_user_city);
        meUserFollow = (TextView) findViewById(R.id.me_user_follow);
        // The follow and fan text in the header and the follow and fan rows further down run the
        // same click logic in onClick.
        meUserFollow.setOnClickListener(this);
        meUserBefollow = (TextView) findViewById(R.id.me_user_befollow);
        meUserBefollow.setOnClickListener(this);
        meUserAuth = (TextView) findViewById(R.id.me_user_auth);
        meUserinfo = (LinearLayout) findViewById(R.id.me_userinfo);
        meLikeLl = (LinearLayout) findViewById(R.id.me_like_ll);
        meLikeLl.setOnClickListener(this);
        meLikeUnread = (TextView) findViewById(R.id.me_like_num);
        meCommentLl = (LinearLayout) findViewById(R.id.me_comment_ll);
        meCommentLl.setOnClickListener(this);
        meCommentUnread = (TextView) findViewById(R.id.me_comment_num);
        meMessageLl = (LinearLayout) findViewById(R.id.me_message_ll);
        meMessageLl.setOnClickListener(this);
        meMessageUnread = (TextView) findViewById(R.id.me_message_num);
        meMydynamic = (LinearLayout) findViewById(R.id.me_mydynamic);
        meMydynamic.setOnClickListener(this);
        meGoods = (LinearLayout) findViewById(R.id.me_goods);
        meGoods.setOnClickListener(this);
        meGoodsSell = (LinearLayout) findViewById(R.id.me_goods_sell);
        meGoodsSell.setOnClickListener(this);
        meCollect = (LinearLayout) findViewById(R.id.me_collect);
        meCollect.setOnClickListener(this);
        meWallet = (LinearLayout) findViewById(R.id.me_wallet);
        meWallet.setOnClickListener(this);
        meContact = (LinearLayout) findViewById(R.id.me_contact);
        meContact.setOnClickListener(this);
        meFollow = (LinearLayout) findViewById(R.id.me_follow);
        meFollow.setOnClickListener(this);
        meBefollow = (LinearLayout) findViewById(R.id.me_befollow);
        meBefollow.setOnClickListener(this);
        meFriend = (LinearLayout) findViewById(R.id.me_friend);
        meFriend.setOnClickListener(this);
        meBlack = (LinearLayout) findViewById(R.id.me_black);
        meBlack.setOnClickListener(this);
        meTvFollow = (TextView) findViewById(R.id.me_tv_follow);
        meTvBefollow = (TextView) findViewById(R.id.me_tv_befollow);
        meTvFriend = (TextView) findViewById(R.id.me_tv_friend);
        meTvBlack = (TextView) findViewById(R.id.me_tv_black);
    }
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
    /**
     * 沉浸状态栏
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }
    //显示获取信息
    private void initData() {
        if (SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined") == 1){
            // Exactly one of the two avatar views is visible. This is what keeps the picker, which
            // has no login check in onClick, out of reach of logged-out users.
            meAvaterNoLogin.setVisibility(View.GONE);
            meAvater.setVisibility(View.VISIBLE);
            // Loads the face URL with a circular crop and no fade, showing the default pet avatar
            // while the image is loading.
            Glide.with(getActivity()).load(face).dontAnimate().bitmapTransform(new CropCircleTransformation(getActivity())).placeholder(R.drawable.pet_avater).into(meAvater);
            meUserNickname.setText(userName);
            // Sex 1 shows only the male icon, sex 2 shows only the female icon, and any other
            // value, including the 0 default, hides both.
            if(sex == 1){
                meUserSexM.setVisibility(View.VISIBLE);
                meUserSexF.setVisibility(View.GONE);
            }else if (sex == 2){
                meUserSexM.setVisibility(View.GONE);
                meUserSexF.setVisibility(View.VISIBLE);
            }else {
                meUserSexM.setVisibility(View.GONE);
                meUserSexF.setVisibility(View.GONE);
            }
            // Skips a null, empty or literal "null" city. In that case the label keeps whatever
            // text it had before, such as the "city" placeholder from the logged-out branch.
            if( null != city && !city.equals("") && !city.equals("null")){
                meUserCity.setText(city);
            }
            // Example: isPass 0 gives the unverified label and isPass 2 gives pending. isPass 1
            // with renZheng set to a title shows that title after the prefix, and isPass 1 with an
            // empty renZheng falls back to unverified.
            if (isPass == 0){//未认证
                meUserAuth.setText("认证：未认证");
            }else if (isPass == 2){
                meUserAuth.setText("认证：待审核");
            }else {
                if( null != renZheng && !renZheng.equals("") && !renZheng.equals("null")){
                    meUserAuth.setVisibility(View.VISIBLE);
                    meUserAuth.setText("认证："+renZheng);
                }else {
                    meUserAuth.setText("认证：未认证");
                }
            }

            // The header and the lower rows show the same follow and fan counts in two formats;
            // friend and blacklist counts appear only in the rows.
            meUserFollow.setText("关注"+follow+"人");
            meUserBefollow.setText("粉丝"+befollow+"人");
            meTvFollow.setText("关注（"+follow+"）");
            meTvBefollow.setText("粉丝（"+befollow+"）");
            meTvFriend.setText("好友（"+friend+"）");
            meTvBlack.setText("黑名单（"+black+"）");
            // Badges show the exact count up to 99 and "99+" from 100 upward. Example: 99 shows
            // "99" and 150 shows "99+".
            if (unreadLike < 100){
                meLikeUnread.setText(unreadLike+"");
            }else {
                meLikeUnread.setText("99+");
            }
            if (unreadComment < 100){
                meCommentUnread.setText(unreadComment+"");
            }else {
                meCommentUnread.setText("99+");
            }
            if (unreadMessage < 100){
                meMessageUnread.setText(unreadMessage+"");
            }else {
                meMessageUnread.setText("99+");
            }
        }else {
            meAvaterNoLogin.setVisibility(View.VISIBLE);
            meAvater.setVisibility(View.GONE);
            meUserNickname.setText("点击头像登录");
            meUserCity.setText("城市");
            meUserAuth.setText("认证：未认证");
            meUserFollow.setText("关注0人");
            meUserBefollow.setText("粉丝0人");
            meTvFollow.setText("关注");
            meTvBefollow.setText("粉丝");
            meTvFriend.setText("好友");
            meTvBlack.setText("黑名单");
            meLikeUnread.setText("0");
            meCommentUnread.setText("0");
            meMessageUnread.setText("0");
        }
    }

    /**
     * Handles the image picker result started from the avatar click.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 请求码1：选择头像图片
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The picker runs in single-image mode, so only the first item of the result is used.
            ArrayList<BaseMedia> selectedMedias = Boxing.getResult(data);
            // Scales the picked image to fit within 720 by 960 pixels and re-encodes it as JPEG at
            // quality 90 under a fixed file name, then stores the file in img for the upload.
            img = new CompressHelper.Builder(getActivity())
                    .setMaxWidth(720)
                    .setMaxHeight(960)
                    .setQuality(90)
                    .setFileName("compressimg0")
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .build()
                    .compressToFile(new File(selectedMedias.get(0).getPath()));
            submitUserAvater();
        }
    }

    /**
     * 更新用户头像
     */
    private void submitUserAvater() {
        RequestManager.getInstance(getActivity()).updateUserFace(img, new RequestCallBack<String>() {

            @Override
            public void onResult(String result) {
                if (result != null) {
                    try {
                        // The response comes back as a raw string and is parsed here. A parse
                        // failure only prints the stack trace, and the user sees nothing.
                        JSONObject jsonObject = new JSONObject(result);
                        final String msg = jsonObject.optString("msg");
                        // Same success rule as the info request: msg "0" means success, and any
                        // other msg is shown as a toast.
                        if (msg.equals("0")){
                            String face = jsonObject.optString("face");
                            // Same circle crop and placeholder as initData, so the new avatar
                            // looks the same as one drawn on refresh.
                            Glide.with(getActivity()).load(face).bitmapTransform(new CropCircleTransformation(getActivity()))
                                    .dontAnimate().placeholder(R.drawable.pet_avater).into(meAvater);
                            Toast.makeText(getActivity(), "更新头像图片", Toast.LENGTH_SHORT).show();
                            // Re-reads the cached user right before editing it, so the fields
                            // merged by the last profile refresh are kept and only face changes.
                            user = DataManager.getInstance().getUser(getActivity());
                            user.setFace(face);
                            Gson gson = new Gson();
                            String json = gson.toJson(user);
                            SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_info", json);
                        }else {
                            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError() {
                // On a network failure the old avatar stays on screen and the cache is left
                // unchanged.
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intentLogin = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intentLogin);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Passes the verification text, recommend value and isPass from the last refresh to
            // the settings screen. Before the first successful refresh these are the empty-string
            // and 0 defaults.
            case R.id.me_setting:
                intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("renZheng",renZheng);
                intent.putExtra("recommend",recommend);
                intent.putExtra("isPass", isPass);
                startActivity(intent);
                break;
            case R.id.me_avater:
                // Single-image picker that allows GIFs and offers a camera entry. Its result comes
                // back through onActivityResult with request code 1.
                BoxingConfig singleImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                        .needGif()
                        .needCamera(R.drawable.ic_boxing_camera_white);
                Boxing.of(singleImgConfig)
                        .withIntent(getActivity(), BoxingActivity.class)
                        .start(this, 1);
                break;
            case R.id.me_avater_nologin:
                startActivity(new Intent(getActivity(), LoginRegActivity.class));
                break;
            // The like, comment and message rows open the same notification screen and differ only
            // in the type extra: 1, 2 and 3 respectively.
            case R.id.me_like_ll:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), NotifyActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_comment_ll:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), NotifyActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_message_ll:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), NotifyActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_mydynamic:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    // Opens the user's own personal page: the stored user id, empty name and face,
                    // and isMe set to 1.
                    intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("userId",SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id"));
                    intent.putExtra("userName","");
                    intent.putExtra("face","");
                    intent.putExtra("isMe", 1);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_goods:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                // The two goods rows open the same screen, with type 0 for this row and type 1 for
                // the goods-for-sale row.
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), MyGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_goods_sell:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), MyGoodsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_collect:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), GoodsListActivity.class);
                    // Opens the shared goods list screen and uses the loadInfo key to pick the
                    // user's collected goods.
                    intent.putExtra("loadInfo", "myCollectGoods");
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_wallet:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    startActivity(new Intent(getActivity(), MyWalletActivity.class));
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_contact:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    intent = new Intent(getActivity(), MyContactActivity.class);
                    startActivity(intent);
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // The follow and fan entries check the counts from the last successful refresh. A
            // count of 0 shows a toast instead of opening an empty list, and any other count opens
            // the user list with the matching loadInfo key.
            case R.id.me_user_follow:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (follow == 0){
                        Toast.makeText(getActivity(), "您没有关注过其他用户", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), UserListActivity.class);
                        intent.putExtra("loadInfo", "follow");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_user_befollow:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (befollow == 0){
                        Toast.makeText(getActivity(), "还没有用户关注过您", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), UserListActivity.class);
                        intent.putExtra("loadInfo", "befollow");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_follow:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (follow == 0){
                        Toast.makeText(getActivity(), "您没有关注过其他用户", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), UserListActivity.class);
                        intent.putExtra("loadInfo", "follow");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.me_befollow:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (befollow == 0){
                        Toast.makeText(getActivity(), "还没有用户关注过您", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), UserListActivity.class);
                        intent.putExtra("loadInfo", "befollow");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // Same rule for friends: a count of 0 shows a toast that explains how to get friends,
            // and any other count opens the friend list.
            case R.id.me_friend:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (friend == 0){
                        Toast.makeText(getActivity(), "您当前没有好友，与其他用户互相关注即可成为好友", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), UserListActivity.class);
                        intent.putExtra("loadInfo", "friend");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            // The blacklist goes to a different list screen than the follow, fan and friend lists,
            // using loadInfo set to "black".
            case R.id.me_black:
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
                if (IsLogin == 1){
                    if (black == 0){
                        Toast.makeText(getActivity(), "你当前未添加黑名单", Toast.LENGTH_SHORT).show();
                    }else {
                        intent = new Intent(getActivity(), PersonListActivity.class);
                        intent.putExtra("loadInfo", "black");
                        startActivity(intent);
                    }
                }else {
                    Toast.makeText(getActivity(), "仅登录用户可使用此功能，请点击头像进行登录", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        getMyInfo();
        //发送广播更新小红点
        Intent intent = new Intent("com.lantanor.exchange.meredpoint.Action");
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar != null) {
            mImmersionBar.init();
        }
    }
}
