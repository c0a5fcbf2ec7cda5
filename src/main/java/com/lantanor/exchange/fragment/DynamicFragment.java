/*
 * Shows a paged, pull-to-refresh feed of posts in a RecyclerView and handles taps on the child
 * views of each item: opening profiles, details and video, toggling follow and like, translating
 * text and sharing. Follow and like change the local item first, then send the request, and flip
 * the item back if the request fails. onCreateViewLazy builds the views, then the adapter, then
 * loads page 1. getDynamicList is the single loader and is driven by the page field, which
 * onRefresh resets to 1 and onLoadMoreRequested advances. A broadcast receiver, registered when
 * the view is created and unregistered when it is destroyed, shows or hides the loading dialog.
 */
package com.lantanor.exchange.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.DynamicDetailActivity;
import com.lantanor.exchange.activity.DynamicVideoActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.NewPersonalActivity;
import com.lantanor.exchange.activity.PersonalActivity;
import com.lantanor.exchange.adapter.DynamicAdapter;
import com.lantanor.exchange.adapter.DynamicCommentAdapter;
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.exchange.util.TranslateTypeUtil;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the swipe-refresh listener, the adapter's load-more listener and the comment adapter's
 * callback; that callback's refreshthis reruns the same delayed reload as a pull-to-refresh.
 */
public class DynamicFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DynamicCommentAdapter.MyCallBack {
    private Context mContext;

    private SwipeRefreshLayout fragmentDynamicSwipeLayout;
    private RecyclerView fragmentDynamicRecy;


    private DynamicAdapter dynamicAdapter;
    /**
     * Rebuilt on every successful response so it holds only that page's items, then handed to the
     * adapter through setNewData for page 1 or addData for later pages.
     */
    private List<DynamicList> mDynamicData;
    /**
     * Collects every parsed item across pages; it is emptied only in onRefresh, not when a load
     * fails.
     */
    private List<DynamicList> mData = new ArrayList<>();
    /**
     * The 1-based page that getDynamicList requests. It is raised before a load-more request and
     * stepped back when that request fails, so the retry asks for the same page.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; onLoadMoreRequested stops paging once page
     * reaches it.
     */
    private int totalPage;
    /**
     * Sent as the page size of each request and also given to the adapter as its auto load-more
     * size.
     */
    private int size = 10;

