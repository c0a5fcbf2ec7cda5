/*
 * Shows one user's posts in a list with pull-to-refresh and paged load-more, looking the user up
 * by numeric id when the intent carries one and by account id otherwise. onCreate binds the views
 * and sets up the list and adapter, then initData requests the current page. Its callbacks parse
 * posts into DynamicList items and either replace the adapter data on page 1 or append to it on
 * later pages. page, totalPage and mData are shared by the callbacks, onRefresh and
 * onLoadMoreRequested; the last two wait 2000 ms before asking for data.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.NewDynamicAdapter;
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.exchange.model.Person;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewPersonalActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.newpersonal_iv_back)
    ImageView newpersonalIvBack;
    @BindView(R.id.newpersonal_title)
    TextView newpersonalTitle;
    @BindView(R.id.newpersonal_black)
    TextView newpersonalBlack;
    @BindView(R.id.newpersonal_dynamic_recy)
    RecyclerView newpersonalDynamicRecy;
    @BindView(R.id.newpersonal_dynamic_swipe)
    SwipeRefreshLayout newpersonalDynamicSwipe;
    @BindView(R.id.newpersonal_follow)
    TextView newpersonalFollow;
    @BindView(R.id.newpersonal_chat)
    TextView newpersonalChat;
    @BindView(R.id.newpersonal_ll)
    LinearLayout newpersonalLl;
    private NewDynamicAdapter dynamicAdapter;
    private List<DynamicList> mDynamicData;
    private int userId;
    private String accountId;
    private boolean refreshheader = true;
    /**
     * Current 1-based page. onLoadMoreRequested advances it, onRefresh resets it, and a failed
     * later page steps it back so the same page is retried.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int size = 10;
    /**
     * totalPage and the three friendship flags are overwritten by each successful response.
     * totalPage stays 0 until the first response arrives, so load-more ends at once before then.
     * dId and IsLogin are refreshed on each item-child tap.
     */
    private int totalPage, isMe = 0, friendMe, myFriend, isfriend, black = 0, IsLogin, dId;
    /**
     * Collects every post parsed across pages, separately from the lists handed to the adapter;
     * only onRefresh clears it.
     */
    private List<DynamicList> mData = new ArrayList<>();
    private int USERID = SharedPreferenceUtil.getSharedIntData(this, "sp_user_id");
    private String ACCOUNT = SharedPreferenceUtil.getSharedStringData(this, "sp_account");
    private Person person;
    private Intent intent;
    private String userName;
    private String face;
    private String phone;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_personal);
        ButterKnife.bind(this);
        intent = getIntent();
        // 0 is returned when the extra is absent, and 0 selects the account-id path in both
        // initAdapter and initData.
        userId = intent.getIntExtra("userId", 0);
        accountId = intent.getStringExtra("accountId");
        newpersonalDynamicSwipe.setOnRefreshListener(this);
        newpersonalDynamicSwipe.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Item changes will not resize the RecyclerView itself.
        newpersonalDynamicRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        newpersonalDynamicRecy.setLayoutManager(linearLayoutManager);
        initAdapter();
        initData();
    }

    private void initAdapter() {
        dynamicAdapter = new NewDynamicAdapter(new ArrayList<DynamicList>());
        // Only in account-id mode does the adapter receive the account id and the stored user id.
        if (userId == 0) {
            dynamicAdapter.setAccountId(accountId);
            dynamicAdapter.setUserId(SharedPreferenceUtil.getSharedIntData(this, "sp_user_id"));
        }
        dynamicAdapter.openLoadAnimation();
        dynamicAdapter.setAutoLoadMoreSize(size);
        newpersonalDynamicRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                IsLogin = SharedPreferenceUtil.getSharedIntData(NewPersonalActivity.this, "sp_user_logined");
                DynamicList mData = (DynamicList) adapter.getData().get(position);
                dId = mData.getId();
                // The text, image, video and look areas open the post's detail screen; both
                // launches in this listener use request code 1.
                if (view.getId() == R.id.content_text || view.getId() == R.id.content_image_text || view.getId() == R.id.content_video_text || view.getId() == R.id.lin_look) {
                    Intent intent = new Intent(NewPersonalActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("dId", mData.getId());
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.lin_comment) {
                    Intent intent = new Intent(NewPersonalActivity.this, DynamicDetailActivity.class);
                    intent.putExtra("dId", mData.getId());
                    // The comment area opens the same detail screen, with comment set to 1.
                    intent.putExtra("comment", 1);
                    startActivityForResult(intent, 1);
                }
            }
        });
        // Makes this activity's onLoadMoreRequested the callback that fires when the list scrolls
        // to its end.
        dynamicAdapter.setOnLoadMoreListener(this, newpersonalDynamicRecy);
        newpersonalDynamicRecy.setAdapter(dynamicAdapter);
    }

    private void initData() {
        // A non-zero userId queries by user id; otherwise the same request is sent with accountId.
        // The branches differ only in how page 1 is shown and in the first one alone marking the
        // last post.
        if (userId != 0) {
            RequestManager.getInstance(this).getPersonDynamic(userId, page, size, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    // The spinner is stopped first, so it ends whatever the response holds; a null
                    // response does nothing further.
                    newpersonalDynamicSwipe.setRefreshing(false);
                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        // The server signals success with msg equal to "0"; any other msg is shown
                        // to the user as the error text.
                        if (msg.equals("0")) {
                            totalPage = jsonObject.optInt("totalPage");
                            friendMe = jsonObject.optInt("friendMe");
                            myFriend = jsonObject.optInt("myFriend");
                            isfriend = jsonObject.optInt("isfriend");
                            person = new Person();
                            person.parse(jsonObject.optJSONObject("user"));
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                mDynamicData = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DynamicList dynamic = new DynamicList();
                                    List<DynamicList.ImgList> imgList = new ArrayList<>();
                                    dynamic.parse(jsonArray.optJSONObject(i));
                                    JSONArray array = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                    // array is null when a post has no imgList field; the post
                                    // then gets an empty image list.
                                    for (int k = 0; array != null && k < array.length(); k++) {
                                        DynamicList.ImgList img = new DynamicList.ImgList();
                                        img.parse(array.optJSONObject(k));
                                        // Inserting at index k is the same as appending, because k
                                        // counts up from 0 and every image is added.
                                        imgList.add(k, img);
                                    }
                                    dynamic.setImgList(imgList);
                                    if (isMe == 1) {
                                        dynamic.setShowDel(true);
                                    } else {
                                        dynamic.setShowDel(false);
                                    }
                                    mDynamicData.add(dynamic);
                                    // Each post goes both into this page's list for the adapter
                                    // and into the running mData.
                                    mData.add(dynamic);
                                }
                                // On the last page the final post is flagged islast, but only when
                                // the page holds more than one post. For example, page 3 of 3 with
                                // 4 posts flags the fourth.
                                if (page >= totalPage) {
                                    if (mDynamicData.size() > 1)
                                        mDynamicData.get(mDynamicData.size() - 1).setIslast(1);
                                }
                                // Page 1 replaces the adapter data with a type-0 placeholder at
                                // index 0, followed by the posts, so 3 posts give 4 items. With no
                                // posts, the placeholder itself carries islast.
                                if (page == 1) {
                                    DynamicList dynamicList = new DynamicList();
                                    dynamicList.setType(0);
                                    if (mDynamicData.size() == 0) {
                                        dynamicList.setIslast(1);
                                    }
                                    mDynamicData.add(0, dynamicList);
                                    dynamicAdapter.setNewData(mDynamicData);
                                } else {
                                    // Later pages are appended, and the load-more footer is reset
                                    // so it can fire again.
                                    dynamicAdapter.addData(mDynamicData);
                                    dynamicAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A rejected response calls loadMoreFail for any page, page 1
                            // included. page is stepped back so the next load-more asks for the
                            // same page again.
                            dynamicAdapter.loadMoreFail();
                            if (page > 1) {
                                page--;
                            }
                            Toast.makeText(NewPersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    newpersonalDynamicSwipe.setRefreshing(false);
                    if (page > 1) {
                        page--;
                        dynamicAdapter.loadMoreFail();
                    }
                    Toast.makeText(NewPersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    newpersonalDynamicSwipe.setRefreshing(false);
                    Toast.makeText(NewPersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(NewPersonalActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // Same request keyed by accountId, and the posts are parsed the same way as in the
            // user-id branch.
            RequestManager.getInstance(this).getPersonDynamic(accountId, page, size, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {
                    newpersonalDynamicSwipe.setRefreshing(false);
                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        if (msg.equals("0")) {
                            totalPage = jsonObject.optInt("totalPage");
                            friendMe = jsonObject.optInt("friendMe");
                            myFriend = jsonObject.optInt("myFriend");
                            isfriend = jsonObject.optInt("isfriend");
                            person = new Person();
                            person.parse(jsonObject.optJSONObject("user"));
                            JSONArray jsonArray = jsonObject.optJSONArray("list");
                            if (jsonArray != null) {
                                mDynamicData = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    DynamicList dynamic = new DynamicList();
                                    List<DynamicList.ImgList> imgList = new ArrayList<>();
                                    dynamic.parse(jsonArray.optJSONObject(i));
                                    JSONArray array = jsonArray.optJSONObject(i).optJSONArray("imgList");
                                    for (int k = 0; array != null && k < array.length(); k++) {
                                        DynamicList.ImgList img = new DynamicList.ImgList();
                                        img.parse(array.optJSONObject(k));
                                        imgList.add(k, img);
                                    }
                                    dynamic.setImgList(imgList);
                                    if (isMe == 1) {
                                        dynamic.setShowDel(true);
                                    } else {
                                        dynamic.setShowDel(false);
                                    }
                                    mDynamicData.add(dynamic);
                                    mData.add(dynamic);
                                }
                                // Here page 1 removes any existing header and installs the view
                                // from getHeaderView in place of a placeholder item, and no post
                                // is flagged as last.
                                if (page == 1) {
                                    if (dynamicAdapter.getHeaderLayoutCount() != 0) {
                                        dynamicAdapter.removeAllHeaderView();
                                    }
                                    View headerView = getHeaderView();
                                    dynamicAdapter.addHeaderView(headerView);
                                    dynamicAdapter.setNewData(mDynamicData);
                                } else {
                                    dynamicAdapter.addData(mDynamicData);
                                    dynamicAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            dynamicAdapter.loadMoreFail();
                            if (page > 1) {
                                page--;
                            }
                            Toast.makeText(NewPersonalActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    newpersonalDynamicSwipe.setRefreshing(false);
                    if (page > 1) {
                        page--;
                        dynamicAdapter.loadMoreFail();
                    }
                    Toast.makeText(NewPersonalActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    newpersonalDynamicSwipe.setRefreshing(false);
                    Toast.makeText(NewPersonalActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(NewPersonalActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    private View getHeaderView() {
        return null;
    }

    @OnClick({R.id.newpersonal_iv_back, R.id.newpersonal_chat, R.id.newpersonal_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.newpersonal_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, then clears mData and restarts from page 1. The page-1 path in initData
        // then replaces the adapter contents instead of appending to them.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                // Restores the threshold to 10, the same value size starts with.
                dynamicAdapter.setAutoLoadMoreSize(10);
                page = 1;
                initData();
            }
        }, 2000);

    }

    @Override
    public void onLoadMoreRequested() {
        // After a 2000 ms delay, this either ends load-more or requests the next page. For
        // example, with totalPage 3, page 1 becomes 2 and loads, and at page 3 the footer shows
        // the end. Before the first response totalPage is 0, so it ends straight away.
        newpersonalDynamicRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    dynamicAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 2000);
    }
}
