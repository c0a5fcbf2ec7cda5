/*
 * Shows one goods item: a one-time location fix starts the goods request, whose reply fills a
 * header view (image banner, price, attribute list, seller card and distance) and then loads the
 * paged comment list that carries that header. Comments and replies are typed into bottom pop-ups
 * that dim the window while open; after a successful post the list reloads from page 1. The
 * collect toggle updates the screen before its request and flips back on a network error. The buy
 * pop-up checks the quantity against stock before opening the order screen. Shared fields such as
 * page, totalPage, header, isfollow, cId and rId carry state between these callbacks.
 */
package com.lantanor.exchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bm.library.ViewPagerActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.CommentReplyAdapter;
import com.lantanor.exchange.adapter.DetailCommentAdapter;
import com.lantanor.exchange.adapter.GoodsAttrAdapter;
import com.lantanor.exchange.model.CommentList;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.exchange.util.TranslateTypeUtil;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The load-more listener drives comment paging, the banner listener opens a full-screen image
 * viewer, and MyCallBack lets the reply adapter ask this screen to reload its comments.
 */
public class GoodsDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, OnBannerListener, CommentReplyAdapter.MyCallBack {

    private LoadingDialog mLoadingDialog;
    /**
     * Becomes true once headerView has been added to the comment adapter. onResume reloads
     * comments only after that, so the first load always goes through the location fix and the
     * goods request.
     */
    private boolean header = false;

    private GoodsList goodsList = new GoodsList();
    /**
     * Image beans parsed from the goods reply; initGoodsInfo appends to it and setData turns each
     * entry into a banner URL.
     */
    private List<GoodsList.ImgListBean> ImgList = new ArrayList<>();
    private List<GoodsList.DictionaryBean> dictionaryList = new ArrayList<>();
    /**
     * Full image URLs built in setData from ImgList; the banner shows them and OnBannerClick
     * passes them to the image viewer.
     */
    private List<String> ImgUrl = new ArrayList<>();
    private DetailCommentAdapter commentAdapter;
    private GoodsAttrAdapter goodsAttrAdapter;
    private List<CommentList> mData = new ArrayList<>();
    /**
     * Comment page number, counted from 1; submitting, replying, onResume and refreshthis all
     * reset it to 1 before reloading.
     */
    private int page = 1;
    /**
     * Comments per request, also used as the adapter's auto-load-more size.
     */
    private int size = 10;
    /**
     * Total comment count from the latest list reply; it is written into the header label only
     * when it is not zero.
     */
    private int commentcount;
    private int goodsId;
    /**
     * 0 means the goods is not collected and any other value means collected. The collect button
     * toggles it, and onBackPressed returns it to the caller.
     */
    private int isfollow;
    /**
     * Holds only the page from the latest reply; it is rebuilt on every successful list response.
     */
    private List<CommentList> commentList;
    private View headerView;
    private ImageView goodsdetailBack;
    private Banner goodsdetailBanner;
    private TextView goodsdetailPrice;
    private TextView goodsdetailTitle;
    private TextView goodsdetailContent;
    private TextView goodsDetailEvaluation;
    private ImageView goodsdetailShopcert;
    private ImageView goodsdetailShopgold;
    private ImageView goodsdetailShopentity;
    private TextView goodsdetailFansnumber;
    private TextView goodsdetailFollownumber;
    private TextView goodsdetailGoodsnumber;
    private TextView goodsdetailLocation;
    /**
     * Page count from the server; onLoadMoreRequested compares page to it to decide between ending
     * the list and fetching more.
     */
    private int totalPage;
    /**
     * 1 means the screen was opened from a notification that must be marked read; onCreate and
     * onNewIntent both check it.
     */
    private int isread;
    private int notifyid;
    /**
     * Both are set to the tapped comment's id before the reply pop-up opens, and submitReply sends
     * both with the reply.
     */
    private int rId;
    private int cId;
    private TextView goodsdetailCommentcount;
    /**
     * Quantity in the buy pop-up; each button handler and the text watcher re-read it from the
     * edit text, so the initial 1 is only a starting value.
     */
    private int goodsbuynum = 1;
    /**
     * Login flag re-read from preferences in every onResume; only 1 allows commenting, collecting
     * and buying.
     */
    private int IsLogin;
    private Receiver mReceiver = new Receiver();
    private int isAddress;
    /**
     * latLng is the user's position from the location fix; latLng1 is the seller's position, built
     * in setData for the distance calculation.
     */
    private LatLng latLng;
    private LatLng latLng1;
    /**
     * These views come from the activity layout and are injected by ButterKnife. The other view
     * fields belong to headerView and are looked up by hand in getHeaderView.
     */
    @BindView(R.id.goodsdetail_contentll)
    LinearLayout goodsdetailContentLl;
    @BindView(R.id.goodsdetail_buy)
    LinearLayout goodsdetailBuy;
    @BindView(R.id.goodsdetail_collectll)
    LinearLayout goodsdetailCollectll;
    @BindView(R.id.goodsdetail_commentll)
    LinearLayout goodsdetailCommentll;
    @BindView(R.id.goodsdetail_collecttext)
    TextView goodsdetailCollecttext;
    @BindView(R.id.goodsdetail_commentrecy)
    RecyclerView goodsdetailCommentrecy;
    @BindView(R.id.goodsdetail_buytext)
    TextView goodsdetailBuytext;
    private LinearLayout goodsdetailShare;
    private RecyclerView goodsdetailAttrrecy;

