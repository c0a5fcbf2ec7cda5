/*
 * Shows one draw round, fetched by the id in the launching Intent, in which users buy entries
 * until a total count is reached and a lucky number is drawn. onResume and pull-to-refresh call
 * getNewGetCoin, whose response fills getCoinNow, luckyUser, ImgList and the joiner adapter and
 * then drives initNowData to choose between the running and the finished layout. Buying runs
 * setBuyNum, then showPayType for money rounds, then joinGetCoin, which stores orderNum and
 * isFirstJoin and starts Alipay, WeChat Pay or the gold settlement in yiyuanBao. A broadcast
 * Receiver registered in onCreate and removed in onDestroy reloads the round on pay success and
 * cancels orderNum on pay error.
 */
package com.lantanor.exchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.bm.library.ViewPagerActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GetCoinJoinerAdapter;
import com.lantanor.exchange.adapter.GetCoinURContentImgAdapter;
import com.lantanor.exchange.manager.AliPayManager;
import com.lantanor.exchange.manager.WxPayManager;
import com.lantanor.exchange.model.GetCoinJoiner;
import com.lantanor.exchange.model.GetCoinNow;
import com.lantanor.exchange.model.GetCoinOld;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCoinActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.getcoin_swipe)
    SwipeRefreshLayout getcoinSwipe;
    @BindView(R.id.getcoin_iv_back)
    ImageView getcoinIvBack;
    /**
     * Image grid used only for user-released rounds; initNowData sets its column count from the
     * number of images.
     */
    @BindView(R.id.getcoin_urimage)
    ImageGridView getcoinUrimage;
    @BindView(R.id.getcoin_uruserll)
    LinearLayout getcoinUruserll;
    @BindView(R.id.getcoin_title)
    TextView getcoinTitle;
    @BindView(R.id.getcoin_img)
    ImageView getcoinImage;
    @BindView(R.id.getcoin_goodsname)
    TextView getcoinGoodsname;
    @BindView(R.id.getcoin_goodsdetail)
    TextView getcoinGoodsdetail;
    @BindView(R.id.getcoin_goodsvideo)
    ImageView getcoinGoodsvideo;
    @BindView(R.id.getcoin_price)
    TextView getcoinPrice;
    @BindView(R.id.getcoin_getcoinnum)
    TextView getcoinGetcoinnum;
    @BindView(R.id.getcoin_progressbar)
    ProgressBar getcoinProgressbar;
    @BindView(R.id.getcoin_numget)
    TextView getcoinNumget;
    @BindView(R.id.getcoin_nummax)
    TextView getcoinNummax;
    /**
     * Running-round section. getcoinCodefinish is its counterpart for finished rounds: onCreate
     * hides one of them from isRunning, and initNowData switches to the finished one as soon as a
     * winner exists.
     */
    @BindView(R.id.getcoin_coderunning)
    LinearLayout getcoinCoderunning;
    @BindView(R.id.getcoin_calculate)
    TextView getcoinCalculate;
    @BindView(R.id.getcoin_coinnum)
    TextView getcoinCoinnum;
    @BindView(R.id.getcoin_createtime)
    TextView getcoinCreatetime;
    @BindView(R.id.getcoin_codefinish)
    LinearLayout getcoinCodefinish;
    @BindView(R.id.getcoin_numrun)
    LinearLayout getcoinNumrun;
    @BindView(R.id.getcoin_goodsvideoll)
    FrameLayout getcoinGoodsvideoll;
    @BindView(R.id.getcoin_gold)
    ImageView getcoinGold;
    @BindView(R.id.getcoin_allgetcoin)
    LinearLayout getcoinAllgetcoin;
    @BindView(R.id.getcoin_allgetcoin_line)
    View getcoinAllgetcoinLine;
    @BindView(R.id.getcoin_joinlist)
    RecyclerView getcoinJoinlist;
    @BindView(R.id.getcoin_join)
    TextView getcoinJoin;
    @BindView(R.id.getcoin_join_ll)
    LinearLayout getcoinJoinLl;
    @BindView(R.id.getcoin_mycode)
    TextView getcoinMycode;
    @BindView(R.id.getcoin_usernickname)
    TextView getcoinUsernickname;
    @BindView(R.id.getcoin_usercreatetime)
    TextView getcoinUsercreatetime;
    @BindView(R.id.getcoin_calculategreen)
    TextView getcoinCalculategreen;
    @BindView(R.id.getcoin_useravatar)
    ImageView getcoinUseravatar;
    @BindView(R.id.getcoin_luckyuser_userauth)
    TextView getcoinLuckyuserUserauth;
    @BindView(R.id.getcoin_luckyuser_buynum)
    TextView getcoinLuckyuserBuynum;
    @BindView(R.id.getcoin_luckyuser_expect)
    TextView getcoinLuckyuserExpect;
    @BindView(R.id.getcoin_luckyuser_ssccode)
    TextView getcoinLuckyuserSsccode;
    @BindView(R.id.getcoin_luckyline)
    View getcoinLuckyline;
    @BindView(R.id.getcoin_luckyuser_avater)
    ImageView getcoinLuckyuserAvater;
    @BindView(R.id.getcoin_luckyuser_username)
    TextView getcoinLuckyuserUsername;
    @BindView(R.id.getcoin_luckyuser)
    LinearLayout getcoinLuckyuser;
    @BindView(R.id.getcoin_share)
    ImageView getcoinShare;
    @BindView(R.id.getcoin_userauth)
    TextView getcoinUserauth;

    /**
     * Listens for the pay success and pay error actions; registered in onCreate and unregistered
     * in onDestroy, so it lives as long as the activity.
     */
    private Receiver mReceiver;
    /**
     * Round id, first read from the launching Intent and then replaced by getCoinNow.getId() on
     * every render; reloads, joining, the my-code screen and share links all read it.
     */
    private int id;
    private GetCoinJoinerAdapter joinAdapter;
    /**
     * Joiner rows from the last response. Null until the first load that carries a yiyuanUserList
     * array, and rebuilt as a new list on each such load.
     */
    private List<GetCoinJoiner> joinerList;
    /**
     * Login flag (1 means logged in) and current user id. Both are reread from shared preferences
     * in each onResume, so a login finished in another screen takes effect when the user comes
     * back.
     */
    private int USERID, IsLogin;
    /**
     * Set from the Intent in onCreate and in onNewIntent; isread equal to 1 triggers
     * readNotify(notifyid).
     */
    private int isread, notifyid;
    private int isStart;
    /**
     * Order number returned by joinGetCoin; yiyuanBao uses it for gold payments and cancelRMBPay
     * uses it when a money payment fails.
     */
    private String orderNum;
    private int type;//1支付宝2微信3元宝
    /**
     * Entry count parsed from the popup's edit box by its buttons; joinGetCoin sends it and
     * multiplies it by perprice for the payment amount.
     */
    private int buyNum;
    /**
     * isFirstJoin comes from the join response and decides the bonus toast in Receiver; isAddress
     * comes from each load and gates the join button, where 1 means an address is on file.
     */
    private int isFirstJoin, isAddress;
    /**
     * 0 opens the page in the past-round layout and any other value in the running layout; it also
     * picks the type parameter of the share link.
     */
    private int isRunning;
    /**
     * 1 shows the publisher block and image grid in place of the single goods picture.
     */
    private int isUserRelease;
    /**
     * Copy of getCoinNow.getMaxNum(); 0 fixes perprice at 1, any other value derives perprice from
     * price and total count.
     */
    private int maxnum;
    /**
     * Price of one entry in integer arithmetic. Example: price 300 and totalNum 100 in a limited
     * round give 3.
     */
    private int perprice;
    /**
     * Winning chance in percent for one entry or for the chosen number of entries, rounded to one
     * decimal by the popup's formatter.
     */
    private double percent;
    /**
     * Round data, parsed in place by every successful load. It is created up front so that click
     * handlers read a non-null object.
     */
    private GetCoinNow getCoinNow = new GetCoinNow();
    /**
     * Images of a user-released round. The list is replaced only when a response has an imgList
     * array, so a response without one keeps the previous list.
     */
    private List<GetCoinNow.ImgListBean> ImgList = new ArrayList<>();
    /**
     * Plain URL list built from ImgList in initNowData and handed to the full-screen image viewer.
     */
    private List<String> ImgUrl = new ArrayList<>();
    /**
     * Winner of a finished round, parsed in place from yiyuan.user on each load; a missing, empty
     * or "null" name means there is no winner yet.
     */
    private GetCoinOld.UserBean luckyUser = new GetCoinOld.UserBean();
    /**
     * Binds views and registers the pay receiver, then sets the layout from Intent extras:
     * isRunning picks which sections hide, isread marks a notification read, and isUserRelease
     * picks the publisher view or the single picture. No round data is loaded here; the first
     * fetch comes from onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin);
        // Must come right after setContentView; every view field used below relies on this bind.
        ButterKnife.bind(this);
        mReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantanor.exchange.pay.success.Action");
        filter.addAction("com.lantanor.exchange.pay.error.Action");
        // Registered before any payment can start; onDestroy holds the matching unregister.
        registerReceiver(mReceiver, filter);
        Intent intent = getIntent();
        isRunning = intent.getIntExtra("isRunning", 0);
        // Defaults to 0 when the extra is missing; initNowData later overwrites it with the id in
        // the response.
        id = intent.getIntExtra("id", 0);
        // A past round hides progress, the full-list link and the join bar; a running round hides
        // the result and winner sections. initNowData can still move a running round to the
        // finished layout.
        if (isRunning == 0) {
            getcoinTitle.setText("往期回顾");
            getcoinCoderunning.setVisibility(View.GONE);
            getcoinAllgetcoinLine.setVisibility(View.GONE);
            getcoinAllgetcoin.setVisibility(View.GONE);
            getcoinJoinLl.setVisibility(View.GONE);
        } else {
            getcoinTitle.setText("萌宠夺宝");
            getcoinCodefinish.setVisibility(View.GONE);
            getcoinLuckyline.setVisibility(View.GONE);
            getcoinLuckyuser.setVisibility(View.GONE);
        }
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);//读
        }
        isUserRelease = intent.getIntExtra("isUserRelease", 0);
        if (isUserRelease == 1) {
            getcoinImage.setVisibility(View.GONE);
            getcoinUruserll.setVisibility(View.VISIBLE);
            getcoinUrimage.setVisibility(View.VISIBLE);
        } else {
            getcoinImage.setVisibility(View.VISIBLE);
            getcoinUruserll.setVisibility(View.GONE);
            getcoinUrimage.setVisibility(View.GONE);
        }
        //获取屏幕宽度
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        //16:9的高度传递给图片的高
        ViewGroup.LayoutParams param = getcoinImage.getLayoutParams();
        param.width = screenWidth;
        // Integer division happens before the multiply: a width of 1080 gives 1080 / 16 = 67,
        // times 9 = 603 pixels high.
        param.height = screenWidth / 16 * 9;
        getcoinImage.setLayoutParams(param);
        getcoinImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //16:9的高度传递给图片的高
        ViewGroup.LayoutParams param2 = getcoinGoodsvideo.getLayoutParams();
        // The video cover is 20dp narrower than the screen. At density 3 that is 60 px, so a 1080
        // width gives 1020 wide and 1020 / 16 * 9 = 63 * 9 = 567 high.
        param2.width = screenWidth - Dp2Px(this, 20);
        param2.height = param2.width / 16 * 9;
        getcoinGoodsvideo.setLayoutParams(param2);
        getcoinGoodsvideo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        //下拉刷新
        getcoinSwipe.setOnRefreshListener(this);
        // Single RGB colour for the refresh spinner.
        getcoinSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));

        getcoinJoinlist.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getcoinJoinlist.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the joiner list does not scroll on its own apart from its
        // parent.
        getcoinJoinlist.setNestedScrollingEnabled(false);
        // The adapter is built before any data exists; rows arrive later through setNewData in
        // getNewGetCoin.
        initAdapter();
    }

    //阅读通知
    private void readNotify(int id) {
        // Success (msg "0") shows nothing, any other msg is toasted, and onReLogin opens
        // LoginRegActivity without finishing this screen.
        RequestManager.getInstance(this).readNotify(id, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GetCoinActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Scales dp by screen density and rounds half up by adding 0.5 before truncating: 20dp at
     * density 2.75 gives 55.5, so 55 px.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Builds the joiner adapter from the current joinerList and wires child clicks: the avatar
     * opens that user's PersonalActivity, and the code button opens MyCodeActivity for this round
     * and that user.
     */
    private void initAdapter() {
        joinAdapter = new GetCoinJoinerAdapter(joinerList);
        joinAdapter.openLoadAnimation();//展示动画
        joinAdapter.setAutoLoadMoreSize(50);//自定义加载的数量
        getcoinJoinlist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read from adapter.getData(), which holds the list last passed to
                // setNewData.
                GetCoinJoiner getCoinJoiner = (GetCoinJoiner) adapter.getData().get(position);
                if (view.getId() == R.id.getcoinjoinlist_avater) {//头像点击，查看个人中心
                    Intent intent = new Intent(GetCoinActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", getCoinJoiner.getUserId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.getcoinjoinlist_onescode) {//查看个人码
                    Intent intent = new Intent(GetCoinActivity.this, MyCodeActivity.class);
                    // Reads getCoinNow.getId() rather than the id field; both hold the same value
                    // once initNowData has run.
                    intent.putExtra("yid", getCoinNow.getId());
                    intent.putExtra("userId", getCoinJoiner.getUserId());
                    startActivity(intent);
                }
            }
        });
        getcoinJoinlist.setAdapter(joinAdapter);
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate, so the receiver stops getting broadcasts once the
        // activity is gone.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles a relaunch of an existing instance. Only the notification extras are read, so
        // id, isRunning and isUserRelease keep their first values and onResume reloads the same
        // round.
        super.onNewIntent(intent);
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);//读
        }
    }

    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen, so login state and round data
        // refresh after login, address entry or a payment screen.
        super.onResume();
        IsLogin = SharedPreferenceUtil.getSharedIntData(GetCoinActivity.this, "sp_user_logined");
        USERID = SharedPreferenceUtil.getSharedIntData(GetCoinActivity.this, "sp_user_id");
        getNewGetCoin();
    }

    /**
     * Loads the round and its joiners. On msg "0" it reads isAddress, parses yiyuan into
     * getCoinNow, rebuilds ImgList when imgList is present and parses the winner. Only when
     * yiyuanUserList is present does it render through initNowData and feed the adapter. Any other
     * msg is toasted, and each callback stops the refresh spinner first.
     */
    private void getNewGetCoin() {
        RequestManager.getInstance(this).nowGetCoinInfo(id, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                getcoinSwipe.setRefreshing(false);
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        isAddress = result.optInt("isAddress", 0);
                        getCoinNow.parse(result.optJSONObject("yiyuan"));
                        // The image list is built separately from the same yiyuan object and
                        // attached with setImgList after parse has run.
                        JSONArray imglistarray = result.optJSONObject("yiyuan").optJSONArray("imgList");
                        if (imglistarray != null) {
                            ImgList = new ArrayList<>();
                            for (int i = 0; i < imglistarray.length(); i++) {
                                GetCoinNow.ImgListBean imgListBean = new GetCoinNow.ImgListBean();
                                imgListBean.parse(imglistarray.optJSONObject(i));
                                // Indices grow by one each pass, so add(i, ...) appends.
                                ImgList.add(i, imgListBean);
                            }
                            getCoinNow.setImgList(ImgList);
                        }
                        // luckyUser is parsed in place, so each load overwrites its fields.
                        luckyUser.parse(result.optJSONObject("yiyuan").optJSONObject("user"));

                        JSONArray joinerarray = result.optJSONArray("yiyuanUserList");
                        if (joinerarray != null) {
                            joinerList = new ArrayList<>();
                            for (int i = 0; i < joinerarray.length(); i++) {
                                GetCoinJoiner getCoinJoiner = new GetCoinJoiner();
                                getCoinJoiner.parse(joinerarray.optJSONObject(i));
                                joinerList.add(getCoinJoiner);
                            }
                            // initNowData runs first so the views and the id field reflect this
                            // response; then the adapter gets the round's total count and the new
                            // list.
                            initNowData();
                            joinAdapter.setTotalNum(getCoinNow.getTotalNum());
                            joinAdapter.setNewData(joinerList);
                            joinAdapter.loadMoreEnd(true);//数据全部加载完毕//不显示“没有更多数据”
                        }
                    } else {
                        Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                getcoinSwipe.setRefreshing(false);
                Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                getcoinSwipe.setRefreshing(false);
                Toast.makeText(GetCoinActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies the parsed round into the views. It also rewrites id, maxnum and perprice, so
     * setBuyNum and joinGetCoin depend on it having run at least once.
     */
    public void initNowData() {
        String price;
        id = getCoinNow.getId();
        if (isUserRelease == 1) {
            // Publisher avatar is cropped to a circle, with the pet placeholder shown while it
            // loads.
            Glide.with(this).load(getCoinNow.getFace()).bitmapTransform(new CropCircleTransformation(this)).dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into(getcoinUseravatar);
            getcoinUsernickname.setText(getCoinNow.getUserName());
            // Empty text, the literal "null" and the not-verified label all count as not verified;
            // setSelected follows the label.
            if (getCoinNow.getRenzheng().equals("") || getCoinNow.getRenzheng().equals("null") || getCoinNow.getRenzheng().equals("未认证")) {
                getcoinUserauth.setSelected(false);
                getcoinUserauth.setText("未认证");
            } else {
                getcoinUserauth.setSelected(true);
                getcoinUserauth.setText("已认证");
            }
            getcoinUsercreatetime.setText(getCoinNow.getCreateTime());
            // Cleared and rebuilt on each render so the viewer receives exactly the current
            // images.
            ImgUrl.clear();
            if (ImgList != null && ImgList.size() >= 1) {
                getcoinUrimage.setVisibility(View.VISIBLE);
                // Column count follows image count: one image gives 1 column, two give 2, three or
                // more give 3.
                if (ImgList.size() == 1) {
                    getcoinUrimage.setNumColumns(1);
                } else if (ImgList.size() == 2) {
                    getcoinUrimage.setNumColumns(2);
                } else {
                    getcoinUrimage.setNumColumns(3);
                }
                for (int i = 0; i < ImgList.size(); i++) {
                    ImgUrl.add(ImgList.get(i).getImgurl());
                }
                getcoinUrimage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(GetCoinActivity.this, ViewPagerActivity.class);
                        intent.putExtra("position", position);
                        // The cast holds because ImgUrl is created as an ArrayList; the viewer
                        // opens at the tapped position.
                        intent.putStringArrayListExtra("imgurl", (ArrayList<String>) ImgUrl);
                        startActivity(intent);
                    }
                });
                // A new grid adapter is created on each render over the current ImgList.
                GetCoinURContentImgAdapter getCoinURContentImgAdapter = new GetCoinURContentImgAdapter(this, ImgList);
                getcoinUrimage.setAdapter(getCoinURContentImgAdapter);
            } else {
                getcoinUrimage.setVisibility(View.GONE);
            }
        } else {
            //图片
            Glide.with(this).load("http://203.0.113.10:8080/FuHuoBao/" + getCoinNow.getImg()).dontAnimate()
                    .placeholder(R.drawable.defaultimg16_9).into(getcoinImage);
        }
        //商品标题
        getcoinGoodsname.setText(getCoinNow.getTitle());
        //商品简介
        getcoinGoodsdetail.setText(getCoinNow.getContent());
        //商品视频封面
        if (getCoinNow.getVideoImg()!=null&&!getCoinNow.getVideoImg().equals("")&&
                !getCoinNow.getVideoImg().equals("null")){
            // The video cover block shows only when the cover path is non-null, non-empty and not
            // the text "null"; tapping the cover opens DynamicVideoActivity from onViewClicked.
            getcoinGoodsvideoll.setVisibility(View.VISIBLE);
            Glide.with(this).load("http://203.0.113.10:8080/FuHuoBao/" +getCoinNow.getVideoImg()).dontAnimate()
                    .placeholder(R.drawable.videoback).into(getcoinGoodsvideo);
        }else{
            getcoinGoodsvideoll.setVisibility(View.GONE);
        }
        //价格
        if (getCoinNow.getType() == 1) { //钱类型: 0元宝, 1人民币
            getcoinGold.setVisibility(View.GONE);
            price = "￥" + getCoinNow.getPrice();
        } else {
            getcoinGold.setVisibility(View.VISIBLE);
            price = getCoinNow.getPrice() + "";
        }
        // Shows the remaining entries (total minus taken) next to the progress bar below; for
        // example, 100 total and 80 taken show 20 remaining.
        getcoinPrice.setText(price);
        //期号
        getcoinGetcoinnum.setText("期号：" + getCoinNow.getActCode());
        //最大进度
        getcoinProgressbar.setMax(getCoinNow.getTotalNum());
        //当前进度
        getcoinProgressbar.setProgress(getCoinNow.getHasNum());
        //剩余人次
        getcoinNumget.setText("剩余" + (getCoinNow.getTotalNum() - getCoinNow.getHasNum()));
        //总共人次
        getcoinNummax.setText("总需" + getCoinNow.getTotalNum());

        maxnum = getCoinNow.getMaxNum();//0不限购，1限购
        // Unlimited rounds charge 1 per entry, while limited rounds divide price by totalNum in
        // integer arithmetic, e.g. 300 / 100 = 3. The popup labels and the payment amounts both
        // use this perprice.
        if (maxnum == 0) {
            //普通的不限购（赠送元宝）
            perprice = 1;
        } else {//限购公式
            perprice = getCoinNow.getPrice() / getCoinNow.getTotalNum();
        }

        // Set on every render, whether or not the round has finished.
        getcoinCoinnum.setText(getCoinNow.getLuckNum());

        //是否有幸运用户
        if (luckyUser == null || luckyUser.getUserName() == null || luckyUser.getUserName().equals("") || luckyUser.getUserName().equals("null")) {
            // A winner name that is missing, empty or "null" keeps the winner block hidden. A real
            // name moves the page to the finished layout even if it opened as running, hiding
            // progress, the list link and the join bar.
            getcoinLuckyline.setVisibility(View.GONE);
            getcoinLuckyuser.setVisibility(View.GONE);
        } else {
            getcoinCoderunning.setVisibility(View.GONE);
            getcoinAllgetcoinLine.setVisibility(View.GONE);
            getcoinAllgetcoin.setVisibility(View.GONE);
            getcoinJoinLl.setVisibility(View.GONE);
            getcoinCodefinish.setVisibility(View.VISIBLE);
            getcoinLuckyline.setVisibility(View.VISIBLE);
            getcoinLuckyuser.setVisibility(View.VISIBLE);
            Glide.with(this).load(luckyUser.getFace()).bitmapTransform(new CropCircleTransformation(this))
                    .dontAnimate().placeholder(R.drawable.pet_avater)
                    .into(getcoinLuckyuserAvater);
            // A new click listener replaces the old one on each render and reads luckyUser at tap
            // time.
            getcoinLuckyuserAvater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看个人主页
                    Intent intent = new Intent(GetCoinActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", luckyUser.getUserId());
                    startActivity(intent);
                }
            });
            getcoinLuckyuserUsername.setText(luckyUser.getUserName());
            // Unlike the publisher badge, only empty text or "null" count as not verified here.
            if (luckyUser.getRenZheng().equals("") || luckyUser.getRenZheng().equals("null")) {
                getcoinLuckyuserUserauth.setSelected(false);
                getcoinLuckyuserUserauth.setText("未认证");
            } else {
                getcoinLuckyuserUserauth.setSelected(true);
                getcoinLuckyuserUserauth.setText("已认证");
            }
            getcoinLuckyuserBuynum.setText(luckyUser.getBuyNum() + "人次");
            // Draw period and draw code keep their previous text when the server sends "null".
            if (!getCoinNow.getExpect().equals("null")) {
                getcoinLuckyuserExpect.setText(getCoinNow.getExpect());
            }
            if (!getCoinNow.getSscCode().equals("null")) {
                getcoinLuckyuserSsccode.setText(getCoinNow.getSscCode());
            }
        }
        getcoinCreatetime.setText("（自" + getCoinNow.getBeginTime() + "开始）");
    }

    /**
     * One ButterKnife handler for every clickable page view, dispatched by view id.
     */
    @OnClick({R.id.getcoin_iv_back, R.id.getcoin_join, R.id.getcoin_useravatar, R.id.getcoin_goodsvideo, R.id.getcoin_share,
            R.id.getcoin_mycode, R.id.getcoin_calculate, R.id.getcoin_calculategreen, R.id.getcoin_allgetcoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoin_iv_back:
                finish();
                break;
            case R.id.getcoin_join:
                // Joining needs login (IsLogin == 1, otherwise LoginRegActivity) and an address
                // (isAddress == 1, otherwise a dialog offering MyContactActivity); only then does
                // the quantity popup open.
                if (IsLogin == 1) {
                    if (isAddress == 1) {
                        //设置购买数量
                        setBuyNum();
                    } else {
                        EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "参与萌宠夺宝需完善地址信息",
                                "去完善", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doOkAction() {
                                        Intent intent = new Intent(GetCoinActivity.this, MyContactActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void doCancelAction() {
                                    }
                                }).show();
                    }
                } else {
                    startActivity(new Intent(this, LoginRegActivity.class));
                }
                break;
            case R.id.getcoin_mycode:
                // Shows the current user's own codes for this round, using the id field and the
                // USERID read in onResume.
                if (IsLogin == 1) {
                    Intent intent = new Intent(this, MyCodeActivity.class);
                    intent.putExtra("yid", id);
                    intent.putExtra("userId", USERID);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginRegActivity.class));
                }
                break;
            case R.id.getcoin_useravatar:
                //查看个人主页
                Intent intent2 = new Intent(this, PersonalActivity.class);
                intent2.putExtra("userId", getCoinNow.getUserId());
                startActivity(intent2);
                break;
            case R.id.getcoin_allgetcoin:
                //完整的列表
                Intent intent1 = new Intent(this, GetCoinListActivity.class);
                intent1.putExtra("isMe", 0);
                startActivity(intent1);
                break;
            case R.id.getcoin_calculate:
                // Both calculate links show the same fixed formula text, and the dialog's button
                // has an empty click handler.
                EasyAlertDialogHelper.showOneButtonDiolag(this, "计算公式",
                        "1.商品人次满额后，将获取截止该时间点本站商品最后50个参与时间，并求和（得出数值A）;\n" +
                                "2.为保证公平公正公开，系统还会取中国福利彩票“老时时彩”的下期揭晓结果（数值B）;\n" +
                                "3.（数值A+数值B）/总需人次 + 原始数 10000001，得到最终幸运号码;",
                        "确定", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                break;
            case R.id.getcoin_calculategreen:
                EasyAlertDialogHelper.showOneButtonDiolag(this, "计算公式",
                        "1.商品人次满额后，将获取截止该时间点本站商品最后50个参与时间，并求和（得出数值A）;\n" +
                                "2.为保证公平公正公开，系统还会取中国福利彩票“老时时彩”的下期揭晓结果（数值B）;\n" +
                                "3.（数值A+数值B）/总需人次 + 原始数 10000001，得到最终幸运号码;",
                        "确定", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                break;
            case R.id.getcoin_goodsvideo:
                Intent intentvideo = new Intent(this, DynamicVideoActivity.class);
                // The video URL is the fixed server prefix joined with getVideoUrl().
                intentvideo.putExtra("videourl", "http://203.0.113.10:8080/FuHuoBao/" +getCoinNow.getVideoUrl());
                startActivity(intentvideo);
                break;
            case R.id.getcoin_share:
                showShare();
                break;
            default:
                break;
        }
    }

    /**
     * Quantity popup. The +1, +5, +10, minus and plus buttons parse the edit box into buyNum, with
     * empty text counting as 0, and write a new value back. Writing back fires the TextWatcher,
     * which clamps the count to the remaining entries and updates chance and cost. The buy buttons
     * parse again, check that 1 ≤ buyNum ≤ remaining, then pay with gold directly or open
     * showPayType.
     */
    private void setBuyNum() {
        final View tipsView = LayoutInflater.from(this).inflate(R.layout.popwindow_setbuynum, null);
        final PopupWindow pop = new PopupWindow(tipsView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        // The activity window drops to half opacity while the popup is open; the dismiss listener
        // set at the end brings it back to 1.
        setBackgroundAlpha(0.5f);
        // 设置背景可以响应点击事件
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Returning false leaves every touch to the popup's normal handling.
        pop.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        TextView numa = tipsView.findViewById(R.id.buynum_numa);
        numa.setText("+ 1");
        TextView numb = tipsView.findViewById(R.id.buynum_numb);
        numb.setText("+ 5");
        TextView numc = tipsView.findViewById(R.id.buynum_numc);
        numc.setText("+ 10");
        final EditText etbuynum = tipsView.findViewById(R.id.buynum_num);
        //光标移动末尾
        etbuynum.setSelection(etbuynum.getText().length());
        TextView perprice_a = tipsView.findViewById(R.id.buynum_perprice);
        ImageView perprice_b = tipsView.findViewById(R.id.buynum_pergold);
        // Unit price label: money rounds get the currency sign and no gold icon, gold rounds get
        // the bare number and the icon.
        if (getCoinNow.getType() == 1) { //钱类型: 0元宝, 1人民币
            perprice_a.setText("￥" + perprice);
            perprice_b.setVisibility(View.GONE);
        } else {
            perprice_a.setText(perprice + "");
            perprice_b.setVisibility(View.VISIBLE);
        }
        final TextView luckypercent = tipsView.findViewById(R.id.buynum_luckypercent);
        LinearLayout buy = tipsView.findViewById(R.id.buynum_buy);
        final TextView rmbnum = tipsView.findViewById(R.id.buynum_rmbnum);
        LinearLayout goldbuy = tipsView.findViewById(R.id.buynum_goldbuy);
        final TextView goldnum = tipsView.findViewById(R.id.buynum_goldnum);

        // Locale.US fixes '.' as the decimal point, so Double.valueOf can read the formatted text
        // back. The pattern has no forced integer digit: 100 / 300 = 0.333 formats as ".3", which
        // parses to 0.3 and shows "0.3%".
        final DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        percent = Double.valueOf(df.format(100d / getCoinNow.getTotalNum()));//一次中奖率保留一位小数
        luckypercent.setText(percent + "%");
        // Before anything is typed, both cost labels show the price of a single entry.
        goldnum.setText(perprice + "");
        rmbnum.setText(perprice + "");
        // Only one buy button shows: money rounds show the money button, gold rounds the gold
        // button.
        if (getCoinNow.getType() == 1) {
            buy.setVisibility(View.VISIBLE);
            goldbuy.setVisibility(View.GONE);
        } else {
            buy.setVisibility(View.GONE);
            goldbuy.setVisibility(View.VISIBLE);
        }

        tipsView.findViewById(R.id.buynum_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Each step button adds to the parsed value, and the TextWatcher then trims the result to
        // the remaining count; for example, 18 with 20 remaining plus 5 ends at 20.
        tipsView.findViewById(R.id.buynum_numa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                etbuynum.setText((buyNum + 1) + "");
            }
        });
        tipsView.findViewById(R.id.buynum_numb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                etbuynum.setText((buyNum + 5) + "");
            }
        });
        tipsView.findViewById(R.id.buynum_numc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                etbuynum.setText((buyNum + 10) + "");
            }
        });
        tipsView.findViewById(R.id.buynum_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text is first written back as "0"; the count is decremented only from 1
                // upward, so the box never goes below 0.
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                    etbuynum.setText("0");
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                if (buyNum >= 1) {
                    buyNum--;
                    etbuynum.setText(buyNum + "");
                }
            }
        });
        tipsView.findViewById(R.id.buynum_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                buyNum++;
                etbuynum.setText(buyNum + "");
            }
        });
        etbuynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int num = 0;
                if (editable.length() < 1) {
                    num = 0;
                } else {
                    num = Integer.valueOf(editable.toString());
                }
                // Example: total 100, taken 80 and typed 30 are clamped to 20.
                if (num > getCoinNow.getTotalNum() - getCoinNow.getHasNum()) {
                    num = getCoinNow.getTotalNum() - getCoinNow.getHasNum();
                    etbuynum.setText(num + "");
                }
                //光标移动末尾
                etbuynum.setSelection(etbuynum.length());
                // Chance scales with num: 5 of 300 gives 500 / 300 = 1.666…, shown as 1.7%. Both
                // cost labels get perprice × num, e.g. 5 × 2 = 10.
                percent = Double.valueOf(df.format(100d * num / getCoinNow.getTotalNum()));//一次中奖率保留一位小数
                luckypercent.setText(percent + "%");
                goldnum.setText(perprice * num + "");
                rmbnum.setText(num * perprice + "");
            }
        });

        // Gold purchase skips the pay-type popup: type is set to 3 before joinGetCoin, so the
        // response settles through yiyuanBao.
        goldbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                // Rejects 0 and any count above the remaining entries, with the same toast as the
                // money button.
                if (buyNum > 0 && buyNum <= getCoinNow.getTotalNum() - getCoinNow.getHasNum()) {
                    type = 3;
                    joinGetCoin();
                    pop.dismiss();
                } else {
                    Toast.makeText(GetCoinActivity.this, "请输入正确的购买数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Money purchase checks the same range, then lets showPayType choose Alipay or WeChat.
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etbuynum.getText().toString().length() < 1) {
                    buyNum = 0;
                } else {
                    buyNum = Integer.valueOf(etbuynum.getText().toString());
                }
                if (buyNum > 0 && buyNum <= getCoinNow.getTotalNum() - getCoinNow.getHasNum()) {
                    showPayType();
                    pop.dismiss();
                } else {
                    Toast.makeText(GetCoinActivity.this, "请输入正确的购买数量", Toast.LENGTH_SHORT).show();
                }
            }
        });

        pop.setAnimationStyle(R.style.PopAnimation);
        // A freshly inflated copy of the activity layout is passed as the anchor for placing the
        // popup at the bottom.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_get_coin, null);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//关键，弹出pop时,不会挡住键盘
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Fires for every dismissal, whether from the close button, a buy button or an outside
        // touch, and sets opacity back to 1.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Second popup, for money rounds. Each pay button dismisses the popup, toasts the choice, sets
     * type (2 for WeChat, 1 for Alipay) and calls joinGetCoin with the buyNum left by setBuyNum.
     */
    private void showPayType() {
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_paytype, null);
        final PopupWindow pop = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        setBackgroundAlpha(0.5f);
        view.findViewById(R.id.paytype_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
            }
        });
        view.findViewById(R.id.paytype_wxpay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Toast.makeText(GetCoinActivity.this, "微信支付", Toast.LENGTH_SHORT).show();
                type = 2;
                joinGetCoin();
            }
        });
        view.findViewById(R.id.paytype_alipay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop.dismiss();
                Toast.makeText(GetCoinActivity.this, "支付宝支付", Toast.LENGTH_SHORT).show();
                type = 1;
                joinGetCoin();
            }
        });
        pop.setAnimationStyle(R.style.PopAnimation);
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_get_coin, null);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it behind a popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void joinGetCoin() {
        // Creates the order for buyNum entries of round id with the chosen type. On msg "0" it
        // stores orderNum and isFirstJoin, then branches on type: Alipay gets a float amount
        // before payV2, WeChat gets the amount times 100 as text, and gold goes to yiyuanBao.
        // Other messages are toasted.
        RequestManager.getInstance(this).getCoin(id, buyNum, type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        orderNum = result.optString("orderNum");
                        isFirstJoin = result.optInt("isFirst", 0);
                        //1-支付宝2-微信3-元宝
                        if (type == 1) {
                            // Amount example: 3 entries at perprice 2 give 6.0.
                            OrderInfoUtil2_0.setHuamaoValue((float) buyNum * perprice, "商城", "yiyuan", orderNum);
                            AliPayManager.getInstance(GetCoinActivity.this).payV2();
                        } else if (type == 2) {
                            // Amount example: 3 × 2 × 100 is passed as "600".
                            WxPayManager.getInstance(GetCoinActivity.this).pay("yiyuan", "商城", orderNum, buyNum * perprice * 100 + "");
                        } else {
                            //元宝参与
                            yiyuanBao(orderNum);
                        }
                    } else {
                        Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GetCoinActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void yiyuanBao(String orderNo) {
        // Settles a gold order. Success toasts and reloads the round so progress and joiners
        // update; the exact server text for insufficient gold opens a recharge prompt; any other
        // message is toasted.
        RequestManager.getInstance(this).yiYuanBao(orderNo, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(GetCoinActivity.this, "参与成功", Toast.LENGTH_SHORT).show();
                        getNewGetCoin();
                    } else if (msg.equals("元宝不足")) {
                        EasyAlertDialogHelper.createOkCancelDiolag(GetCoinActivity.this, "提示", "可用元宝不足，是否前往充值",
                                "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doOkAction() {
                                        Intent intent = new Intent(GetCoinActivity.this, RechargeActivity.class);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void doCancelAction() {
                                    }
                                }).show();
                    } else {
                        Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GetCoinActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void showShare() {
        // Builds a one-key share of the round. Running and past rounds differ only in the link's
        // type parameter (1 or 2); image, title and text come from getCoinNow. The customize
        // callback adjusts parameters for three platforms, and the result callback reports Moments
        // shares to the server.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("世界萌宠");
        String newWebUrl = "";
        String finalImageUrl = "";
        String finalTitle = "";
        String finalContent = "";
        if (isRunning == 1) {
            newWebUrl = "http://pet.example/ChongWu/user/toBaoH5?bId=" + id + "&type=1";
            finalImageUrl = "http://203.0.113.10:8080/FuHuoBao/"  +getCoinNow.getImg();
            finalTitle = getCoinNow.getTitle() + "-世界萌宠夺宝活动";
            finalContent = getCoinNow.getContent();
        } else {
            newWebUrl = "http://pet.example/ChongWu/user/toBaoH5?bId=" + id + "&type=2";
            finalImageUrl = "http://203.0.113.10:8080/FuHuoBao/" +getCoinNow.getImg();
            finalTitle = getCoinNow.getTitle() + "-世界萌宠夺宝活动";
            finalContent = getCoinNow.getContent();
        }
        oks.setText(finalContent);
        // Final copies so the anonymous callback below can capture them.
        final String shareImg = finalImageUrl;
        final String shareTitle = finalTitle;
        final String url = newWebUrl;
        final String shareText = finalContent;
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo gets no separate link field: the link is appended to the title in the
                // text, along with the image.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setText(shareTitle + url);
                }
                // Both WeChat targets share as a web page with title, link, image and text.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setText(shareText);
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle(shareTitle);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(shareImg);
                    paramsToShare.setText(shareText);
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 回调信息，可以在这里获取详细的分享渠道
                if ("WechatMoments".equals(platform.getName())) {
                    // Only Moments shares are reported, with share type 2 and this round's id; a
                    // non-zero goldbean in the reply is shown as the reward. Other platforms only
                    // toast success.
                    RequestManager.getInstance(GetCoinActivity.this).userShare(2, id, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if (msg.equals("0")) {
                                    int goldbean = result.optInt("goldbean");
                                    if (goldbean == 0) {
                                        Toast.makeText(GetCoinActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(GetCoinActivity.this, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                        }
                    });
                } else {
                    Toast.makeText(GetCoinActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(GetCoinActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(GetCoinActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        oks.show(GetCoinActivity.this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses the same load as onResume; that load's callbacks end the spinner.
        getNewGetCoin();
    }

    private void cancelRMBPay() {
        // Cancels the unpaid order in orderNum after a pay error broadcast; on success it toasts
        // and reloads the round so the page reflects the cancelled order.
        RequestManager.getInstance(this).cancelRMBPay(orderNum, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(GetCoinActivity.this, "未支付，已取消订单", Toast.LENGTH_SHORT).show();
                        getNewGetCoin();
                    } else {
                        Toast.makeText(GetCoinActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GetCoinActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
            }
        });
    }

    /**
     * Handles the two actions registered in onCreate. On success it shows the first-join bonus
     * toast when isFirstJoin from the last join response is 1, then reloads; on error it toasts
     * and cancels the current orderNum. The two checks test different action strings, so at most
     * one runs.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.lantanor.exchange.pay.success.Action".equals(action)) {
                if (isFirstJoin == 1) {
                    Toast.makeText(GetCoinActivity.this, "参与本次夺宝活动，奖励10元宝", Toast.LENGTH_SHORT).show();
                }
                getNewGetCoin();
            }
            if ("com.lantanor.exchange.pay.error.Action".equals(action)) {
                Toast.makeText(GetCoinActivity.this, "支付出现问题", Toast.LENGTH_SHORT).show();
                cancelRMBPay();
            }
        }
    }

    /**
     * Inverse of Dp2Px with the same half-up rounding: 60 px at density 3 gives 20.5, so 20.
     */
    public int Px2Dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
