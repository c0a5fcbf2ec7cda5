/*
 * Shows a paged, pull-to-refresh list of shops. It loads from one of two server endpoints
 * depending on the public type field, and works out each shop's distance from the device on the
 * client. When the view is created, a location request is started with a scan span of 0. Its
 * listener stores the coordinates, saves them to shared preferences and triggers a load, so no
 * list request is made until a fix arrives. Both loaders parse the same JSON shape into GoldShop
 * objects with nested goods lists. Refresh, load-more and showing the fragment all move the shared
 * page counter, and a failed later page rolls it back.
 */
package com.lantanor.exchange.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.ShopHomepageActivity;
import com.lantanor.exchange.adapter.GoldShopAdapter;
import com.lantanor.exchange.adapter.PersonListAdapter;
import com.lantanor.exchange.model.GoldShop;
import com.lantanor.exchange.model.Person;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as both the adapter's load-more listener and the swipe layout's refresh
 * listener, so both gestures end up in the same page-driven loaders.
 */
public class PersonListFragment extends LazyFragment implements
        BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {


    ImageView personlistIvBack;
    TextView personlistTitle;
    TextView personlistRtext;
    RecyclerView personlistRecy;
    View topView;
    LinearLayout personListHeader;
    private PersonListAdapter personAdapter;
    private GoldShopAdapter goldShopAdapter;
    private ImmersionBar mImmersionBar;
    /**
     * Fallback coordinates that the location listener overwrites. Until a fix arrives, they are
     * what getNearPop sends and what the browser directions URL uses as its origin.
     */
    private double lat = 36.0f, lng = 120.0f;
    /**
     * latLng is assigned only in the location listener and is the origin for every distance
     * calculation. latLng1 is overwritten for each shop parsed.
     */
    private LatLng latLng, latLng1;
    private boolean showdistance = false;
    /**
     * Taken from the last successful response. onLoadMoreRequested compares page against it, and
     * it stays 0 until a response arrives, so an early load-more ends the list.
     */
    private int totalPage;
    /**
     * With 0 the list comes from getNearPop, and any other value uses getGoldUsers; 1 also hides
     * the header. It must be set before onCreateViewLazy, because initView reads it once.
     */
    public int type;
    /**
     * page is 1-based and compared against the server's totalPage; both requests send page and
     * size.
     */
    private int page = 1, size = 10;
    private int userId;
    private List<Person> personList = new ArrayList<>();
    private List<GoldShop> goldShopList = new ArrayList<>();
    /**
     * goldShopList is replaced for every response and goldShopGoodsList for every shop, so each
     * page and each shop hands the adapter its own list.
     */
    private List<GoldShop.GoodsListBean> goldShopGoodsList = new ArrayList<>();
    private SwipeRefreshLayout fragmentPersonSwipeLayout;

    LocationClient locationClient;
    public MyLocationListener myListener = new MyLocationListener();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_person_list);
        userId = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id", 0);
        // The client is tied to the host activity and stopped in onDestroyViewLazy; results arrive
        // asynchronously in myListener.
        locationClient = new LocationClient(getActivity());
        locationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        int span = 0;
        option.setScanSpan(span);//可选，默认0，即仅定位一次，设置发起连续定位请求的间隔需要大于等于1000ms才是有效的
        locationClient.setLocOption(option);
        // Starting the client is the only thing that leads to the first data load, because the
        // listener calls the loader once a location is received.
        locationClient.start();


        // initView must run before initAdapter, which attaches the load-more listener and adapter
        // to the RecyclerView that initView looks up.
        initView();
        initImmersionBar();
        initAdapter();
    }


    /**
     * 初始化View
     */
    private void initView() {
        personlistIvBack = (ImageView) findViewById(R.id.personlist_iv_back);
        personlistTitle = (TextView) findViewById(R.id.personlist_title);
        personlistRtext = (TextView) findViewById(R.id.personlist_rtext);
        personlistRecy = (RecyclerView) findViewById(R.id.personlist_recy);
        topView = (View) findViewById(R.id.top_view);
        personListHeader = (LinearLayout) findViewById(R.id.personlist_header);
        personlistTitle.setText("附近商户");
        personlistRtext.setText("");
        // Set true here, then reset to false below when type is 1.
        showdistance = true;

        personlistRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        personlistRecy.setLayoutManager(linearLayoutManager);

        fragmentPersonSwipeLayout = (SwipeRefreshLayout)findViewById(R.id.person_dynamic_swipeLayout);
        fragmentPersonSwipeLayout.setOnRefreshListener(this);
        // The refresh spinner is stopped in the loader callbacks, not here.
        fragmentPersonSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Type 1 hides the whole header bar. Otherwise the header stays, but its back button is
        // hidden and made unclickable, so it takes no taps.
        if (type == 1) {
            showdistance = false;
            personListHeader.setVisibility(View.GONE);
        } else {
            personlistIvBack.setVisibility(View.INVISIBLE);
            personlistIvBack.setClickable(false);
        }
    }

    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        //解决布局和状态栏重叠问题
        mImmersionBar
                .statusBarView(topView)
                //默认状态栏字体颜色为黑色
                .statusBarDarkFont(true, 0.2f)
                //解决软键盘与底部输入框冲突问题
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // The adapter starts empty; rows arrive through setNewData for page 1 and addData for
        // later pages.
        goldShopAdapter = new GoldShopAdapter(new ArrayList<GoldShop>());
        goldShopAdapter.openLoadAnimation();
        goldShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded so
                // far.
                GoldShop goldShop = (GoldShop) adapter.getData().get(position);
                // Both the shop image and the to-shop button open the shop homepage keyed by the
                // shop's userId.
                if (view.getId() == R.id.item_goldshop_img || view.getId() == R.id.item_goldshop_toshop) {
                    Intent intent = new Intent(getActivity(), ShopHomepageActivity.class);
                    intent.putExtra("userId", goldShop.getUserId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.item_goldshop_tomap) {
                    double km = goldShop.getDistance();
                    // The distance is in kilometres, because the loaders divide by 1000. Values
                    // over 5000 are treated as an unknown location, and exactly 0.0 gets the
                    // nearby message. For example, 3.2 falls through to navigation.
                    if (km > 5000) {
                        Toast.makeText(getActivity(), "店铺位置未知，无法导航", Toast.LENGTH_SHORT).show();
                    } else if (km == 0.0) {
                        Toast.makeText(getActivity(), "店铺就在你身边", Toast.LENGTH_SHORT).show();
                    } else {
                        // The map app is assumed to be installed when its data directory exists.
                        // If so, it gets a driving-directions URI naming the shop and its
                        // coordinates; if not, a driving-directions web URL is opened in a
                        // browser.
                        if (isInstallByread("com.baidu.BaiduMap")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse("baidumap://map/direction?origin=我的位置&destination=name:"
                                    + goldShop.getUserName() + "|latlng:" + goldShop.getLat() + "," + goldShop.getLng()
                                    + "&mode=driving"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(getActivity(), "您未安装百度地图客户端，进入网页端", Toast.LENGTH_SHORT).show();
                            // The origin here comes from the lat and lng fields, so it is the
                            // fallback pair until the location listener has run.
                            Uri uri = Uri.parse("http://api.map.baidu.com/direction?origin=latlng:" + lat + ","
                                    + lng + "|name:我的位置&destination=latlng:" + goldShop.getLat() + ","
                                    + goldShop.getLng() + "|name:" + goldShop.getUserName() +
                                    "&mode=driving&region=青岛&output=html&src=付货宝");
                            // 启动浏览器
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        goldShopAdapter.setOnLoadMoreListener(this, personlistRecy);
        personlistRecy.setAdapter(goldShopAdapter);
    }

    /**
     * 判断设备上是否安装相应的软件
     */
    private boolean isInstallByread(String packageName) {
        // Returns true only if that package's data directory can be seen as existing from this
        // process.
        return new File("/data/data/" + packageName).exists();
    }


    /**
     * 获取商户列表
     */
    private void getGoldUsers() {
        // Requests the current page and size. On success, page 1 replaces the list and later pages
        // are appended; on failure beyond page 1, page is rolled back so the next load-more asks
        // for the same page again.
        RequestManager requestManager = RequestManager.getInstance(getActivity());
        requestManager.goldUsers(page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // A null result is ignored entirely, so the adapter's load-more state is not
                // updated either.
                if (result != null) {
                    // The refresh spinner stops on a non-null result here or in onError; a null
                    // result leaves it spinning.
                    fragmentPersonSwipeLayout.setRefreshing(false);
                    String msg = result.optString("msg");
                    // A msg of "0" is handled as success; any other msg text is shown to the user
                    // as a toast.
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        JSONArray goldshopArray = result.optJSONArray("list");
                        // When "list" is missing, the adapter is left untouched and
                        // loadMoreComplete is not called.
                        if (goldshopArray != null) {
                            // A fresh list for each response, so the list handed to setNewData for
                            // page 1 is not reused for later pages.
                            goldShopList = new ArrayList<>();
                            for (int i = 0; i < goldshopArray.length(); i++) {
                                GoldShop goldShop = new GoldShop();
                                JSONObject jsonObject = goldshopArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    goldShop.parse(goldshopArray.optJSONObject(i));
                                    // Coordinates come back as strings; an empty or
                                    // non-numeric value leaves this shop's distance unset.
                                    try {
                                        double lat1 = Double.valueOf(goldShop.getLat());
                                        double lng1 = Double.valueOf(goldShop.getLng());
                                        latLng1 = new LatLng(lat1, lng1);
                                        // The distance is divided by 1000 to give kilometres; for
                                        // example, 2500 becomes 2.5, which the item click handler
                                        // compares against 5000 and 0.0.
                                        double distance = DistanceUtil.getDistance(latLng, latLng1) / 1000;
                                        goldShop.setDistance(distance);
                                    } catch (NumberFormatException e) {
                                        // No usable coordinates for this shop.
                                    }
                                    JSONArray goodsListArray = jsonObject.optJSONArray("goodsList");
                                    goldShopGoodsList = new ArrayList<>();
                                    if (goodsListArray != null) {
                                        for (int g = 0; g < goodsListArray.length(); g++) {
                                            GoldShop.GoodsListBean goodsListBean = new GoldShop.GoodsListBean();
                                            JSONObject good = goodsListArray.optJSONObject(g);
                                            if (good != null) {
                                                goodsListBean.parse(good);
                                                JSONArray goodsImgArray = good.optJSONArray("imgList");
                                                // Only the first image's imgurl is kept for each
                                                // good.
                                                if (goodsImgArray != null && goodsImgArray.length() > 0) {
                                                    JSONObject goodJson = goodsImgArray.optJSONObject(0);
                                                    String url = goodJson.optString("imgurl");
                                                    goodsListBean.setImgurl(url);
                                                }
                                                goldShopGoodsList.add(goodsListBean);
                                            }
                                        }
                                    }
                                    goldShop.setGoodsList(goldShopGoodsList);
                                }
                                // The shop is appended even when its JSON entry was null, in which
                                // case it stays unparsed.
                                goldShopList.add(goldShop);
                            }
                            // Page 1, from a refresh, a show or a location fix, replaces the data;
                            // pages 2 and up, from load-more, append to it.
                            if (page == 1) {
                                goldShopAdapter.setNewData(goldShopList);
                                goldShopAdapter.loadMoreComplete();
                            } else {
                                goldShopAdapter.addData(goldShopList);
                                goldShopAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // Rolls back the increment made in onLoadMoreRequested so a retry asks for
                        // the same page. With page 3 failing, page returns to 2.
                        if (page > 1) {
                            page--;
                            goldShopAdapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                fragmentPersonSwipeLayout.setRefreshing(false);
                // Same rollback as the server-error branch, for transport failures; on page 1,
                // only the spinner is stopped.
                if (page > 1) {
                    page--;
                    goldShopAdapter.loadMoreFail();
                }
            }

            @Override
            public void onReLogin() {
                // Sends the user to the login screen; no list state is changed.
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 附近商户
     */
    private void getNearPop() {
        // Same parsing and paging as getGoldUsers, but it sends the current lat and lng as strings
        // along with page and size.
        RequestManager requestManager = RequestManager.getInstance(getActivity());
        requestManager.nearPop(lat + "", lng + "", page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    // As in getGoldUsers, only a non-null result or onError stops the refresh
                    // spinner.
                    fragmentPersonSwipeLayout.setRefreshing(false);
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        JSONArray goldshopArray = result.optJSONArray("list");
                        if (goldshopArray != null) {
                            goldShopList = new ArrayList<>();
                            for (int i = 0; i < goldshopArray.length(); i++) {
                                GoldShop goldShop = new GoldShop();
                                JSONObject jsonObject = goldshopArray.optJSONObject(i);
                                if (jsonObject != null) {
                                    goldShop.parse(goldshopArray.optJSONObject(i));
                                    try {
                                        double lat1 = Double.valueOf(goldShop.getLat());
                                        double lng1 = Double.valueOf(goldShop.getLng());
                                        latLng1 = new LatLng(lat1, lng1);
                                        double distance = DistanceUtil.getDistance(latLng, latLng1) / 1000;
                                        goldShop.setDistance(distance);
                                    } catch (NumberFormatException e) {
                                        // No usable coordinates for this shop.
                                    }
                                    JSONArray goodsListArray = jsonObject.optJSONArray("goodsList");
                                    goldShopGoodsList = new ArrayList<>();
                                    if (goodsListArray != null) {
                                        for (int g = 0; g < goodsListArray.length(); g++) {
                                            GoldShop.GoodsListBean goodsListBean = new GoldShop.GoodsListBean();
                                            JSONObject good = goodsListArray.optJSONObject(g);
                                            if (good != null) {
                                                goodsListBean.parse(good);
                                                JSONArray goodsImgArray = good.optJSONArray("imgList");
                                                if (goodsImgArray != null && goodsImgArray.length() > 0) {
                                                    JSONObject goodJson = goodsImgArray.optJSONObject(0);
                                                    String url = goodJson.optString("imgurl");
                                                    goodsListBean.setImgurl(url);
                                                }
                                                goldShopGoodsList.add(goodsListBean);
                                            }
                                        }
                                    }
                                    goldShop.setGoodsList(goldShopGoodsList);
                                }
                                goldShopList.add(goldShop);
                            }
                            // Page 1 replaces the adapter data and later pages append, matching
                            // the counter kept by refresh and load-more.
                            if (page == 1) {
                                goldShopAdapter.setNewData(goldShopList);
                                goldShopAdapter.loadMoreComplete();
                            } else {
                                goldShopAdapter.addData(goldShopList);
                                goldShopAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        // Rolls back the load-more increment so the failed page is requested again
                        // next time.
                        if (page > 1) {
                            page--;
                            goldShopAdapter.loadMoreFail();
                        }
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                fragmentPersonSwipeLayout.setRefreshing(false);
                // Transport failure takes the same rollback as the server-error branch above.
                if (page > 1) {
                    page--;
                    goldShopAdapter.loadMoreFail();
                }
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
    public void onLoadMoreRequested() {
        // 上拉加载更多
        personlistRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    goldShopAdapter.loadMoreEnd();
                } else {
                    page++;
                    // Uses the same type split as the other load paths, so paging always continues
                    // from the endpoint that loaded page 1.
                    if (type == 0) {
                        getNearPop();
                    } else {
                        getGoldUsers();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment resets paging; the first page is reloaded when shown so
        // the list matches the page count.
        page = 1;
        // Also resets size, keeping every request at 10 items.
        size = 10;
        // goldShopAdapter is still null until the lazy view is created, so this check skips the
        // load when the fragment is shown before that.
        if (!hidden && goldShopAdapter != null) {
            if (type == 0) {
                getNearPop();
            } else {
                getGoldUsers();
            }
        }
        if (!hidden && mImmersionBar != null) {
            // Re-applies the status bar settings each time the fragment is shown again.
            mImmersionBar.init();
        }
    }

    @Override
    public void onRefresh() {
        // After a 2 second delay, page is reset to 1 so the response replaces the list. The
        // spinner started by the swipe is stopped in the loader callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                if (type == 0) {
                    getNearPop();
                } else {
                    getGoldUsers();
                }
            }
        }, 2000);//延迟2秒
    }

    @Override
    protected void onDestroyViewLazy() {
        // Stops the client so location callbacks no longer reach this fragment after its view is
        // gone.
        locationClient.stop();
        super.onDestroyViewLazy();
    }

    /**
     * Inner class, so it writes the fragment's lat, lng and latLng fields directly and calls its
     * loaders.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location changes no coordinates and triggers no load.
            if (location == null) {
                return;
            }
            lat = location.getLatitude();
            lng = location.getLongitude();
            // latLng must be set here before the loader's callbacks compute distances from it.
            latLng = new LatLng(lat, lng);
            // Saved as strings under sp_user_lat and sp_user_lng, with the same values sent by
            // getNearPop.
            SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_lat", lat + "");
            SharedPreferenceUtil.setSharedStringData(getActivity(), "sp_user_lng", lng + "");
            // Every received fix loads the current page, choosing the endpoint by type as the
            // other load paths do.
            if (type == 0) {
                getNearPop();
            } else {
                getGoldUsers();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

}