    private LinearLayout goodsdetailImgdetail;
    private ImageView goodsdetailShopimg;
    private TextView goodsdetailShopname;
    private TextView goodsdetailTomap;
    private TextView goodsdetailToshop;
    @BindView(R.id.goodsdetail_empty)
    LinearLayout goodsdetailEmpty;
    @BindView(R.id.goodsdetail_back2)
    ImageView goodsdetailBack2;
    @BindView(R.id.top_view)
    View topView;

    /**
     * Starting coordinates, replaced by the location fix; they are also the origin of the web
     * navigation link.
     */
    private double lat = 36.00;
    private double lng = 120.00;
    private LocationClient locationClient;
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Receives the location fix. It stores the position, saves it to preferences as decimal
     * strings (for example "36.0"), and only then requests the goods info. This makes latLng ready
     * before setData computes the distance.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // With a null fix the goods info is not requested here, so the loading dialog shown in
            // onCreate stays open.
            if (location == null)
                return;
            lat = location.getLatitude();
            lng = location.getLongitude();
            latLng = new LatLng(lat, lng);

            SharedPreferenceUtil.setSharedStringData(GoodsDetailActivity.this, "sp_user_lat", lat + "");
            SharedPreferenceUtil.setSharedStringData(GoodsDetailActivity.this, "sp_user_lng", lng + "");
            // This is the only caller of initGoodsInfo, so goods data loads once per location fix.
            // With a scan span of 0 the client is set up for a single fix.
            initGoodsInfo();
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Order matters: location starts first because its callback loads the goods. The header is
     * built before the adapters because initGoodsAttrAdapter uses a recycler inside it.
     * getHeaderView reads goodsdetailCommentrecy, so it must run after the ButterKnife views are
     * bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // Asks for a high-accuracy fix with GPS enabled, in Baidu's bd09ll latitude/longitude
        // system.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();

