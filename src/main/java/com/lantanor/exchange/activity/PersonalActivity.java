/*
 * Shows a user's profile page: a two-column grid of the goods that user published, topped by a
 * header with avatar, nickname, sex, city, follow and follower counts and verification, plus
 * buttons to block, follow and pay vouchers. onCreate reads the target user id from the launch
 * Intent, wires the adapter and loads page 1 through initData. Swipe-to-refresh and load-more call
 * initData again with page reset or incremented, and the page number decides whether the header is
 * rebuilt and the list replaced or items are appended. The request callbacks, the header builder
 * and the click handlers share the fields page, totalPage, isfriend, myFriend, friendMe and
 * person. Payment runs in a fixed order: amount popup, confirm dialog, pay-password popup and
 * check, then the pay request.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.ViewPagerActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.sortlistview.UserListActivity;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.DynamicCommentAdapter;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.model.Person;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户个人主页
 */

public class PersonalActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DynamicCommentAdapter.MyCallBack {

    @BindView(R.id.personal_iv_back)
    ImageView personalIvBack;
    @BindView(R.id.personal_black)
    TextView personalBlack;
    @BindView(R.id.personal_title)
    TextView personalTitle;
    @BindView(R.id.personal_dynamic_recy)
    RecyclerView personalDynamicRecy;
    @BindView(R.id.personal_dynamic_swipe)
    SwipeRefreshLayout personalDynamicSwipe;
    @BindView(R.id.personal_follow)
    TextView personalFollow;//关注按钮
    @BindView(R.id.personal_pay)
    TextView personalPay;//支付按钮
    @BindView(R.id.personal_ll)
    LinearLayout personalLl;

    /**
     * Login flag read from shared preferences at the start of every onViewClicked call; only the
     * value 1 counts as logged in.
     */
    private int IsLogin;
    /**
     * Id of the profile being shown, from the Intent extra "userId" (0 when absent); it is sent to
     * goodFollow, putBlack, follow and userPay and passed to the follow-list screens.
     */
    private int userId;
    private int dId;//动态ID
    private List<GoodsList> goodsList;
    /**
     * Account of the profile owner; onResume compares it with ACCOUNT to decide whether this is
     * the current user's own page.
     */
    private String accountId;
    private int isread, notifyid;
    private String face, phone, userName;
    /**
     * isfriend is 0 when not following and 1 when following; it is set from each successful
     * response and flipped locally by the follow button. myFriend and friendMe only feed the
     * header's count labels.
     */
    private int isfriend, myFriend, friendMe;
    /**
     * Replaced on every successful response; getHeaderView reads it, so the header can only be
     * built after person.parse has run.
     */
    private Person person;
    /**
     * Launch intent, kept so onResume can read the "black" extra; onNewIntent does not replace it.
     */
    private Intent intent;

    /**
     * Gathers every parsed item across pages and is emptied only by onRefresh; the adapter
     * receives the per-response goodsList instead.
     */
    private List<GoodsList> mData = new ArrayList<>();
    private boolean refreshheader = true;

    /**
     * 1-based page index. It rises in onLoadMoreRequested and falls back by one when a later page
     * fails, so a retry asks for the same page again.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Page count reported by the server. It stays 0 until the first successful response, and in
     * that state load-more ends at once.
     */
    private int totalPage;
    /**
     * 1 when the page shows the logged-in user's own profile, 0 otherwise; set in onResume.
     */
    private int isMe = 0;//区分是否是当前用户
    /**
     * 0 shows the block label, any other value shows the remove label; taken from the launch
     * intent's "black" extra.
     */
    private int black = 0;

