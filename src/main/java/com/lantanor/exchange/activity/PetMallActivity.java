/*
 * Shows a paged goods list with pull-to-refresh and load-more paging, topped by a header that
 * holds an image carousel, a paged strip of goods categories and two tabs that switch between a
 * newest list and a nearby list. Each list request goes through RequestManager. Its callback
 * checks the "msg" field for "0", stores totalPage and parses goodsList, then either replaces the
 * adapter's data (page 1) or appends to it (later pages). The fields page, type and totalPage are
 * shared by refresh, load-more and the tab clicks, and initData picks the request to send from
 * type. A Baidu location client keeps lat and lng current, and only the nearby request reads them.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GoodsListAdapter;
import com.lantanor.exchange.fragment.GoodTypeFragment;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.model.GoodsPhoto;
import com.lantanor.exchange.model.TypeList;
import com.lantanor.exchange.util.DisplayUtil;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the refresh, carousel-click and load-more callbacks itself, so the swipe layout, the
 * carousel and the list adapter all call back into this activity.
 */
public class PetMallActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, OnBannerClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These views are injected by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.petmall_et_search)
    EditText petmallEtSearch;
    @BindView(R.id.petmall_img_release)
    ImageView petmallTvRelease;
    @BindView(R.id.petmall_recy)
    RecyclerView petmallRecy;
    @BindView(R.id.petmall_iv_back)
    ImageView petmallIvBack;
    @BindView(R.id.petmall_swipe)
    VpSwipeRefreshLayout petmallSwipe;

    /**
     * Carousel entries appended by each successful carousel response; OnBannerClick indexes into
     * it to find the page to open.
     */
    private List<GoodsPhoto> photoList = new ArrayList<>();
    /**
     * Category entries appended by the category response; its size sets how many category pages
     * MyAdapter reports.
     */
    private List<TypeList> typeList = new ArrayList<>();

    private GoodsListAdapter goodsListAdapter;

    /**
     * Collects every item parsed from list responses across all pages, and is cleared when a
     * refresh starts.
     */
    private List<GoodsList> mData = new ArrayList<>();//数据源

    /**
     * Holds only the items of the most recent response, which are handed to the adapter as a new
     * or appended page.
     */
    private List<GoodsList> goodsList;

    /**
     * page is the 1-based page number sent with the next list request, size the page size and
     * totalPage the count last reported by the server; load-more stops once page reaches
     * totalPage.
     */
    private int page = 1;
    private int size = 10;
    private int totalPage;
    /**
     * Fallback coordinates sent with the nearby request until the location listener delivers a
     * fix.
     */
    private double lat = 36.0;
    private double lng = 120.0;
    /**
     * Selects the list: 0 for the newest list, 1 for the nearby list; set by the header tabs and
     * read by initData.
     */
    private int type = 0;

    /**
     * Holds 1 when the stored login flag marks the user as logged in; the release button checks
     * it.
     */
    private int IsLogin;

    /**
     * Links the category tab strip to the header's ViewPager; it is created in getHeaderView.
     */
    private IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    /**
     * Tab text colour, assigned in getHeaderView and read by MyAdapter when it builds tab views,
     * so the header has to be built before the category adapter is set.
     */
    private int unSelectColor;

    /**
     * Set once the header view has been added, so later page-1 responses of the newest list keep
     * the existing header instead of rebuilding it and firing the carousel and category requests
     * again.
     */
    private boolean header = false;

    /**
     * Views found inside the header layout; they stay null until getHeaderView runs.
     */
    ViewPager petmallViewPager;

    LinearLayout petmallNew;
    View petmallNewLine;
    LinearLayout petmallNear;
    View petmallNearLine;
    ScrollIndicatorView petmallIndicator;
    Banner petmallBanner;

    LocationClient locationClient;
    /**
     * Registered on the location client in onCreate, so every fix updates lat and lng.
     */
    public MyLocationListener myListener = new MyLocationListener();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_mall);
        ButterKnife.bind(this);
        // The login flag is read at creation and again in onResume, so logging in on another
        // screen is picked up on return.
        IsLogin = SharedPreferenceUtil.getSharedIntData(PetMallActivity.this, "sp_user_logined");


        // The client started here is stopped in onDestroy.
        locationClient = new LocationClient(this);

        locationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new location every 600000 ms, that is every 10 minutes.
        option.setScanSpan(600000);

        locationClient.setLocOption(option);
        locationClient.start();

        // Pressing the keyboard search action opens GoodsListActivity in search mode with the
        // typed text; other actions return false, so the default handling continues.
        petmallEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = petmallEtSearch.getText().toString();
                    Intent intent = new Intent(PetMallActivity.this, GoodsListActivity.class);
                    intent.putExtra("loadInfo", "search");
                    intent.putExtra("content", content);
                    startActivity(intent);
                    return true;
                }
                return false;
            }
        });


        // The swipe layout calls onRefresh; each list callback turns the spinner off again.
        petmallSwipe.setOnRefreshListener(this);
        petmallSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));

        petmallRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        petmallRecy.setLayoutManager(layoutManager);
        petmallRecy.setNestedScrollingEnabled(false);

        // The first list request goes out here, and onResume then schedules a refresh 2 s later,
        // so a fresh start asks for page 1 twice.
        initData();
        initAdapter();
    }

    /**
     * Dispatches on type: 0 loads the newest list and 1 the nearby list; any other value sends
     * nothing.
     */
    private void initData() {
        if (type == 0) {
            initNewData();
        } else if (type == 1) {
            initNearData();
        }
    }

    /**
     * Requests the carousel photos and appends them to photoList. It turns each relative url into
     * a full address by prefixing the server base path, then starts the carousel with a 3 s delay
     * and a Glide loader that shows a placeholder until the image arrives.
     */
    private void initBanner() {


        RequestManager.getInstance(PetMallActivity.this).getGoodsPhoto(new RequestCallBack<JSONObject>() {


            @Override
            public void onResult(JSONObject jsonObject) {

                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    // A msg of "0" marks success; any other msg is shown to the user as is, the
                    // same convention every callback here follows.
                    if (msg.equals("0")) {
                        JSONArray photo = jsonObject.optJSONArray("photo");
                        for (int i=0; i<photo.length(); i++) {
                            GoodsPhoto photoBean = new GoodsPhoto();
                            photoBean.parse(photo.optJSONObject(i));
                            photoList.add(photoBean);
                        }

                        // Carousel paths are built from the whole photoList, so entries kept from
                        // earlier responses are included too.
                        final List<Object> list = new ArrayList<>();
                        for (int i = 0; i < photoList.size(); i++) {
                            String url = "http://203.0.113.10:8080/app/" + photoList.get(i).getUrl();
                            list.add(url);
                        }

                        petmallBanner.setDelayTime(3000);
                        petmallBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                        petmallBanner.setIndicatorGravity(BannerConfig.CENTER);
                        petmallBanner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                Glide.with(context).load(path).dontAnimate().placeholder(R.drawable.defaultimg2_1).into(imageView);
                            }
                        });
                        //设置轮播图片
                        petmallBanner.setImages(list);
                        petmallBanner.start();
                        petmallBanner.startAutoPlay();

                    } else {
                        Toast.makeText(PetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onError() {
                Toast.makeText(PetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                //重新登陆异常，被迫跳转到登录界面
                Toast.makeText(PetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PetMallActivity.this, LoginRegActivity.class);
                startActivity(intent);

            }
        });

    }

    /**
     * Loads the goods categories into typeList, then installs a new MyAdapter, whose page count is
     * derived from typeList's size, so the pager is only filled once the data has arrived.
     */
    private void initTypeList() {
        RequestManager.getInstance(getApplicationContext()).getGoodsType(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {

                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        JSONArray jTypeList = jsonObject.optJSONArray("typeList");
                        for (int i=0; i<jTypeList.length(); i++) {
                            TypeList typeListBean = new TypeList();
                            typeListBean.parse(jTypeList.optJSONObject(i));
                            typeList.add(typeListBean);
                        }

                        // indicatorViewPager already exists here, because getHeaderView creates it
                        // before calling this method.
                        indicatorViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));

                    } else {
                        Toast.makeText(PetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError() {
                Toast.makeText(PetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                //重新登陆异常，被迫跳转到登录界面
                Toast.makeText(PetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PetMallActivity.this, LoginRegActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Requests the current page of the newest list for the current type. A successful page 1
     * becomes the adapter's whole data, with the header added the first time, while later pages
     * are appended. A failed response steps page back, so the next load-more asks for the same
     * page again.
     */
    private void initNewData() {
        RequestManager.getInstance(getApplicationContext()).getGoodList(page, size, type, new RequestCallBack<JSONObject>() {

            @Override
            public void onResult(JSONObject jsonObject) {
                // Stops the pull-to-refresh spinner whatever the outcome.
                petmallSwipe.setRefreshing(false);
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        // totalPage decides in onLoadMoreRequested whether another page exists.
                        totalPage = jsonObject.optInt("totalPage");
                        JSONArray jGoodsList = jsonObject.optJSONArray("goodsList");
                        if (jGoodsList != null) {
                            goodsList = new ArrayList<GoodsList>();
                            for (int i = 0; i < jGoodsList.length(); i++) {
                                GoodsList item = new GoodsList();
                                List<GoodsList.ImgListBean> imgList = new ArrayList<>();
                                item.parse(jGoodsList.optJSONObject(i));

                                // Each item's imgList array is parsed separately into ImgListBean
                                // objects and attached to the item; items without that array are
                                // added without calling setImgList.
                                JSONArray array = jGoodsList.optJSONObject(i).optJSONArray("imgList");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        GoodsList.ImgListBean ImgListBean = new GoodsList.ImgListBean();
                                        ImgListBean.parse(array.optJSONObject(j));
                                        imgList.add(ImgListBean);
                                    }
                                    item.setImgList(imgList);
                                }
                                goodsList.add(item);
                                mData.add(item);
                            }

                        }
                        // Page 1 replaces the adapter's data; later pages are appended and the
                        // load-more footer is told the load finished.
                        if (page == 1) {
                            // 设置头布局
                            if (!header) {
                                //如果原来存在头布局，就移除所有的头布局
                                if (goodsListAdapter.getHeaderLayoutCount() != 0) {
                                    goodsListAdapter.removeAllHeaderView();
                                }
                                View view = getHeaderView();
                                goodsListAdapter.addHeaderView(view);
                                header = true;
                            }
                            goodsListAdapter.setNewData(goodsList);
                        } else {
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }


                    } else {
                        // Example: a rejected request for page 3 sets page back to 2, so the next
                        // load-more asks for page 3 again; page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(PetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError() {
                petmallSwipe.setRefreshing(false);
                // A network error on page 1 leaves the load-more footer alone, whereas a rejected
                // msg marks it failed on every page.
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(PetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                petmallSwipe.setRefreshing(false);
                //重新登陆异常，被迫跳转到登录界面
                Toast.makeText(PetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PetMallActivity.this, LoginRegActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * Inflates the header layout, wires its carousel, category pager and two list tabs, then fires
     * the carousel and category requests. The list's parent is passed only for layout parameters,
     * and the view is not attached, because the adapter adds it as a header row.
     */
    private View getHeaderView() {

        View headerView = getLayoutInflater().inflate(R.layout.header_petmall, (ViewGroup) petmallRecy.getParent(), false);


        petmallIndicator = (ScrollIndicatorView) headerView.findViewById(R.id.moretab_indicator);
        petmallViewPager = (ViewPager) headerView.findViewById(R.id.petmall_viewPager);
        petmallBanner = (Banner) headerView.findViewById(R.id.petmall_banner);

        int selectColor = Color.parseColor("#f8f8f8");
        unSelectColor = Color.parseColor("#010101");
        petmallIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColor, unSelectColor));
        petmallIndicator.setScrollBar(new SpringBar(getApplicationContext(), getResources().getColor(R.color.colormain)));

        petmallIndicator.setBackgroundColor(Color.WHITE);

        // Keeps up to two category pages on each side of the current one alive.
        petmallViewPager.setOffscreenPageLimit(2);

        indicatorViewPager = new IndicatorViewPager(petmallIndicator, petmallViewPager);

        inflate = LayoutInflater.from(getApplicationContext());
        // 不带滑动地切到第一页
        indicatorViewPager.setCurrentItem(0, false);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics1 = new DisplayMetrics();
        display.getMetrics(outMetrics1);
        int height = outMetrics1.heightPixels;
        int width = outMetrics1.widthPixels;

        // 轮播图宽为屏幕宽，高为宽的四分之一
        ViewGroup.LayoutParams linearParams = petmallBanner.getLayoutParams();
        // Example: a 1080 px wide screen gives a 1080 x 270 px carousel.
        linearParams.width = width;
        linearParams.height = width / 4;

        petmallBanner.setLayoutParams(linearParams);


        // Carousel taps are routed to OnBannerClick.
        petmallBanner.setOnBannerClickListener(PetMallActivity.this);

        // Both requests run only when this method is reached, which happens while header is still
        // false.
        initBanner();
        initTypeList();

        petmallNewLine = headerView.findViewById(R.id.petmall_new_line);
        petmallNew = (LinearLayout) headerView.findViewById(R.id.petmall_new);
        // Switches to the newest list: shows its underline, hides the other one and reloads from
        // page 1 with type 0.
        petmallNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                petmallNewLine.setVisibility(View.VISIBLE);
                petmallNearLine.setVisibility(View.INVISIBLE);
                page = 1;
                type = 0;
                initNewData();
            }
        });

        petmallNearLine = headerView.findViewById(R.id.petmall_near_line);
        petmallNear = (LinearLayout) headerView.findViewById(R.id.petmall_near);
        // Switches to the nearby list and reloads from page 1 with type 1; the header added
        // earlier by the newest list stays in place.
        petmallNear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                petmallNewLine.setVisibility(View.INVISIBLE);
                petmallNearLine.setVisibility(View.VISIBLE);
                page = 1;
                type = 1;
                initNearData();
            }
        });
        return headerView;
    }

    /**
     * Follows the same flow as initNewData but queries the nearby list, sending the current lat
     * and lng as strings. It never adds a header, because only initNewData does that.
     */
    private void initNearData() {

        RequestManager.getInstance(getApplicationContext()).getNearGoodList("" + lat, "" + lng, page, size, new RequestCallBack<JSONObject>() {

            @Override
            public void onResult(JSONObject jsonObject) {
                petmallSwipe.setRefreshing(false);
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = jsonObject.optInt("totalPage");
                        JSONArray jGoodsList = jsonObject.optJSONArray("goodsList");
                        if (jGoodsList != null) {
                            goodsList = new ArrayList<GoodsList>();
                            for (int i = 0; i < jGoodsList.length(); i++) {
                                GoodsList item = new GoodsList();
                                List<GoodsList.ImgListBean> imgList = new ArrayList<>();
                                item.parse(jGoodsList.optJSONObject(i));

                                JSONArray array = jGoodsList.optJSONObject(i).optJSONArray("imgList");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        GoodsList.ImgListBean ImgListBean = new GoodsList.ImgListBean();
                                        ImgListBean.parse(array.optJSONObject(j));
                                        imgList.add(ImgListBean);
                                    }
                                    item.setImgList(imgList);
                                }
                                goodsList.add(item);
                                // mData grows with every page, while goodsList holds only this
                                // response's items.
                                mData.add(item);
                            }

                        }

                        if (page == 1) {

                            goodsListAdapter.setNewData(goodsList);
                        } else {
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }


                    } else {
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(PetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                }
            }

            @Override
            public void onError() {
                petmallSwipe.setRefreshing(false);
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(PetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                petmallSwipe.setRefreshing(false);
                //重新登陆异常，被迫跳转到登录界面
                Toast.makeText(PetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PetMallActivity.this, LoginRegActivity.class);
                startActivity(intent);

            }
        });
    }


    /**
     * Supplies the category pager: one page for each group of up to four categories as counted by
     * getCount, a numbered tab per page and a GoodTypeFragment for each page.
     */
    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Rounds up: 8 categories give 2 pages, 9 give 9 / 4 + 1 = 3, and an empty list gives
            // 0.
            if (typeList.size() % 4 == 0) {
                return typeList.size() / 4;
            } else {
                return typeList.size() / 4 + 1;
            }
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // Adds 5 dp of padding on each side of the tab, converted to pixels.
            int dipToPix = DisplayUtil.dipToPix(getApplicationContext(), 5);
            textView.setPadding(dipToPix, 0, dipToPix, 0);
            textView.setTextColor(unSelectColor);
            // Tabs show 1-based page numbers: position 0 reads "1".
            textView.setText(String.valueOf(position+1));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            GoodTypeFragment goodTypeFragment = new GoodTypeFragment();
            // The fragment returned by newInstance, built for this page position, is the one
            // handed to the pager.
            goodTypeFragment = goodTypeFragment.newInstance(position);
            return goodTypeFragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the ViewPager treat every existing page as gone when the adapter
            // is notified, so pages are recreated instead of reused.
            return FragmentPagerAdapter.POSITION_NONE;
        }
    }


    /**
     * Converts dp to pixels with the screen density; for example, 5 dp at a density of 3 gives 15
     * px, and the int cast drops any fraction.
     */
    private int dipToPix(float dip) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
        return size;
    }

    /**
     * Creates the list adapter with an empty list, routes child clicks on list rows and registers
     * this activity for load-more on petmallRecy before attaching the adapter.
     */
    private void initAdapter() {
        goodsListAdapter = new GoodsListAdapter(new ArrayList<GoodsList>());
        goodsListAdapter.openLoadAnimation();
        goodsListAdapter.setAutoLoadMoreSize(10);
        petmallRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the tapped item in the adapter's current data.
                GoodsList item = (GoodsList) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping the avatar opens that seller's PersonalActivity with id, name and
                    // face.
                    case R.id.item_goods_useravatar:
                        Intent intent = new Intent(PetMallActivity.this, PersonalActivity.class);
                        intent.putExtra("userId", item.getUserId());
                        intent.putExtra("userName", item.getUserName());
                        intent.putExtra("face", item.getFace());
                        startActivity(intent);
                        break;
                }
                switch (view.getId()) {
                    case R.id.item_goods_content:
                        Intent intent1 = new Intent(PetMallActivity.this, GoodsDetailActivity.class);
                        intent1.putExtra("goodsId", item.getId());
                        // Request code 1 ties the detail screen's result to onActivityResult,
                        // which then updates this item's follow state and view count.
                        startActivityForResult(intent1, 1);
                        break;
                }
            }
        });

        goodsListAdapter.setOnLoadMoreListener(this, petmallRecy);

        petmallRecy.setAdapter(goodsListAdapter);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == 1) {
                    int goodsId = data.getIntExtra("goodsId", 0);
                    for (int i=0; i<goodsListAdapter.getData().size();i++){
                        if (goodsListAdapter.getData().get(i).getId() == data.getIntExtra("goodsId", 0)) {
                            goodsListAdapter.getData().get(i).setFollow(data.getIntExtra("follow", 0));
                            goodsListAdapter.getData().get(i).setIsfollow(data.getIntExtra("isfollow", 0));
                            // Example: an item with look 41 shows 42 after the detail screen
                            // reports back.
                            goodsListAdapter.getData().get(i).setLook(goodsListAdapter.getData().get(i).getLook() + 1);

                        }
                        goodsListAdapter.notifyDataSetChanged();

                    }
                }
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.petmall_iv_back, R.id.petmall_img_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.petmall_iv_back:
                finish();
                break;
            case R.id.petmall_img_release:
                // Only a stored login flag of 1 may release goods; anyone else sees a toast and is
                // sent to the login screen.
                if (IsLogin == 1) {
                    // The confirm dialog states the cost first. Confirming asks the server through
                    // checkGoldBean("goods"), and GoodsReleaseActivity opens only when msg is "0";
                    // otherwise the server's message is shown.
                    EasyAlertDialogHelper.createOkCancelDiolag(PetMallActivity.this, "提示",
                            "商城寄售需要消耗300个元宝", "确定", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                @Override
                                public void doCancelAction() {


                                }

                                @Override
                                public void doOkAction() {
                                    RequestManager.getInstance(getApplicationContext()).checkGoldBean("goods", new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject jsonObject) {

                                            if (jsonObject != null) {
                                                String msg = jsonObject.optString("msg");
                                                if (msg.equals("0")) {
                                                    Intent intent = new Intent(PetMallActivity.this, GoodsReleaseActivity.class);
                                                    startActivity(intent);
                                                } else {
                                                    Toast.makeText(PetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            Toast.makeText(PetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onReLogin() {
                                            //重新登陆异常，被迫跳转到登录界面
                                            Toast.makeText(PetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(PetMallActivity.this, LoginRegActivity.class);
                                            startActivity(intent);

                                        }
                                    });


                                }
                            }

                    ).

                            show();
                } else {

                    Toast.makeText(PetMallActivity.this, "仅登录用户可发布商品", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(PetMallActivity.this, LoginRegActivity.class));

                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rereads the login flag and schedules a refresh, so the list reloads from page 1 each
        // time the screen comes back, for example after the detail or release screen closes.
        IsLogin = SharedPreferenceUtil.getSharedIntData(PetMallActivity.this, "sp_user_logined");
        onRefresh();
    }

    /**
     * 上拉加载更多
     */

    @Override
    public void onLoadMoreRequested() {
        // After a 2 s delay, ends load-more if page has reached totalPage, or else requests the
        // next page. Example: with totalPage 3, page 3 shows the end footer, while page 2 leads to
        // a request for page 3.
        petmallRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {
                    // page is bumped before the request returns; a failed response steps it
                    // back, so the next load-more retries this page.
                    page++;
                    initData();
                }
            }
        }, 2000);
    }

    /**
     * 下拉刷新监听
     */
    @Override
    public void onRefresh() {
        // After 2 s, clears mData and restarts at page 1 of the list chosen by type; the page-1
        // response then replaces the adapter's data.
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
    public void OnBannerClick(int position) {
        Intent intent = new Intent(PetMallActivity.this, GoodsPhotoWebActivity.class);
        // The click position is used one-based here: position 1 opens the imgurl of photoList
        // index 0 in GoodsPhotoWebActivity.
        intent.putExtra("url", photoList.get(position - 1).getImgurl());
        startActivity(intent);
    }

    /**
     * 百度定位回调，记录当前经纬度
     */
    public class MyLocationListener implements BDLocationListener {


        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null location is ignored, so the previous or default coordinates stay in use.
            if (bdLocation == null) {
                return;
            }

            lat = bdLocation.getLatitude();
            lng = bdLocation.getLongitude();


        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    @Override
    protected void onDestroy() {
        // Stops the location client started in onCreate before the activity is torn down, so no
        // further location updates are requested.
        locationClient.stop();
        super.onDestroy();
    }
}
