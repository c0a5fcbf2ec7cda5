/*
 * Lists the current user's goods in a paged RecyclerView and lets the user open, restock or delete
 * each one. onResume and pull-to-refresh both go through onRefresh, which resets page to 1 and
 * calls initData. Load-more raises page until it reaches totalPage and calls initData again;
 * initData replaces or appends the adapter data depending on page. Restocking opens a bottom popup
 * that dims the window and posts the entered amount with goodsAdd, while deletion asks for
 * confirmation, calls goodsDelete and reloads from the first page. Server replies count as success
 * only when their "msg" is "0".
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GoodsManageAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品管理
 */
public class GoodsManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.goodsmanage_back)
    ImageView goodsmanageBack;
    @BindView(R.id.goodsmanage_title)
    TextView goodsmanageTitle;
    @BindView(R.id.goodsmanage_recy)
    RecyclerView goodsmanageRecy;
    @BindView(R.id.goodsmanage_swipe)
    SwipeRefreshLayout goodsmanageSwipe;
    /**
     * Starts empty; all rows arrive through initData.
     */
    private GoodsManageAdapter goodsListAdapter;
    /**
     * Page count from the last successful response; onLoadMoreRequested stops paging once page
     * reaches it.
     */
    private int totalPage;
    private List<GoodsList> goodsList;
    /**
     * Restock amount typed in the popup, kept in a field because the text watcher writes it and
     * the submit listener reads it.
     */
    private int goodsNumber;
    private String loadInfo = "userGoods";
    /**
     * Path passed to getGoodsList for every page request.
     */
    private String loadUrl = "user/goods/userGoods";
    /**
     * 1-based page number of the latest request, with size items asked for per page.
     */
    private int page = 1;
    private int size = 10;
    private LoadingDialog mLoadingDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_goods_manage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown at the start of each initData and dismissed in each of its three callbacks.
        mLoadingDialog = new LoadingDialog(this);

        initView();
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already built the adapter before the first onResume, so the first load and
        // every return to this screen, for example back from the detail page, reload page 1.
        onRefresh();
    }

    /**
     * Requests one page with the current page and size values; the callback decides from page
     * whether the rows replace the list or are appended.
     */
    private void initData() {
        mLoadingDialog.show();
        RequestManager.getInstance(this).getGoodsList(loadUrl, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // The swipe spinner and the loading dialog are both stopped before the reply is
                // examined, so they end even when result is null.
                goodsmanageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {

                        // optInt yields 0 when totalPage is absent, so the next load-more request
                        // ends paging at once because page 1 >= 0.
                        totalPage = result.optInt("totalPage");

                        JSONArray list = result.optJSONArray("list");
                        if (list != null) {
                            // A fresh list is built for each response; the adapter takes it whole
                            // on page 1 and appends its items on later pages.
                            goodsList = new ArrayList<>();
                            for (int i = 0; i < list.length(); i++) {
                                GoodsList goods = new GoodsList();
                                List<GoodsList.ImgListBean> imgListBeans = new ArrayList<>();
                                goods.parse(list.optJSONObject(i));
                                // Images are parsed separately from the item's own fields, and
                                // setImgList is called only when imgList is present.
                                JSONArray imgList = list.optJSONObject(i).optJSONArray("imgList");
                                if (imgList != null) {
                                    for (int j = 0; j < imgList.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(imgList.optJSONObject(j));
                                        imgListBeans.add(imgListBean);
                                    }
                                    goods.setImgList(imgListBeans);
                                }
                                goodsList.add(goods);
                            }
                            // Example: after page 1 holds 10 rows, a reply for page 2 with 10 rows
                            // is appended, giving 20, and the load-more footer is reset for the
                            // next request.
                            if (page == 1) {
                                goodsListAdapter.setNewData(goodsList);
                            } else {
                                goodsListAdapter.addData(goodsList);
                                goodsListAdapter.loadMoreComplete();
                            }
                        }
                    } else {
                        // A non-"0" msg marks load-more as failed, steps a later page back so it
                        // is asked for again, and shows msg to the user.
                        goodsListAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(GoodsManageActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // A network failure on a later page steps page back and marks the load-more as
                // failed.
                goodsmanageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                Toast.makeText(GoodsManageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            // The login screen is opened on top of this one; this activity is not finished.
            @Override
            public void onReLogin() {
                goodsmanageSwipe.setRefreshing(false);
                mLoadingDialog.dismiss();
                Toast.makeText(GoodsManageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsManageActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Vertical list with a fixed-size RecyclerView; the swipe layout reports pulls to onRefresh.
     */
    private void initView() {
        goodsmanageSwipe.setOnRefreshListener(this);
        goodsmanageSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        goodsmanageRecy.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(GoodsManageActivity.this, LinearLayoutManager.VERTICAL, false);
        goodsmanageRecy.setLayoutManager(manager);
    }

    private void initAdapter() {
        goodsListAdapter = new GoodsManageAdapter(new ArrayList<GoodsList>());
        goodsListAdapter.openLoadAnimation();
        // One listener handles all three row buttons by comparing the clicked child's id; position
        // indexes the adapter's current data.
        goodsmanageRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                final GoodsList goodsList = (GoodsList) data.get(position);
                if (view.getId() == R.id.item_goodsmanage_goodsdetail) {
                    Intent intent = new Intent(GoodsManageActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.getId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.item_goodsmanage_goodsresetnum) {
                    // Passes the current stock so the popup can show it next to the goods title.
                    showGoodsAddPopWindow(goodsList.getTitle(), goodsList.getId(), goodsList.getKucunNumber());
                }
                if (view.getId() == R.id.item_goodsmanage_goodsdel) {
                    // Deletion runs only from the confirm button; cancel does nothing.
                    EasyAlertDialogHelper.createOkCancelDiolag(GoodsManageActivity.this, "提示", "是否删除商品:" + goodsList.getTitle(), "删除", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                        @Override
                        public void doCancelAction() {
                        }

                        @Override
                        public void doOkAction() {
                            goodsDelete(goodsList.getId());
                        }
                    }).show();
                }
            }
        });
        // Registers this activity as the load-more listener, which calls onLoadMoreRequested when
        // the list is scrolled to its end.
        goodsListAdapter.setOnLoadMoreListener(this, goodsmanageRecy);
        goodsmanageRecy.setAdapter(goodsListAdapter);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Uses topView as the status-bar spacer and asks for dark status-bar text.
        mImmersionBar.statusBarView(topView)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Builds and shows the restock popup for one goods item; goodsId is captured for the submit
     * listener's request.
     */
    private void showGoodsAddPopWindow(String title, final int goodsId, int stock) {
        // Reset so a number typed in an earlier popup cannot be submitted from this one.
        goodsNumber = 0;
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goodsadd, null);

        // The last argument makes the popup focusable so its EditText can receive input.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //对popupwindow的一些点击事件进行处理。
        popupWindow.setTouchable(true);

        //activity半灰显示
        setBackgroundAlpha(0.5f);

        TextView edGoodsName = contentView.findViewById(R.id.goodsadd_name);
        TextView edGoodsLocation = contentView.findViewById(R.id.goodsadd_num);
        final EditText edGoodsNumber = contentView.findViewById(R.id.goodsadd_number);

        View closePopub = contentView.findViewById(R.id.goodsadd_close);
        closePopub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        edGoodsName.setText(title);
        // Shows the current stock, e.g. stock 5 gives （当前剩余库存：5）.
        edGoodsLocation.setText("（当前剩余库存：" + stock + "）");
        edGoodsNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the whole field after each edit. Empty text, or text that is not an int
                // such as "abc" or a number above Integer.MAX_VALUE, leaves goodsNumber at 0.
                if (s.length() < 1) {
                    goodsNumber = 0;
                } else {
                    try {
                        goodsNumber = Integer.valueOf(edGoodsNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        goodsNumber = 0;
                    }
                }
                // Moves the cursor to the end of the text after each change.
                edGoodsNumber.setSelection(edGoodsNumber.length());
            }
        });
        //提交库存修改
        contentView.findViewById(R.id.goodsadd_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit is refused for 0 and below, which also covers empty or unparsable input.
                if(goodsNumber<1){
                    Toast.makeText(GoodsManageActivity.this,"商品库存数量应大于0",Toast.LENGTH_SHORT).show();
                }else{
                    RequestManager.getInstance(GoodsManageActivity.this).goodsAdd(goodsId, goodsNumber, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                // Only a successful submit closes the popup; a failure keeps it
                                // open with the server's msg so the user can retry.
                                if (msg.equals("0")) {
                                    Toast.makeText(GoodsManageActivity.this, "商品库存修改提交成功，请等待审核", Toast.LENGTH_SHORT).show();
                                    popupWindow.dismiss();
                                } else {
                                    Toast.makeText(GoodsManageActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(GoodsManageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(GoodsManageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(GoodsManageActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
        //设置弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        // A newly inflated layout is passed as the parent view; showAtLocation places the popup at
        // the bottom edge with no offset.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_goods_list, null);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Every dismissal, from the close button or after a successful submit, restores the full
        // opacity that setBackgroundAlpha(0.5f) lowered.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    //设置屏幕背景透明效果
    public void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the entire activity window, so 0.5f dims everything behind the
        // popup and 1f undoes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Sends a delete request for one goods id. Any non-null reply, success or not, triggers
     * onRefresh so the list matches the server again.
     */
    private void goodsDelete(int goodsId) {
        RequestManager.getInstance(this).goodsDelete(goodsId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                if (result != null) {
                    String msg = result.optString("msg");
                    if (msg.equals("0")) {
                        Toast.makeText(GoodsManageActivity.this, "商品删除成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GoodsManageActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                    onRefresh();
                }
            }

            @Override
            public void onError() {
                Toast.makeText(GoodsManageActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(GoodsManageActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GoodsManageActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.goodsmanage_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRefresh() {
        // The Handler is created on the UI thread and posts to its queue, so page is reset and the
        // request starts after the current event has been handled.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                page = 1;
                initData();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        goodsmanageRecy.post(new Runnable() {
            @Override
            public void run() {
                // Example: with totalPage 3, page 3 ends paging with loadMoreEnd, while page 2
                // becomes 3 and that page is loaded.
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {
                    // The page is increased before the request. A page that fails is
                    // rolled back, so the next load asks for it again.
                    page++;
                    initData();
                }
            }
        });
    }
}
