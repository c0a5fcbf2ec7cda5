/*
 * Shows one user's shop page: a header with the owner's profile, follower counts and distance from
 * the device, above a two-column grid of that user's goods loaded ten per page. onCreate starts a
 * single location request, and the location listener makes the first call to initData once a fix
 * arrives, storing the device position that setData later measures against. initData asks the
 * server for one page using the shared userId, sortId and page fields. Page 1 replaces the list,
 * and on the first success it also builds the header (getHeaderView) and fills it (setData); later
 * pages are appended. Sort tabs, pull-to-refresh and load-more each set page or sortId and call
 * initData again. The like and follow toggles change the screen before their requests and flip
 * back if a request errors.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.model.User;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The two implemented listeners are registered in initView (pull-to-refresh) and initAdapter
 * (load-more), so onRefresh and onLoadMoreRequested are called back by the swipe layout and the
 * adapter.
 */
public class ShopHomepageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.shophomepage_back)
    ImageView shophomepageBack;
    @BindView(R.id.shophomepage_search)
    EditText shophomepageSearch;
    @BindView(R.id.shophomepage_news)
    ImageView shophomepageNews;
    @BindView(R.id.shophomepage_swipe)
    SwipeRefreshLayout shophomepageSwipe;
    @BindView(R.id.shophomepage_goodslist)
    RecyclerView shophomepageGoodslist;
    @BindView(R.id.shophomepage_bottomll)
    LinearLayout shophomepageBottomLl;
    @BindView(R.id.shophomepage_transfer)
    LinearLayout shophomepageTransfer;
    @BindView(R.id.shophomepage_follow)
    LinearLayout shophomepageFollow;
    @BindView(R.id.shophomepage_followtext)
    TextView shophomepageFollowtext;
    @BindView(R.id.shophomepage_recharge)
    LinearLayout shophomepageRecharge;
    @BindView(R.id.top_view)
    View topView;
    /**
     * Read from shared preferences in onResume; onViewClicked treats the value 1 as logged in.
     */
    private int isLogin;
    /**
     * Taken from the launching intent, 0 when the extra is absent; it selects whose goods and
     * profile are requested and is compared with the logged-in id in onResume.
     */
    private int userId;

    private LoadingDialog mLoadingDialog;

    private NewGoodsListAdapter goodsListAdapter;

    private TextView shophomeheaderShopname;
    private ImageView shophomeheaderShopcert;
    private ImageView shophomeheaderShopgold;
    private ImageView shophomeheaderShopentity;
    private TextView shophomeheaderFansnumber;
    private TextView shophomeheaderFollownumber;
    private ImageView shophomeheaderShopimg;
    private TextView shophomeheaderLocation;
    private TextView shophomeheaderTomap;
    private LinearLayout shophomeheaderNewgoods;
    private View shophomeheaderNewgoodsline;
    private LinearLayout shophomeheaderSalesgoods;
    private View shophomeheaderSalesgoodsline;
    private LinearLayout shophomeheaderPricegoods;
    private ImageView shophomeheaderPriceupdown;
    private View shophomeheaderPricegoodsline;

    /**
     * Sort key sent with each goods request: 0 until the header is built, then 1 for the newest
     * tab, 2 for the sales tab, and 3 and 4 alternately for the price tab.
     */
    private int sortId = 0;
    /**
     * One-based page number; load-more increments it before requesting, and a failed response
     * undoes the increment.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Replaced by the server's totalPage on each successful response; load-more stops once page
     * reaches it.
     */
    private int totalPage = 1;
    /**
     * Set on the first successful page-1 response and never cleared, so the header is inflated and
     * filled by setData only once; later page-1 loads only replace the list.
     */
    private boolean header = false;

    /**
     * Starting coordinates kept until the listener receives a fix; the web navigation link uses
     * these fields as its origin.
     */
    private double lat = 36.000, lng = 120.000;
    private MyLocationListener myListener = new MyLocationListener();
    /**
     * 定位客户端
     */
    private LocationClient locationClient;

    /**
     * Filled by parse from the response's user object on every successful load, and read by the
     * header and the transfer button.
     */
    private User user = new User();
    /**
     * 商品集合
     */
    private List<GoodsList> goodsList;
    /**
     * Counts from each response: friendMe is shown as the fan count and myFriend as the follow
     * count; isfriend 0 means the current user is not following this shop.
     */
    private int myFriend;
    private int friendMe;
    private int isfriend;
    /**
     * latLng1 is the shop's position built in setData; latLng is the device position, set only by
     * the location listener.
     */
    private LatLng latLng1;
    private LatLng latLng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        userId = intent.getIntExtra("userId", 0);
        mLoadingDialog = new LoadingDialog(this);
        // The dialog stays up until the first goods response, error or re-login callback dismisses
        // it.
        mLoadingDialog.show();
        locationClient = new LocationClient(this);
        //注册监听函数
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        //高精度定位
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //打开GPS
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        //定位或请求的间隔时间
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        // The goods list is not requested here: the listener's callback calls initData, so the
        // first load waits for a location result.
        locationClient.start();
        // initView sets the grid layout manager and spacing before initAdapter attaches the
        // adapter and its load-more listener to the same RecyclerView.
        initView();
        initAdapter();

    }

    @Override
    protected void onDestroy() {
        // The listener may already have stopped the client after its fix, so stop is only called
        // while it is still running.
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_shop_homepage;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initView() {
        // Only the keyboard's search action is handled. It opens GoodsListActivity in its
        // usergoodssearch mode for this user and the typed text, which may be empty. It then
        // clears the box and hides the keyboard. Returning true consumes the action; other actions
        // return false and keep their default handling.
        shophomepageSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索要进行的操作
                    String content = shophomepageSearch.getText().toString();
                    Intent intent = new Intent(ShopHomepageActivity.this, GoodsListActivity.class);
                    intent.putExtra("loadInfo", "usergoodssearch");
                    intent.putExtra("userId", userId);
                    intent.putExtra("content", content);
                    startActivity(intent);
                    // Zero resource ids turn off the transition animation between the two screens.
                    overridePendingTransition(0, 0);
                    shophomepageSearch.setText("");
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(shophomepageSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        //设置下拉刷新布局监听器
        shophomepageSwipe.setOnRefreshListener(this);
        shophomepageSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        shophomepageGoodslist.setHasFixedSize(true);

        // Two columns in vertical orientation; the header and goods share this one grid.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);

        shophomepageGoodslist.setLayoutManager(mLayoutManager);
        shophomepageGoodslist.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Layout position 0 holds the header row, which gets no spacing; every goods cell
                // gets a 12dp top gap.
                if (parent.getChildLayoutPosition(view) != 0) {
                    //上方间隔
                    outRect.top = Dp2Px(ShopHomepageActivity.this, 12);
                    //下方间隔
                    outRect.bottom = 0;
                    // Assuming goods at odd layout positions fall in the left column, odd cells
                    // get 12dp on the left and 6dp on the right, and even cells get the mirror.
                    // For example, position 1 is 12/6 and position 2 is 6/12, so both outer edges
                    // are 12dp and the gap between columns is 6+6=12dp.
                    switch (parent.getChildLayoutPosition(view) % 2) {
                        case 0:
                            //该item的左面和右面的间隔
                            outRect.left = Dp2Px(ShopHomepageActivity.this, 6);
                            outRect.right = Dp2Px(ShopHomepageActivity.this, 12);
                            break;
                        case 1:
                            //该item的左面和右面的间隔
                            outRect.left = Dp2Px(ShopHomepageActivity.this, 12);
                            outRect.right = Dp2Px(ShopHomepageActivity.this, 6);
                            break;
                    }
                }
            }
        });
    }

    private void initAdapter() {
        // Starts empty; initData fills it with setNewData or addData.
        goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>());
        goodsListAdapter.openLoadAnimation();
        //加载更多触发数量
        goodsListAdapter.setAutoLoadMoreSize(10);
        shophomepageGoodslist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // position is an index into the adapter's data list, which does not count header
                // rows.
                final GoodsList goodsList = (GoodsList) adapter.getData().get(position);
                if (view.getId() == R.id.item_newgoods_ll) {
                    Intent intent = new Intent(ShopHomepageActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.getId());
                    startActivity(intent);
                }
                // Flips goodsLike between 0 and 1 before the request is sent, so the heart changes
                // at once.
                if (view.getId() == R.id.item_newgoods_zan) {
                    if (goodsList.getGoodsLike() == 0) {
                        goodsList.setGoodsLike(1);
                    } else {
                        goodsList.setGoodsLike(0);
                    }
                    // notifyItemChanged expects an adapter position, which counts header rows, so
                    // the header count is added. Example: with one header, data index 3 is adapter
                    // position 4.
                    if (adapter.getHeaderLayoutCount() > 0) {
                        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                    } else {
                        adapter.notifyItemChanged(position);
                    }
                    // A msg of "0" is taken as success; any other msg is shown as a toast, and the
                    // local like state is kept as toggled.
                    RequestManager.getInstance(ShopHomepageActivity.this).goodsLike(goodsList.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject response) {
                            if (response != null) {
                                String msg = response.optString("msg");
                                if (!msg.equals("0")) {
                                    Toast.makeText(ShopHomepageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(ShopHomepageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            // On a network error, the same flip is applied again, which restores
                            // the value that was there before the tap.
                            if (goodsList.getGoodsLike() == 0) {
                                goodsList.setGoodsLike(1);
                            } else {
                                goodsList.setGoodsLike(0);
                            }
                            adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(ShopHomepageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ShopHomepageActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        // Binding to the RecyclerView lets the adapter call onLoadMoreRequested as the list nears
        // its end.
        goodsListAdapter.setOnLoadMoreListener(this, shophomepageGoodslist);
        shophomepageGoodslist.setAdapter(goodsListAdapter);
    }

    /**
     * Converts dp to whole pixels by multiplying by the screen density and rounding half up.
     * Example: 6dp at density 2.625 gives 15.75, plus 0.5 is 16.25, truncated to 16.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from the login screen updates the login state used
        // by the follow and transfer buttons.
        isLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
        int loginId = SharedPreferenceUtil.getSharedIntData(this, "sp_user_id");
        // When the logged-in user opens their own shop, the bottom bar with follow, transfer and
        // recharge is hidden.
        if (userId == loginId) {
            shophomepageBottomLl.setVisibility(View.GONE);
        } else {
            shophomepageBottomLl.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Posting defers the page check and request until the RecyclerView's current pass has
        // finished.
        shophomepageGoodslist.post(new Runnable() {
            @Override
            public void run() {
                // When the last page is already loaded, the adapter is told there is nothing more.
                // Example: with totalPage 3 and page 3, loadMoreEnd runs; with page 2, page
                // becomes 3 and is fetched.
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {
                    page += 1;
                    initData();
                }
            }
        });
    }

    /**
     * Tests whether an app's data directory exists under /data/data, and uses that to decide
     * between opening the map app and the map website.
     */
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * All three callbacks stop the swipe spinner and dismiss the loading dialog, so every outcome
     * ends the loading state.
     */
    private void initData() {
        RequestManager.getInstance(ShopHomepageActivity.this).getUserGoodsList(userId, sortId, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                shophomepageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                JSONObject userObject;
                JSONArray listArray;
                if (response != null) {
                    String msg = response.optString("msg");
                    // The follow flag and both counts are read before msg is checked, so they are
                    // updated even when the response reports an error.
                    isfriend = response.optInt("isfriend");
                    myFriend = response.optInt("myFriend");
                    friendMe = response.optInt("friendMe");
                    // A msg of "0" marks success; totalPage, the user profile and the goods list
                    // are read only in this branch.
                    if (msg.equals("0")) {
                        totalPage = response.optInt("totalPage");
                        userObject = response.optJSONObject("user");
                        user.parse(userObject);
                        listArray = response.optJSONArray("list");
                        if (listArray != null) {
                            goodsList = new ArrayList<GoodsList>();
                            for (int i = 0; i < listArray.length(); i++) {
                                GoodsList goods = new GoodsList();
                                List<GoodsList.ImgListBean> imgList = new ArrayList<GoodsList.ImgListBean>();
                                goods.parse(listArray.optJSONObject(i));
                                // Each item's imgList array is parsed into ImgListBean objects
                                // here; when an item has no such array, setImgList is not called
                                // for it.
                                JSONArray imgarray = listArray.optJSONObject(i).optJSONArray("imgList");
                                if (imgarray != null) {
                                    for (int j = 0; j < imgarray.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(imgarray.optJSONObject(j));
                                        imgList.add(imgListBean);
                                    }
                                    goods.setImgList(imgList);
                                }
                                goodsList.add(goods);
                            }
                        }
                        // Page 1 replaces the list. The first successful page-1 response also
                        // clears any old headers and adds a fresh one, and setData must run after
                        // getHeaderView because it writes into the views that getHeaderView looks
                        // up. Later pages append and then close the load-more state.
                        if (page == 1) {
                            if (header == false) {
                                header = true;
                                if (goodsListAdapter.getHeaderLayoutCount() != 0) {
                                    goodsListAdapter.removeAllHeaderView();
                                }
                                View headerView = getHeaderView();
                                goodsListAdapter.addHeaderView(headerView);
                                setData();
                            }
                            goodsListAdapter.setNewData(goodsList);
                        } else {
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }
                    } else {
                        // The page number is rolled back so the next load-more asks for the same
                        // page again; page 1 is never lowered below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(ShopHomepageActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                shophomepageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                // loadMoreFail is only signalled when a load-more page failed; a page-1 failure
                // just stops the refresh spinner and shows the toast.
                if (page > 1) {
                    page -= 1;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(ShopHomepageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // The server asked for login again: loading UI is cleared and the login screen is
                // opened on top of this one.
                shophomepageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                Toast.makeText(ShopHomepageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ShopHomepageActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }

        });
    }

    private void setData() {
        // The follow button and its label follow isfriend from the latest response.
        if (isfriend == 0) {
            shophomepageFollow.setSelected(false);
            shophomepageFollowtext.setText("关注");
        } else {
            shophomepageFollow.setSelected(true);
            shophomepageFollowtext.setText("已关注");
        }
        shophomeheaderShopname.setText(user.getUserName());
        // A user type of 1 hides the certification badge; any other value shows it. The gold and
        // frozen flags show their icons when nonzero.
        if (user.getUserTypeId() == 1) {
            shophomeheaderShopcert.setVisibility(View.GONE);
        } else {
            shophomeheaderShopcert.setVisibility(View.VISIBLE);
        }
        if (user.getIsGold() == 0) {
            shophomeheaderShopgold.setVisibility(View.GONE);
        } else {
            shophomeheaderShopgold.setVisibility(View.VISIBLE);
        }
        if (user.getIsFrozen() == 0) {
            shophomeheaderShopentity.setVisibility(View.GONE);
        } else {
            shophomeheaderShopentity.setVisibility(View.VISIBLE);
        }
        // Loads the avatar cropped to a circle, with a placeholder drawable until the image loads.
        Glide.with(this)
                .load(user.getFace())
                .bitmapTransform(new CropCircleTransformation(this))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into(shophomeheaderShopimg);
        // Tapping the avatar opens the image viewer with a one-item list holding the avatar URL,
        // starting at index 0.
        shophomeheaderShopimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> imgurl = new ArrayList<String>();
                imgurl.add(user.getFace());
                Intent intent = new Intent(ShopHomepageActivity.this, ViewPagerActivity.class);
                intent.putExtra("position", 0);
                intent.putStringArrayListExtra("imgurl", (ArrayList<String>) imgurl);
                intent.putExtra("large", 1);
                startActivity(intent);
            }
        });
        // Numbers are concatenated onto an empty string so that setText receives text and not an
        // int.
        shophomeheaderFansnumber.setText("" + friendMe);
        shophomeheaderFollownumber.setText("" + myFriend);
        String address;
        // An empty or missing address is shown with the unknown-location text.
        if (EmptyUtil.isEmpty(user.getAddress())) {
            address = "位置未知";
        } else {
            address = user.getAddress();
        }
        double lat1 = Double.valueOf(user.getLat());
        double lng1 = Double.valueOf(user.getLng());
        latLng1 = new LatLng(lat1, lng1);
        // Straight-line distance in metres between the device fix and the shop's stored
        // coordinates.
        double distance = DistanceUtil.getDistance(latLng, latLng1);
        // The pattern gives one decimal place and has no forced leading zero. Example: 850.26 m
        // gives "850.3m"; 12345 m is divided by 1000 and gives "12.3km"; 0.5 m gives ".5m".
        DecimalFormat df = new DecimalFormat("#.0");
        String distanceStr;
        if (distance < 1000) {
            distanceStr = df.format(distance) + "m";
        } else {
            distanceStr = df.format(distance / 1000) + "km";
        }
        // Distances above 5,000,000 m (5000 km) are shown as an unknown location, and the map
        // button only shows a toast.
        if (distance > 5000000.0) {
            shophomeheaderLocation.setText("位置未知");
            shophomeheaderTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ShopHomepageActivity.this, "店铺位置未知，无法导航", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (distance == 0) {
            shophomeheaderLocation.setText(address + "|距您0m");
            shophomeheaderTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(ShopHomepageActivity.this, "店铺就在您身边", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            shophomeheaderLocation.setText(address + "|距您" + distanceStr);
            shophomeheaderTomap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the map app's data directory exists, a driving-route URI with the shop's
                    // name and coordinates is opened in that app. Otherwise a web route is opened
                    // in a browser, using the device's lat and lng fields as the origin.
                    if (isInstallByread("com.baidu.BaiduMap") == true) {//百度地图客户端
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=" + "name:" + user.getUserName() + "|" + "latlng:" + user.getLat() + "," + user.getLng() + "&" + "mode=driving"));
                        startActivity(intent); //启动调用
                    } else {
                        //未安装
                        //提示
                        Toast.makeText(ShopHomepageActivity.this, "您未安装百度地图客户端，进入网页端", Toast.LENGTH_SHORT).show();
                        //网页端
                        Uri mUri = Uri.parse("http://api.map.baidu.com/direction?origin" + "=latlng:" + lat + "," + lng + "|name:" + "我的位置" + "&destination" + "=latlng:" + user.getLat() + "," + user.getLng() + "|name:" + user.getUserName() + "&mode=driving&region=青岛&output=html&src=YOUR_APP_NAME");
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    }
                }
            });
        }
        // The price arrow mirrors sortId: 3 shows the down arrow, 4 the up arrow, and any other
        // value the neutral icon.
        if (sortId == 3) {
            shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia_down);
        } else if (sortId == 4) {
            shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia_up);
        } else {
            shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia);
        }
    }

    private View getHeaderView() {
        // The RecyclerView's parent is passed only so the header gets correct layout params; it is
        // not attached here because the adapter adds it with addHeaderView.
        View view = getLayoutInflater().inflate(R.layout.header_shophomepage, (ViewGroup) shophomepageGoodslist.getParent(), false);
        shophomeheaderShopname = (TextView) view.findViewById(R.id.shophomeheader_shopname);
        shophomeheaderShopcert = (ImageView) view.findViewById(R.id.shophomeheader_shopcert);
        shophomeheaderShopgold = (ImageView) view.findViewById(R.id.shophomeheader_shopgold);
        shophomeheaderShopentity = (ImageView) view.findViewById(R.id.shophomeheader_shopentity);
        shophomeheaderFansnumber = (TextView) view.findViewById(R.id.shophomeheader_fansnumber);
        shophomeheaderFollownumber = (TextView) view.findViewById(R.id.shophomeheader_follownumber);
        shophomeheaderShopimg = (ImageView) view.findViewById(R.id.shophomeheader_shopimg);
        shophomeheaderLocation = (TextView) view.findViewById(R.id.shophomeheader_location);
        shophomeheaderTomap = (TextView) view.findViewById(R.id.shophomeheader_tomap);
        shophomeheaderNewgoods = (LinearLayout) view.findViewById(R.id.shophomeheader_newgoods);
        shophomeheaderNewgoodsline = view.findViewById(R.id.shophomeheader_newgoodsline);
        shophomeheaderSalesgoods = (LinearLayout) view.findViewById(R.id.shophomeheader_salesgoods);
        shophomeheaderSalesgoodsline = view.findViewById(R.id.shophomeheader_salesgoodsline);
        shophomeheaderPricegoods = (LinearLayout) view.findViewById(R.id.shophomeheader_pricegoods);
        shophomeheaderPriceupdown = (ImageView) view.findViewById(R.id.shophomeheader_priceupdown);
        shophomeheaderPricegoodsline = view.findViewById(R.id.shophomeheader_pricegoodsline);
        // The header starts on the newest tab. The first page was requested with sortId 0; from
        // here on requests use 1 until another tab is chosen.
        shophomeheaderNewgoods.setSelected(true);
        shophomeheaderSalesgoods.setSelected(false);
        shophomeheaderPricegoods.setSelected(false);
        shophomeheaderNewgoodsline.setVisibility(View.VISIBLE);
        shophomeheaderSalesgoodsline.setVisibility(View.INVISIBLE);
        shophomeheaderPricegoodsline.setVisibility(View.INVISIBLE);
        sortId = 1;
        shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia);
        // Each tab marks itself selected, shows only its own underline, sets sortId and calls
        // onRefresh, which reloads from page 1 with the new sort.
        shophomeheaderNewgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shophomeheaderNewgoods.setSelected(true);
                shophomeheaderSalesgoods.setSelected(false);
                shophomeheaderPricegoods.setSelected(false);
                shophomeheaderNewgoodsline.setVisibility(View.VISIBLE);
                shophomeheaderSalesgoodsline.setVisibility(View.INVISIBLE);
                shophomeheaderPricegoodsline.setVisibility(View.INVISIBLE);
                sortId = 1;
                shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia);
                onRefresh();
            }
        });
        shophomeheaderSalesgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shophomeheaderNewgoods.setSelected(false);
                shophomeheaderSalesgoods.setSelected(true);
                shophomeheaderPricegoods.setSelected(false);
                shophomeheaderNewgoodsline.setVisibility(View.INVISIBLE);
                shophomeheaderSalesgoodsline.setVisibility(View.VISIBLE);
                shophomeheaderPricegoodsline.setVisibility(View.INVISIBLE);
                sortId = 2;
                shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia);
                onRefresh();
            }
        });
        shophomeheaderPricegoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shophomeheaderNewgoods.setSelected(false);
                shophomeheaderSalesgoods.setSelected(false);
                shophomeheaderPricegoods.setSelected(true);
                shophomeheaderNewgoodsline.setVisibility(View.INVISIBLE);
                shophomeheaderSalesgoodsline.setVisibility(View.INVISIBLE);
                shophomeheaderPricegoodsline.setVisibility(View.VISIBLE);
                // Repeated taps on the price tab alternate the sort. From another tab the first
                // tap gives 3 (down arrow); the next gives 4 (up arrow), then 3 again.
                if (sortId != 3) {
                    sortId = 3;
                    shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia_down);
                } else {
                    sortId = 4;
                    shophomeheaderPriceupdown.setImageResource(R.drawable.icon_shangxia_up);
                }
                onRefresh();
            }
        });
        return view;
    }

    /**
     * ButterKnife routes clicks from the listed views here.
     */
    @OnClick({R.id.shophomepage_back, R.id.shophomepage_recharge, R.id.shophomepage_transfer, R.id.shophomepage_follow, R.id.shophomepage_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shophomepage_back:
                finish();
                break;
            case R.id.shophomepage_follow:
                // Following requires login. The button, its label and the fan count change before
                // the request, so the count moves by one at once.
                if (isLogin == 1) {
                    if (isfriend == 0) {
                        isfriend = 1;
                        shophomepageFollow.setSelected(true);
                        shophomepageFollowtext.setText("已关注");
                        friendMe++;
                        shophomeheaderFansnumber.setText("" + friendMe);
                    } else {
                        isfriend = 0;
                        shophomepageFollow.setSelected(false);
                        shophomepageFollowtext.setText("关注");
                        friendMe--;
                        shophomeheaderFansnumber.setText("" + friendMe);
                    }
                    // The same follow call with the shop owner's id is sent whether the tap
                    // follows or unfollows; a msg other than "0" is only shown as a toast.
                    RequestManager.getInstance(ShopHomepageActivity.this).follow(userId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject response) {
                            if (response != null) {
                                String msg = response.optString("msg");
                                if (!msg.equals("0")) {
                                    Toast.makeText(ShopHomepageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(ShopHomepageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            // isfriend has already been flipped by the tap, so flipping it again
                            // here, together with the fan count, restores the state shown before
                            // the tap.
                            if (isfriend == 0) {
                                isfriend = 1;
                                shophomepageFollow.setSelected(true);
                                shophomepageFollowtext.setText("已关注");
                                friendMe = friendMe + 1;
                                shophomeheaderFansnumber.setText("" + friendMe);
                            } else {
                                isfriend = 0;
                                shophomepageFollow.setSelected(false);
                                shophomepageFollowtext.setText("关注");
                                friendMe = friendMe - 1;
                                shophomeheaderFansnumber.setText("" + friendMe);
                            }

                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(ShopHomepageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(ShopHomepageActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(ShopHomepageActivity.this, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ShopHomepageActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shophomepage_transfer:
                // The transfer screen receives the owner's id, name, avatar and type from the last
                // parsed profile; a user who is not logged in is sent to the login screen.
                if (isLogin == 1) {
                    Intent intent = new Intent(ShopHomepageActivity.this, TransferActivity.class);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", user.getUserName());
                    intent.putExtra("face", user.getFace());
                    intent.putExtra("userTypeId", user.getUserTypeId());
                    startActivity(intent);
                } else {
                    Toast.makeText(ShopHomepageActivity.this, "仅登录用户可发起转账", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(ShopHomepageActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.shophomepage_news:
                // The notification screen opens without a login check.
                Intent intent = new Intent(ShopHomepageActivity.this, NotifyActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the thread that calls onRefresh. It defers resetting page to 1
        // and reloading, so the request starts after the current callback returns.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        });
    }

    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null result is ignored, so the client keeps running and no load is started.
            if (location == null) {
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();
            latLng = new LatLng(lat, lng);
            // The fix is also saved to shared preferences as strings under the user lat and lng
            // keys.
            SharedPreferenceUtil.setSharedStringData(ShopHomepageActivity.this, "sp_user_lat", "" + lat);
            SharedPreferenceUtil.setSharedStringData(ShopHomepageActivity.this, "sp_user_lng", "" + lng);
            // Stopping after the first fix means this listener starts initData once per location
            // request.
            locationClient.stop();
            initData();
        }

        /**
         * Required by the listener interface; this screen does not react to hotspot messages.
         */
        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Inverse of Dp2Px: divides pixels by density and rounds half up. Example: 33px at density
     * 2.75 gives 12.0, plus 0.5 is 12.5, truncated to 12.
     */
    public int Px2Dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