        headerView = getHeaderView();
        mLoadingDialog = new LoadingDialog(this);
        // Stays visible until the goods request answers; each of its three callbacks dismisses it.
        mLoadingDialog.show();
        Intent intent = getIntent();
        // A missing goodsId extra falls back to 0, and that value is then sent in every goods and
        // comment request.
        goodsId = intent.getIntExtra("goodsId", 0);
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }

        // Lets other components set this window's dim level by broadcast (see Receiver); onDestroy
        // unregisters it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantanor.exchange.alpha.Action");
        registerReceiver(mReceiver, filter);

        goodsdetailCommentrecy.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        goodsdetailCommentrecy.setLayoutManager(manager);
        // Nested scrolling is turned off on the comment recycler.
        goodsdetailCommentrecy.setNestedScrollingEnabled(false);
        initGoodsAttrAdapter();
        initCommentAdapter();

    }

    /**
     * Inflates the header against the recycler's parent so it gets matching layout params, but
     * does not attach it. initCommentList adds it to the comment adapter on the first page. It
     * also keeps references to every header view used later by setData.
     */
    private View getHeaderView() {
        View header = getLayoutInflater().inflate(R.layout.header_goodsdetail, (ViewGroup) goodsdetailCommentrecy.getParent(), false);
        goodsdetailBanner = (Banner) header.findViewById(R.id.goodsdetail_banner);
        goodsdetailBack = (ImageView) header.findViewById(R.id.goodsdetail_back);
        goodsdetailPrice = (TextView) header.findViewById(R.id.goodsdetail_price);
        goodsdetailShare = (LinearLayout) header.findViewById(R.id.goodsdetail_share);
        goodsdetailTitle = (TextView) header.findViewById(R.id.goodsdetail_title);
        goodsDetailEvaluation = (TextView) header.findViewById(R.id.goodsdetail_evaluation);
        goodsdetailAttrrecy = (RecyclerView) header.findViewById(R.id.goodsdetail_attrrecy);
        goodsdetailImgdetail = (LinearLayout) header.findViewById(R.id.goodsdetail_imgdetail);
        goodsdetailContent = (TextView) header.findViewById(R.id.goodsdetail_content);
        goodsdetailShopname = (TextView) header.findViewById(R.id.goodsdetail_shopname);
        goodsdetailShopcert = (ImageView) header.findViewById(R.id.goodsdetail_shopcert);
        goodsdetailShopgold = (ImageView) header.findViewById(R.id.goodsdetail_shopgold);
        goodsdetailShopentity = (ImageView) header.findViewById(R.id.goodsdetail_shopentity);
        goodsdetailFansnumber = (TextView) header.findViewById(R.id.goodsdetail_fansnumber);
        goodsdetailFollownumber = (TextView) header.findViewById(R.id.goodsdetail_follownumber);
        goodsdetailGoodsnumber = (TextView) header.findViewById(R.id.goodsdetail_goodsnumber);
        goodsdetailShopimg = (ImageView) header.findViewById(R.id.goodsdetail_shopimg);
        goodsdetailLocation = (TextView) header.findViewById(R.id.goodsdetail_location);
        goodsdetailTomap = (TextView) header.findViewById(R.id.goodsdetail_tomap);
        goodsdetailToshop = (TextView) header.findViewById(R.id.goodsdetail_toshop);
        goodsdetailCommentcount = (TextView) header.findViewById(R.id.goodsdetail_commentcount);

        Display d = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int height = dm.heightPixels;

        int width = dm.widthPixels;

        // The banner becomes a square as wide as the screen; for example, a 1080-pixel-wide
        // display gives a 1080 x 1080 banner.
        ViewGroup.LayoutParams linearParams = goodsdetailBanner.getLayoutParams(); //取轮播图当前的布局参数
        linearParams.width = width;// 宽设为屏幕宽度
        linearParams.height = width;// 高与宽相同，保持正方形

        goodsdetailBanner.setLayoutParams(linearParams); //使设置好的布局参数应用到轮播图

        goodsdetailBanner.setOnBannerListener(this);
        goodsdetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Vertical list for the goods attribute entries; its adapter is set in
        // initGoodsAttrAdapter and filled in setData.
        goodsdetailAttrrecy.setHasFixedSize(true);
        LinearLayoutManager m = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        goodsdetailAttrrecy.setLayoutManager(m);
        goodsdetailAttrrecy.setFocusableInTouchMode(false);
        return header;
    }

    /**
     * Marks a notification as read without waiting on the result. As everywhere in this class, a
     * "msg" of "0" means success, and any other message is shown as a toast.
     */
    private void readNotify(int notifyid) {
        RequestManager requestManager = RequestManager.getInstance(this);

        requestManager.readNotify(notifyid, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result is ignored without any message.
                if (result != null) {
                    String msg = result.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            // Opens the login screen on top of this one; this activity is not finished.
            @Override
            public void onReLogin() {
                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Starts empty; setData replaces its data with the parsed dictionary entries.
     */
    private void initGoodsAttrAdapter() {
        goodsAttrAdapter = new GoodsAttrAdapter(new ArrayList<GoodsList.DictionaryBean>());
        goodsdetailAttrrecy.setAdapter(goodsAttrAdapter);
    }

    /**
     * Builds the comment adapter and its child-click handling. Because the adapter is given this
     * activity, the reply adapter can call refreshthis through MyCallBack.
     */
    private void initCommentAdapter() {
        commentAdapter = new DetailCommentAdapter(new ArrayList<CommentList>(), this);
        commentAdapter.openLoadAnimation();
        commentAdapter.setAutoLoadMoreSize(size);
        // Child clicks are caught by a touch listener on the recycler, and the tapped comment is
        // read from the adapter's data at the given position.
        goodsdetailCommentrecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentList list = (CommentList) adapter.getData().get(position);

                if (view.getId() == R.id.item_comment_useravatar) {
                    // User type 1 gets a toast saying the user has no enterprise certification;
                    // any other type opens that user's shop page.
                    if (list.getUserTypeId() == 1) {
                        Toast.makeText(GoodsDetailActivity.this, "用户未通过企业认证", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent i = new Intent(GoodsDetailActivity.this, ShopHomepageActivity.class);
                        i.putExtra("userId", list.getUserId());
                        startActivity(i);
                    }
                }
                if (view.getId() == R.id.item_comment_translate) {
                    // Each carriage return or line feed becomes a space, so "a\nb" is sent as "a
                    // b". The literal text "null" counts as empty content.
                    String content = list.getComment().replaceAll("\r|\n", " ");
                    if (content == null || content.equals("") || content.equals("null")) {
                        Toast.makeText(GoodsDetailActivity.this, "无可翻译内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // The type string from TranslateTypeUtil depends on whether the content
                        // contains Chinese, and it is sent with the translate request.
                        String type = TranslateTypeUtil.isContainChinese(content);
                        RequestManager requestManager = RequestManager.getInstance(GoodsDetailActivity.this);
                        requestManager.translate(content, type, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject result) {
                                if (result != null) {
                                    String msg = result.optString("msg");
                                    if (msg.equals("0")) {
                                        // A successful translation appears in a one-button dialog;
                                        // the button's listener does nothing extra.
                                        EasyAlertDialogHelper.showOneButtonDiolag(GoodsDetailActivity.this, "翻译结果", result.optString("result"), "确定", true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    } else {
                                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });

                    }

                }
                // The same comment id goes into both cId and rId, so a reply always targets the
                // tapped comment itself.
                if (view.getId() == R.id.item_comment_reply) {
                    cId = list.getId();
                    rId = list.getId();
                    showReplyPopWindow();
                }

            }
        });
        // Binds paging to this recycler; the adapter then calls onLoadMoreRequested when the list
        // reaches its end.
        commentAdapter.setOnLoadMoreListener(this, goodsdetailCommentrecy);
        goodsdetailCommentrecy.setAdapter(commentAdapter);
    }

    /**
     * A full-width pop-up sized to its content, focusable so the edit text can get the keyboard.
     * The window is dimmed to 0.5 while it is open, and its dismiss listener restores 1.0. The
     * touch interceptor returns false, so touches are handled normally.
     */
    private void showReplyPopWindow() {

        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_reply, null);
        final PopupWindow popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹窗体可点击
        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);
        //必须设置一个背景，否则点其他区域不能消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置背景透明
        setBackgroundAlpha(0.5f);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final EditText reply = (EditText) popView.findViewById(R.id.reply_content);
        popView.findViewById(R.id.reply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentreply = reply.getText().toString();
                // The text is sent as typed, even when empty, and the pop-up closes right away;
                // closing triggers the dismiss listener, which clears the dim.
                submitReply(contentreply);
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_goods_detail, null);
        // Shown at the bottom with no offset; soft-input adjust-resize keeps the input visible
        // when the keyboard opens.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Posts a reply through the goodsComment overload that takes cId and rId. On success it resets
     * page to 1 and reloads, so the new reply shows in the first page.
     */
    private void submitReply(String contentreply) {
        RequestManager requestManager = RequestManager.getInstance(this);

        requestManager.goodsComment(goodsId, cId, rId, 1, contentreply, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        page = 1;
                        initCommentList();
                        Toast.makeText(GoodsDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Loads one page of comments for page. Page 1 attaches the header once and replaces the list;
     * later pages append and report completion to the adapter. On failure, page is rolled back so
     * the next scroll retries the same page.
     */
    private void initCommentList() {
        RequestManager requestManager = RequestManager.getInstance(this);

        requestManager.getGoodCommentList(goodsId, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        commentcount = result.optInt("count");
                        // For example, a count of 3 shows "留言（3）". A count of 0 leaves the label
                        // unchanged.
                        if (commentcount != 0) {
                            goodsdetailCommentcount.setText("留言（" + commentcount + "）");
                        }
                        JSONArray commentArray = result.optJSONArray("commentList");
                        // When the reply has no commentList array, the adapter is not updated at
                        // all.
                        if (commentArray != null) {
                            commentList = new ArrayList<>();
                            for (int n = 0; n < commentArray.length(); n++) {
                                CommentList comment = new CommentList();
                                comment.parse(commentArray.optJSONObject(n));
                                commentList.add(comment);
                                mData.add(comment);
                            }
                            if (page == 1) {
                                // The header is added only once per activity. Any header already
                                // on the adapter is removed first, so headerView is never added
                                // twice.
                                if (!header) {
                                    if (commentAdapter.getHeaderLayoutCount() != 0) {
                                        commentAdapter.removeAllHeaderView();
                                    }
                                    commentAdapter.addHeaderView(headerView);
                                    header = true;
                                }
                                // Replaces all items, so reloading after a post drops the pages
                                // loaded before and shows only page 1.
                                commentAdapter.setNewData(commentList);
                            } else {
                                commentAdapter.addData(commentList);
                                commentAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Steps page back so a failed page is requested again; for example, a
                        // failed page 3 leaves page at 2, and the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        commentAdapter.loadMoreFail();
                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // loadMoreFail is called only for pages after the first. A failed first page only
                // shows a toast.
                if (page > 1) {
                    page--;
                    commentAdapter.loadMoreFail();
                }
                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * Handles the dim broadcast; when the "alpha" extra is missing, the value defaults to 0, which
     * makes the window fully transparent.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.lantanor.exchange.alpha.Action".equals(action)) {
                float alpha = intent.getFloatExtra("alpha", 0);
                setBackgroundAlpha(alpha);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver and stops location updates before the base class tears down.
        unregisterReceiver(mReceiver);
        locationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView fills the status bar area, and the status bar uses dark icons.
        mImmersionBar
                .statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Requests the goods details. A "0" reply shows the content, parses the goods with its images,
     * attributes and seller, fills the header through setData, and only then loads comments, so
     * the header exists before the comment adapter takes it. One specific server message switches
     * to the empty view instead.
     */
    private void initGoodsInfo() {

        RequestManager requestManager = RequestManager.getInstance(this);

        requestManager.getGoodInfo(goodsId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                mLoadingDialog.dismiss();
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        goodsdetailContentLl.setVisibility(View.VISIBLE);
                        goodsdetailEmpty.setVisibility(View.GONE);
                        isAddress = result.optInt("isAddress");
                        // The goods object is parsed once here, then its image, dictionary and
                        // seller parts are parsed separately below and set back on goodsList.
                        goodsList.parse(result.optJSONObject("goods"));
                        JSONObject object = result.optJSONObject("goods");
                        if (object != null) {
                            JSONArray imgArray = object.optJSONArray("imgList");
                            if (imgArray != null) {
                                for (int i = 0; i < imgArray.length(); i++) {
                                    GoodsList.ImgListBean bean = new GoodsList.ImgListBean();

                                    bean.parse(imgArray.optJSONObject(i));
                                    ImgList.add(bean);
                                }
                                goodsList.setImgList(ImgList);

                                isfollow = goodsList.getIsfollow();
                            }
                            JSONArray dictionaryArray = object.optJSONArray("dictionary");
                            if (dictionaryArray != null) {
                                for (int i = 0; i < dictionaryArray.length(); i++) {
                                    GoodsList.DictionaryBean bean = new GoodsList.DictionaryBean();

                                    bean.parse(dictionaryArray.optJSONObject(i));
                                    dictionaryList.add(bean);
                                }
                                goodsList.setDictionary(dictionaryList);
                            }
                            JSONObject userObject = object.optJSONObject("userList");
                            if (userObject != null) {
                                GoodsList.UserListBean bean = new GoodsList.UserListBean();
                                bean.parse(userObject);
                                goodsList.setUserList(bean);
                            }
                            setData();

                            initCommentList();
                        }
                    }else if(msg.equals("商品不存在或者已下架")){
                        goodsdetailContentLl.setVisibility(View.GONE);
                        goodsdetailEmpty.setVisibility(View.VISIBLE);
                    }

                    else {
                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }


    /**
     * Fills the header from goodsList. It must run after initGoodsInfo has set the images,
     * dictionary and seller, and after the location fix, because it reads latLng.
     */
    private void setData() {
        goodsdetailPrice.setText("" + goodsList.getPrice());

        if (goodsList.getTitle() == null || goodsList.getTitle().equals("")) {
            goodsdetailTitle.setVisibility(View.GONE);
        } else {
            goodsdetailTitle.setText(goodsList.getTitle());
        }
        // A reputation of -1 hides the rating. Otherwise, for example, 95 shows as "好评度95%".
        if (goodsList.getGoodReputation() == -1) {
            goodsDetailEvaluation.setVisibility(View.GONE);
        } else {
            goodsDetailEvaluation.setVisibility(View.VISIBLE);
            goodsDetailEvaluation.setText("好评度" + goodsList.getGoodReputation() + "%");
        }
        if (goodsList.getContent() == null || goodsList.getContent().equals("")) {
            goodsdetailContent.setVisibility(View.GONE);
        } else {
            goodsdetailContent.setText(goodsList.getContent());
        }

        // Each relative image path gets the server's base path in front; ImgUrl is then the
        // ordered list for both the banner and the full-screen viewer.
        for (int i = 0; i < ImgList.size(); i++) {
            ImgUrl.add("http://203.0.113.10:8080/FuHuoBao/" + ImgList.get(i).getImgurl());
        }
        // Slides change every 3000 ms, with a circle indicator on the right. Glide loads each path
        // with a placeholder and no animation. start() is called before startAutoPlay().
        goodsdetailBanner.setDelayTime(3000);
        goodsdetailBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        goodsdetailBanner.setIndicatorGravity(BannerConfig.RIGHT);
        goodsdetailBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).dontAnimate().placeholder(R.drawable.defaultimg1_1).into(imageView);
            }
        });
        goodsdetailBanner.setImages(ImgUrl);
        goodsdetailBanner.start();
        goodsdetailBanner.startAutoPlay();

        // Sets the collect button to match the follow state from the server, using the same
        // selected state and label that the toggle in onViewClicked uses.
        if (isfollow == 0) {
            goodsdetailCollectll.setSelected(false);
            goodsdetailCollecttext.setText("收藏");
        } else {
            goodsdetailCollectll.setSelected(true);
            goodsdetailCollecttext.setText("已收藏");
        }

        goodsAttrAdapter.setNewData(goodsList.getDictionary());

        final GoodsList.UserListBean userListBean = goodsList.getUserList();
        goodsdetailShopname.setText(userListBean.getUserName());
        Glide.with(GoodsDetailActivity.this).load(userListBean.getFace()).bitmapTransform(new CropCircleTransformation(GoodsDetailActivity.this)).dontAnimate().placeholder(R.drawable.pet_avater).into(goodsdetailShopimg);
        goodsdetailShopimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailActivity.this, ShopHomepageActivity.class);
                intent.putExtra("userId", userListBean.getUserId());
                startActivity(intent);
            }
        });
        // Badges: user type 1 hides the certification icon, a nonzero isGold shows the gold icon,
        // and a nonzero isFrozen shows the entity icon.
        if (userListBean.getUserTypeId() == 1) {
            goodsdetailShopcert.setVisibility(View.GONE);
        } else {
            goodsdetailShopcert.setVisibility(View.VISIBLE);
        }
        if (userListBean.getIsGold() == 0) {
            goodsdetailShopgold.setVisibility(View.GONE);
        } else {
            goodsdetailShopgold.setVisibility(View.VISIBLE);
        }
        if (userListBean.getIsFrozen() == 0) {
            goodsdetailShopentity.setVisibility(View.GONE);
        } else {
            goodsdetailShopentity.setVisibility(View.VISIBLE);
        }

        goodsdetailFansnumber.setText(userListBean.getFensi() + "");
        goodsdetailFollownumber.setText(userListBean.getGuanzhu() + "");
        goodsdetailGoodsnumber.setText(userListBean.getAllGoods() + "");

        String address;
        // An empty seller address shows as "位置未知" (unknown location) in front of the distance
        // text.
        if (EmptyUtil.isEmpty(userListBean.getAddress())) {
            address = "位置未知";
        } else {
            address = userListBean.getAddress();
        }

        double lat2 = Double.valueOf(userListBean.getLat());
        double lng2 = Double.valueOf(userListBean.getLng());
        latLng1 = new LatLng(lat2, lng2);

        // The distance comes back in metres. Under 1000 it is shown in metres, otherwise in
        // kilometres, using one decimal place: 850.27 becomes "850.3m", 12345 becomes "12.3km",
        // and 0.5 becomes ".5m" because the pattern allows no leading digit.
        double distance = DistanceUtil.getDistance(latLng, latLng1);
        DecimalFormat df = new DecimalFormat("#.0");
        String s;
        if (distance < 1000) {
            s = df.format(distance) + "m";
        } else {
            s = df.format(distance / 1000) + "km";
        }
        // Anything over 5,000,000 m (5000 km) is treated as an unknown location, and the map
        // button only shows a toast.
        if (distance > 5000000) {
            goodsdetailLocation.setText("位置未知");
            goodsdetailTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(GoodsDetailActivity.this, "店铺位置未知，无法导航", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (distance == 0) {
            goodsdetailLocation.setText(address + "|距您0m");
            goodsdetailTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(GoodsDetailActivity.this, "店铺就在您身边", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            goodsdetailLocation.setText(address + "|距您" + s);
            goodsdetailTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the Baidu Maps app is found, a driving-direction URI goes to that app.
                    // Otherwise the web directions page opens in a browser, using the lat/lng
                    // fields as the origin.
                    boolean map = isInstallByread("com.baidu.BaiduMap");
                    if (map) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/direction?" +
                                "origin=我的位置&" +
                                "destination=name:" + userListBean.getUserName() + "|latlng:" +
                                userListBean.getLat() + "," + userListBean.getLng() + "&" +
                                "mode=driving"));
                        startActivity(intent);
                    } else {
                        Toast.makeText(GoodsDetailActivity.this, "您未安装百度地图客户端，进入网页端", Toast.LENGTH_SHORT).show();
                        Uri uri = Uri.parse("http://api.map.baidu.com/direction?" +
                                "origin=latlng:" + lat + "," + lng + "|name:我的位置" +
                                "&destination=latlng:" + userListBean.getLat() + "," + userListBean.getLng() + "|name:" + userListBean.getUserName() +
                                "&mode=driving&region=青岛" +
                                "&output=html&src=付货宝");
                        Intent intent = new Intent("android.intent.action.VIEW", uri);
                        startActivity(intent);
                    }
                }
            });
        }

        goodsdetailToshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GoodsDetailActivity.this, ShopHomepageActivity.class);
                intent.putExtra("userId", userListBean.getUserId());
                startActivity(intent);
            }
        });

        // With zero stock the buy bar turns grey, reads "已售完" (sold out) and is made
        // non-clickable.
        if (goodsList.getGoodsNumber() == 0) {
            goodsdetailBuy.setBackgroundColor(Color.parseColor("#f2f2f2"));
            goodsdetailBuytext.setTextColor(Color.parseColor("#666666"));
            goodsdetailBuytext.setText("已售完");
            goodsdetailBuy.setClickable(false);
        }
    }

    /**
     * Treats a package as installed when its data directory path exists on the file system.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * Returns the goods id, follow count and follow state with result code 1, so the calling
     * screen can update its item. The back icons call finish() directly and do not go through this
     * method, so they set no result.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("follow", goodsList.getFollow());
        intent.putExtra("isfollow", isfollow);
        setResult(1, intent);
        super.onBackPressed();
    }

    /**
     * Only the notification extras are read here; goodsId and the loaded data stay as they are.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
    }

    /**
     * Runs again after returning from login or order screens. It refreshes the login flag and
     * reloads page 1 of the comments, but only once the header has been attached by the first
     * load.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
        page = 1;
        if (header) {
            initCommentList();
        }
    }

    @OnClick({R.id.goodsdetail_back2, R.id.goodsdetail_collectll, R.id.goodsdetail_commentll, R.id.goodsdetail_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.goodsdetail_back2:
                finish();
                break;
            case R.id.goodsdetail_commentll:
                if (IsLogin == 1) {
                    showCommentPopWindow();
                } else {
                    Toast.makeText(this, "仅登录用户可商品留言", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginRegActivity.class));
                }
                break;

            case R.id.goodsdetail_collectll:

                if (IsLogin == 1) {
                    // Optimistic toggle: the label, selected state and follow count change before
                    // the request. The request carries only the goods id.
                    if (isfollow == 0) {
                        isfollow = 1;
                        goodsdetailCollectll.setSelected(true);
                        goodsdetailCollecttext.setText("已收藏");
                        goodsList.setFollow(goodsList.getFollow() + 1);
                    } else {
                        isfollow = 0;
                        goodsdetailCollectll.setSelected(false);
                        goodsdetailCollecttext.setText("收藏");
                        goodsList.setFollow(goodsList.getFollow() - 1);
                    }
                    goodsList.setIsfollow(isfollow);

                    final RequestManager requestManager = RequestManager.getInstance(this);
                    requestManager.goodFollow(goodsList.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if (!msg.equals("0")) {
                                    Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // On a network error the toggle is flipped back. For example, a click that
                        // set isfollow to 1 returns it to 0 and takes one off the follow count.
                        @Override
                        public void onError() {
                            Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            if (isfollow == 0) {
                                isfollow = 1;
                                goodsdetailCollectll.setSelected(true);
                                goodsdetailCollecttext.setText("已收藏");
                                goodsList.setFollow(goodsList.getFollow() + 1);
                            } else {
                                isfollow = 0;
                                goodsdetailCollectll.setSelected(false);
                                goodsdetailCollecttext.setText("收藏");
                                goodsList.setFollow(goodsList.getFollow() - 1);
                            }
                            goodsList.setIsfollow(isfollow);
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }

                    });


                } else {
                    Toast.makeText(this, "仅登录用户可收藏商品", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginRegActivity.class));
                }

                break;

            case R.id.goodsdetail_buy:
                if (IsLogin == 1) {
                    // Buying is refused when the stored user id equals the seller's id.
                    if (SharedPreferenceUtil.getSharedIntData(this, "sp_user_id") == goodsList.getUserId()) {
                        Toast.makeText(this, "用户不可以购买自己发布的商品", Toast.LENGTH_SHORT).show();
                    } else {
                        showBuyNum();
                    }

                } else {
                    Toast.makeText(this, "仅登录用户可购买商品", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginRegActivity.class));
                }
                break;


        }
    }

    /**
     * Works like the reply pop-up but posts a top-level comment: same dimming, focus and dismiss
     * handling, with the submit label set to "留言".
     */
    private void showCommentPopWindow() {

        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_comment, null);
        final PopupWindow popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹窗体可点击
        popupWindow.setTouchable(true);

        popupWindow.setFocusable(true);
        //必须设置一个背景，否则点其他区域不能消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //设置背景透明
        setBackgroundAlpha(0.5f);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        final EditText peticontent = (EditText) popView.findViewById(R.id.comment_content);
        TextView petisNearbySubmit = (TextView) popView.findViewById(R.id.comment_submit);
        petisNearbySubmit.setText("留言");
        petisNearbySubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentpet = peticontent.getText().toString();
                submitComment(contentpet);
                popupWindow.dismiss();
            }
        });


        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_dynamic_detail, null);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Quantity pop-up. The minus and plus buttons and the text watcher all keep goodsbuynum in
     * step with the edit text, and the order button checks the value before leaving for the order
     * screen.
     */
    private void showBuyNum() {
        View popView = LayoutInflater.from(this).inflate(R.layout.popwindow_goodsbuynum, null);
        final PopupWindow popupWindow = new PopupWindow(popView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow弹窗体可点击
        popupWindow.setTouchable(true);


        setBackgroundAlpha(0.5f);

        TextView maxnum = (TextView) popView.findViewById(R.id.goodsbuynum_maxnum);
        maxnum.setText("输入购买数量(库存" + goodsList.getGoodsNumber() + "件)");

        final EditText etgoodsbuynum = (EditText) popView.findViewById(R.id.goodsbuynum_num);


        popView.findViewById(R.id.goodsbuynum_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // An empty field becomes "0". The count drops only when it is at least 1, so "3" becomes
        // "2" and "0" stays "0".
        popView.findViewById(R.id.goodsbuynum_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etgoodsbuynum.getText().toString().length() < 1) {
                    goodsbuynum = 0;
                    etgoodsbuynum.setText("0");
                } else {
                    goodsbuynum = Integer.valueOf(etgoodsbuynum.getText().toString());
                }

                if (goodsbuynum >= 1) {
                    goodsbuynum--;
                    etgoodsbuynum.setText(goodsbuynum + "");
                }

            }
        });

        // An empty field counts as 0, so the first press shows "1". There is no upper limit here;
        // stock is checked only when ordering.
        popView.findViewById(R.id.goodsbuynum_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etgoodsbuynum.getText().toString().length() < 1) {
                    goodsbuynum = 0;

                } else {
                    goodsbuynum = Integer.valueOf(etgoodsbuynum.getText().toString());
                }
                goodsbuynum++;
                etgoodsbuynum.setText(goodsbuynum + "");
            }
        });
        // Updates goodsbuynum from each edit, including setText calls from the buttons, and moves
        // the cursor to the end of the text.
        etgoodsbuynum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() < 1) {
                    goodsbuynum = 0;
                } else {
                    goodsbuynum = Integer.valueOf(etgoodsbuynum.getText().toString());
                }
                etgoodsbuynum.setSelection(etgoodsbuynum.length());

            }
        });


        popView.findViewById(R.id.goodsbuynum_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入框为空时按0处理
                if (etgoodsbuynum.getText().toString().length() < 1) {
                    goodsbuynum = 0;
                } else {
                    goodsbuynum = Integer.valueOf(etgoodsbuynum.getText().toString());
                }
                // Accepts only 1 up to stock; for example, with stock 5, entering 0 or 6 shows a
                // toast and the pop-up stays open.
                if (goodsbuynum < 1) {
                    Toast.makeText(GoodsDetailActivity.this, "购买数量应大于0", Toast.LENGTH_SHORT).show();
                } else if (goodsbuynum > goodsList.getGoodsNumber()) {
                    Toast.makeText(GoodsDetailActivity.this, "购买数量应小于库存数量", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindow.dismiss();
                    Intent intent = new Intent(GoodsDetailActivity.this, GoodsOrderActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    intent.putExtra("goodsprice", goodsList.getPrice());
                    // Passes price, title, the first image and the quantity, so the order screen
                    // does not have to fetch the goods again.
                    intent.putExtra("isgold", 1);
                    intent.putExtra("goodstitle", goodsList.getTitle());
                    // The order screen gets the first goods image, or an empty string when the
                    // goods has no images.
                    intent.putExtra("goodsimg", goodsList.getImgList().size() > 0 ? "http://203.0.113.10:8080/FuHuoBao/" + goodsList.getImgList().get(0).getImgurl() : "");
                    intent.putExtra("goodsbuynum", goodsbuynum);
                    startActivity(intent);
                }

            }
        });


        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_goods_detail, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }


    /**
     * Posts a top-level comment through the goodsComment overload without reply ids. On success it
     * resets page to 1 and reloads the list.
     */
    private void submitComment(String contentpet) {

        RequestManager requestManager = RequestManager.getInstance(this);

        requestManager.goodsComment(goodsId, 0, contentpet, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        page = 1;
                        initCommentList();
                        Toast.makeText(GoodsDetailActivity.this, "留言成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }


    /**
     * Builds a one-key share of this goods item with a detail-page link made from the goods id.
     * The content callback shapes the message for each platform by name, and the result callback
     * reports a completed WeChat Moments share to the server.
     */
    private void showShare(final GoodsList goodsList) {
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("世界萌宠商城");
        oks.setText(goodsList.getContent());
        final String detailUrl = "http://shop.example/ChongWu/user/toSdetail?gId=" + goodsList.getId();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                //根据不同平台判断，根据平台名称
                if ("SinaWeibo".equals(platform.getName())) {
                    // Weibo gets no URL field; the detail link is added to the end of the text
                    // instead, with the first image if there is one.
                    paramsToShare.setUrl(null);
                    if (goodsList.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + goodsList.getImgList().get(0).getImgurl());
                    }
                    paramsToShare.setText("世界萌宠商城-" + goodsList.getContent() +
                            detailUrl);
                }
                if ("Wechat".equals(platform.getName())) {
                    // WeChat shares a web page with the link and the first image, or the app logo
                    // when the goods has no images.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠商城");
                    paramsToShare.setUrl(detailUrl);
                    if (goodsList.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + goodsList.getImgList().get(0).getImgurl());
                    } else {
                        paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    paramsToShare.setText(goodsList.getContent());

                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠商城-" + goodsList.getContent());
                    paramsToShare.setUrl(detailUrl);
                    // The image URL is cleared first, then set to the first image if there is one;
                    // otherwise the logo bitmap is used.
                    paramsToShare.setImageUrl("");
                    if (goodsList.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + goodsList.getImgList().get(0).getImgurl());
                    } else {
                        paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    paramsToShare.setText("世界萌宠商城-" + goodsList.getContent());
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
                // Only WeChat Moments shares are reported to the server; other platforms just show
                // a toast.
                if ("WechatMoments".equals(platform.getName())) {

                    RequestManager requestManager = RequestManager.getInstance(GoodsDetailActivity.this);
                    requestManager.userShare(5, goodsId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if (msg.equals("0")) {
                                    int goldbean = result.optInt("goldbean");
                                    // A reward of 0 shows a plain success toast; otherwise the
                                    // amount is shown, for example "分享成功，获得10元宝".
                                    if (goldbean == 0) {
                                        Toast.makeText(GoodsDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(GoodsDetailActivity.this, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(GoodsDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(GoodsDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {

                        }
                    });
                } else {
                    Toast.makeText(GoodsDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Toast.makeText(GoodsDetailActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Toast.makeText(GoodsDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }

        });
        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Gives the base activity the layout to use for this screen.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_detail;
    }

    /**
     * After a 2000 ms delay on the recycler, it either ends paging or loads the next page. For
     * example, with totalPage 3 and page 3, the adapter is told there is no more; with page 2,
     * page becomes 3 and is fetched.
     */
    @Override
    public void onLoadMoreRequested() {
        goodsdetailCommentrecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    commentAdapter.loadMoreEnd();
                } else {
                    page++;
                    initCommentList();
                }
            }
        }, 2000);
    }


    @Override
    public void OnBannerClick(int position) {
        Intent intent = new Intent(this, ViewPagerActivity.class);
        // The viewer's start index is the banner position minus one, so position 1 opens the first
        // image of ImgUrl.
        intent.putExtra("position", position - 1);
        intent.putStringArrayListExtra("imgurl", (ArrayList<String>) ImgUrl);
        intent.putExtra("large", 0);
        startActivity(intent);
    }

    /**
     * Called by the reply adapter through MyCallBack after a reply is posted there; it reloads
     * page 1.
     */
    @Override
    public void refreshthis() {
        //回复留言后刷新列表
        page = 1;
        initCommentList();
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole number: at density 2.75, 10 dp gives
     * 27.5 + 0.5 = 28.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * Converts pixels to dp the same way: at density 3.0, 100 px gives 33.33 + 0.5, which
     * truncates to 33.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

}
