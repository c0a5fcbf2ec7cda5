/*
 * Shows a paged, pull-to-refresh list of GetCoinURList items loaded from the server, topped by a
 * header that opens GetCoinListActivity. onResume reads the login flag and calls onRefresh, which
 * waits 2 seconds, resets page to 1 and calls initData. Scrolling to the end calls
 * onLoadMoreRequested, which waits 2 seconds and then either ends loading, once page has reached
 * totalpage, or moves to the next page and calls initData. initData's callback replaces the
 * adapter's data for page 1 and appends it for later pages, and it steps page back when a
 * load-more fails. Tapping an item's avatar or body opens another activity with that item's ids.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GetCoinURListAdapter;
import com.lantanor.exchange.model.GetCoinURList;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both the refresh listener and the load-more listener drive the same page counter.
 */
public class GetCoinURListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * ButterKnife.bind in onCreate fills these fields, so they must not be used before that call.
     */
    @BindView(R.id.getcoinurlist_iv_back)
    ImageView getcoinurlistIvBack;
    @BindView(R.id.getcoinurlist_title)
    TextView getcoinurlistTitle;
    @BindView(R.id.getcoinurlist_mygetcoin)
    TextView getcoinurlistMygetcoin;
    @BindView(R.id.getcoinurlist_recy)
    RecyclerView getcoinurlistRecy;
    @BindView(R.id.getcoinurlist_swipe)
    VpSwipeRefreshLayout getcoinurlistSwipe;

    private GetCoinURListAdapter urlistAdapter;

    /**
     * Becomes true once the header has been added, which stops a second header being added on
     * later page-1 loads.
     */
    private boolean header = false;
    /**
     * 1-based number of the page last requested. It is lowered again when a later page fails to
     * load.
     */
    private int page = 1;
    private int size = 10;
    /**
     * Page count from the last successful response; it stays 0 until a response arrives.
     */
    private int totalpage;
    /**
     * Holds only the items of the latest response, because each success replaces it with a new
     * list.
     */
    private List<GetCoinURList> getCoinURList = new ArrayList<>();
    /**
     * Collects every item parsed since the last refresh; onRefresh clears it.
     */
    private List<GetCoinURList> mData = new ArrayList<>();
    private int IsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin_urlist);
        ButterKnife.bind(this);
        getcoinurlistSwipe.setOnRefreshListener(this);
        getcoinurlistSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The list's own size does not depend on its contents, so adapter changes can skip a full
        // re-layout of the RecyclerView.
        getcoinurlistRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getcoinurlistRecy.setLayoutManager(linearLayoutManager);
        // initAdapter uses getcoinurlistRecy, so it must come after ButterKnife.bind.
        initAdapter();

    }

    @Override
    protected void onResume() {
        super.onResume();

        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
        // Every return to the foreground reloads from page 1, so the list shows changes made in
        // the activities this one opens.
        onRefresh();
    }

    private void initAdapter() {
        // The adapter starts empty. Data arrives only through setNewData or addData in initData.
        urlistAdapter = new GetCoinURListAdapter(new ArrayList<GetCoinURList>());
        urlistAdapter.openLoadAnimation();
        urlistAdapter.setAutoLoadMoreSize(10);
        // This listener sits on the RecyclerView and reports clicks on child views inside items.
        // The view id decides which activity opens.
        getcoinurlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                GetCoinURList getCoinURList = (GetCoinURList) adapter.getData().get(position);
                if (view.getId() == R.id.item_getcoinurlist_useravater) {
                    //用户中心
                    Intent intent = new Intent(GetCoinURListActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", getCoinURList.getUserId());
                    startActivity(intent);
                }
                if (view.getId() == R.id.item_getcoinurlist_ll) {

                    Intent intent = new Intent(GetCoinURListActivity.this, GetCoinActivity.class);
                    // GetCoinActivity gets both flags set to 1, together with the item's id.
                    intent.putExtra("isRunning", 1);
                    intent.putExtra("isUserRelease", 1);
                    intent.putExtra("id", getCoinURList.getId());
                    startActivity(intent);
                }

            }

        });
        // Load-more is tied to this RecyclerView, and reaching the end of the list calls
        // onLoadMoreRequested.
        urlistAdapter.setOnLoadMoreListener(this, getcoinurlistRecy);
        getcoinurlistRecy.setAdapter(urlistAdapter);
    }

    private View getHeaderView() {
        // The header is inflated against the RecyclerView's parent only to get layout params. It
        // is not attached there, because the adapter adds it.
        View headerView = getLayoutInflater().inflate(R.layout.header_getcoin, (ViewGroup) getcoinurlistRecy.getParent(), false);

        headerView.findViewById(R.id.getcoin_oldlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GetCoinURListActivity.this, GetCoinListActivity.class);
                startActivity(intent);
            }
        });
        return headerView;


    }

    private void initData() {

        // Asks for page number page with size items, passing the fixed argument 2. The callback
        // runs once for each request.
        RequestManager.getInstance(this).getCoinRunningList(page, size, 2, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // The refresh spinner stops on every outcome, including a null response, which
                // does nothing else.
                getcoinurlistSwipe.setRefreshing(false);
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    // A msg of "0" means success. Any other value is shown as a toast.
                    if (msg.equals("0")) {
                        totalpage = jsonObject.optInt("totalPage");
                        JSONArray jsonArray = jsonObject.optJSONArray("list");
                        if (jsonArray != null) {
                            // A new list for each response means setNewData or addData receives
                            // only this page's items.
                            getCoinURList = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GetCoinURList grList = new GetCoinURList();
                                grList.parse(jsonArray.optJSONObject(i));
                                getCoinURList.add(grList);
                                mData.add(grList);
                            }
                            // After a refresh, page is 1: the header is added if it is missing and
                            // the data is replaced. After a load-more moves page to 2, the items
                            // are appended and the loading footer is marked complete.
                            if (page == 1) {
                                if (!header) {
                                    // Any existing header is removed before the new one is added,
                                    // so at most one header exists.
                                    if (urlistAdapter.getHeaderLayoutCount() != 0) {
                                        urlistAdapter.removeAllHeaderView();
                                    }
                                    View headerView = getHeaderView();
                                    urlistAdapter.addHeaderView(headerView);
                                    header = true;
                                }
                                urlistAdapter.setNewData(getCoinURList);

                            } else {
                                urlistAdapter.addData(getCoinURList);
                                urlistAdapter.loadMoreComplete();
                            }
                        }

                    } else {
                        // If page 3 fails, page goes back to 2, so the next load-more asks for
                        // page 3 again. Page 1 never goes below 1.
                        if (page > 1) {
                            page--;
                        }
                        urlistAdapter.loadMoreFail();
                        Toast.makeText(GetCoinURListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                getcoinurlistSwipe.setRefreshing(false);
                // On a network error, only a load-more is rolled back and marked failed. A failed
                // refresh just shows the toast.
                if (page > 1) {
                    page--;
                    urlistAdapter.loadMoreFail();
                }
                Toast.makeText(GetCoinURListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                getcoinurlistSwipe.setRefreshing(false);
                // The session is not valid, so the login screen opens. This activity is not
                // finished and stays in the back stack.
                Toast.makeText(GetCoinURListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinURListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });

    }


    @Override
    public void onRefresh() {
        // The 2-second delay applies to every refresh, including the one called from onResume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Collected items and the page counter are reset before the request, so the page-1
                // response replaces the list.
                mData.clear();
                //将pageSize恢复至10
                urlistAdapter.setAutoLoadMoreSize(10);
                page = 1;
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {

        getcoinurlistRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalpage 3, page 3 ends loading and page 2 moves to 3 and makes a request.
                // While totalpage is still 0, page 1 already counts as the end.
                if (page >= totalpage) {
                    urlistAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 2000);

    }

    @OnClick(R.id.getcoinurlist_iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoinurlist_iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
