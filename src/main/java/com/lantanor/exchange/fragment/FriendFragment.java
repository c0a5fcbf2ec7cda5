/*
 * Shows a two-column grid of goods in one of two feeds, chosen by the public type field. When type
 * is 0 it loads the new-goods list; any other value loads goods from followed users, which needs
 * the logged-in flag in shared preferences. Lazy view creation, pull-to-refresh and the adapter's
 * load-more hook all set or advance the shared page counter, then call the same feed loader. The
 * loader's callbacks parse the JSON into GoodsList items, replacing the adapter's data on page 1
 * and appending it on later pages. Tapping an item opens its detail screen, and tapping the like
 * control flips the like flag at once and then sends the request.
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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsDetailActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.adapter.DynamicCommentAdapter;
import com.lantanor.exchange.adapter.NewGoodsListAdapter;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 交友Fragment
 *
 */

public class FriendFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,DynamicCommentAdapter.MyCallBack {
    /**
     * type is read on every load, refresh and load-more, so setting it before the next call
     * switches the feed; nothing here resets it.
     */
    public int type=0;//0  新动态  1 好友动态   切换
    private int userId2;
    /**
     * Holds the login flag read at each friend-feed load; only the value 1 counts as logged in.
     */
    private int IsLogin;
    private int userId = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id");//当前用户id
    /**
     * 1-based number of the page last requested; failure handlers step it back so a retry asks for
     * the same page.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Taken from the last successful response and compared with page by load-more; before any
     * response it is 0, so load-more ends the list at once.
     */
    private int totalPage;

