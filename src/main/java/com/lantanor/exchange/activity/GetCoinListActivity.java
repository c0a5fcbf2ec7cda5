/*
 * Shows a paged list of entries fetched with RequestManager.getCoinList, with pull-to-refresh and
 * scroll-to-load-more. onCreate reads the intent extras, maps isuserrelease to the creator filter,
 * sets up the RecyclerView and adapter, and then requests page 1. One callback handles every page.
 * It replaces the adapter data when page is 1 and appends it otherwise, and it steps page back
 * when a later page fails. onLoadMoreRequested and onRefresh both change page after a 2 second
 * delay and call getGetCoinList again, so page, totalPage and creator are shared state between
 * these paths.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.GetCoinListAdapter;
import com.lantanor.exchange.model.GetCoinList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself as the SwipeRefreshLayout refresh listener in onCreate and as the adapter's
 * load-more listener in initAdapter.
 */
public class GetCoinListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.getcoinlist_iv_back)
    ImageView getcoinlistIvBack;
    @BindView(R.id.getcoinlist_title)
    TextView getcoinlistTitle;
    @BindView(R.id.getcoinlist_mygetcoin)
    TextView getcoinlistMygetcoin;
    @BindView(R.id.getcoinlist_recy)
    RecyclerView getcoinlistRecy;
    @BindView(R.id.getcoinlist_swipe)
    SwipeRefreshLayout getcoinlistSwipe;
    private GetCoinListAdapter listAdapter;
    /**
     * page starts at 1, is bumped in onLoadMoreRequested, stepped back when that page fails, and reset in onRefresh.
     * With size 10, page 3 asks for items 21 to 30.
     */
    private int page = 1;
    /**
     * Sent to the server as the page size with every request.
     */
    private int size = 10;
    /**
     * Replaced by a fresh list on each successful response. It is still null when initAdapter
     * passes it to the adapter.
     */
    private List<GetCoinList> getcoinList;
    /**
     * Taken from each successful response. It is 0 until the first one arrives, so a load-more
     * request before that ends loading at once, because 1 >= 0.
     */
    private int totalPage;
    /**
     * Read in onResume; only the value 1 lets the user open their own list.
     */
    private int IsLogin;
    private int isUserRelease;
    // isUserRelease ---- 0 正在进行的 1 已揭晓的
    private int creator;

    private int isMe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin_list);
        // Must run before any @BindView field is used below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        isMe = intent.getIntExtra("isMe", 0);
        isUserRelease = intent.getIntExtra("isuserrelease", 0);
        if (isUserRelease == 0) {
            //正在进行的
            creator = 1;
        } else if (isUserRelease == 1) {
            //已揭晓
            creator = 2;

        }
        // Refresh gestures call onRefresh on this activity.
        getcoinlistSwipe.setOnRefreshListener(this);
        getcoinlistSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        getcoinlistRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        getcoinlistRecy.setLayoutManager(linearLayoutManager);
        // The adapter must exist before the first request, because the response callback calls
        // into listAdapter.
        initAdapter();
        getGetCoinList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from LoginRegActivity picks up the new login
        // state before the next button press.
        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
    }

    private void getGetCoinList() {
        // The request uses the values of page, size and creator at the moment of the call, so a
        // later change to page does not affect one already in flight.
        RequestManager.getInstance(this).getCoinList(page, size, creator, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject object) {
                // The refresh spinner is stopped in every callback path, whether the request
                // succeeds or fails.
                getcoinlistSwipe.setRefreshing(false);
                if (object != null) {
                    String msg = object.optString("msg");
                    // A msg of "0" means success; any other msg text is shown to the user as the
                    // error toast.
                    if (msg.equals("0")) {
                        totalPage = object.optInt("totalPage");
                        // The server key is spelled "loaclList". If the array is absent, the
                        // adapter is left unchanged.
                        JSONArray array = object.optJSONArray("loaclList");
                        if (array != null) {
                            getcoinList = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                GetCoinList list = new GetCoinList();
                                JSONObject objects = array.optJSONObject(i);
                                list.parse(objects);
                                getcoinList.add(list);
                            }
                            // Page 1 (first load or refresh) replaces the list. Later pages
                            // append: page 2 with 10 items grows a 10-item list to 20, and then
                            // load-more is marked complete.
                            if (page == 1) {
                                listAdapter.setNewData(getcoinList);
                            } else {
                                listAdapter.addData(getcoinList);
                                listAdapter.loadMoreComplete();
                            }

                        }
                    } else {
                        // Undoes the increment from onLoadMoreRequested. If page 3 fails, page
                        // returns to 2, so the next load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        listAdapter.loadMoreFail();
                        Toast.makeText(GetCoinListActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // A network error on a later page steps the page back and marks load-more as
                // failed, so the adapter offers a retry in the footer.
                getcoinlistSwipe.setRefreshing(false);
                if (page > 1) {
                    page--;
                    listAdapter.loadMoreFail();
                }
                // Shown for failures on any page, including page 1, where page and the adapter are
                // left as they were.
                Toast.makeText(GetCoinListActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                getcoinlistSwipe.setRefreshing(false);
                Toast.makeText(GetCoinListActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // Opens the login screen on top of this activity without finishing it.
                Intent intent = new Intent(GetCoinListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        // Built with the still-null list and the isMe flag from the intent.
        listAdapter = new GetCoinListAdapter(getcoinList, isMe);
        listAdapter.openLoadAnimation();
        listAdapter.setAutoLoadMoreSize(10);
        // Child clicks are dispatched by view id. The two ids are checked separately, and a click
        // on any other child does nothing.
        getcoinlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GetCoinList coinList = (GetCoinList) adapter.getData().get(position);
                if (view.getId() == R.id.allgetcoinlist_img) {
                    //个人详情
                    Intent intent = new Intent(GetCoinListActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", coinList.getUserId());
                    intent.putExtra("userName", coinList.getUserName());
                    intent.putExtra("face", coinList.getFace());
                    startActivity(intent);
                }
                if (view.getId() == R.id.allgetcoinlist_lucky_ll) {
                    //商品详情页
                    Intent intent = new Intent(GetCoinListActivity.this, GetCoinActivity.class);
                    // A real lucky number (not null, not empty, not the literal "null") sends
                    // isRunning 0. For example, a luckNum of "null" sends 1.
                    String luckNum = coinList.getLuckNum();
                    if(luckNum!=null && !luckNum.equals("") && !luckNum.equals("null")){
                        intent.putExtra("isRunning", 0);
                    }else{
                        intent.putExtra("isRunning", 1);
                    }
                    intent.putExtra("id", coinList.getId());
                    startActivity(intent);
                }
            }
        });
        listAdapter.setOnLoadMoreListener(this, getcoinlistRecy);//开启加载
        getcoinlistRecy.setAdapter(listAdapter);
    }


    /**
     * The second button opens the user's own list with isMe 1 when logged in, and otherwise opens
     * the login screen.
     */
    @OnClick({R.id.getcoinlist_iv_back, R.id.getcoinlist_mygetcoin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoinlist_iv_back:
                finish();
                break;
            case R.id.getcoinlist_mygetcoin:
                if (IsLogin == 1) {
                    Intent intent = new Intent(GetCoinListActivity.this, GetCoinUserListActivity.class);
                    intent.putExtra("isMe", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(GetCoinListActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Runs 2 seconds later. With totalPage 3: when page is 2, it becomes 3 and is fetched;
        // when page is already 3, loading ends with no request.
        getcoinlistRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    listAdapter.loadMoreEnd();
                } else {
                    page++;
                    getGetCoinList();
                }
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // After 2 seconds, page resets to 1, so the response replaces the list instead of
        // appending to it; totalPage keeps its old value until that response arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listAdapter.setAutoLoadMoreSize(10);
                page = 1;
                getGetCoinList();
            }
        }, 2000);
    }

    /**
     * Also bound to the back-button id. Its body is empty, so finishing the activity happens only
     * through onViewClicked(View).
     */
    @OnClick(R.id.getcoinlist_iv_back)
    public void onViewClicked() {
    }
}
