/*
 * Shows the signed-in user's goods orders as a paged, pull-to-refresh list with two tabs: type 1
 * lists goods the user sells, and any other type lists goods the user bought. onCreate reads the
 * starting type and sets up the swipe layout and list. getGoodList then fetches one page from the
 * endpoint that matches type, and its callback either replaces the adapter data on page 1 or
 * appends later pages. The fields page, totalPage and type are shared across the class:
 * onLoadMoreRequested advances page, onRefresh and the tab clicks reset it to 1, and a failed load
 * steps it back. Row clicks open, cancel, ship or confirm an order; a confirmed receipt then opens
 * a share popup and the evaluation screen.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.MyGoodsListAdapter;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.util.EmptyUtil;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is both the swipe layout's refresh listener and the adapter's load-more listener,
 * so pull-to-refresh and end-of-list scrolling both drive the same page and totalPage fields.
 */
public class MyGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * ButterKnife binds these views from the layout that setLayoutId names; onCreate first uses
     * them after super.onCreate has run.
     */
    @BindView(R.id.mygoods_iv_back)
    ImageView mygoodsIvBack;
    @BindView(R.id.mygoods_recy)
    RecyclerView mygoodsRecy;
    @BindView(R.id.mygoods_swipe)
    SwipeRefreshLayout mygoodsSwipe;
    @BindView(R.id.top_view)
    View topView;
    /**
     * The two tab containers and their underline views are always switched as a pair, so exactly
     * one tab looks selected and shows its underline.
     */
    @BindView(R.id.mygoods_sellorder)
    LinearLayout mygoodsSellorder;
    @BindView(R.id.mygoods_buyorder)
    LinearLayout mygoodsBuyorder;
    @BindView(R.id.mygoods_sellorderline)
    View mygoodsSellorderline;
    @BindView(R.id.mygoods_buyorderline)
    View mygoodsBuyorderline;


    private MyGoodsListAdapter myGoodsListAdapter;//数据适配器
    /**
     * A value of 1 selects the sold-goods tab and endpoint, and any other value selects bought
     * goods. The adapter is given this value once, when initAdapter builds it.
     */
    private int type;
    /**
     * Page numbers start at 1. onLoadMoreRequested increments page before the request, and a
     * failed load decrements it, so after a failure it points back at the last page that loaded.
     */
    private int page = 1;//当前加载页码
    /**
     * This is the number of items asked for per request; the same 10 is passed to
     * setAutoLoadMoreSize.
     */
    private int size = 10;//页面数据条数

    /**
     * Each successful response replaces this with a new list that holds only that response's
     * items, which is what setNewData or addData receives.
     */
    private List<GoodsList> goodsList = new ArrayList<>();
    /**
     * Every parsed item is added here across all pages, and onRefresh clears it.
     */
    private List<GoodsList> mData = new ArrayList<>();//数据集合

    /**
     * getGoodList overwrites this from type on every call, so the initial value is only a default.
     */
    private String loadUrl = "user/goods/myBuyGoods";
    /**
     * This is read from each successful response. It starts at 0, so a load-more request that
     * arrives before any response meets page >= totalPage and ends paging.
     */
    private int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent carries no "type" extra, the default of 1 opens the sold-goods tab.
        type = getIntent().getIntExtra("type", 1);
        mygoodsSwipe.setOnRefreshListener(this);
        mygoodsSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        // This tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        mygoodsRecy.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mygoodsRecy.setLayoutManager(layoutManager);

        // initView matches the tab highlight to type. getGoodList then sends the first page-1
        // request, and initAdapter attaches the adapter that the request's callback fills.
        initView();
        getGoodList();
        initAdapter();
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // topView is used as the status-bar spacer, and dark status-bar text is turned on.
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * Uses the same highlighting as the tab click handler. The unselected underline is set
     * INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift.
     */
    private void initView() {
        if (type == 1) {
            mygoodsSellorder.setSelected(true);
            mygoodsSellorderline.setVisibility(View.VISIBLE);
            mygoodsBuyorder.setSelected(false);
            mygoodsBuyorderline.setVisibility(View.INVISIBLE);
        } else {
            mygoodsSellorder.setSelected(false);
            mygoodsSellorderline.setVisibility(View.INVISIBLE);
            mygoodsBuyorder.setSelected(true);
            mygoodsBuyorderline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The endpoint is worked out from type on every call, so a tab switch followed by onRefresh
     * loads the other list with the same page and size.
     */
    private void getGoodList() {
        if (type == 1) {
            loadUrl = "user/goods/mySellGoods";
        } else {
            loadUrl = "user/goods/myBuyGoods";
        }
        // page and size are sent as they currently stand, so callers set page first: onRefresh
        // sets it to 1, and onLoadMoreRequested raises it by one.
        RequestManager.getInstance(MyGoodsActivity.this).getGoodsList(loadUrl, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // The refresh spinner is stopped at the start of each callback branch, including
                // for a null response.
                mygoodsSwipe.setRefreshing(false);
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    // A msg of "0" counts as success. Any other msg is shown to the user as a
                    // toast and counts as a failed load.
                    if (msg.equals("0")) {
                        totalPage = jsonObject.optInt("totalPage");
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        if (jsonArray != null) {

                            // Each page is parsed into a new list so that only this page's items
                            // reach the adapter; the same items are also added to mData.
                            goodsList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsList goodsItem = new GoodsList();
                                // Images are parsed from each item's own imgList array. setImgList
                                // is called only when that array is present.
                                List<GoodsList.ImgListBean> imgList = new ArrayList<>();
                                goodsItem.parse(jsonArray.optJSONObject(i));
                                JSONArray jsonArray1 = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                if (jsonArray1 != null) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(jsonArray1.optJSONObject(j));
                                        imgList.add(imgListBean);
                                    }
                                    goodsItem.setImgList(imgList);
                                }
                                goodsList.add(goodsItem);
                                mData.add(goodsItem);
                            }
                        }

                        // Page 1 comes from the first load, a refresh or a tab switch, and
                        // replaces the adapter data. Later pages are appended and close the
                        // load-more footer. For example, page 2 with 10 items adds rows 11 to 20
                        // under the existing 10.
                        if (page == 1) {
                            myGoodsListAdapter.setNewData(goodsList);
                        } else {
                            myGoodsListAdapter.addData(goodsList);
                            myGoodsListAdapter.loadMoreComplete();
                        }
                    } else {
                        // On a non-zero msg the footer shows a failure and page is rolled back, so
                        // the next load-more asks for the same page again. For example, if page 3
                        // fails, page returns to 2, and the retry raises it to 3 again.
                        myGoodsListAdapter.loadMoreFail();
                        if (page > 1) {
                            page--;
                        }
                        Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                mygoodsSwipe.setRefreshing(false);
                // loadMoreFail is called only when a load-more request (page > 1) was running. A
                // failed first page only stops the spinner and shows the toast.
                if (page > 1) {
                    page--;
                    myGoodsListAdapter.loadMoreFail();
                }
                Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mygoodsSwipe.setRefreshing(false);
                Toast.makeText(MyGoodsActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // The login screen is opened on top of this activity, and this activity is not
                // finished.
                Intent intent = new Intent(MyGoodsActivity.this, LoginRegActivity.class);
                startActivity(intent);

            }
        });

    }

    private void initAdapter() {
        // The adapter starts with an empty list; rows only arrive through setNewData or addData in
        // getGoodList's callback.
        myGoodsListAdapter = new MyGoodsListAdapter(type, new ArrayList<GoodsList>(), this);
        myGoodsListAdapter.openLoadAnimation();
        myGoodsListAdapter.setAutoLoadMoreSize(10);

        // A single child-click listener handles the clickable views in every row and routes by the
        // clicked view's id. The three id checks are independent, but only one can match a given
        // view.
        mygoodsRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, final int i) {
                // The row's item is read once when it is clicked. The request callbacks read the
                // adapter data again at position i when they update it.
                final GoodsList goodsList = (GoodsList) baseQuickAdapter.getData().get(i);
                if (view.getId() == R.id.item_mygoods_goodsll) {
                    Intent intent = new Intent(MyGoodsActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsList.getId());
                    startActivity(intent);
                }
                // Cancelling sends the row's orderId. On success, only that row changes locally
                // and the list is not reloaded.
                if (view.getId() == R.id.item_mygoods_cancel) {
                    RequestManager.getInstance(MyGoodsActivity.this).cancelGoodsOrder(goodsList.getOrderId(), new RequestCallBack<JSONObject>() {

                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String msg = jsonObject.optString("msg");
                                if (msg.equals("0")) {
                                    // Status 3 is written into the item at position i, and
                                    // notifyItemChanged redraws just that row.
                                    Toast.makeText(MyGoodsActivity.this, "您已取消订单", Toast.LENGTH_SHORT).show();
                                    ((GoodsList) baseQuickAdapter.getData().get(i)).setStatus(3);
                                    baseQuickAdapter.notifyItemChanged(i);
                                } else {
                                    Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(MyGoodsActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MyGoodsActivity.this, LoginRegActivity.class);
                            startActivity(intent);

                        }
                    });

                }
                // Two separate checks run on the status view. If the current user's id equals the
                // item's userId and the status is 0, the shipping popup opens. If the status is 1,
                // receipt is confirmed whatever the user id is.
                if (view.getId() == R.id.item_mygoods_status) {
                    // The current user's id comes from DataManager's stored user and is compared
                    // with the userId on the item.
                    int userId = DataManager.getInstance().getUser(MyGoodsActivity.this).getUserId();
                    if (goodsList.getUserId() == userId) {
                        if (goodsList.getStatus() == 0) {
                            showGoodsShipWindow(goodsList.getOrderId(), i);
                        }
                    }
                    if (goodsList.getStatus() == 1) {
                        RequestManager.getInstance(MyGoodsActivity.this).confirmGoodsOrder(goodsList.getOrderId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject != null) {

                                    String msg = jsonObject.optString("msg");
                                    // On success the item's status becomes 2 and its row is
                                    // redrawn. The share popup opens, then EvaluationActivity
                                    // starts with the item's goodsId and userName, both read again
                                    // from position i.
                                    if (msg.equals("0")) {
                                        Toast.makeText(MyGoodsActivity.this, "您已确认收货", Toast.LENGTH_SHORT).show();
                                        ((GoodsList) baseQuickAdapter.getData().get(i)).setStatus(2);
                                        baseQuickAdapter.notifyItemChanged(i);
                                        showPetShare((GoodsList) baseQuickAdapter.getData().get(i));
                                        Intent intent=new Intent(MyGoodsActivity.this,EvaluationActivity.class);
                                        intent.putExtra("goodsId",((GoodsList) baseQuickAdapter.getData().get(i)).getId());
                                        intent.putExtra("userName",((GoodsList) baseQuickAdapter.getData().get(i)).getUserName());
                                        startActivity(intent);
                                    }else {
                                        Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onError() {
                                Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(MyGoodsActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(MyGoodsActivity.this, LoginRegActivity.class);
                                startActivity(intent);

                            }
                        });

                    }
                }

            }
        });

        // This ties load-more to mygoodsRecy, so scrolling near the end of the list calls
        // onLoadMoreRequested.
        myGoodsListAdapter.setOnLoadMoreListener(this, mygoodsRecy);
        mygoodsRecy.setAdapter(myGoodsListAdapter);
    }

    /**
     * Opens a bottom popup that collects a courier company and a tracking number. Submitting runs
     * two requests in order: goodsShip stores the details, and only if it succeeds does
     * sendGoodsOrder mark the order as sent. The popup then closes and the list reloads from page
     * 1. The window is dimmed to 0.5 while the popup is shown, and the dismiss listener restores
     * it.
     */
    private void showGoodsShipWindow(final int orderId, final int i) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_goodsship, null);
        // The last argument makes the popup focusable, so its EditTexts can receive keyboard
        // input.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        setBackgroundAlpha(0.5f);
        final EditText companyEt = (EditText) contentView.findViewById(R.id.goodsship_expresscompany);
        final EditText numberEt = (EditText) contentView.findViewById(R.id.goodsship_expressnumber);

        contentView.findViewById(R.id.goodsship_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });
        contentView.findViewById(R.id.goodsship_ship).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String expressCompany = companyEt.getText().toString();
                String expressNumber = numberEt.getText().toString();
                // The company field is checked first and returns early if it is empty, as judged
                // by EmptyUtil.isEmpty. The request is sent only when both fields are non-empty.
                if (EmptyUtil.isEmpty(expressCompany)) {
                    Toast.makeText(MyGoodsActivity.this, "请填写物流公司", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (EmptyUtil.isEmpty(expressNumber)) {
                    Toast.makeText(MyGoodsActivity.this, "请填写物流单号", Toast.LENGTH_SHORT).show();

                } else {
                    RequestManager.getInstance(MyGoodsActivity.this).goodsShip(orderId, expressCompany, expressNumber, new RequestCallBack<JSONObject>() {

                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String msg = jsonObject.optString("msg");
                                if (msg.equals("0")) {
                                    Toast.makeText(MyGoodsActivity.this, "物流信息提交成功", Toast.LENGTH_SHORT).show();
                                    // sendGoodsOrder is called only inside goodsShip's success
                                    // branch, so an order is never marked as sent without stored
                                    // tracking details.
                                    RequestManager.getInstance(MyGoodsActivity.this).sendGoodsOrder(orderId, new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject jsonObject) {
                                            if (jsonObject != null) {
                                                String msg = jsonObject.optString("msg");
                                                if (msg.equals("0")) {
                                                    Toast.makeText(MyGoodsActivity.this, "您已发货", Toast.LENGTH_SHORT).show();
                                                    // If either request fails, the popup stays open, so
                                                    // the user can retry without typing the fields
                                                    // again.
                                                    popupWindow.dismiss();
                                                    // Instead of patching the row, the whole list is
                                                    // reloaded from page 1 so it shows the status the
                                                    // server now holds.
                                                    onRefresh();
                                                } else {
                                                    Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onReLogin() {
                                            Toast.makeText(MyGoodsActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(MyGoodsActivity.this, LoginRegActivity.class);
                                            startActivity(intent);

                                        }
                                    });

                                } else {
                                    Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(MyGoodsActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MyGoodsActivity.this, LoginRegActivity.class);
                            startActivity(intent);

                        }
                    });
                }
            }
        });

        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_goods, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Every dismissal restores full window alpha, whether it comes from the close button,
        // outside focus or a successful shipment.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    @Override
    protected int setLayoutId() {
        // Gives BaseActivity the content layout, which also holds the views bound above.
        return R.layout.activity_my_goods;
    }


    @OnClick(R.id.mygoods_iv_back)
    public void onViewClicked() {
        // The back arrow only finishes this activity.
        finish();
    }

    /**
     * Called by the adapter near the end of the list. For example, with totalPage 3, page 3 ends
     * paging with the no-more footer, and page 2 becomes 3 and fetches that page.
     */
    @Override
    public void onLoadMoreRequested() {
        if (page >= totalPage) {
            myGoodsListAdapter.loadMoreEnd();
        } else {
            page++;
            getGoodList();
        }
    }

    /**
     * Shown after a confirmed receipt. The item's id, title and first image path are captured as
     * final values for the button listeners. Each of the three share buttons first dismisses the
     * popup, then builds its own ShareParams and reports the outcome in a toast.
     */
    private void showPetShare(GoodsList goodsItem) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_share, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setTouchable(true);

        setBackgroundAlpha(0.5f);

        TextView shareText = (TextView) contentView.findViewById(R.id.share_text);
        shareText.setText("觉得宝贝好，请分享到朋友圈吧！");
        // shareId goes into the detail link that is shared. The Moments button also sends it with
        // the userShare report.
        final int shareId = goodsItem.getId();
        final String shareContent = goodsItem.getTitle();

        // The first image is used as the share picture; an item without images has no image
        // path.
        final String shareImgUrl = (goodsItem.getImgList() == null || goodsItem.getImgList().isEmpty())
                ? null : goodsItem.getImgList().get(0).getImgurl();
        contentView.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // On Weibo the detail link is appended to the message text instead of set as the URL. An
        // image is attached only when the path is non-null, non-empty and not the literal text
        // "null".
        contentView.findViewById(R.id.share_sinaweibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Platform.ShareParams sp = new Platform.ShareParams();
                String shareUrl = "http://shop.example/store/user/toSdetail?gId=" + shareId;
                sp.setUrl(null);
                sp.setText("很开心，我已经收到在世界萌宠购买的商品-" + shareContent + shareUrl);
                if (shareImgUrl != null && !shareImgUrl.equals("") && !shareImgUrl.equals("null")) {
                    sp.setImageUrl("http://203.0.113.10:8080/images/" + shareImgUrl);
                }
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Toast.makeText(MyGoodsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(MyGoodsActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(MyGoodsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                });
                sina.share(sp);
            }
        });
        // WeChat gets a webpage share with a title, the detail link and the message. When there is
        // no usable image path, the app's bundled logo bitmap is used instead of a network image.
        contentView.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                final String shareUrl = "http://shop.example/store/user/toSdetail?gId=" + shareId;

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("世界萌宠商城");
                sp.setUrl(shareUrl);
                if (shareImgUrl == null || shareImgUrl.equals("") || shareImgUrl.equals("null")) {
                    //分享直接图片
                    sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                } else {
                    sp.setImageUrl("http://203.0.113.10:8080/images/" + shareImgUrl);//网络图片rul
                }
                sp.setText("很开心，我已经收到在世界萌宠购买的商品-" + shareContent);
                Platform sina = ShareSDK.getPlatform(Wechat.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Toast.makeText(MyGoodsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(MyGoodsActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(MyGoodsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

                    }
                });
                // 执行分享
                sina.share(sp);
            }
        });
        // Moments puts the message in the title as well as the text. Only on a completed share
        // does it report to the server through userShare with 1 and shareId.
        contentView.findViewById(R.id.share_wechatmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

                final String shareUrl = "http://shop.example/store/user/toSdetail?gId=" + shareId;

                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(Platform.SHARE_WEBPAGE);
                sp.setTitle("很开心，我已经收到在世界萌宠购买的商品-" + shareContent);
                sp.setUrl(shareUrl);
                if (shareImgUrl == null || shareImgUrl.equals("") || shareImgUrl.equals("null")) {
                    //分享直接图片
                    sp.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                } else {
                    sp.setImageUrl("http://203.0.113.10:8080/images/" + shareImgUrl);//网络图片rul
                }
                sp.setText("很开心，我已经收到在世界萌宠购买的商品-" + shareContent);
                Platform sina = ShareSDK.getPlatform(WechatMoments.NAME);
                sina.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        RequestManager.getInstance(MyGoodsActivity.this).userShare(1, shareId, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    String msg = jsonObject.optString("msg");
                                    if (msg.equals("0")) {
                                        // optInt gives 0 when "goldbean" is missing, which shows
                                        // the plain success toast. Otherwise the amount is added
                                        // to the toast; for example, 5 adds 5 to the message.
                                        int goldBean = jsonObject.optInt("goldbean");
                                        if (goldBean == 0) {
                                            Toast.makeText(MyGoodsActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(MyGoodsActivity.this, "分享成功，获得" + goldBean + "元宝", Toast.LENGTH_SHORT).show();

                                        }
                                    } else {
                                        Toast.makeText(MyGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(MyGoodsActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onReLogin() {

                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(MyGoodsActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(MyGoodsActivity.this, "取消分享", Toast.LENGTH_SHORT).show();

                    }
                });
                // 执行分享
                sina.share(sp);
            }
        });


        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_my_goods, null);
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. The popups pass 0.5f to dim the screen behind
     * them, and their dismiss listeners pass 1f to restore it.
     */
    public void setBackgroundAlpha(float bgAlpha) {

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Each tab sets the same highlight as initView, updates type, and reloads from page 1.
     * getGoodList then picks the endpoint for the new type.
     */
    @OnClick({R.id.mygoods_buyorder, R.id.mygoods_sellorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mygoods_buyorder:
                mygoodsSellorder.setSelected(false);
                mygoodsSellorderline.setVisibility(View.INVISIBLE);
                mygoodsBuyorder.setSelected(true);
                mygoodsBuyorderline.setVisibility(View.VISIBLE);
                type = 0;
                onRefresh();
                break;
            case R.id.mygoods_sellorder:

                mygoodsSellorder.setSelected(true);
                mygoodsSellorderline.setVisibility(View.VISIBLE);
                mygoodsBuyorder.setSelected(false);
                mygoodsBuyorderline.setVisibility(View.INVISIBLE);
                type = 1;
                onRefresh();
                break;
        }
    }

    /**
     * This runs for pull-to-refresh, tab switches and after a shipment. It clears mData, sets the
     * load-more size again, and resets page to 1, so the response replaces the list instead of
     * appending to it. The spinner is stopped in getGoodList's callbacks.
     */
    @Override
    public void onRefresh() {
        mData.clear();
        myGoodsListAdapter.setAutoLoadMoreSize(10);
        page = 1;
        getGoodList();
    }
}