    private List<GoodsList> mData;
    /**
     * Holds only the items of the latest response, which are handed to the adapter either as the
     * whole data set or as an appended page.
     */
    private List<GoodsList> mDynamicData;
    private Context mContext;
    private LoadingDialog mLoadingDialog;
    private LinearLayout fragmentFriendEmptyLl;
    private TextView fragmentFriendEmptyTv;
    private RecyclerView fragmentFriendRecy;
    private SwipeRefreshLayout fragmentFriendSwipeLayout;
    private NewGoodsListAdapter goodsListAdapter;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // Order matters: the layout is set before views are looked up, mContext before initUI uses
        // it for the layout manager, and the adapter after initUI because it attaches to the
        // RecyclerView. Then page is reset to 1 and the dialog shown; the feed's callbacks dismiss
        // it.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_friend);
        mLoadingDialog = new LoadingDialog(getActivity());
        mContext = getActivity();
        mData=new ArrayList<>();
        initUI();
        initAdapter();
        page = 1;
        mLoadingDialog.show();
        if(type == 0){
            getNewGoodsList();
        }else{
            getFriendGoodsList();
        }

    }

    private void initUI() {
        fragmentFriendSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.home_friend_swipe);
        fragmentFriendEmptyLl = (LinearLayout) findViewById(R.id.home_friend_emptyll);
        fragmentFriendEmptyTv = (TextView) findViewById(R.id.home_friend_emptytext);
        fragmentFriendRecy = (RecyclerView) findViewById(R.id.home_friend_recy);
        fragmentFriendSwipeLayout.setOnRefreshListener(this);
        fragmentFriendSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        fragmentFriendRecy.setHasFixedSize(true);
        final GridLayoutManager manager = new GridLayoutManager(mContext, 2, OrientationHelper.VERTICAL, false);
        fragmentFriendRecy.setLayoutManager(manager);
        fragmentFriendRecy.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets a 12dp top gap and none below. Even positions (left column) get
                // 12dp on the outer left and 6dp inside, odd positions the reverse, so the two 6dp
                // insets make a 12dp gutter that matches the edges.
                outRect.top = Dp2Px(getActivity(), 12);
                outRect.bottom=0;
                switch (parent.getChildLayoutPosition(view) % 2) {
                    case 0:
                        outRect.left = Dp2Px(getActivity(), 12);
                        outRect.right = Dp2Px(getActivity(), 6);
                        break;
                    case 1:
                        outRect.left = Dp2Px(getActivity(), 6);
                        outRect.right = Dp2Px(getActivity(), 12);
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        // Starts with an empty list; the first page-1 response fills it through setNewData.
        goodsListAdapter = new NewGoodsListAdapter(new ArrayList<GoodsList>(), 0,1);
        goodsListAdapter.openLoadAnimation();
        goodsListAdapter.setAutoLoadMoreSize(size);
        fragmentFriendRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The item is read from the adapter's current data at the clicked position, so it
                // matches the row that is shown.
                final GoodsList goodsList= ((GoodsList) adapter.getData().get(position));
                if (view.getId() == R.id.item_newgoods_ll) {
                    //跳转详情页
                    Intent intent=new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goodsId",goodsList.getId());
                    startActivity(intent);
                }

                if (view.getId() == R.id.item_newgoods_zan) {//点击点赞
                    // The flag is flipped and the row redrawn before the request, so the heart
                    // changes at once. The request carries only the goods id, not the new state.
                    if (goodsList.getGoodsLike() == 0) {//未点赞
                        goodsList.setGoodsLike(1);

                    } else {//已点赞
                        goodsList.setGoodsLike(0);
                    }
                    adapter.notifyItemChanged(position);
                    RequestManager.getInstance(getActivity()).goodsLike(goodsList.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject result) {
                            if (result != null) {
                                String msg = result.optString("msg");
                                // Any msg other than "0" is shown as a toast, and the locally
                                // flipped flag is kept.
                                if (!msg.equals("0")) {
                                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                            // On a network failure the flag is flipped back the same way,
                            // restoring the state from before the click at the position captured
                            // then.
                            if (goodsList.getGoodsLike()== 0) {//未点赞
                                goodsList.setGoodsLike(1);
                            } else {//已点赞
                                goodsList.setGoodsLike(0);
                            }
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void onReLogin() {
                            // The flag flipped at click time stays as it is while the login screen
                            // opens.
                            Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
            }
        });

        goodsListAdapter.setOnLoadMoreListener(this, fragmentFriendRecy);
        fragmentFriendRecy.setAdapter(goodsListAdapter);
    }
//获取新商品信息
    private void getNewGoodsList(){
        RequestManager.getInstance(getActivity()).getGoodList(page, size, 0, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject result) {
                // Both spinners are stopped for any response, since either the first-load dialog
                // or a pull-refresh may have started the request.
                mLoadingDialog.dismiss();
                fragmentFriendSwipeLayout.setRefreshing(false);
                if (result != null) {
                    String msg = result.optString("msg");
                    // "0" marks success; any other msg is treated as error text and shown to the
                    // user.
                    if (msg.equals("0")) {
                        // Stored before parsing so the next load-more can compare page against it.
                        totalPage = result.optInt("totalPage");
                        JSONArray jsonArray = result.optJSONArray("goodsList");
                        if (jsonArray != null) {
                            // A fresh list is built per response so each page can be appended on
                            // its own. Each item's imgList array is parsed into ImgListBean
                            // objects and set on the goods only when the array is present.
                            mDynamicData=new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GoodsList goods = new GoodsList();
                                List<GoodsList.ImgListBean> imgList = new ArrayList<GoodsList.ImgListBean>();
                                goods.parse(jsonArray.optJSONObject(i));
                                JSONArray jArray = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                if (jArray != null) {
                                    for (int j = 0; j < jArray.length(); j++) {
                                        GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                        imgListBean.parse(jArray.optJSONObject(j));
                                        imgList.add(imgListBean);
                                    }
                                    goods.setImgList(imgList);
                                }
                                mDynamicData.add(goods);
                                mData.add(goods);
                            }
                        }
                        // Page 1, from the first load or a refresh, replaces the grid; later pages
                        // append and mark the footer complete.
                        if (page == 1) {
                            goodsListAdapter.setNewData(mDynamicData);

                        } else {
                            goodsListAdapter.addData(mDynamicData);
                            goodsListAdapter.loadMoreComplete();
                        }
                    } else {
                        // Example: a request for page 3 fails, page drops to 2, and the next
                        // load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        goodsListAdapter.loadMoreFail();
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Errors stop the spinners; a failed next page marks the footer failed and steps the
            // page back, so a retry asks for the same number.
            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                fragmentFriendSwipeLayout.setRefreshing(false);
                if (page > 1) {
                    page--;
                    goodsListAdapter.loadMoreFail();
                }
                // getActivity() returns null once the fragment is detached, so the toast is
                // skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "网络请求失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                fragmentFriendSwipeLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }
//获取好友动态信息
    private void getFriendGoodsList() {
        // Re-read on every call, so a login made elsewhere takes effect on the next refresh or
        // load-more.
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
        if(IsLogin == 1) {
            RequestManager.getInstance(getActivity()).getFriendGoods(page, size, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject result) {
                    mLoadingDialog.dismiss();
                    fragmentFriendSwipeLayout.setRefreshing(false);
                    if (result != null) {
                        String msg = result.optString("msg");
                        if (msg.equals("0")) {

                            totalPage = result.optInt("totalPage");
                            // A totalPage of 0 hides the grid and shows the empty panel; the else
                            // branch reverses both, so a later non-empty result brings the grid
                            // back.
                            if (totalPage == 0) {
                                fragmentFriendRecy.setVisibility(View.GONE);
                                fragmentFriendEmptyLl.setVisibility(View.VISIBLE);
                                fragmentFriendEmptyTv.setText("暂无关注商品");
                            } else {
                                fragmentFriendEmptyLl.setVisibility(View.GONE);
                                fragmentFriendRecy.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = result.optJSONArray("list");
                                if (jsonArray != null) {
                                    mDynamicData = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        GoodsList goods = new GoodsList();
                                        List<GoodsList.ImgListBean> imgList = new ArrayList<GoodsList.ImgListBean>();
                                        JSONObject mJSONObject = jsonArray.optJSONObject(i);
                                        goods.parse(mJSONObject);
                                        JSONArray jArray = mJSONObject.optJSONArray("imgList");
                                        if (jArray != null) {
                                            for (int j = 0; j < jArray.length(); j++) {
                                                GoodsList.ImgListBean imgListBean = new GoodsList.ImgListBean();
                                                imgListBean.parse(jArray.optJSONObject(j));
                                                // Inserting at j appends, because j always equals
                                                // the list's current size here.
                                                imgList.add(j, imgListBean);
                                            }
                                            goods.setImgList(imgList);
                                        }
                                        mDynamicData.add(goods);
                                        mData.add(goods);
                                    }
                                    // Unlike the new-goods path, the adapter is only updated when
                                    // the list array is present.
                                    if (page == 1) {
                                        goodsListAdapter.setNewData(mDynamicData);

                                    } else {
                                        goodsListAdapter.addData(mDynamicData);
                                        goodsListAdapter.loadMoreComplete();
                                    }
                                }
                            }
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            goodsListAdapter.loadMoreFail();
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    mLoadingDialog.dismiss();
                    fragmentFriendSwipeLayout.setRefreshing(false);
                    // Only a failed next page steps page back and marks the footer failed; a
                    // failed first page just stops the spinners.
                    if (page > 1) {
                        page--;
                        goodsListAdapter.loadMoreFail();
                    }
                    Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    mLoadingDialog.dismiss();
                    fragmentFriendSwipeLayout.setRefreshing(false);
                    Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        }else{
            // No request is sent, so the spinners the caller started must be stopped here before
            // the not-logged-in panel is shown.
            mLoadingDialog.dismiss();
            fragmentFriendSwipeLayout.setRefreshing(false);
            fragmentFriendRecy.setVisibility(View.GONE);
            fragmentFriendEmptyLl.setVisibility(View.VISIBLE);
            fragmentFriendEmptyTv.setText("用户未登录");
            Toast.makeText(mContext, "您尚未登录，无关注用户信息", Toast.LENGTH_SHORT).show();
        }
    }

    public int Dp2Px(Context context, float dp) {
        // The result is rounded to the nearest pixel by adding 0.5 before truncating: 12dp at
        // density 1.5 gives 18.5, which becomes 18.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
    }

    public int Px2Dp(Context context, float px) {
        // The inverse of Dp2Px with the same rounding: 18px at density 1.5 gives 12.5, which
        // becomes 12.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }


    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
        // Posting runs the check and the request on a later turn of the main thread, not inside
        // the adapter's callback.
        fragmentFriendRecy.post(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3, page 3 ends the list with no request; page 2 becomes 3 and
                // that page is fetched.
                if (page >= totalPage) {
                    goodsListAdapter.loadMoreEnd();
                } else {//加载下一页
                    page++;
                    if(type == 0){
                        getNewGoodsList();
                    }else{
                        getFriendGoodsList();
                    }
                }
            }
        });
    }
    /**
     * 刷新
     */
    @Override
    public void refreshthis() {
        // Called through DynamicCommentAdapter.MyCallBack and takes the same path as a
        // pull-to-refresh.
        onRefresh();
    }

    //下拉刷新刷新
    @Override
    public void onRefresh() {
        // The Handler is bound to the calling thread's looper, so the reset and reload run there
        // on a later turn.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Resetting page to 1 makes the response replace the grid rather than append to
                // it.
                page = 1;
                if(type == 0){
                    getNewGoodsList();
                }else{
                    getFriendGoodsList();
                }
            }
        });
    }

}
