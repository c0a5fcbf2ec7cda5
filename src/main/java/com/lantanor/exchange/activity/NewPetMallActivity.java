/*
 * Shows a two-column grid of goods fetched page by page, with a banner header, pull-to-refresh,
 * load-more paging and a search box that sends its text to GoodsListActivity. onCreate binds the
 * views, builds the adapter, shows the loading dialog and calls initData for page 1. onRefresh
 * resets page to 1 and onLoadMoreRequested advances it, each after a two-second delay, and both go
 * back through initData. The fields page and totalPage are shared: initData reads page to choose
 * between replacing the list and appending to it, and load-more compares page with the totalPage
 * stored by the last successful response. The banner header is inflated once, on the first
 * successful page-1 response, and starts its own image request.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.model.GoodsPhoto;
import com.lantanor.exchange.util.DisplayUtil;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the swipe layout's refresh listener and the adapter's load-more listener, so both
 * gestures end in the same initData call.
 */
public class NewPetMallActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.newpetmall_et_search)
    EditText newpetmallEtSearch;
    @BindView(R.id.newpetmall_recy)
    RecyclerView newpetmallRecy;
    @BindView(R.id.newpetmall_swipe)
    VpSwipeRefreshLayout newpetmallSwipe;

    /**
     * Holds only the items parsed from the latest response and is what setNewData or addData
     * receives; it is replaced with a new list whenever a response carries a goodsList array.
     */
    private List<GoodsList> goodsList;
    private NewGoodsListAdapter goodsListAdapter;

    /**
     * Collects every item parsed across pages; onRefresh clears it before page 1 is loaded again.
     */
    private List<GoodsList> mData;
    /**
     * Set once the banner header has been added, so later page-1 loads, such as refreshes, keep
     * that header instead of inflating it and requesting banner images again.
     */
    private boolean header = false;
    private LoadingDialog mLoadingDialog;

    /**
     * Banner entries parsed by initBanner; the banner's image URLs are built from this list.
     */
    private List<GoodsPhoto> photoList;

    Banner newpetmallBanner;

    /**
     * Current 1-based page sent by initData, with size giving the number of items per request.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Page count from the last successful response; it stays 0 until then, so a load-more before
     * any success ends loading, because 1 < 0 is false.
     */
    private int totalPage;

    /**
     * Login flag read in onResume from shared preferences, 0 when the key is unset.
     */
    private int IsLogin;

    /**
     * Creates the lists that the callbacks append to, so they exist before onCreate sends any
     * request.
     */
    public NewPetMallActivity() {
        mData = new ArrayList<>();
        photoList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pet_mall);
        // Fills the three @BindView fields; it must run after setContentView, and every later use
        // of the search box, grid and swipe layout depends on it.
        ButterKnife.bind(this);
        //      第一步：准备初始数据
        mLoadingDialog = new LoadingDialog(NewPetMallActivity.this);

        newpetmallEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action is handled: it opens GoodsListActivity in search
                // mode with the typed text, clears the box and hides the keyboard. Returning false
                // for other actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = newpetmallEtSearch.getText().toString();
                    Intent intent = new Intent(NewPetMallActivity.this, GoodsListActivity.class);
                    intent.putExtra("loadInfo", "search");
                    intent.putExtra("content", content);
                    startActivity(intent);
                    // Passing 0 for both animations switches off the screen transition.
                    overridePendingTransition(0, 0);
                    newpetmallEtSearch.setText("");
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(newpetmallEtSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        //      第二步：创建布局管理器
        // 设置刷新时动画的颜色，可以设置4个
        newpetmallSwipe.setOnRefreshListener(this);
        newpetmallSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        newpetmallRecy.setHasFixedSize(true);
        // Two spans in vertical orientation put the goods in two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        newpetmallRecy.setLayoutManager(gridLayoutManager);
//        第三步：设置适配器
        initAdapter();
//        第四步：初始化数据
        mLoadingDialog.show();
        initData();

//        indicator
        ScrollIndicatorView indicator = (ScrollIndicatorView) findViewById(R.id.goodsType_indicator);
        ColorBar colorBar = new ColorBar(this, getResources().getColor(R.color.colormain), 5);
        // The slide bar uses the main color, with its width set to 60 dp converted to pixels for
        // this screen.
        colorBar.setWidth(DisplayUtil.dipToPix(this, 60));
        indicator.setScrollBar(colorBar);
        int selectColor = getResources().getColor(R.color.colormain);
        // Selected and unselected text share one color and one size, so the text looks the same on
        // every tab and only the slide bar marks the selection.
        int unSelectColor = getResources().getColor(R.color.colormain);
        indicator.setOnTransitionListener(new OnTransitionTextListener()
                .setColor(selectColor, unSelectColor)
                .setSize(16, 16));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so a login made on another screen is seen when the user
        // returns.
        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined", 0);
    }

    private void initAdapter() {
        // The adapter starts empty; its data arrives later through setNewData or addData in
        // initData.
        goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>());
        //动画的展现
        goodsListAdapter.openLoadAnimation();
        goodsListAdapter.setAutoLoadMoreSize(10);
        // Only a click on the item container opens GoodsDetailActivity with that item's id; clicks
        // on other child ids fall through the switch.
        newpetmallRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //通过adapter得到点击位置上的数据
                final GoodsList goodsList = (GoodsList) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_newgoods_ll:
                        Intent intent = new Intent(NewPetMallActivity.this, GoodsDetailActivity.class);
                        intent.putExtra("goodsId", goodsList.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        // Registers this activity for load-more on the grid before the adapter is attached.
        goodsListAdapter.setOnLoadMoreListener(NewPetMallActivity.this, newpetmallRecy);
        newpetmallRecy.setAdapter(goodsListAdapter);
    }

    private void initData() {

        RequestManager.getInstance(NewPetMallActivity.this).getGoodList(page, size, 0, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // Both loading indicators are cleared first, so every outcome, even a null result,
                // ends the loading state.
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                if (result != null) {
                    String msg = result.optString("msg");
                    // A msg of "0" marks success; any other value is shown to the user as a toast.
                    if (msg.equals("0")) {
                        //totalPage
                        totalPage = result.optInt("totalPage");
                        JSONArray jsonArray = result.optJSONArray("goodsList");
                        if (jsonArray != null) {
                            goodsList = new ArrayList<>();
                            // Each goods object is parsed, then its imgList array, when present,
                            // is parsed into image beans and attached; the item goes into both
                            // this page's list and mData.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsList goods = new GoodsList();
                                List<GoodsList.ImgListBean> imgListBeanList = new ArrayList<>();
                                goods.parse(jsonArray.optJSONObject(i));
                                JSONArray imgListArray = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                if (imgListArray != null) {
                                    for (int j = 0; j < imgListArray.length(); j++) {
                                        GoodsList.ImgListBean imgList = new GoodsList.ImgListBean();
                                        imgList.parse(imgListArray.optJSONObject(j));
                                        imgListBeanList.add(imgList);
                                    }
                                    goods.setImgList(imgListBeanList);
                                }
                                goodsList.add(goods);
                                mData.add(goods);
                            }
                        }
                        // Page 1 replaces the adapter data, as on the first load or a refresh;
                        // later pages are appended and the load-more is marked complete. After a
                        // refresh, page is 1, so setNewData drops the old rows instead of adding
                        // duplicates.
                        if (page == 1) {
                            if (!header) {
                                // Any header already present is removed before adding, so the grid
                                // never shows two banners.
                                if (goodsListAdapter.getHeaderLayoutCount() != 0) {
                                    goodsListAdapter.removeAllHeaderView();
                                }
                                View headerView = getHeaderView();
                                goodsListAdapter.addHeaderView(headerView);
                                header = true;
                            }
                            goodsListAdapter.setNewData(goodsList);
                        } else {
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }
                    } else {
                        goodsListAdapter.loadMoreFail();
                        // The failed page number is rolled back so the next load-more requests it
                        // again; page 1 is never decremented.
                        if (page > 1) {
                            page = page - 1;
                        }
                        Toast.makeText(NewPetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                // Rolls back as in the server-error branch: if loading page 3 fails, page returns
                // to 2 and the next load-more requests page 3 again.
                if (page > 1) {
                    page = page - 1;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(NewPetMallActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                if (page > 1) {
                    page = page - 1;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(NewPetMallActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // After the relogin toast, the login screen is opened on top of this one.
                Intent intent = new Intent(NewPetMallActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private View getHeaderView() {

        // The header is the banner alone; passing false for attach keeps the inflater from adding it
        // to the RecyclerView's parent, since the adapter places it.
        View view = getLayoutInflater().inflate(R.layout.header_newpetmall, (ViewGroup) newpetmallRecy.getParent(), false);

        newpetmallBanner = (Banner) view.findViewById(R.id.newpetmall_banner);

        //获取屏幕信息
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        //屏幕的高度和宽度
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        //设置Banner的高度
        ViewGroup.LayoutParams layoutParams = newpetmallBanner.getLayoutParams();
        // The banner fills the screen width at a 3:1 ratio; on a screen 1080 pixels wide it is
        // 1080 by 360.
        layoutParams.width=width ;
        layoutParams.height= width/3;
        newpetmallBanner.setLayoutParams(layoutParams);


        //请求后台获取Banner图
        initBanner();
        return view;
    }

    private void initBanner() {
        RequestManager.getInstance(NewPetMallActivity.this).getGoodsPhoto(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        JSONArray jsonArray = result.optJSONArray("photo");
                        // Each returned photo is appended to photoList, and each banner URL is
                        // built by adding the photo's stored path to the server's base address.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            GoodsPhoto goodsPhoto = new GoodsPhoto();
                            goodsPhoto.parse(jsonArray.optJSONObject(i));
                            photoList.add(goodsPhoto);
                        }

                        List<String> images =new ArrayList<>();
                        for (int i = 0; i < photoList.size() ; i++) {
                            images.add("http://203.0.113.10:8080/FuHuoBao/"+photoList.get(i).getUrl());
                        }

                        // Each slide stays for 3000 ms before auto-play moves to the next.
                        newpetmallBanner.setDelayTime(3000);
                        //设置banner的样式
                        newpetmallBanner.setBannerStyle(1);
                        newpetmallBanner.setIndicatorGravity(6);

                        //设置imageLoader
                        newpetmallBanner.setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object url, ImageView imageView) {
                                //Glide 加载图片简单用法
                                Glide.with(NewPetMallActivity.this).load(url).dontAnimate()
                                        .placeholder(R.drawable.defaultimg2_1).into(imageView);
                            }
                        });
                        newpetmallBanner.setImages(images);

                        // The delay, style, loader and images are all set before start(), which
                        // builds the banner from them.
                        newpetmallBanner.start();
                        newpetmallBanner.startAutoPlay();

                    } else {
                        Toast.makeText(NewPetMallActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(NewPetMallActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(NewPetMallActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(NewPetMallActivity.this,LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After a 2000 ms delay, mData is emptied, page is reset to 1 and initData runs; because
        // page is 1, the response replaces the adapter's data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //更新数据
                mData.clear();
                goodsListAdapter.setAutoLoadMoreSize(10);
                page = 1;
                initData();
            }
        }, 2000);//2秒后刷新
    }

    /**
     * 上拉加载
     */
    @Override
    public void onLoadMoreRequested() {
        // After a 2000 ms delay, the next page is fetched while page is below totalPage, and
        // otherwise the list is marked as ended. With totalPage 3, the first two load-mores
        // request pages 2 and 3, and the third ends the list.
        newpetmallRecy.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (page < totalPage) {
                    // page is advanced before the request and is rolled back on a network error,
                    // server error or relogin, so the page is retried on the next load-more.
                    page = page + 1;
                    initData();
                } else {
                    goodsListAdapter.loadMoreEnd();
                }
            }
        }, 2000);  //2秒后加载
    }
}
