/*
 * Shows a two-column, paged grid of goods whose source depends on the "loadInfo" extra: a keyword
 * search, a search within one user's goods, bought, followed or managed goods, or one goods type.
 * onResume, pull-to-refresh and the search key all go through onRefresh, which resets page to 1
 * and calls initData. initData hands off to one of three request methods. Their callbacks parse
 * the JSON into GoodsList beans, then either replace the adapter data for page 1 or append it and
 * finish the load-more footer. onLoadMoreRequested advances the page until it reaches totalPage.
 * Clicks on item children open details, toggle a like, open a restock popup, or delete an item and
 * reload.
 */
package com.lantanor.exchange.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own pull-to-refresh listener and its own adapter load-more listener, so both
 * gestures end up in the shared page and initData logic.
 */
public class GoodsListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.goodslist_title)
    TextView goodslistTitle;
    @BindView(R.id.goodslist_et_search)
    EditText goodslistEtSearch;
    @BindView(R.id.goodslist_ll_search)
    LinearLayout goodslistLlSearch;
    @BindView(R.id.goodlist_recy)
    RecyclerView goodlistRecy;
    @BindView(R.id.goodslist_swipe)
    SwipeRefreshLayout goodslistSwipe;

    /**
     * The mode key, read once in onCreate and compared against fixed strings in initView,
     * initAdapter, initData and getGoodList. Of these, only initData checks for null, and it
     * returns early when the key is missing.
     */
    private String loadInfo;
    /**
     * The server path passed to getGoodsList in the myGoods, myCollectGoods and userGoods modes.
     * initView sets it only for those three modes.
     */
    private String loadUrl;
    /**
     * Copied from the "totalPage" field of the last successful response. It starts at 0, so a
     * load-more before any response finds page 1 >= 0 and ends the footer.
     */
    private int totalPage;
    /**
     * The 1-based page being shown. onRefresh sets it to 1, onLoadMoreRequested raises it before a
     * request, and failure handlers lower it again when it is above 1.
     */
    private int page = 1;



    private int goodsNumber;//商品补充库存数量
    /**
     * The page size sent with every list request, whatever the mode.
     */
    private int size = 10;
    /**
     * Holds only the batch parsed from the latest response. Each successful parse replaces it
     * before it is handed to the adapter.
     */
    private List<GoodsList> goodsList;
    private NewGoodsListAdapter goodsListAdapter;
    /**
     * Collects every bean parsed from any response, alongside the per-response batch.
     */
    private List<GoodsList> mData = new ArrayList<>();
    /**
     * Kept so that initView can read the extras specific to each mode after onCreate has read
     * loadInfo.
     */
    private Intent intent;
    /**
     * The search keyword. It starts from the "content" extra and is overwritten with the search
     * field text when the keyboard's search action fires.
     */
    private String content;
    /**
     * The user whose goods are searched in usergoodssearch mode. It is 0 when the extra is absent.
     */
    private int userId;
    /**
     * The type id sent by getTypeGoodsList in "type" mode. It is 0 when the extra is absent.
     */
    private int typeId;
    private String type;
    /**
     * Shown at the start of each initData. It is dismissed by the early returns and by each
     * callback of the three list requests.
     */
    private LoadingDialog mLoadingDialog;
    @BindView(R.id.goodslist_back)
    ImageView goodslistBack;
    @BindView(R.id.top_view)
    View topView;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_list;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingDialog = new LoadingDialog(this);
        intent = getIntent();
        loadInfo = intent.getStringExtra("loadInfo");

        initView();
        initAdapter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status-bar spacer and asks the ImmersionBar helper for dark
        // status-bar text, so it stays readable on a light header.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initView() {

        if (loadInfo.equals("search")) {
            content = intent.getStringExtra("content");
            goodslistTitle.setVisibility(View.GONE);
            goodslistLlSearch.setVisibility(View.VISIBLE);
            goodslistEtSearch.setText(content);
        } else if (loadInfo.equals("usergoodssearch")) {
            // Unlike plain search, this mode also needs the owner's id, which
            // getUserSearchGoodsList sends with the keyword.
            userId = intent.getIntExtra("userId", 0);
            content = intent.getStringExtra("content");
            goodslistTitle.setVisibility(View.GONE);
            goodslistLlSearch.setVisibility(View.VISIBLE);
            goodslistEtSearch.setText(content);
        } else if (loadInfo.equals("myGoods")) {
            goodslistTitle.setText("我购买的商品");
            loadUrl = "user/goods/myBuyGoods";
        } else if (loadInfo.equals("myCollectGoods")) {
            goodslistTitle.setText("我收藏的商品");
            loadUrl = "user/goods/myFollow";
        }else if(loadInfo.equals("userGoods")){
            goodslistTitle.setText("商品管理");
            loadUrl="user/goods/userGoods";
        } else if (loadInfo.equals("type")) {
            typeId = intent.getIntExtra("typeId", 0);
            type = intent.getStringExtra("type");
            goodslistTitle.setText(type);
        }

        //搜索按钮触发事件
        goodslistEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled here, and returning true consumes
                // it. Other actions return false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = goodslistEtSearch.getText().toString();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden before reloading so the refreshed grid is not covered
                    // by it.
                    imm.hideSoftInputFromWindow(goodslistEtSearch.getWindowToken(), 0);
                    // Going through onRefresh resets page to 1, so a new keyword always starts
                    // from the first page instead of continuing the old result's paging.
                    onRefresh();

                    return true;
                }
                return false;
            }
        });

        //下拉刷新
        goodslistSwipe.setOnRefreshListener(this);
        //刷新时动画圆圈的颜色
        goodslistSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Tells the RecyclerView that its own size does not depend on the adapter contents, so
        // inserts and changes skip a full relayout of the parent.
        goodlistRecy.setHasFixedSize(true);


        // Two spans, scrolling vertically, not reversed. LinearLayout.VERTICAL has the same int
        // value as the RecyclerView orientation constant, which is why it works here.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2, LinearLayout.VERTICAL, false);
        goodlistRecy.setLayoutManager(layoutManager);
        //网格布局分割线设置
        goodlistRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // No span size lookup is set, so each item takes one span and the parity of its
                // layout position gives its column. For example, position 4 is even, so it is in
                // the left column and gets 12dp left and 6dp right. Position 5 gets 6dp left and
                // 12dp right. Together this gives 12dp outer margins, a 12dp gutter between
                // columns, and 12dp above every row.
                outRect.top = Dp2Px(GoodsListActivity.this, 12);
                outRect.bottom = 0;
                switch (parent.getChildLayoutPosition(view) % 2) {
                    case 0:
                        outRect.left = Dp2Px(GoodsListActivity.this, 12);
                        outRect.right = Dp2Px(GoodsListActivity.this, 6);
                        break;
                    case 1:
                        outRect.left = Dp2Px(GoodsListActivity.this, 6);
                        outRect.right = Dp2Px(GoodsListActivity.this, 12);
                        break;
                }
            }
        });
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
     * 产品列表适配器
     */
    private void initAdapter() {
        if(loadInfo.equals("userGoods")){
            goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>(), 1);
        }else{
            goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>());
        }
        // Enables the adapter's item entry animation and sets its automatic load-more threshold to
        // 10 items.
        goodsListAdapter.openLoadAnimation();
        goodsListAdapter.setAutoLoadMoreSize(10);

        // A single child-click listener on the RecyclerView routes by the clicked view's id. The
        // position indexes the adapter's current data, which holds every page loaded so far.
        goodlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The bean is read once before the id checks. The checks are separate ifs, so each
                // clicked view id triggers only its own action.
                final GoodsList goodsList = (GoodsList) adapter.getData().get(position);
                if (view.getId() == R.id.item_newgoods_ll) {
                    Intent intent = new Intent(GoodsListActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.getId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.item_newgoods_zan) {
                    // The like flag is flipped and redrawn before the request is sent, so the icon
                    // responds at once. Any value other than 0 counts as liked and becomes 0.
                    // onError flips it back.
                    if (goodsList.getGoodsLike()==0) {
                        goodsList.setGoodsLike(1);
                    }else{
                        goodsList.setGoodsLike(0);
                    }
                    adapter.notifyItemChanged(position);
                    RequestManager.getInstance(GoodsListActivity.this).goodsLike(goodsList.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                // As in the other requests here, msg "0" means success. Any other
                                // message is shown as a toast.
                                if (!msg.equals("0")) {
                                    Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            // Undoes the flip made before the request, restoring the flag and the
                            // row as they were.
                            if (goodsList.getGoodsLike()==0) {
                                goodsList.setGoodsLike(1);
                            }else{
                                goodsList.setGoodsLike(0);
                            }
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            // Opens the login screen on top of this one. This activity is not
                            // finished, so its onResume reloads the list when the user returns.
                            Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                if (view.getId() == R.id.item_newgoods_add) {
                    // Passes the title for display and the id for the request. The popup reads the
                    // quantity itself.
                    showGoodsAddPopWindow(goodsList.getTitle(),goodsList.getId());
                }
                if (view.getId() == R.id.item_newgoods_delete) {
                    // The list is reloaded only from the delete callback, once a result arrives.
                    goodsDelete(goodsList.getId());
                }
            }
        });
        // Registers this activity's onLoadMoreRequested as the handler the adapter calls when the
        // list nears its end, and ties it to this RecyclerView.
        goodsListAdapter.setOnLoadMoreListener(this, goodlistRecy);
        goodlistRecy.setAdapter(goodsListAdapter);

    }

    //商品补充库存界面
    private void showGoodsAddPopWindow(String goodsName,final int goodsId) {
        View root = LayoutInflater.from(this).inflate(R.layout.popwindow_goodsadd, null);
        // Reset on every opening, so a quantity typed in an earlier popup cannot be submitted for
        // this item.
        goodsNumber = 0;
        // The last argument makes the popup focusable. The quantity EditText needs this to take
        // focus and receive keyboard input.
        final PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        setBackgroundAlpha(0.5F);

        final TextView name=(TextView) root.findViewById(R.id.goodsadd_name);
        final EditText number=(EditText) root.findViewById(R.id.goodsadd_number);

        root.findViewById(R.id.goodsadd_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        name.setText(goodsName);

        number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps goodsNumber in step with the field. Empty text counts as 0, so clearing
                // the field blocks submission, and text such as "15" parses to 15.
                if (s.length() < 1) {
                    goodsNumber = 0;
                } else {
                    goodsNumber = Integer.valueOf(number.getText().toString());
                }
                // Moves the cursor to the end after every edit, so further typing appends.
                number.setSelection(number.length());
            }
        });

        root.findViewById(R.id.goodsadd_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity must be at least 1 before the stock request is sent. goodsNumber is
                // an activity field, reset to 0 each time the popup opens.
                if (goodsNumber < 1) {
                    Toast.makeText(GoodsListActivity.this, "商品补充库存数量应大于0", Toast.LENGTH_SHORT).show();
                } else {
                    // The popup closes only on msg "0". On any other message or a network error it
                    // stays open with its quantity, so the user can try again.
                    RequestManager.getInstance(GoodsListActivity.this).goodsAdd(goodsId,goodsNumber, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                if(msg.equals("0")){
                                    Toast.makeText(GoodsListActivity.this, "商品补充库存信息提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                }else{
                                    Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });



        //设置弹窗动画
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        //设置popupWindow入场的父容器，因为是从底部出现的Popupwindow,所以将它的界面显示在最底部
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_goods_list, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup comes through here, so the window opacity returns to 1
        // whether it was closed by the close button, a successful submit or a touch outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                GoodsListActivity.this.setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * 设置背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 删除商品
     */
    private void goodsDelete(int goodsId){
        RequestManager.getInstance(this).goodsDelete(goodsId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if(result!=null){
                    String msg=result.optString("msg");
                    if(msg.equals("0")){
                        Toast.makeText(GoodsListActivity.this,"商品删除成功",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(GoodsListActivity.this,msg,Toast.LENGTH_SHORT).show();
                    }
                    onRefresh();
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    protected void onResume() {
        // Reloads page 1 each time the screen comes to the foreground. This gives the first load
        // after onCreate and fresh data after returning from details or login.
        super.onResume();
        onRefresh();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // The Handler is created on the main thread, so the reset and reload run in a later
        // message rather than inside the calling listener or lifecycle callback. page is set to 1
        // first so the request asks for the first page.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        });

    }

    private void initData() {
        // The dialog is shown before the mode checks. Each early return and request callback
        // dismisses it, so no path leaves it on screen.
        mLoadingDialog.show();
        if(loadInfo==null){
            mLoadingDialog.dismiss();
            return;
        }
        if (loadInfo.equals("search")) {
            getSearchGoodList();
        } else if(loadInfo.equals("usergoodssearch")){
            getUserSearchGoodsList();
        }else {
            getGoodList();
        }
    }

    //显示搜索结果列表信息
    private void getSearchGoodList() {
        // The literal "null" is rejected as well as null and empty text, so no request is sent for
        // those values. For example, an intent without "content" leaves content null and shows
        // only the prompt toast.
        if(content==null||content.equals("")||content.equals("null")){
            mLoadingDialog.dismiss();
            Toast.makeText(this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
            return;
        }

        // Sends the current page and size with the keyword. A later load-more reuses content, so
        // the pages stay on the same search.
        RequestManager.getInstance(this).getGoodList(page, size, content, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // Each of the three callbacks first stops the swipe spinner and dismisses the
                // dialog, whatever the outcome.
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        // The search response keeps its items under "goodsList", while the other
                        // two requests read "list".
                        JSONArray list = result.optJSONArray("goodsList");
                        if (list != null) {
                            goodsList = new ArrayList<>();
                            // Each element is parsed into a bean, and its "imgList" array is then
                            // parsed separately into image beans and attached. When that array is
                            // absent, the bean keeps whatever its own parse set.
                            for (int i = 0; i < list.length(); i++) {
                                GoodsList bean = new GoodsList();
                                List<GoodsList.ImgListBean> list1 = new ArrayList<GoodsList.ImgListBean>();
                                bean.parse(list.optJSONObject(i));
                                JSONArray array = list.optJSONObject(i).optJSONArray("imgList");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(array.optJSONObject(j));
                                        list1.add(imgListBean);
                                    }
                                    bean.setImgList(list1);
                                }
                                goodsList.add(bean);
                                mData.add(bean);
                            }
                            // Page 1 replaces the adapter data, which is what makes refresh and
                            // new keywords clear old rows. Later pages are appended, and the
                            // footer is marked complete so it can fire again.
                            if (page == 1) {
                                goodsListAdapter.setNewData(goodsList);
                            } else {
                                goodsListAdapter.addData(goodsList);
                                goodsListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A business error on a later page steps page back so the same page is
                        // asked for next time. For example, a failure while loading page 3 returns
                        // page to 2, and the next load-more requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                // A network error steps back only for load-more pages. On page 1 it leaves page
                // unchanged and just shows the toast.
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }


    //显示用户搜索结果列表信息
    private void getUserSearchGoodsList(){
        // Follows the same flow as keyword search, but sends userId with the keyword, reads items
        // from "list", and does not check the keyword first.
        RequestManager.getInstance(this).getUserGoodsList(userId,content, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        JSONArray list = result.optJSONArray("list");
                        if (list != null) {
                            goodsList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                GoodsList bean = new GoodsList();
                                List<GoodsList.ImgListBean> list1 = new ArrayList<GoodsList.ImgListBean>();
                                bean.parse(list.optJSONObject(i));
                                JSONArray array = list.optJSONObject(i).optJSONArray("imgList");
                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(array.optJSONObject(j));
                                        list1.add(imgListBean);
                                    }
                                    bean.setImgList(list1);
                                }
                                goodsList.add(bean);
                                mData.add(bean);
                            }
                            // Page 1 replaces the data and later pages append, with the same
                            // paging rules as getSearchGoodList.
                            if (page == 1) {
                                goodsListAdapter.setNewData(goodsList);
                            } else {
                                goodsListAdapter.addData(goodsList);
                                goodsListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // Steps the page back so a retry asks for the page that failed, then marks
                        // the footer as failed.
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    //显示产品信息
    private void getGoodList() {
        // One callback serves both the type request and the loadUrl request, because their
        // responses share the "list" and "totalPage" layout.
        RequestCallBack<JSONObject> callBack = new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        totalPage = result.optInt("totalPage");
                        JSONArray list = result.optJSONArray("list");
                        if (list != null) {
                            goodsList = new ArrayList<GoodsList>();
                            for (int i = 0; i < list.length(); i++) {
                                GoodsList bean = new GoodsList();
                                List<GoodsList.ImgListBean> list1 = new ArrayList<GoodsList.ImgListBean>();
                                bean.parse(list.optJSONObject(i));
                                JSONArray array = list.optJSONObject(i).optJSONArray("imgList");

                                if (array != null) {
                                    for (int j = 0; j < array.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(array.optJSONObject(j));
                                        list1.add(imgListBean);
                                    }
                                    bean.setImgList(list1);
                                }

                                // Only items in the bought-goods mode are marked to show the
                                // delete control. Every other mode sets the flag to false
                                // explicitly.
                                if(loadInfo.equals("myGoods")){
                                    bean.setShowDel(true);
                                }else{
                                    bean.setShowDel(false);
                                }

                                goodsList.add(bean);
                                mData.add(bean);
                            }
                            // Page 1 replaces the data and later pages append and complete the
                            // load-more, as in the search requests.
                            if (page == 1) {
                                goodsListAdapter.setNewData(goodsList);
                            } else {
                                goodsListAdapter.addData(goodsList);
                                goodsListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(GoodsListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(GoodsListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                goodslistSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        };
        // "type" mode requests by typeId. Every other mode reaching here uses the loadUrl that
        // initView set for it.
        if (loadInfo.equals("type")) {
            RequestManager.getInstance(this).getTypeGoodsList(page, size, typeId, callBack);
        } else {
            RequestManager.getInstance(this).getGoodsList(loadUrl, page, size, callBack);
        }
    }

    @OnClick({R.id.goodslist_back})
    public void onViewClicked(View view) {
        // The only bound click target is the back button, which closes this screen.
        if (view.getId() == R.id.goodslist_back) {
            finish();
        }
    }


    @Override
    public void onLoadMoreRequested() {

        // Deferred to the RecyclerView's message queue so the adapter is not changed inside its
        // own scroll and layout pass.
        goodlistRecy.post(new Runnable() {
            @Override
            public void run() {
                // Stops once the last page is shown. For example, with totalPage 3, page 3 ends
                // the footer, while page 2 moves to 3 and requests it.
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {
                    // The page number is advanced before the request is made. If the request
                    // fails, the failure handlers step it back and mark the footer as failed.
                    page++;
                    initData();
                }
            }
        });
    }
}
