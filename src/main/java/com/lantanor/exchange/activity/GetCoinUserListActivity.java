/*
 * Shows a paged list of coin entries from the server, with pull-to-refresh and load-more on
 * scroll. onCreate binds the views, sets up the RecyclerView and adapter, and then requests the
 * first page. getGetCoinListUser is the single fetch path and reads the shared page counter, so
 * onRefresh resets that counter to 1 and onLoadMoreRequested raises it before calling the fetch. A
 * first page replaces the adapter's rows and later pages are appended; when a load-more fails, the
 * counter steps back so the same page is asked for again. Taps on a row's child views open other
 * screens with ids taken from that row.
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

public class GetCoinUserListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * page is 1-based and holds the page last requested. totalPage is overwritten by each
     * successful response and caps load-more. USERID and IsLogin are reread in every onResume.
     */
    private int USERID,IsLogin,page = 1,size = 10,totalPage;
    /**
     * Holds only the items of the latest successful response; a new list is built for each one.
     */
    private List<GetCoinList> getcoinList;
    private GetCoinListAdapter listAdapter;
    /**
     * Collects every parsed item across pages and is emptied on refresh.
     */
    private List<GetCoinList> mData = new ArrayList<>();
    /**
     * Comes from the launching intent (0 when absent) and is passed to the adapter constructor.
     */
    private int isMe;
    @BindView(R.id.getcoinuserlist_iv_back)
    ImageView getcoinuserlistIvBack;
    @BindView(R.id.getcoinuserlist_title)
    TextView getcoinuserlistTitle;
    @BindView(R.id.getcoinuserlist_cs)
    TextView getcoinuserlistCs;
    @BindView(R.id.getcoinuserlist_recy)
    RecyclerView getcoinuserlistRecy;
    @BindView(R.id.getcoinuserlist_swipe)
    SwipeRefreshLayout getcoinuserlistSwipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_coin_user_list);
        ButterKnife.bind(this);
        // Must be read before initAdapter, because the adapter receives isMe when it is
        // constructed.
        isMe = getIntent().getIntExtra("isMe",0);
        getcoinuserlistSwipe.setOnRefreshListener(this);
        getcoinuserlistSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        getcoinuserlistRecy.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        getcoinuserlistRecy.setLayoutManager(manager);
        // The adapter must exist and be attached before the first request, since the result
        // callback calls setNewData or addData on it.
        initAdapter();
        getGetCoinListUser();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate, so values changed on another screen, such as
        // after logging in, are picked up on return.
        IsLogin = SharedPreferenceUtil.getSharedIntData(this, "sp_user_logined");
        USERID = SharedPreferenceUtil.getSharedIntData(this, "sp_user_id");
    }

    private void initAdapter() {
        listAdapter = new GetCoinListAdapter(getcoinList,isMe);
        listAdapter.openLoadAnimation();
        listAdapter.setAutoLoadMoreSize(10);
        getcoinuserlistRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row model is looked up in the adapter's current data, which holds every page
                // loaded so far, so positions on later pages resolve correctly.
                GetCoinList getCoinList = (GetCoinList) adapter.getData().get(position);
                if(view.getId()==R.id.allgetcoinlist_img) {
                    Intent intent = new Intent(GetCoinUserListActivity.this,PersonalActivity.class);
                    intent.putExtra("userId", getCoinList.getUserId());
                    intent.putExtra("userName", getCoinList.getUserName());
                    intent.putExtra("face", getCoinList.getFace());
                    startActivity(intent);
                }
                if(view.getId()==R.id.allgetcoinlist_lucky_ll) {
                    Intent intent = new Intent(GetCoinUserListActivity.this,GetCoinActivity.class);
                    String luckNum = getCoinList.getLuckNum();
                    // A row with no luck number (null, empty, or the text "null") opens the detail
                    // screen with isRunning 1; any other value sends 0.
                    if (luckNum==null||luckNum.equals("")||luckNum.equals("null"))  {
                        intent.putExtra("isRunning",1);
                    }else {
                        intent.putExtra("isRunning",0);
                    }
                    intent.putExtra("id", getCoinList.getId());
                    startActivity(intent);
                }
                if(view.getId()==R.id.allgetcoinlist_mycode_ll) {
                    Intent intent = new Intent(GetCoinUserListActivity.this,MyCodeActivity.class);
                    intent.putExtra("yid", getCoinList.getId());
                    // The user id comes from preferences read in onResume, not from the tapped
                    // row.
                    intent.putExtra("userId", USERID);
                    startActivity(intent);
                }
            }
        });

        // Makes scrolling to the end of this RecyclerView call onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(this,getcoinuserlistRecy);
        getcoinuserlistRecy.setAdapter(listAdapter);
    }


    private void getGetCoinListUser() {
        // Each request asks for the current page at 10 items. Every callback first stops the
        // refresh spinner, so a pull-to-refresh always ends, whatever the outcome.
        RequestManager.getInstance(this).getCoinListUser(page,size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject s) {
                getcoinuserlistSwipe.setRefreshing(false);
                if (s == null) return;
                String msg = s.optString("msg");
                // A msg of "0" means success. Any other msg is shown to the user as a toast.
                if (msg.equals("0")) {
                    totalPage = s.optInt("totalPage");
                    JSONArray getcoinlistJson = s.optJSONArray("loaclList");
                    if (getcoinlistJson != null) {
                        getcoinList = new ArrayList<>();
                        for (int i = 0; i < getcoinlistJson.length(); i++) {
                            GetCoinList getCoinList = new GetCoinList();
                            getCoinList.parse(getcoinlistJson.optJSONObject(i));
                            getcoinList.add(getCoinList);
                            mData.add(getCoinList);
                        }
                        // Page 1 comes from the first load or a refresh, so it replaces the rows.
                        // Later pages are appended and close the load-more footer; for example,
                        // page 2 with 10 items adds rows 11 to 20.
                        if (page == 1) {
                            listAdapter.setNewData(getcoinList);
                        } else {
                            listAdapter.addData(getcoinList);
                            listAdapter.loadMoreComplete();
                        }
                    }
                } else {
                    // Undoes the increment from onLoadMoreRequested so the next scroll retries the
                    // same page; page 1 never drops below 1.
                    if (page > 1) page--;
                    listAdapter.loadMoreFail();
                    Toast.makeText(GetCoinUserListActivity.this,msg,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError() {
                getcoinuserlistSwipe.setRefreshing(false);
                // Only a load-more (page above 1) has a footer to mark as failed; a failed first
                // load or refresh just shows the toast.
                if (page > 1) { page--; listAdapter.loadMoreFail(); }
                Toast.makeText(GetCoinUserListActivity.this,"网络请求失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                // Opens the login screen but leaves this activity in place beneath it.
                getcoinuserlistSwipe.setRefreshing(false);
                Toast.makeText(GetCoinUserListActivity.this,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(GetCoinUserListActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.getcoinuserlist_iv_back, R.id.getcoinuserlist_cs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcoinuserlist_iv_back:
                finish();
                break;
            case R.id.getcoinuserlist_cs:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After a 2-second delay, clears mData and sets page to 1 so that the response takes the
        // replace branch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                listAdapter.setAutoLoadMoreSize(10);
                page=1;
                getGetCoinListUser();
            }
        }, 2000);
    }

    @Override
    public void onLoadMoreRequested() {
        getcoinuserlistRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                // With totalPage 3, pages 2 and 3 are fetched. Once page 3 has loaded, page >=
                // totalPage, so the adapter shows its end-of-list state instead of sending another
                // request.
                if (page >= totalPage) {
                    listAdapter.loadMoreEnd();
                } else {
                    page++;
                    getGetCoinListUser();
                }
            }
        }, 2000);
    }
}
