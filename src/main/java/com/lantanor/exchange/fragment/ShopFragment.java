/*
 * Shows a shop screen with a category tab strip, a two-column grid of goods with pull-to-refresh
 * and paging, and a search box that hands its text to a list activity. When the view is created
 * lazily, it builds the grid and adapter, shows a loading dialog, loads page one for the current
 * category and fetches the categories, whose response builds the tabs. page and type are shared
 * state: picking a tab sets type and resets page, refresh resets page, and load-more increments
 * it. The goods callback then checks whether page is 1 to choose between replacing and appending
 * adapter data, and steps page back on failure. A like tap flips the item's flag at once and flips
 * it back if the request errors.
 */
package com.lantanor.exchange.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsDetailActivity;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.model.GoodsPhoto;
import com.lantanor.exchange.model.TypeList;
import com.lantanor.exchange.util.DisplayUtil;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own pull-to-refresh listener and load-more listener; both handlers wait 2000 ms
 * before issuing requests.
 */
public class ShopFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    RecyclerView newpetmallRecy;
    VpSwipeRefreshLayout newpetmallSwipe;
    EditText newpetmallEtSearch;
    /**
     * 头部视图
     */
    Banner newpetmallBanner;

    /**
     * 监听已登录状态
     */
    private int IsLogin;

    /**
     * Created empty in initAdapter, then filled by initData through setNewData or addData.
     */
    private NewGoodsListAdapter goodsListAdapter;

    private List<GoodsPhoto> photoList = new ArrayList<>();


    /**
     * 分页变量
     */
    private int page = 1;
    /**
     * Number of goods requested per page; page starts at 1 and totalPage is taken from the last
     * successful goods response.
     */
    private int size = 10;
    private int totalPage;
    private boolean header = false;
    /**
     * Category id sent with the goods request; 0 matches the id of the "全部" tab that getGoodType
     * puts first, so the first load covers all categories.
     */
    private int type = 0;


    /**
     * 加载动画
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 沉浸式相关变量
     */

    private ImmersionBar mImmersionBar;
    private View topView;

    /**
     * 数据源
     */
    private List<TypeList> typeList;
    /**
     * Rebuilt from each successful goods response before it is handed to the adapter.
     */
    private List<GoodsList> goodsList;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_new_pet_mall);
        topView = findViewById(R.id.top_view);
        newpetmallEtSearch = (EditText) findViewById(R.id.newpetmall_et_search);
        newpetmallRecy = (RecyclerView) findViewById(R.id.newpetmall_recy);
        newpetmallSwipe = (VpSwipeRefreshLayout) findViewById(R.id.newpetmall_swipe);
        mLoadingDialog = new LoadingDialog(getActivity());
        // Must run after topView is found, since the status bar view is attached to it.
        initImmersionBar();
        newpetmallEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; other actions return false so the editor
                // keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            String search = newpetmallEtSearch.getText().toString();
                            Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                            intent.putExtra("loadInfo", "search");
                            intent.putExtra("content", search);
                            startActivity(intent);
                            // Clears the box and hides the keyboard once the list activity has
                            // been started with the search text.
                            newpetmallEtSearch.setText("");
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(newpetmallEtSearch.getWindowToken(), 0);
                            return true;
                }
                return false;
            }
        });
        //swip设置监听  刷新样式
        newpetmallSwipe.setOnRefreshListener(this);
        newpetmallSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));

        newpetmallRecy.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        newpetmallRecy.setLayoutManager(gridLayoutManager);
        // Even positions fall in the left column and get 12 dp outside and 6 dp inside; odd
        // positions get the mirror image, so the two 6 dp gaps make a 12 dp gap between columns
        // that matches the outer margins. Every item also gets 12 dp on top. A position of -1
        // gives -1 and falls to default, leaving left and right as they were passed in.
        newpetmallRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = Dp2Px(getActivity(), 12f);
                outRect.bottom = 0;

                switch (parent.getChildLayoutPosition(view) % 2) {
                    case 0:
                        outRect.left = Dp2Px(getActivity(), 12f);
                        outRect.right = Dp2Px(getActivity(), 6f);
                        break;
                    case 1:
                        outRect.left = Dp2Px(getActivity(), 6f);
                        outRect.right = Dp2Px(getActivity(), 12f);
                        break;
                    default:
                        break;
                }
            }
        });

        // The adapter must exist before initData, because its callback writes into it.
        initAdapter();
        mLoadingDialog.show();
        initData();
        // The banner is found and hidden, so the grid starts directly below the tabs.
        setHeaderView();
        getGoodType();
    }

    /**
     * 初始化沉浸式
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .navigationBarWithKitkatEnable(false)
                .init();
    }

    /**
     * dp 转 px
     * @param context
     * @param dp
     * @return
     */
    public int Dp2Px(Context context, float dp){
        // Rounds half up for positive values: 12 dp at density 2.75 gives 33 + 0.5 = 33.5, which
        // truncates to 33 px.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + 0.5f);
    }


    private void initAdapter() {
        goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>(), 0, 1);
        goodsListAdapter.openLoadAnimation();//动画效果


        // The listener sits on the RecyclerView and fires for child views of any item, so the
        // handler branches on the clicked view's id.
        newpetmallRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final GoodsList goodsList = (GoodsList) adapter.getData().get(position);
                if(view.getId() == R.id.item_newgoods_ll){
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.getId());
                    startActivity(intent);
                }
                if(view.getId() == R.id.item_newgoods_zan){
                    // Optimistic toggle: a flag of 0 becomes 1 and any other value becomes 0, and
                    // the row is redrawn before the server answers.
                    if (goodsList.getGoodsLike() == 0){
                        goodsList.setGoodsLike(1);
                    }else {
                        goodsList.setGoodsLike(0);
                    }
                    adapter.notifyItemChanged(position);
                    RequestManager.getInstance(getActivity()).goodsLike(goodsList.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null){
                                String msg = result.optString("msg");
                                // A msg of "0" means success and needs nothing further; any other
                                // msg is shown as a toast.
                                if (msg.equals("0")){
                                }else {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            // A failed request repeats the same toggle, restoring the flag the
                            // user saw before tapping.
                            if (goodsList.getGoodsLike() == 0){
                                goodsList.setGoodsLike(1);
                            }else {
                                goodsList.setGoodsLike(0);
                            }
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        // Registers this fragment for load-more when the grid scrolls to its end.
        goodsListAdapter.setOnLoadMoreListener(this, newpetmallRecy);
        newpetmallRecy.setAdapter(goodsListAdapter);
    }

    private void initData() {
        // Uses the current page, size and type, so callers set those fields before calling.
        RequestManager.getInstance(getActivity()).getGoodList(page, size, type, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // Dismisses the dialog and stops the refresh spinner on every outcome, whether or
                // not the data is usable.
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                if (result != null){
                    String msg = result.optString("msg");
                    if (msg.equals("0")){
                        totalPage = result.optInt("totalPage");
                        JSONArray goodListArr = result.optJSONArray("goodsList");
                        if (goodListArr != null){
                            goodsList = new ArrayList<>();
                            for (int i = 0; i < goodListArr.length(); i++){
                                GoodsList goods = new GoodsList();
                                List<GoodsList.ImgListBean> listBeans = new ArrayList<>();
                                goods.parse(goodListArr.optJSONObject(i));
                                // imgList is read from the same JSON object into ImgListBean
                                // entries and set on the item; when it is absent, the item's image
                                // list stays as parse left it.
                                JSONArray imgListArr = goodListArr.optJSONObject(i).optJSONArray("imgList");
                                if (imgListArr != null){
                                    for (int j = 0; j < imgListArr.length(); j++){
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(imgListArr.optJSONObject(j));
                                        listBeans.add(imgListBean);
                                    }
                                    goods.setImgList(listBeans);
                                }
                                goodsList.add(goods);
                            }
                        }
                        // Page 1 comes from the first load, a tab switch or a refresh, so it
                        // replaces the grid; later pages are appended and the load-more footer is
                        // closed.
                        if (page == 1){
                            goodsListAdapter.setNewData(goodsList);
                        }else {
                            goodsListAdapter.addData(goodsList);
                            goodsListAdapter.loadMoreComplete();
                        }
                    }else {
                        // Stepping back lets the next load-more retry the same page: if page 2
                        // fails, page returns to 1, and the next request increments it to 2 again.
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                // A failure on page 1 leaves page unchanged and only shows the toast.
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // An expired session ends loading and sends the user to the login screen.
                mLoadingDialog.dismiss();
                newpetmallSwipe.setRefreshing(false);
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setHeaderView() {

        /**
         * 头部视图设置
         */
        newpetmallBanner = (Banner) findViewById(R.id.newpetmall_banner);

        newpetmallBanner.setVisibility(View.GONE);
    }

    /**
     * On success the list is rebuilt with a "全部" entry of id 0 first, followed by the parsed
     * types, and the tab strip is rebuilt from it; on failure the tabs stay as they were.
     */
    private void getGoodType() {
        RequestManager.getInstance(getApplicationContext()).getGoodsType(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        JSONArray photoArr = result.optJSONArray("typeList");
                            typeList = new ArrayList<>();
                            TypeList all = new TypeList();
                            all.setContent("全部");
                            all.setId(0);
                            all.setType("全部");
                            typeList.add(all);
                            for (int i = 0; i < photoArr.length(); i++) {
                                TypeList tyList = new TypeList();
                                tyList.parse(photoArr.optJSONObject(i));
                                typeList.add(tyList);
                            }
                        initIndictor();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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

    private void initIndictor() {

        ScrollIndicatorView goodsTypeIndicator = (ScrollIndicatorView) findViewById(R.id.goodsType_indicator);
        // The slide bar uses the main color with a thickness of 5 and a width of 40 dp.
        ColorBar colorBar = new ColorBar(getActivity(), getResources().getColor(R.color.colormain), 5);
        colorBar.setWidth(DisplayUtil.dipToPix(getActivity(), 40));
        goodsTypeIndicator.setScrollBar(colorBar);
        int select = getResources().getColor(R.color.titleblack);
        int unSelect = getResources().getColor(R.color.textgray);
        // The tab count is fixed from typeList's size at build time, so a refresh that changes the
        // types rebuilds the strip through this method.
        goodsTypeIndicator.setAdapter(new MyAdapter(typeList.size()));
        goodsTypeIndicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // A tab index maps straight into typeList, so index 0 selects the "全部" entry with
                // type 0; page is reset so the response replaces the grid.
                page = 1;
                type = typeList.get(select).getId();
                initData();
            }
        });
        // The selected tab is drawn in the title color and the others in gray, both at size 16.
        goodsTypeIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(select, unSelect).setSize(16,16));
    }

    private class MyAdapter extends Indicator.IndicatorAdapter {

        private final int count;

        public MyAdapter(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when it is given; the tab_top layout is cast straight to
            // TextView, so its root must be one.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top, parent, false);
            }
            TextView textView = (TextView) convertView;
            // Each tab is 50 dp wide, and its label is the entry's type.
            textView.setWidth(DisplayUtil.dipToPix(getApplicationContext(), 50));
            textView.setText(typeList.get(position).getType());
            return convertView;
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Re-read on every resume from the stored "sp_user_logined" value.
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
    }

    /**
     * 像素转dp
     * @param context
     * @param px
     * @return
     */
    public int Px2Dp(Context context, float px){
        float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of Dp2Px: 33 px at density 2.75 gives 12 + 0.5, which truncates to 12 dp.
        return (int)(px / scale + 0.5f);
    }

    @Override
    public void onRefresh() {
        // After 2000 ms this reloads the categories, rebuilding the tabs, and then reloads page 1
        // of the current type.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getGoodType();
                page = 1;
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        newpetmallRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3 and page 3, the footer shows the end; with page 2, page becomes
                // 3 and that page is requested.
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 2000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies the status bar settings again when the fragment is shown after being hidden.
        if (!hidden){
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar bound to this fragment.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }
}
