/*
 * Shows two paged lists in one screen, each with its own RecyclerView and adapter, and switches
 * between them as tabs. The value of isUserRelease picks the visible tab and also picks which
 * request type and adapter initData uses. The fields page, totalpage and header are shared by both
 * tabs, so any tab switch resets page and header before loading. Loads start from onResume through
 * onRefresh, from a pull to refresh, from a tab click, or from the adapters' load-more callback.
 * Each load first clears the spinner and loading dialog, then either replaces or appends the list.
 * Item clicks open other screens, passing the clicked row's id.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GetCoinRunningListAdapter;
import com.lantanor.exchange.adapter.GetCoinURListAdapter;
import com.lantanor.exchange.model.GetCoinRunningList;
import com.lantanor.exchange.model.GetCoinURList;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the refresh listener for the swipe layout and as the load-more listener for both
 * adapters, so each callback works on whichever list isUserRelease selects.
 */
public class GetCoinRunningListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.getcoinrunning_iv_back)
    ImageView getcoinrunningIvBack;
    @BindView(R.id.getcoinrunning_recy)
    RecyclerView getcoinrunningRecy;
    @BindView(R.id.getcoinurlist_recy)
    RecyclerView getcoinurlistRecy;
    @BindView(R.id.getcoinrunning_releasegetcoin)
    ImageView getcoinrunningReleaseGetCoin;
    @BindView(R.id.getcoinrunning_swipe)
    VpSwipeRefreshLayout getcoinrunningSwipe;
    @BindView(R.id.getcoinrunninglist_adminimg)
    ImageView getcoinrunninglistAdminimg;
    @BindView(R.id.getcoinrunninglist_adminline)
    ImageView getcoinrunninglistAdminline;
    @BindView(R.id.getcoinrunninglist_admintext)
    TextView getcoinrunninglistAdmintext;
    @BindView(R.id.getcoinrunninglist_adminll)
    LinearLayout getcoinrunninglistAdminll;
    @BindView(R.id.getcoinrunninglist_userimg)
    ImageView getcoinrunninglistUserimg;
    @BindView(R.id.getcoinrunninglist_userline)
    ImageView getcoinrunninglistUserline;
    @BindView(R.id.getcoinrunninglist_usertext)
    TextView getcoinrunninglistUsertext;
    @BindView(R.id.getcoinrunninglist_userll)
    LinearLayout getcoinrunninglistUserll;
    /**
     * Set once a header view has been added to the current tab's adapter. Tab clicks clear it, so
     * the newly shown adapter receives its own header on its first page-1 result.
     */
    private boolean header = false;
    /**
     * One-based page number of the last requested page, shared by both tabs. Refresh and tab
     * switches reset it to 1, load-more raises it, and failures on later pages step it back.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    /**
     * Total page count from the last successful response, compared with page to decide when
     * load-more ends.
     */
    private int totalpage;
    private List<GetCoinRunningList> getCoinRunningList = new ArrayList<>();
    private List<GetCoinURList> getCoinURList = new ArrayList<>();
    private GetCoinRunningListAdapter runninglistAdapter;
    private GetCoinURListAdapter urlistAdapter;
    /**
     * Value 0 sends request type 1 and value 1 sends request type 2 in initData.
     */
    private int isUserRelease = 0;   //0：admin list 1：user list
    private LoadingDialog loadingDialog;
    /**
     * Read fresh in every onResume, so a login made on another screen counts once this screen
     * returns. Only the value 1 opens the release screen.
     */
    private int IsLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin_running_list);
        ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this);
        getcoinrunningSwipe.setOnRefreshListener(this);
        getcoinrunningSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        getcoinrunningRecy.setHasFixedSize(true);
        // Two columns, with orientation 1 meaning vertical and no reversed layout.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(GetCoinRunningListActivity.this, 2, 1, false);
        getcoinrunningRecy.setLayoutManager(gridLayoutManager);

        getcoinurlistRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(GetCoinRunningListActivity.this, LinearLayoutManager.VERTICAL, false);
        getcoinurlistRecy.setLayoutManager(linearLayoutManager1);
        // Both adapters are built before any load can run, because onRefresh and
        // onLoadMoreRequested touch both adapters whichever tab is shown.
        initAdapter();
        initURAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login state comes from shared preferences under the key "sp_user_logined".
        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
        // Restores the tab styling and list visibility for the tab kept in isUserRelease, which
        // survives while the activity is only paused.
        if (isUserRelease == 0) {
            getcoinrunninglistAdminline.setVisibility(View.VISIBLE);
            getcoinrunninglistUserline.setVisibility(View.INVISIBLE);
            getcoinrunninglistAdminimg.setSelected(true);
            getcoinrunninglistUserimg.setSelected(false);
            getcoinrunninglistAdmintext.setTextColor(getResources().getColor(R.color.colormain));
            getcoinrunninglistUsertext.setTextColor(Color.BLACK);
            getcoinrunningRecy.setVisibility(View.VISIBLE);
            getcoinurlistRecy.setVisibility(View.GONE);
        } else if (isUserRelease == 1) {
            getcoinrunninglistAdminline.setVisibility(View.INVISIBLE);
            getcoinrunninglistUserline.setVisibility(View.VISIBLE);
            getcoinrunninglistAdminimg.setSelected(false);
            getcoinrunninglistUserimg.setSelected(true);
            getcoinrunninglistAdmintext.setTextColor(Color.BLACK);
            getcoinrunninglistUsertext.setTextColor(getResources().getColor(R.color.colormain));
            getcoinrunningRecy.setVisibility(View.GONE);
            getcoinurlistRecy.setVisibility(View.VISIBLE);
        }
        // Every resume reloads the current tab from page 1, after the two-second delay in
        // onRefresh.
        onRefresh();
    }

    /**
     * Sets up the list shown when isUserRelease is 0. Its click handler opens GetCoinActivity with
     * isRunning 1 and the row id.
     */
    private void initAdapter() {
        runninglistAdapter = new GetCoinRunningListAdapter(new ArrayList<GetCoinRunningList>());
        runninglistAdapter.openLoadAnimation();
        // Sets the adapter's auto load-more size to 10, the same value onRefresh sets again before
        // each reload.
        runninglistAdapter.setAutoLoadMoreSize(10);
        getcoinrunningRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is taken from the adapter's data by position. Only clicks on the
                // row container start the detail screen.
                GetCoinRunningList getCoinRunningList = (GetCoinRunningList) adapter.getData().get(position);
                if (view.getId() == R.id.item_getcoinrunninglist_ll) {
                    Intent intent = new Intent(GetCoinRunningListActivity.this, GetCoinActivity.class);
                    intent.putExtra("isRunning", 1);
                    intent.putExtra("id", getCoinRunningList.getId());
                    startActivity(intent);
                }
            }
        });
        // Registers this activity for load-more on this RecyclerView, so reaching the end calls
        // onLoadMoreRequested.
        runninglistAdapter.setOnLoadMoreListener(this, getcoinrunningRecy);
        getcoinrunningRecy.setAdapter(runninglistAdapter);
    }

    /**
     * Same setup as initAdapter for the list shown when isUserRelease is 1, with two clickable
     * child views per row.
     */
    private void initURAdapter() {
        urlistAdapter = new GetCoinURListAdapter(new ArrayList<GetCoinURList>());
        urlistAdapter.openLoadAnimation();
        urlistAdapter.setAutoLoadMoreSize(10);
        getcoinurlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetCoinURList getCoinURList = (GetCoinURList) adapter.getData().get(position);
                // A click on the avatar opens the profile screen for the row's user id.
                if (view.getId() == R.id.item_getcoinurlist_useravater) {
                    Intent intent = new Intent(GetCoinRunningListActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", getCoinURList.getUserId());
                    startActivity(intent);
                }
                // A click on the row opens the same detail screen as the other tab, but also
                // passes isUserRelease 1.
                if (view.getId() == R.id.item_getcoinurlist_ll) {
                    Intent intent = new Intent(GetCoinRunningListActivity.this, GetCoinActivity.class);
                    intent.putExtra("isRunning", 1);
                    intent.putExtra("isUserRelease", 1);
                    intent.putExtra("id", getCoinURList.getId());
                    startActivity(intent);
                }
            }
        });
        urlistAdapter.setOnLoadMoreListener(this, getcoinurlistRecy);
        getcoinurlistRecy.setAdapter(urlistAdapter);
    }

    /**
     * Builds a new header each time it is called. Its button opens the older list screen and
     * passes the tab value current at click time, not at build time.
     */
    private View getHeaderView() {
        // Inflating against the RecyclerView's parent with attach false gives the header the right
        // layout params without adding it to that parent.
        View view = getLayoutInflater().inflate(R.layout.header_getcoin, (ViewGroup) getcoinrunningRecy.getParent(), false);
        view.findViewById(R.id.getcoin_oldlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GetCoinRunningListActivity.this, GetCoinListActivity.class);
                intent.putExtra("isuserrelease", isUserRelease);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Sends one request for the current page and tab. Both branches follow the same steps and
     * differ only in the request type (1 or 2), the model class and the adapter.
     */
    private void initData() {
        if (isUserRelease == 0) {
            // Arguments are the page number, the page size 10, and type 1 for the first tab.
            RequestManager.getInstance(GetCoinRunningListActivity.this).getCoinRunningList(page, size, 1, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        // A "msg" of "0" marks success. Any other value is shown to the user as a
                        // toast. A null response only clears the spinner and dialog.
                        if (msg.equals("0")) {
                            totalpage = jsonObject.optInt("totalPage");
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                // A fresh list holds just this page's rows. When "list" is
                                // missing, nothing is added and the adapter's load-more state is
                                // left as it was.
                                getCoinRunningList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GetCoinRunningList getCoinRunninglist = new GetCoinRunningList();
                                    getCoinRunninglist.parse(jsonArray.optJSONObject(i));
                                    getCoinRunningList.add(getCoinRunninglist);
                                }
                                // Page 1 replaces the adapter's data, while later pages append.
                                // For example, with totalpage 3, pages 2 and 3 are each added
                                // after the first 10 rows.
                                if (page == 1) {
                                    // Any existing header is removed before one is added, so the
                                    // adapter holds exactly one header. Later refreshes skip this
                                    // step because header stays true.
                                    if (!header) {
                                        if (runninglistAdapter.getHeaderLayoutCount() != 0) {
                                            runninglistAdapter.removeAllHeaderView();
                                        }
                                        View headerView = getHeaderView();
                                        runninglistAdapter.addHeaderView(headerView);
                                        header = true;
                                    }
                                    // Replacing the data also resets the adapter's load-more state
                                    // for a new paging run.
                                    runninglistAdapter.setNewData(getCoinRunningList);
                                } else {
                                    // Appends the page, then marks load-more complete so the
                                    // footer can fire again.
                                    runninglistAdapter.addData(getCoinRunningList);
                                    runninglistAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // On a server error for a later page, page is stepped back so a retry
                            // asks for the same page. For example, a failed page 3 leaves page at
                            // 2.
                            if (page > 1) {
                                page = page - 1;
                            }
                            // Unlike onError, this marks load-more failed on page 1 as well.
                            runninglistAdapter.loadMoreFail();
                            Toast.makeText(GetCoinRunningListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Network failure keeps the existing data. On a later page, page is stepped back
                // and load-more is marked failed, so the footer offers a retry.
                @Override
                public void onError() {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    if (page > 1) {
                        page = page - 1;
                        runninglistAdapter.loadMoreFail();
                    }
                    Toast.makeText(GetCoinRunningListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                // Session problem: clears the spinner and dialog and opens the login screen, while
                // this activity stays on the back stack.
                @Override
                public void onReLogin() {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    Toast.makeText(GetCoinRunningListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(GetCoinRunningListActivity.this, LoginRegActivity.class);
                    startActivity(intent1);
                }
            });
        } else if (isUserRelease == 1) {
            // Type 2 selects the second tab's data, paged with the same page and size fields.
            RequestManager.getInstance(GetCoinRunningListActivity.this).getCoinRunningList(page, size, 2, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        if (msg.equals("0")) {
                            totalpage = jsonObject.optInt("totalPage");
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                // Parsed into a fresh list for this page only. Appending is left
                                // to the adapter below.
                                getCoinURList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    GetCoinURList getCoinRunninglist = new GetCoinURList();
                                    getCoinRunninglist.parse(jsonArray.optJSONObject(i));
                                    getCoinURList.add(getCoinRunninglist);
                                }
                                // Same header and replace-or-append rules as the first tab,
                                // applied to urlistAdapter.
                                if (page == 1) {
                                    if (!header) {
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
                            if (page > 1) {
                                page = page - 1;
                            }
                            urlistAdapter.loadMoreFail();
                            Toast.makeText(GetCoinRunningListActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                // Keeps the current list. On a later page, page is stepped back and urlistAdapter
                // is marked failed.
                @Override
                public void onError() {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    if (page > 1) {
                        page = page - 1;
                        urlistAdapter.loadMoreFail();
                    }
                    Toast.makeText(GetCoinRunningListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                // Same handling as the first tab's onReLogin.
                @Override
                public void onReLogin() {
                    getcoinrunningSwipe.setRefreshing(false);
                    loadingDialog.dismiss();
                    Toast.makeText(GetCoinRunningListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(GetCoinRunningListActivity.this, LoginRegActivity.class);
                    startActivity(intent1);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs two seconds after the call, on the thread that created the Handler. A
        // tab switch within that delay changes which request the reload sends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both adapters are reset whichever tab is shown, then page returns to 1 so
                // initData replaces the data instead of appending.
                runninglistAdapter.setAutoLoadMoreSize(10);
                urlistAdapter.setAutoLoadMoreSize(10);
                page = 1;
                initData();
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits two seconds before deciding, so page and totalpage are read as they stand when the
        // Runnable runs.
        getcoinrunningRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both adapters are ended together because page and totalpage are shared. For
                // example, with page 2 and totalpage 2 both footers show the end state, while with
                // page 1 and totalpage 2 page 2 is requested.
                if (page >= totalpage) {
                    runninglistAdapter.loadMoreEnd();
                    urlistAdapter.loadMoreEnd();
                } else {
                    // Only advances page when another page exists. On a failed load-more, page is
                    // stepped back, so a retry requests the same page again.
                    page = page + 1;
                    initData();
                }

            }
        }, 2000);
    }

    /**
     * Handles the back button, the release button and the two tab buttons.
     */
    @OnClick({R.id.getcoinrunning_iv_back, R.id.getcoinrunning_releasegetcoin, R.id.getcoinrunninglist_adminll, R.id.getcoinrunninglist_userll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoinrunning_iv_back:
                finish();
                break;
            case R.id.getcoinrunning_releasegetcoin:
                // A logged-in user goes to the release screen. Anyone else goes to the login
                // screen.
                if (IsLogin == 1) {
                    startActivity(new Intent(GetCoinRunningListActivity.this, GetCoinReleasePreActivity.class));
                } else {
                    startActivity(new Intent(GetCoinRunningListActivity.this, LoginRegActivity.class));
                }
                break;
            case R.id.getcoinrunninglist_adminll:
                isUserRelease = 0;
                getcoinrunninglistAdminline.setVisibility(View.VISIBLE);
                getcoinrunninglistUserline.setVisibility(View.INVISIBLE);
                getcoinrunninglistAdminimg.setSelected(true);
                getcoinrunninglistUserimg.setSelected(false);
                getcoinrunninglistAdmintext.setTextColor(getResources().getColor(R.color.colormain));
                getcoinrunninglistUsertext.setTextColor(Color.BLACK);
                getcoinrunningRecy.setVisibility(View.VISIBLE);
                getcoinurlistRecy.setVisibility(View.GONE);
                // Clearing header and resetting page makes the next result replace the admin list
                // and give it a new header. The dialog stays up until a callback dismisses it.
                header = false;
                page = 1;
                // The load starts at once here, with no two-second delay as in onRefresh.
                loadingDialog.show();
                initData();
                break;
            case R.id.getcoinrunninglist_userll:
                isUserRelease = 1;
                getcoinrunninglistAdminline.setVisibility(View.INVISIBLE);
                getcoinrunninglistUserline.setVisibility(View.VISIBLE);
                getcoinrunninglistAdminimg.setSelected(false);
                getcoinrunninglistUserimg.setSelected(true);
                getcoinrunninglistAdmintext.setTextColor(Color.BLACK);
                getcoinrunninglistUsertext.setTextColor(getResources().getColor(R.color.colormain));
                getcoinrunningRecy.setVisibility(View.GONE);
                getcoinurlistRecy.setVisibility(View.VISIBLE);
                // Same reset as the admin tab, so the user list starts again from page 1 with its
                // own header.
                header = false;
                page = 1;
                loadingDialog.show();
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case a request is still pending when the activity is destroyed.
        loadingDialog.dismiss();
    }
}