    /**
     * Last known logged-in user id; onResume compares it with the stored value to detect an
     * account change and reload the page.
     */
    private int USERID = SharedPreferenceUtil.getSharedIntData(PersonalActivity.this, "sp_user_id");
    private String ACCOUNT = SharedPreferenceUtil.getSharedStringData(PersonalActivity.this, "sp_account");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        ButterKnife.bind(this);
        intent = getIntent();
        // A missing extra gives 0, and initData then requests goods for user id 0.
        userId = intent.getIntExtra("userId", 0);
        accountId = intent.getStringExtra("accountId");
        isread = intent.getIntExtra("isread", 0);
        // A read-notification request is sent only when the caller passed isread = 1, for example
        // when opening from a notification.
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
        personalDynamicSwipe.setOnRefreshListener(this);
        personalDynamicSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        //动态recyclerview
        personalDynamicRecy.setHasFixedSize(true);
        // Two columns laid out vertically, so items fill left to right, then row by row.
        GridLayoutManager manager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
        personalDynamicRecy.setLayoutManager(manager);
        // The adapter must exist before initData runs, because its callback calls setNewData,
        // addData and loadMoreFail on goodsListAdapter.
        initAdapter();
        initData();
    }

    /**
     * Marks the notification as read on the server. A "msg" of "0" means success and shows
     * nothing; any other value is shown as a toast; onReLogin opens the login screen.
     */
    private void readNotify(int notifId) {
        RequestManager.getInstance(this).readNotify(notifId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    // optString returns an empty string when "msg" is missing, so a reply without
                    // it takes the failure branch.
                    if (msg.equals("0")) {

                    } else {
                        Toast.makeText(PersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private NewGoodsListAdapter goodsListAdapter;

    //商品列表适配器
    private void initAdapter() {
        // Starts with an empty list; rows arrive later through setNewData on page 1 or addData on
        // later pages.
        goodsListAdapter = new NewGoodsListAdapter(new ArrayList());
        goodsListAdapter.openLoadAnimation();//开启动画
        goodsListAdapter.setAutoLoadMoreSize(10);//提前加载
        // Only taps on the item_newgoods_ll child open GoodsDetailActivity, passing the tapped
        // item's id as "goodsId"; other child ids are ignored.
        personalDynamicRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsList item = (GoodsList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_newgoods_ll:
                        Intent intent = new Intent(PersonalActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", item.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Registers this activity's onLoadMoreRequested as the load-more trigger for this
        // RecyclerView.
        goodsListAdapter.setOnLoadMoreListener(this, personalDynamicRecy);
        personalDynamicRecy.setAdapter(goodsListAdapter);
    }

    //网络请求回复
    private void initData() {
        // One method serves the first load, refresh and load-more alike: it asks for page `page`
        // of `size` items for userId, and the value of page picks between replacing and appending.
        RequestManager.getInstance(this).goodFollow(page, size, userId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // The refresh spinner stops on every outcome, so each callback branch clears it
                // first.
                personalDynamicSwipe.setRefreshing(false);
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        // Stored for onLoadMoreRequested, which compares page against it to decide
                        // whether more pages exist.
                        totalPage = result.optInt("totalPage");
                        //商品列表 数组
                        JSONArray list1 = result.optJSONArray("list");
                        // person is rebuilt on every page, but the header only reads it when page
                        // is 1.
                        person = new Person();
                        myFriend = result.optInt("myFriend");
                        friendMe = result.optInt("friendMe");
                        isfriend = result.optInt("isfriend");
                        // Only 0 and 1 change the follow button; any other value leaves its
                        // current text and color.
                        if (isfriend == 0) {
                            personalFollow.setText("关注");
                            personalFollow.setTextColor(getResources().getColor(R.color.colormain));
                        }
                        if (isfriend == 1) {
                            personalFollow.setText("已关注");
                            personalFollow.setTextColor(getResources().getColor(R.color.bg_gray));
                        }
                        JSONObject jsonObject = result.optJSONObject("user");
                        person.parse(jsonObject);
                        if (list1 != null) {
                            // Holds only this response's items, so addData appends exactly one
                            // page and setNewData replaces the list with page 1.
                            goodsList = new ArrayList<>();
                            for (int i = 0; i < list1.length(); i++) {
                                GoodsList goodsListInfo = new GoodsList();
                                List<GoodsList.ImgListBean> imgList = new ArrayList<>();
                                JSONObject jsonObject1 = list1.optJSONObject(i);
                                goodsListInfo.parse(jsonObject1);
                                // Fetches the same element again to read its "imgList" array;
                                // images are parsed into ImgListBean objects and set on the item
                                // only when that array exists.
                                JSONObject tempObj = list1.optJSONObject(i);
                                JSONArray tempArr = tempObj.optJSONArray("imgList");
                                if (tempArr != null) {
                                    for (int j = 0; j < tempArr.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(tempArr.optJSONObject(j));
                                        imgList.add(imgListBean);
                                    }
                                    goodsListInfo.setImgList(imgList);
                                }
                                goodsList.add(goodsListInfo);
                                mData.add(goodsListInfo);
                            }
                        }
                        // On page 1 the old header is removed first so repeated refreshes don't
                        // stack headers; a new one is then built from the freshly parsed person,
                        // and the list is replaced.
                        if (page == 1) {
                            if (goodsListAdapter.getHeaderLayoutCount() != 0)
                                goodsListAdapter.removeAllHeaderView();
                            View header = getHeaderView();
                            goodsListAdapter.addHeaderView(header);
                            goodsListAdapter.setNewData(goodsList);
                        } else {
                            // loadMoreComplete re-arms the footer so the next scroll to the end
                            // can call onLoadMoreRequested again.
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }
                    } else {
                        // For a server-side error the footer shows failure and page steps back,
                        // e.g. a failed page 3 sets page to 2, so the next load-more asks for page
                        // 3 again.
                        goodsListAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(PersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                personalDynamicSwipe.setRefreshing(false);
                // On network failure page 1 is left as is; only later pages step back and mark the
                // footer failed.
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                personalDynamicSwipe.setRefreshing(false);
                Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    //商品列表Header
    private View getHeaderView() {
        // Builds the list header from person, myFriend and friendMe; it inflates against the
        // RecyclerView's parent for layout params but does not attach, since addHeaderView does
        // that.
        refreshheader = false;
        View view = getLayoutInflater().inflate(R.layout.header_person, (ViewGroup) personalDynamicRecy.getParent(), false);
        ImageView personalAvater = (ImageView) view.findViewById(R.id.personal_avater);
        Glide.with(this).load(person.getFace()).bitmapTransform(new CropCircleTransformation(this)).dontAnimate().placeholder(R.drawable.pet_avater).into(personalAvater);
        LinearLayout personalUserinfo = (LinearLayout) view.findViewById(R.id.personal_userinfo);
        personalUserinfo.setVisibility(View.VISIBLE);
        TextView userNickname = (TextView) view.findViewById(R.id.personal_user_nickname);
        ImageView sexF = (ImageView) view.findViewById(R.id.personal_sexf);
        ImageView sexM = (ImageView) view.findViewById(R.id.personal_sexm);
        TextView city = (TextView) view.findViewById(R.id.personal_user_city);
        TextView follow = (TextView) view.findViewById(R.id.personal_user_follow);
        TextView befollow = (TextView) view.findViewById(R.id.personal_user_befollow);
        TextView auth = (TextView) view.findViewById(R.id.personal_user_auth);
        // Opens the image viewer with a one-element URL list (the avatar) at position 0.
        personalAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> imglist = new ArrayList();
                imglist.add(person.getFace());
                Intent intent = new Intent(PersonalActivity.this, ViewPagerActivity.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("imgurl", (ArrayList) imglist);
                intent.putExtra("large", 1);
                startActivity(intent);
            }
        });
        // The following and followers labels both open UserListActivity for userId; only the
        // "loadInfo" key tells the list which relation to load.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalActivity.this, UserListActivity.class);
                intent.putExtra("loadInfo", "puserfollow");
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        befollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(PersonalActivity.this, UserListActivity.class);
                intent.putExtra("loadInfo", "puserbefollow");
                intent.putExtra("userId", userId);
                startActivity(intent);
            }
        });
        userNickname.setText(person.getUserName());
        // Sex 1 shows the male icon, 2 the female icon, and any other value hides both.
        if (person.getSex() == 1) {
            sexF.setVisibility(View.GONE);
            sexM.setVisibility(View.VISIBLE);
        } else if (person.getSex() == 2) {
            sexF.setVisibility(View.VISIBLE);
            sexM.setVisibility(View.GONE);
        } else {
            sexF.setVisibility(View.GONE);
            sexM.setVisibility(View.GONE);
        }
        // An empty city and the text "null" are both treated as no city, and the label keeps its
        // layout text.
        if (!person.getCity().equals("") && !person.getCity().equals("null"))
            city.setText(person.getCity());
        // The counts come from the last server response.
        follow.setText("关注" + myFriend + "人");
        befollow.setText("粉丝" + friendMe + "人");
        // A null, empty or "null" verification value shows the not-verified label instead.
        if (person.getRenZheng() != null && !person.getRenZheng().equals("") && !person.getRenZheng().equals("null")) {
            auth.setText("认证：" + person.getRenZheng());
        } else {
            auth.setText("认证：未认证");
        }
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused, only the notification extras are read again; userId and the
        // stored intent stay as they were at launch.
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login state is read again on each resume; a changed user id, such as after logging
        // in from the login screen opened by follow, triggers a full reload after the refresh
        // delay.
        int useId = SharedPreferenceUtil.getSharedIntData(PersonalActivity.this, "sp_user_id");
        ACCOUNT = SharedPreferenceUtil.getSharedStringData(PersonalActivity.this, "sp_account");
        if(useId != USERID){
            USERID = useId;
            //刷新页面
            onRefresh();
        }
        // Another user's page when neither id matches USERID nor accountId equals ACCOUNT; a null
        // accountId counts as no match.
        if (userId != USERID && !(accountId != null && accountId.equals(ACCOUNT))) { //普通用户
            isMe = 0;
            black = intent.getIntExtra("black", 0);
            if (black == 0) {
                personalBlack.setText("拉黑");
            } else {
                personalBlack.setText("移除");
            }
        } else {//当前用户
            // Own profile: the title reads "我的", the personalLl row is hidden, and the block label
            // is blanked and made unclickable.
            personalTitle.setText("我的");
            personalLl.setVisibility(View.GONE);
            personalBlack.setText("");
            personalBlack.setClickable(false);
            isMe = 1;
        }
    }

    @Override
    public void onRefresh() {
        // After 2000 ms on a main-thread Handler it clears mData, resets page to 1 and calls
        // initData, whose page-1 branch rebuilds the header and replaces the list.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                goodsListAdapter.setAutoLoadMoreSize(10);
                page = 1;
                initData();
            }
        }, 2000);
    }

    @Override
    public void refreshthis() {
        onRefresh();
    }

    @OnClick({R.id.personal_iv_back, R.id.personal_black, R.id.personal_follow, R.id.personal_pay})
    public void onViewClicked(View view) {
        // Read at every click, so a login made elsewhere applies without restarting the activity.
        IsLogin = SharedPreferenceUtil.getSharedIntData(PersonalActivity.this, "sp_user_logined");
        switch (view.getId()) {
            case R.id.personal_iv_back://返回
                finish();
                break;
            case R.id.personal_black://拉黑
                if (IsLogin == 1) {
                    // The server toggles the block state and returns it as "black": 1 means now
                    // blocked, 0 means removed. The label follows that value, not the local black
                    // field.
                    RequestManager.getInstance(this).putBlack(userId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if (msg.equals("0")) {
                                    int black = result.optInt("black");
                                    if (black == 1) {
                                        Toast.makeText(PersonalActivity.this, "已加入黑名单", Toast.LENGTH_SHORT).show();
                                        personalBlack.setText("移除");
                                    } else if (black == 0) {
                                        Toast.makeText(PersonalActivity.this, "已移除黑名单", Toast.LENGTH_SHORT).show();
                                        personalBlack.setText("拉黑");
                                    }
                                } else {
                                    Toast.makeText(PersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(this, "仅登录用户可拉黑其他用户", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(this, LoginRegActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.personal_follow://关注
                if (IsLogin == 1) {
                    // The button flips before the request goes out; onError flips it back, while a
                    // server error message only shows a toast.
                    if (isfriend == 0) {
                        isfriend = 1;
                        personalFollow.setText("已关注");
                        personalFollow.setTextColor(getResources().getColor(R.color.bg_gray));
                    } else {
                        isfriend = 0;
                        personalFollow.setText("关注");
                        personalFollow.setTextColor(getResources().getColor(R.color.colormain));
                    }
                    RequestManager.getInstance(this).follow(userId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if (msg.equals("0")) {

                                } else {
                                    Toast.makeText(PersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            // Reverses the earlier flip, e.g. 0 became 1 on click and returns to 0
                            // here. The header follow counts are not changed on either path.
                            if (isfriend == 0) {
                                isfriend = 1;
                                personalFollow.setText("已关注");
                                personalFollow.setTextColor(getResources().getColor(R.color.bg_gray));
                            } else {
                                isfriend = 0;
                                personalFollow.setText("关注");
                                personalFollow.setTextColor(getResources().getColor(R.color.colormain));
                            }
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    //启动登录界面
                    Toast.makeText(this, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                    Intent intent2 = new Intent(this, LoginRegActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.personal_pay://支付
                showPayWindow();
                break;
        }
    }

    //显示支付
    private void showPayWindow() {
        // First payment step: a bottom popup for the voucher amount that dims the activity until
        // it is dismissed.
        View headerView = LayoutInflater.from(this).inflate(R.layout.popwindow_userpaynum, null);
        final PopupWindow popupWindow = new PopupWindow(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Dims the whole activity window to half opacity; the dismiss listener below sets it back
        // to 1, so every way of closing the popup restores it.
        setBackgroundAlpha(0.5f);
        final EditText userpayNum = (EditText) headerView.findViewById(R.id.userpay_num);
        headerView.findViewById(R.id.userpay_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        headerView.findViewById(R.id.user_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String number = userpayNum.getText().toString();
                // Only an empty field and the exact text "0" are rejected; the amount goes on as
                // the entered string to the confirm dialog and to showPayPasswordWindow.
                if (!number.equals("") && !number.equals("0")) {
                    EasyAlertDialogHelper.createOkCancelDiolag(PersonalActivity.this, "提示", "确认是否支付" + number + "供应券", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {

                        }

                        @Override
                        public void doOkAction() {
                            popupWindow.dismiss();
                            // The cached user's payPassword flag equal to 1 means a pay password
                            // is set; otherwise the user is sent to PayPwdActivity to create one.
                            if (DataManager.getInstance().getUser(getApplicationContext()).getPayPassword() == 1) {//已设置支付密码
                                showPayPasswordWindow(number);
                            } else {
                                Toast.makeText(PersonalActivity.this, "未设置支付密码，请前往设置", Toast.LENGTH_SHORT).show();
                                Intent intent22 = new Intent(PersonalActivity.this, PayPwdActivity.class);
                                startActivity(intent22);
                            }
                        }
                    }).show();
                } else {
                    Toast.makeText(PersonalActivity.this, "请填写支付金额", Toast.LENGTH_SHORT).show();
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_personal, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    /**
     * Sets the opacity of the activity's whole window: 0.5 while a payment popup is open, 1 to
     * restore.
     */
    public void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.alpha = bgAlpha;

        getWindow().setAttributes(lp);

    }

    //支付密码确认
    private void showPayPasswordWindow(final String num) {
        // Second payment step: the entered password goes to checkPayPassword, and only a "msg" of
        // "0" sends userPay with the amount num and userId.
        View headerView = LayoutInflater.from(this).inflate(R.layout.popwindow_userpaypassword, null);
        final PopupWindow popupWindow = new PopupWindow(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        setBackgroundAlpha(0.5f);
        final EditText userpayNum = (EditText) headerView.findViewById(R.id.userpay_password);
        headerView.findViewById(R.id.userpaypassword_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        headerView.findViewById(R.id.user_paypassword_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = userpayNum.getText().toString();
                RequestManager.getInstance(PersonalActivity.this).checkPayPassword(number, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject result) {
                        // The popup closes as soon as the password check answers, whatever the
                        // result, but stays open when the request fails with onError.
                        popupWindow.dismiss();
                        if (result != null) {
                            String msg = result.optString("msg");
                            if (msg.equals("0")) {
                                //发起支付操作
                                RequestManager.getInstance(PersonalActivity.this).userPay(num, userId, new RequestCallBack<JSONObject>() {
                                    @Override
                                    public void onResult(JSONObject result) {
                                        popupWindow.dismiss();
                                        if (result != null) {
                                            String msg2 = result.optString("msg");
                                            if (msg2.equals("0")) {
                                                Toast.makeText(PersonalActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(PersonalActivity.this, msg2, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onReLogin() {
                                        Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                Toast.makeText(PersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        Toast.makeText(PersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onReLogin() {
                        Toast.makeText(PersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(PersonalActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_personal, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // After 2000 ms, either ends loading or fetches the next page. With totalPage 2 and page
        // 1, page 2 is requested; the next call finds 2 >= 2 and calls loadMoreEnd.
        personalDynamicRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();//通知适配器
                } else {
                    page++;
                    initData();
                }
            }
        }, 2000);
    }
}