    /**
     * The user id the adapter was built with; onResumeLazy swaps in the stored id when the two
     * differ.
     */
    private int userId = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id");
    /**
     * Latest stored user id, read on each resume and compared against userId.
     */
    private int userId2;
    private String accid;
    /**
     * Login flag read from preferences, where 1 means logged in. It is re-read on resume and on
     * every item click, and follow and like are refused unless it is 1.
     */
    private int IsLogin;
    /**
     * Id of the post last tapped; the video branch sends it with the read report.
     */
    private int dId;

    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        // setContentView must run before initUI, whose findViewById calls need the inflated
        // layout, and initUI must run before initAdapter, which attaches listeners to the
        // RecyclerView.
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_dynamic);
        // Created before the first request because every load callback dismisses it.
        mLoadingDialog = new LoadingDialog(getActivity());
        mContext = getActivity();
        initUI();
        initAdapter();
        page = 1;
        mLoadingDialog.show();
        getDynamicList();

        // The receiver lets other screens show or hide this fragment's loading dialog by
        // broadcast; onDestroyViewLazy unregisters it, so the two calls must stay paired.
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.lantanor.exchange.live.loadview.show");
        mFilter.addAction("com.lantanor.exchange.live.loadview.hide");
        getActivity().registerReceiver(mReceiver, mFilter);
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Preferences are re-read on every resume so that a login, logout or account change made
        // in another screen shows up here.
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");
        userId2 = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id");
        accid = SharedPreferenceUtil.getSharedStringData(getActivity(), "sp_account");
        // The adapter gets the new id and redraws only when the stored id changed, for example
        // after logging out and logging in as another account; otherwise the list is left
        // untouched.
        if (userId != userId2) {
            userId = userId2;
            dynamicAdapter.setUserId(userId);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化界面
     */
    private void initUI() {
        fragmentDynamicSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.home_dynamic_swipeLayout);
        fragmentDynamicRecy = (RecyclerView) findViewById(R.id.home_dynamic_recy);

        fragmentDynamicSwipeLayout.setOnRefreshListener(this);
        fragmentDynamicSwipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        // Tells the RecyclerView that changes to its items do not change its own size, so adapter
        // updates need no relayout of the list itself.
        fragmentDynamicRecy.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        fragmentDynamicRecy.setLayoutManager(mLayoutManager);
    }

    /**
     * Inflated with the list's parent for layout parameters but not attached (false); the adapter
     * attaches it. Each page-1 load calls this, so a new header view is built each time.
     */
    private View getHeaderView() {
        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_topview, (ViewGroup) fragmentDynamicRecy.getParent(), false);
        return headerView;
    }

    private void initAdapter() {
        // Starts with an empty list that getDynamicList fills later; passing this as the callback
        // wires refreshthis to onRefresh.
        dynamicAdapter = new DynamicAdapter(new ArrayList<DynamicList>(), userId, this);
        //动画效果
        dynamicAdapter.openLoadAnimation();
        dynamicAdapter.setAutoLoadMoreSize(size);

        // One listener handles every clickable child of an item. Each if block checks the clicked
        // view's id, and the data item at position i of the adapter's list is the post acted on.
        fragmentDynamicRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Read again here so a login made after the last resume is honored.
                IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_logined");

                final DynamicList dynamicdata = (DynamicList) baseQuickAdapter.getData().get(i);
                dId = dynamicdata.getId();

                if (view.getId() == R.id.useravatar) {
                    Intent intent = new Intent(getActivity(), NewPersonalActivity.class);
                    intent.putExtra("userId", dynamicdata.getUserId());
                    intent.putExtra("userName", dynamicdata.getUserName());
                    intent.putExtra("face", dynamicdata.getFace());
                    startActivity(intent);
                }

                // Follow is toggled locally before the request. With isfriend 0 the new value is 1
                // and the reverse, and every post by the same author gets it so their follow
                // buttons agree.
                if (view.getId() == R.id.follow) {
                    if (IsLogin == 1) {
                        int isfriend = 1;
                        if (dynamicdata.getIsfriend() == 0) {
                            isfriend = 1;
                        } else {
                            isfriend = 0;
                        }
                        for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                            if (((DynamicList) baseQuickAdapter.getData().get(j)).getUserId() == dynamicdata.getUserId()) {
                                ((DynamicList) baseQuickAdapter.getData().get(j)).setIsfriend(isfriend);
                            }
                        }
                        baseQuickAdapter.notifyDataSetChanged();


                        // The server answers with msg "0" on success; any other msg is shown as a
                        // toast, and the local toggle stays as it is.
                        RequestManager.getInstance(getActivity()).follow(dynamicdata.getUserId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                // dynamicdata was already flipped, so running the same toggle
                                // again restores the old value: isfriend 0 became 1, and on error
                                // 1 gives back 0 for every post by that author.
                                int isfriend = 1;
                                if (dynamicdata.getIsfriend() == 0) {
                                    isfriend = 1;
                                } else {
                                    isfriend = 0;
                                }
                                for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                                    if (((DynamicList) baseQuickAdapter.getData().get(j)).getUserId() == dynamicdata.getUserId()) {
                                        ((DynamicList) baseQuickAdapter.getData().get(j)).setIsfriend(isfriend);
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }

                // Text, image text, video text and the view-count area all open the detail screen
                // with request code 1; onActivityResult uses the result to sync counts or drop a
                // deleted post.
                if (view.getId() == R.id.content_text || view.getId() == R.id.content_image_text ||
                        view.getId() == R.id.content_video_text || view.getId() == R.id.lin_look) {
                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                    intent.putExtra("dId", dynamicdata.getId());
                    startActivityForResult(intent, 1);
                }
                if (view.getId() == R.id.lin_comment) {
                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                    // Same as the block above but also passes a comment flag of 1.
                    intent.putExtra("comment", 1);
                    intent.putExtra("dId", dynamicdata.getId());
                    startActivityForResult(intent, 1);
                }

                if (view.getId() == R.id.content_video) {
                    // The read report is sent without waiting. All three callbacks are empty, so
                    // its outcome is ignored and the video screen opens either way.
                    RequestManager.getInstance(getActivity()).readDynamic(dId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject response) {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onReLogin() {

                        }
                    });
                    Intent intent = new Intent(getActivity(), DynamicVideoActivity.class);
                    // The post holds a relative file path, which is joined to the file server base
                    // to form the full video URL.
                    intent.putExtra("videourl", "http://203.0.113.10:8080/files/" + dynamicdata.getVideourl());
                    startActivity(intent);
                }

                if (view.getId() == R.id.lin_translate) {
                    // Line breaks are turned into spaces so the text goes to translation as one
                    // line. A post without text, an empty string or the literal text "null" has
                    // nothing to translate.
                    String content = dynamicdata.getContent();
                    if (content != null) content = content.replaceAll("\r|\n", " ");
                    if (content == null || content.equals("") || content.equals("null")) {
                        Toast.makeText(getActivity(), "无可翻译内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // The result of TranslateTypeUtil for this text is sent as the type
                        // argument of the translate request.
                        String btype = TranslateTypeUtil.isContainChinese(content);
                        RequestManager.getInstance(getActivity()).translate(content, btype, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    // On msg "0" the translated text from the result field is
                                    // shown in a one-button dialog; any other msg is shown as a
                                    // toast.
                                    if (msg.equals("0")) {
                                        EasyAlertDialogHelper.showOneButtonDiolag(getActivity(),
                                                "翻译结果", response.optString("result"), "确定", true, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                    }
                                                });
                                    } else {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                }

                // isfollow is the user's like flag and follow is the like count. With isfollow 0
                // and follow 5 the post becomes 1 and 6; on error the flipped flag makes the same
                // block undo it back to 0 and 5.
                if (view.getId() == R.id.lin_zan) {
                    if (IsLogin == 1) {
                        if (dynamicdata.getIsfollow() == 0) {
                            dynamicdata.setIsfollow(1);
                            dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                        } else {
                            dynamicdata.setIsfollow(0);
                            dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                        }
                        baseQuickAdapter.notifyDataSetChanged();

                        // Unlike follow, a like changes only this one post, not other posts by the
                        // same author.
                        RequestManager.getInstance(getActivity()).zan(dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                if (dynamicdata.getIsfollow() == 0) {
                                    dynamicdata.setIsfollow(1);
                                    dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                                } else {
                                    dynamicdata.setIsfollow(0);
                                    dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "仅登录用户可点赞动态", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }

                if (view.getId() == R.id.lin_share) {
                    showShare(dynamicdata);
                }

                // Live items open PersonalActivity with the live user's id only, while the post
                // avatar opens NewPersonalActivity with id, name and face.
                if (view.getId() == R.id.dylive_avater) {
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    intent.putExtra("userId", dynamicdata.getLiveUserId());
                    startActivity(intent);

                }


                // The follow target is the live user. Rows match if their author or their live
                // user is that id, so for live user 7 every row with userId 7 or liveUserId 7 gets
                // the new state.
                if (view.getId() == R.id.dylive_follow_ll) {
                    if (IsLogin == 1) {
                        int isfriend = 1;
                        if (dynamicdata.getIsfriend() == 0) {
                            isfriend = 1;
                        } else {
                            isfriend = 0;
                        }
                        for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                            if (((DynamicList) baseQuickAdapter.getData().get(j)).getUserId() == dynamicdata.getLiveUserId() || ((DynamicList) baseQuickAdapter.getData().get(j)).getLiveUserId() == dynamicdata.getLiveUserId()) {
                                ((DynamicList) baseQuickAdapter.getData().get(j)).setIsfriend(isfriend);
                            }
                        }
                        baseQuickAdapter.notifyDataSetChanged();
                        RequestManager.getInstance(getActivity()).follow(dynamicdata.getLiveUserId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                // As in the post follow, dynamicdata holds the flipped value, so
                                // the same toggle restores every matching row.
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                int isfriend = 1;
                                if (dynamicdata.getIsfriend() == 0) {
                                    isfriend = 1;
                                } else {
                                    isfriend = 0;
                                }
                                for (int j = 0; j < baseQuickAdapter.getData().size(); j++) {
                                    if (((DynamicList) baseQuickAdapter.getData().get(j)).getUserId() == dynamicdata.getLiveUserId() || ((DynamicList) baseQuickAdapter.getData().get(j)).getLiveUserId() == dynamicdata.getLiveUserId()) {
                                        ((DynamicList) baseQuickAdapter.getData().get(j)).setIsfriend(isfriend);
                                    }
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }

                // Same optimistic like toggle as lin_zan, but sent through liveFollow with the
                // post id.
                if (view.getId() == R.id.dylive_zan) {
                    if (IsLogin == 1) {
                        if (dynamicdata.getIsfollow() == 0) {
                            dynamicdata.setIsfollow(1);
                            dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                        } else {
                            dynamicdata.setIsfollow(0);
                            dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                        }
                        baseQuickAdapter.notifyDataSetChanged();

                        RequestManager.getInstance(getActivity()).liveFollow(dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                if (dynamicdata.getIsfollow() == 0) {
                                    dynamicdata.setIsfollow(1);
                                    dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                                } else {
                                    dynamicdata.setIsfollow(0);
                                    dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                                }
                                baseQuickAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "仅登录用户可点赞", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });

        // Binds load-more to this RecyclerView before the adapter is set on it.
        dynamicAdapter.setOnLoadMoreListener(this, fragmentDynamicRecy);
        fragmentDynamicRecy.setAdapter(dynamicAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            for (int j = 0; j < dynamicAdapter.getData().size(); j++) {
                // The post is matched on the dId extra, with 0 when the extra is absent.
                if (dynamicAdapter.getData().get(j).getId() == data.getIntExtra("dId", 0)) {
                    // A delete extra equal to "success" removes the row; a missing extra falls to
                    // the update branch.
                    if (data.getStringExtra("delete") != null && data.getStringExtra("delete").equals("success")) {
                        dynamicAdapter.getData().remove(j);
                    } else {
                        // Like count, like flag, friend flag and comment count are taken from the
                        // detail screen. The view count is raised by one locally for the visit, so
                        // look 10 becomes 11.
                        DynamicList dList = dynamicAdapter.getData().get(j);
                        dList.setFollow(data.getIntExtra("follow", 0));
                        dList.setIsfollow(data.getIntExtra("isfollow", 0));
                        int isfriend = data.getIntExtra("isfriend", 0);
                        dList.setIsfriend(isfriend);
                        dList.setCount(data.getIntExtra("count",0));
                        dList.setLook(dList.getLook() + 1);
                        dynamicAdapter.getData().set(j, dList);
                        // The friend state just returned is copied to every post by the same
                        // author, matching the follow handler.
                        for (int i = 0; i < dynamicAdapter.getData().size(); i++) {
                            if (dynamicAdapter.getData().get(i).getUserId() == dList.getUserId()) {
                                dynamicAdapter.getData().get(i).setIsfriend(dList.getIsfriend());
                            }
                        }
                    }
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        }

        if (requestCode == 1 && resultCode == 2) {
            // Only a release flag of 1 stores the new post's type, id, text and image for the
            // share popup and reloads the list from page 1.
            int release = data.getIntExtra("release", 0);
            if (release == 1) {
                shareType = data.getIntExtra("type", 0);
                shareId = data.getIntExtra("id", 0);
                shareContent = data.getStringExtra("content");
                shareImgUrl = data.getStringExtra("imgurl");
                onRefresh();
            }
        }
    }

    /**
     * 获取动态信息
     */
    private void getDynamicList() {
        // Requests the current page. Every outcome dismisses the loading dialog, and results and
        // errors also stop the swipe spinner, so a manual refresh and the first load end the same
        // way.
        RequestManager.getInstance(getActivity()).getNewDynamic(page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject response) {
                mLoadingDialog.dismiss();
                fragmentDynamicSwipeLayout.setRefreshing(false);
                if (response != null) {
                    String msg = response.optString("msg");
                    if (msg.equals("0")) {
                        // Updated on each successful response, so paging limits follow the latest
                        // server count.
                        totalPage = response.optInt("totalPage");
                        JSONArray jsonArray = response.optJSONArray("dynamicList");
                        if (jsonArray != null) {
                            // A new list for each response keeps the page's items apart from those
                            // already in the adapter.
                            mDynamicData = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DynamicList dynamic = new DynamicList();
                                List<DynamicList.ImgList> imgs = new ArrayList<>();
                                List<DynamicList.VideoList> videos = new ArrayList<>();
                                JSONObject jsonObject = jsonArray.optJSONObject(i);
                                // parse fills the post's own fields; the imgList array is read
                                // below into ImgList objects.
                                dynamic.parse(jsonObject);
                                // 图片信息
                                JSONArray items = jsonObject.optJSONArray("imgList");
                                if (items != null) {
                                    for (int j = 0; j < items.length(); j++) {
                                        DynamicList.ImgList img = new DynamicList.ImgList();
                                        img.parse(items.optJSONObject(j));
                                        // Since j always equals the list's current size, add(j,
                                        // img) appends in server order.
                                        imgs.add(j, img);
                                    }
                                    // The image list is replaced only when the response has an
                                    // imgList array.
                                    dynamic.setImgList(imgs);
                                }


                                mDynamicData.add(dynamic);
                                mData.add(dynamic);
                            }

                            // Page 1 replaces the adapter data and rebuilds the header, first
                            // removing any existing one so repeated refreshes do not stack
                            // headers. Later pages append and mark the load-more as complete.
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
                        // A non-zero msg marks the load-more as failed, so the footer offers a
                        // retry; a later page is stepped back, so the retry asks for the same page
                        // again.
                        if (page > 1) {
                            page -= 1;
                        }
                        dynamicAdapter.loadMoreFail();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                fragmentDynamicSwipeLayout.setRefreshing(false);
                // Only a later page is stepped back and marked failed, so page 3 failing sets page
                // to 2 and the retry asks for 3 again; a failed page 1 only stops the spinners.
                if (page > 1) {
                    page -= 1;
                    dynamicAdapter.loadMoreFail();
                }
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                // Starts the login screen through the context stored in onCreateViewLazy.
                Intent intent = new Intent(mContext, LoginRegActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms on the RecyclerView's queue before deciding. With page 3 and totalPage 3
        // the adapter is told there is no more; with page 2 the page becomes 3 and is requested.
        fragmentDynamicRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    dynamicAdapter.loadMoreEnd();
                } else {
                    page += 1;
                    getDynamicList();
                }
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // The Handler posts to the thread that created it. After 2000 ms the collected items are
        // cleared, the auto load-more size is reset to 10 (the same as size), page returns to 1
        // and the reload replaces the adapter data.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                dynamicAdapter.setAutoLoadMoreSize(10);
                page = 1;
                getDynamicList();
            }
        }, 2000);
    }


    /**
     * Opens a bottom popup with a close button and three share buttons that use the share fields
     * filled by onActivityResult, not a tapped post. The window is dimmed to 0.5 while the popup
     * is open and restored when it closes.
     */
    private void showPetShare() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_share, null);

        // The final true makes the popup focusable.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        setBackgroundAlpha(0.5f); //设置屏幕透明度

        view.findViewById(R.id.share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.findViewById(R.id.share_sinaweibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                final Platform.ShareParams shareParams = new Platform.ShareParams();
                // The link to the post is built from shareId.
                String url = "http://share.example/user/toDetail?dId=" + shareId;
                // The Weibo text carries the link itself, so no separate URL is set. An image is
                // added only when shareImgUrl is not null, not empty and not the text "null".
                shareParams.setUrl(null);
                shareParams.setText("世界萌宠-" + shareContent + url);
                if (shareImgUrl != null && !shareImgUrl.equals("") && !shareImgUrl.equals("null")) {
                    shareParams.setImageUrl("http://203.0.113.10:8080/files/" + shareImgUrl);
                }

                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(mContext, "分享遇到问题", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                });
                weibo.share(shareParams);
            }
        });
        view.findViewById(R.id.share_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String url = "http://share.example/user/toDetail?dId=" + shareId;

                final Platform.ShareParams shareParams1 = new Platform.ShareParams();
                shareParams1.setShareType(Platform.SHARE_WEBPAGE);
                shareParams1.setTitle("世界萌宠动态");
                shareParams1.setUrl(url);
                if (shareImgUrl != null && !shareImgUrl.equals("") && !shareImgUrl.equals("null")) {
                    shareParams1.setImageUrl("http://203.0.113.10:8080/files/" + shareImgUrl);
                } else {
                    // With no usable image URL, the app's logo bitmap is used as the thumbnail
                    // instead.
                    shareParams1.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                }
                shareParams1.setText(shareContent);

                Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(mContext, "分享遇到问题", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                });
                weChat.share(shareParams1);
            }
        });
        view.findViewById(R.id.share_wechatmoment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                String url = "http://share.example/user/toDetail?dId=" + shareId;
                final Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE);
                // Moments uses the same text as both title and body, prefixed like the Weibo text.
                shareParams.setTitle("世界萌宠-" + shareContent);
                shareParams.setUrl(url);
                if (shareImgUrl != null && !shareImgUrl.equals("") && !shareImgUrl.equals("null")) {
                    shareParams.setImageUrl("http://203.0.113.10:8080/files/" + shareImgUrl);
                } else {
                    shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                }
                shareParams.setText("世界萌宠-" + shareContent);

                Platform weChatMonent = ShareSDK.getPlatform(WechatMoments.NAME);
                weChatMonent.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Only a completed Moments share is reported to the server through
                        // userShare. A goldbean value above 0 is added to the success toast; 0
                        // gives the plain success message.
                        RequestManager.getInstance(getActivity()).userShare(1, shareId, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    if (msg.equals("0")) {
                                        int goldbean = response.optInt("goldbean");
                                        if (goldbean == 0) {
                                            Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                            }
                        });
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        Toast.makeText(mContext, "分享遇到问题", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
                    }
                });
                weChatMonent.share(shareParams);
            }
        });

        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home, null);
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        // Every button dismisses the popup, so this listener is the single place that restores
        // full window alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1);
            }
        });
    }

    /**
     * 设置屏幕透明度
     */
    public void setBackgroundAlpha(float alpha) {
        // mContext must already hold the hosting Activity, which onCreateViewLazy sets. Changing
        // alpha in the window attributes fades the whole activity window, not just this fragment.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Set from the release result in onActivityResult and read by the share popup; they stay null
     * or 0 until a release result arrives.
     */
    private String shareContent;
    private String shareImgUrl;
    private int shareId;
    private int shareType;

    /**
     * Opens the one-key share panel for a tapped post. The customize callback fills the parameters
     * for each platform when the user picks it, and the completion callback reports a finished
     * Moments share for a possible reward.
     */
    private void showShare(final DynamicList dynamicdata) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("世界萌宠动态");
        oks.setText(dynamicdata.getContent());
        final String url = "http://share.example/user/toDetail?dId=" + dynamicdata.getId();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams shareParams) {
                // Weibo gets the link inside its text. The first picture is set as the image, then
                // a usable video cover replaces it, so a post with both shares its cover; the
                // WeChat branches below prefer the picture.
                if ("SinaWeibo".equals(platform.getName())) { // 根据分享的平台来设置特定的参数
                    shareParams.setUrl(null);
                    if (dynamicdata.getImgList().size() > 0) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getImgList().get(0).getImgurl());
                    }
                    if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getVideoimg());
                    }
                    shareParams.setText("世界萌宠-" + dynamicdata.getContent() + url);


                }
                // WeChat shares a web page, and the image is picked in order: first picture, else
                // video cover, else the logo bitmap.
                if ("Wechat".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("世界萌宠动态");
                    shareParams.setUrl(url);
                    if (dynamicdata.getImgList().size() > 0) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getImgList().get(0).getImgurl());
                    } else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getVideoimg());
                    } else {
                        shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    shareParams.setText(dynamicdata.getContent());
                }
                // Moments uses the same image order as WeChat, with the prefixed text as both
                // title and body.
                if ("WechatMoments".equals(platform.getName())) {
                    shareParams.setShareType(Platform.SHARE_WEBPAGE);
                    shareParams.setTitle("世界萌宠-" + dynamicdata.getContent());
                    shareParams.setUrl(url);
                    shareParams.setImageUrl("");
                    if (dynamicdata.getImgList().size() > 0) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getImgList().get(0).getImgurl());
                    } else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        shareParams.setImageUrl("http://203.0.113.10:8080/files/" + dynamicdata.getVideoimg());
                    } else {
                        shareParams.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    shareParams.setText("世界萌宠-" + dynamicdata.getContent());
                }

            }

        });

        // A finished Moments share asks the server about a reward and the toast follows its reply;
        // other platforms just show success.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if ("WechatMoments".equals(platform.getName())) {
                    RequestManager.getInstance(getActivity()).userShare(1, dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject response) {
                            if (response != null) {
                                String msg = response.optString("msg");
                                if (msg.equals("0")) {
                                    int goldbean = response.optInt("goldbean");
                                    if (goldbean == 0) {
                                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                        }
                    });
                } else {
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext, "分享遇到问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });

// 启动分享GUI
        oks.show(getActivity());
    }

    @Override
    public void refreshthis() {
        onRefresh();
    }

    @Override
    protected void onDestroyViewLazy() {
        // Unregisters the receiver that onCreateViewLazy registered, before the view teardown in
        // super.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyViewLazy();
    }

    private Receiver mReceiver = new Receiver();

    /**
     * Maps the two loading-view actions onto this fragment's dialog. Any other action is ignored.
     */
    private class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if ("com.lantanor.exchange.live.loadview.show".equals(action)) {
                mLoadingDialog.show();
            }

            if ("com.lantanor.exchange.live.loadview.hide".equals(action)) {
                mLoadingDialog.dismiss();
            }


        }
    }
}
