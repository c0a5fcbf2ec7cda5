/*
 * Shows a paged feed of posts in a RecyclerView with pull-to-refresh and load-more, fetched from
 * the recommended-feed request ten at a time by getDynamicList. Page 1 replaces the adapter's data
 * and header, later pages are appended, and a failed later page steps the page counter back so it
 * can be retried. Taps on child views inside each row are dispatched by view id to open profiles,
 * details or video, translate text, share, or toggle follow and like state; the toggles update the
 * row at once and are flipped back when the request fails. The detail screen reports changes back
 * through onActivityResult with request code 1. Each resume rereads the login flag and user id and
 * asks the server whether to offer the sign-in reward popup, and a broadcast receiver that lives
 * as long as the view shows or hides the loading dialog.
 */
package com.lantanor.exchange.fragment;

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
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialog;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.shizhefei.fragment.LazyFragment;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.DynamicDetailActivity;
import com.lantanor.exchange.activity.DynamicVideoActivity;
import com.lantanor.exchange.activity.GoldRuleActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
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
 * The adapter's load-more listener, the swipe layout's refresh listener and the comment adapter's
 * callback are all this fragment, so onLoadMoreRequested, onRefresh and refreshthis are entered
 * from outside, and all three end in getDynamicList.
 */
public class NearFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener,SwipeRefreshLayout.OnRefreshListener, DynamicCommentAdapter.MyCallBack {
    private RecyclerView nearDynamicRecy;
    private SwipeRefreshLayout nearDynamicSwipeLayout;
    private LoadingDialog mLoadingDialog;
    public int type = 0;
    /**
     * Every post parsed by getDynamicList is appended here across pages; onRefresh clears it
     * before page one is loaded again.
     */
    private List<DynamicList> mData;
    private Context mContext;
    private DynamicAdapter dynamicAdapter;
    /**
     * page is the 1-based page last requested; size is the page length sent with every request and
     * also given to the adapter as its auto-load-more setting.
     */
    private int page = 1,size=10;
    private double lat = 36.0,lng=120.0;
    private ImmersionBar mImmersionBar;
    /**
     * Holds only the posts parsed from the latest response, which are handed to the adapter either
     * as new data or as appended data.
     */
    private List<DynamicList> mDynamicData;
    /**
     * Page count from the last successful response; onLoadMoreRequested stops asking for pages
     * once page reaches it.
     */
    private int totalPage;
    /**
     * Registered for the two loading-view actions in onCreateViewLazy and unregistered in
     * onDestroyViewLazy.
     */
    private Receiver mReceiver = new Receiver();
    /**
     * IsLogin gates follow and like taps, where 1 counts as logged in; dId is overwritten with the
     * id of the post whose child view was tapped last; userId2 holds the id read in onResumeLazy
     * so it can be compared with userId to spot an account change.
     */
    private int IsLogin,userId2,dId,userId = SharedPreferenceUtil.getSharedIntData(getActivity(), "sp_user_id");
    /**
     * 1 while the sign-in reward popup is open and 0 otherwise, so that a response from checkSign
     * does not open a second popup over the first.
     */
    private int isShowing=0;
    private EasyAlertDialog livedialog;
    private String liveAccid,chatId,roomId;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_near);
        mLoadingDialog = new LoadingDialog(getActivity());
        mContext = getActivity();
        mData = new ArrayList<>();
        // initUI must run before initAdapter, because initAdapter attaches its listeners and the
        // adapter to the RecyclerView that initUI looks up.
        initUI();
        initAdapter();
        // Every callback of getDynamicList dismisses this dialog, whether the request succeeds,
        // fails or asks for a new login.
        mLoadingDialog.show();
        getDynamicList();
        // Lets other screens show or hide this fragment's loading dialog by broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lantanor.exchange.live.loadview.show");
        intentFilter.addAction("com.lantanor.exchange.live.loadview.hide");
        getActivity().registerReceiver(mReceiver,intentFilter);

    }

    /**
     *      initUI
     */
    private void initUI() {
        // Both views come from fragment_near; since this fragment is the refresh listener, a pull
        // gesture lands in onRefresh.
        nearDynamicSwipeLayout= (SwipeRefreshLayout) findViewById(R.id.near_dynamic_swipe);
        nearDynamicRecy= (RecyclerView) findViewById(R.id.near_dynamic_recycle);
        nearDynamicSwipeLayout.setOnRefreshListener(NearFragment.this);
        nearDynamicSwipeLayout.setColorSchemeColors(Color.rgb( 47, 223, 189 ));
        nearDynamicRecy.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,OrientationHelper.VERTICAL,false);
        nearDynamicRecy.setLayoutManager(linearLayoutManager);
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // and nested scrolling is turned off for the list.
        nearDynamicRecy.setNestedScrollingEnabled(false);
    }

    /**
     *      查询签到状态
     */
    private void checkSign() {
        // When today's sign-in is still open (isSign 0) the reward popup opens, unless it is already
        // showing. A msg other than "0" is shown to the user as a toast.
        RequestManager.getInstance(getActivity()).checkSign(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject!=null){
                    String msg=jsonObject.optString("msg");
                    if (msg.equals("0")){
                        int isSign=jsonObject.optInt("isSign");
                        if (isSign==0){
                            if (isShowing == 0) showSignReward();
                        }
                    }else {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError() {
                // On a network failure only a toast is shown and the popup stays closed.
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {

            }
        });
    }

    /**
     *      未签到状态可签到
     */
    private void userSign() {
        // Runs when the popup's reward button is tapped: a msg of "0" shows the fixed reward
        // toast, any other msg is shown as it is, and a relogin result opens LoginRegActivity.
        RequestManager.getInstance(getActivity()).userSign(new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject!=null){
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")){
                        Toast.makeText(mContext, "签到成功，获得10元宝", Toast.LENGTH_SHORT).show();
                    }else {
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
                Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, LoginRegActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 签到提示
     */
    private void showSignReward() {
        // Set before the popup is built so that checkSign responses arriving while it is open are
        // ignored; each dismissing button below sets it back to 0.
        isShowing=1;
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.popwindow_reward, null);
        // The popup spans the full width, wraps its height and takes focus.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);;
        popupWindow.setFocusable(true);// 取得焦点
        popupWindow.setTouchable(true);
        // 点击弹框外部不取消弹框
        popupWindow.setOutsideTouchable(false);
        // Returning false means the interceptor consumes no touch, so every touch goes on to the
        // popup's own handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Signs in and closes the popup in one tap; the userSign reply arrives after the popup is
        // gone and reports only by toast.
        contentView.findViewById(R.id.signreward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userSign();
                popupWindow.dismiss();
                isShowing=0;
            }
        });
        // Both close buttons dismiss without signing in, so checkSign can offer the popup again on
        // a later resume while the server still reports isSign 0.
        contentView.findViewById(R.id.reward_out1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowing=0;
            }
        });
        contentView.findViewById(R.id.reward_out2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                isShowing=0;
            }
        });
        // Opens the rules screen without dismissing the popup, so isShowing stays 1.
        contentView.findViewById(R.id.goldrule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoldRuleActivity.class);
                startActivity(intent);
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        // Placed at Gravity.START with zero x and y offsets, with a newly inflated fragment_near
        // view passed as the anchor.
        popupWindow.showAtLocation(LayoutInflater.from(getActivity()).inflate(R.layout.fragment_near, null),
                Gravity.START, 0, 0);
    }

    /**
     *      header
     */
    private View getHeaderView() {
        // Inflated against the RecyclerView's parent so it gets that parent's layout params, but
        // not attached, because the adapter adds it as a header itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.header_topview, (ViewGroup) nearDynamicRecy.getParent(), false);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the code both detail launches in initAdapter use. Result code 1 brings
        // back the changed state of one post in extras; result code 2 asks for a full reload
        // instead.
        if (requestCode == 1 && resultCode == 1){
            for (int i=0;i<dynamicAdapter.getData().size();i++){
                // Posts are matched against the "dId" extra by id; a missing extra reads as 0.
                if(dynamicAdapter.getData().get(i).getId()==data.getIntExtra("dId",0)) {
                    // A "delete" extra equal to "success" removes the post; otherwise the returned
                    // extras overwrite its like count, like flag, friend flag and count, and its
                    // look count is raised by one here.
                    if (data.getStringExtra("delete")!=null&&data.getStringExtra("delete").equals("success")){
                        dynamicAdapter.getData().remove(i);
                    }else {
                        DynamicList dynamic =  dynamicAdapter.getData().get(i);
                        dynamic.setFollow(data.getIntExtra("follow",0));
                        dynamic.setIsfollow(data.getIntExtra("isfollow",0));
                        dynamic.setIsfriend(data.getIntExtra("isfriend",0));
                        dynamic.setCount(data.getIntExtra("count",0));
                        dynamic.setLook(dynamic.getLook()+1);
                        dynamicAdapter.getData().set(i,dynamic);
                        // The friend flag belongs to the author, so each post by the same user
                        // gets the same value; e.g. if user 7 has three posts on screen and one
                        // comes back with isfriend 1, all three show 1.
                        for (int k=0;k<dynamicAdapter.getData().size();k++){
                            if (dynamicAdapter.getData().get(k).getUserId()==dynamic.getUserId()){
                                dynamicAdapter.getData().get(k).setIsfriend(dynamic.getIsfriend());
                            }
                        }
                    }
                    // The redraw follows either branch for the matched post.
                    dynamicAdapter.notifyDataSetChanged();
                }
            }
        }
        if (requestCode == 1 && resultCode == 2){
            onRefresh();
        }
    }
    /**
     *      dynamicAdapter
     */
    private void initAdapter(){
        // The adapter starts empty and is filled by getDynamicList; it gets the current user id
        // and this fragment as its comment callback.
        dynamicAdapter = new DynamicAdapter(new ArrayList<DynamicList>(),userId,this);
        dynamicAdapter.openLoadAnimation();
        dynamicAdapter.setAutoLoadMoreSize(size);
        // One item-touch listener handles child clicks on every row; the tapped view's id is
        // compared with each resource id below, and each id is a different resource, so at most
        // one branch runs per tap.
        nearDynamicRecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {
                final DynamicList dynamicdata = (DynamicList) adapter.getData().get(position);
                // dId is recorded on every tap; the video branch below reads it.
                dId = dynamicdata.getId();
                if (view.getId()==R.id.useravatar){
                    Intent intent1 = new Intent(getActivity(), PersonalActivity.class);
                    intent1.putExtra("userId", dynamicdata.getUserId());
                    intent1.putExtra("userName", dynamicdata.getUserName());
                    intent1.putExtra("face", dynamicdata.getFace());
                    startActivity(intent1);
                }
                if (view.getId()==R.id.follow){
                    // The follow toggle updates the screen first: the friend flag is flipped
                    // before the request is sent, and onError flips it back.
                    if (IsLogin==1){
                        // 关注状态
                        int isFriend;
                        if(dynamicdata.getIsfriend()==0) {
                            isFriend = 1;
                        }else {
                            isFriend = 0;
                        }
                        // Every post by the same author changes, since following applies to the
                        // user rather than the post.
                        for (int i=0;i<adapter.getData().size();i++){
                            if (((DynamicList)adapter.getData().get(i)).getUserId() == dynamicdata.getUserId()){
                                ((DynamicList)adapter.getData().get(i)).setIsfriend(isFriend);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        RequestManager.getInstance(getActivity()).follow(dynamicdata.getUserId(),new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject!=null){
                                    String msg=jsonObject.optString("msg");
                                    // A msg other than "0" is only shown; the flag changed on tap
                                    // stays as it is, since only onError reverts it.
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                // The flag was already flipped on tap, so taking the opposite of
                                // its current value restores the value from before the tap; e.g. 0
                                // became 1 on tap and goes back to 0 here.
                                int isFriend;
                                if(dynamicdata.getIsfriend()==0) {
                                    isFriend = 1;
                                }else {
                                    isFriend = 0;
                                }
                                for (int i=0;i<adapter.getData().size();i++){
                                    if (((DynamicList)adapter.getData().get(i)).getUserId() == dynamicdata.getUserId()){
                                        ((DynamicList)adapter.getData().get(i)).setIsfriend(isFriend);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        // Logged-out users get a toast and are sent to the login screen instead.
                        Toast.makeText(mContext, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
                // 查看详情
                if (view.getId()==R.id.content_text||view.getId()==R.id.content_image_text
                        ||view.getId()==R.id.content_video_text||view.getId()==R.id.lin_look){
                    // Opened with request code 1 so onActivityResult can apply whatever changed in
                    // the detail screen.
                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                    intent.putExtra("dId",dynamicdata.getId());
                    startActivityForResult(intent, 1);
                }
                if (view.getId()==R.id.lin_comment){
                    Intent intent = new Intent(getActivity(), DynamicDetailActivity.class);
                    intent.putExtra("dId",dynamicdata.getId());
                    // The "comment" extra of 1 marks the comment tap; it returns through the same
                    // request code as the other detail taps.
                    intent.putExtra("comment",1);
                    startActivityForResult(intent, 1);
                }
                if (view.getId()==R.id.content_video){
                    // Reports a view of the post whose id was saved in dId; the reply is ignored
                    // and the player opens at once without waiting for it.
                    RequestManager.getInstance(getActivity()).readDynamic(dId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {

                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onReLogin() {

                        }
                    });
                    Intent intent = new Intent(getActivity(), DynamicVideoActivity.class);
                    // The post's video path is appended to a fixed server base to form the address
                    // the player gets.
                    intent.putExtra("videourl","http://203.0.113.10:8080/FuHuoBao/"+dynamicdata.getVideourl());
                    startActivity(intent);
                }
                if (view.getId()==R.id.lin_translate){
                    String reContent =dynamicdata.getContent();
                    // Line breaks are turned into spaces before the text is sent. A post without
                    // text reaches the null check below unchanged.
                    String content= reContent == null ? null : reContent.replaceAll("\r|\n", " ");
                    // Three cases count as having no text: null, empty, and the literal string
                    // "null".
                    if(content == null || content.equals("")||content.equals("null")) {
                        Toast.makeText(getActivity(), "无可翻译内容", Toast.LENGTH_SHORT).show();
                    }else {
                        // Whatever TranslateTypeUtil.isContainChinese returns for the text is
                        // passed on as the second argument of the translate request.
                        String chinese = TranslateTypeUtil.isContainChinese(content);
                        RequestManager.getInstance(getActivity()).translate(content, chinese, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject!=null){
                                    String msg=jsonObject.optString("msg");
                                    if (msg.equals("0")){
                                        // The translated text appears in a one-button dialog whose
                                        // click listener is empty.
                                        EasyAlertDialogHelper.showOneButtonDiolag(getActivity(), "翻译结果",
                                                jsonObject.optString("result"),
                                                "确定",true, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                    }else {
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
                // 点赞
                if (view.getId()==R.id.lin_zan){
                    //点赞
                    if (IsLogin==1){
                        // 点赞状态
                        if(dynamicdata.getIsfollow()==0) {
                            // The like toggle also updates the screen first: isfollow flips and
                            // the follow count moves by one, e.g. isfollow 0 with follow 5 becomes
                            // 1 with 6. Only this post changes.
                            dynamicdata.setIsfollow(1);
                            dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                        }else {
                            dynamicdata.setIsfollow(0);
                            dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        RequestManager.getInstance(getActivity()).zan(dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject!=null){
                                    String msg=jsonObject.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                // Repeats the tap's toggle on the already flipped values, which
                                // undoes it; in the example above 1 with 6 returns to 0 with 5.
                                if(dynamicdata.getIsfollow()==0) {
                                    dynamicdata.setIsfollow(1);
                                    dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                                }else {
                                    dynamicdata.setIsfollow(0);
                                    dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        Toast.makeText(mContext, "仅登录用户可点赞动态", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
                if (view.getId()==R.id.lin_share){
                    // All sharing steps are handled in showShare.
                    showShare(dynamicdata);
                }
                if (view.getId()==R.id.dylive_avater){
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    // Live rows open the profile by the live user id and pass no name or face
                    // extras.
                    intent.putExtra("userId", dynamicdata.getLiveUserId());
                    startActivity(intent);
                }
                if (view.getId()==R.id.dylive_follow_ll){
                    if (IsLogin==1){
                        int isFriend;
                        // 关注状态
                        if(dynamicdata.getIsfriend()==0) {
                            isFriend = 1;
                        }else {
                            isFriend = 0;
                        }
                        // For a live row the match covers posts whose author or whose live user is
                        // the tapped live user, so both kinds of row for that person flip
                        // together.
                        for (int i=0;i<adapter.getData().size();i++){
                            if (((DynamicList)adapter.getData().get(i)).getUserId() == dynamicdata.getLiveUserId() ||
                                    ((DynamicList)adapter.getData().get(i)).getLiveUserId() == dynamicdata.getLiveUserId()){
                                ((DynamicList)adapter.getData().get(i)).setIsfriend(isFriend);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        RequestManager.getInstance(getActivity()).follow(dynamicdata.getLiveUserId(),new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject!=null){
                                    String msg=jsonObject.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                int isFriend;
                                // The revert uses the same matching rule as the flip on tap, so
                                // the same rows return to their earlier value.
                                if(dynamicdata.getIsfriend()==0) {
                                    isFriend = 1;
                                }else {
                                    isFriend = 0;
                                }
                                for (int i=0;i<adapter.getData().size();i++){
                                    if (((DynamicList)adapter.getData().get(i)).getUserId() == dynamicdata.getLiveUserId() ||
                                            ((DynamicList)adapter.getData().get(i)).getLiveUserId() == dynamicdata.getLiveUserId()){
                                        ((DynamicList)adapter.getData().get(i)).setIsfriend(isFriend);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else{
                        Toast.makeText(mContext, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
                if (view.getId()==R.id.dylive_zan){
                    //点赞
                    if (IsLogin==1){
                        // 点赞状态
                        if(dynamicdata.getIsfollow()==0) {
                            dynamicdata.setIsfollow(1);
                            dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                        }else {
                            dynamicdata.setIsfollow(0);
                            dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        // The live like is sent with liveFollow and the post id, and uses the same
                        // toggle and revert as the regular like.
                        RequestManager.getInstance(getActivity()).liveFollow(dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject!=null){
                                    String msg=jsonObject.optString("msg");
                                    if (!msg.equals("0")) {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                if(dynamicdata.getIsfollow()==0) {
                                    dynamicdata.setIsfollow(1);
                                    dynamicdata.setFollow(dynamicdata.getFollow() + 1);
                                }else {
                                    dynamicdata.setIsfollow(0);
                                    dynamicdata.setFollow(dynamicdata.getFollow() - 1);
                                }
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {
                        Toast.makeText(mContext, "仅登录用户可点赞", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        // Registers this fragment as the load-more listener for the RecyclerView before the
        // adapter is attached to it.
        dynamicAdapter.setOnLoadMoreListener(this,nearDynamicRecy);
        nearDynamicRecy.setAdapter(dynamicAdapter);
    }

    /**
     *      加载动态列表
     */
    private void getDynamicList() {
        // One method serves the first load, refresh and load-more; the current value of page
        // decides which page is fetched and how the result is applied.
        RequestManager.getInstance(getActivity()).getRecommendDynamic(page,size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                // Both spinners stop before anything else, so they close even when the response is
                // null or carries an error msg.
                mLoadingDialog.dismiss();
                nearDynamicSwipeLayout.setRefreshing(false);
                if (jsonObject!=null){
                    String msg=jsonObject.optString("msg");
                    if (msg.equals("0")){
                        // totalPage is updated from each successful page, so onLoadMoreRequested
                        // compares against the latest count.
                        totalPage = jsonObject.optInt("totalPage");
                        JSONArray dynamicList = jsonObject.optJSONArray("dynamicList");
                        if (dynamicList!=null){
                            mDynamicData = new ArrayList<>();
                            for (int i = 0; i < dynamicList.length(); i++) {
                                DynamicList dynamicList2 = new DynamicList();
                                List<DynamicList.ImgList> imgList = new ArrayList<>();
                                List<String> imgList2 = new ArrayList<>();
                                JSONObject object = dynamicList.optJSONObject(i);
                                // Each entry is parsed into a DynamicList, and its imgList array,
                                // when present, into ImgList items set on that post.
                                dynamicList2.parse(object);
                                JSONArray imageList = object.optJSONArray("imgList");
                                if (imageList!=null) {
                                    for (int k = 0; k < imageList.length(); k++) {
                                        DynamicList.ImgList imgList3 = new DynamicList.ImgList();
                                        imgList3.parse(imageList.optJSONObject(k));
                                        imgList.add(k, imgList3);
                                    }
                                    dynamicList2.setImgList(imgList);
                                }
                                mDynamicData.add(dynamicList2);
                                mData.add(dynamicList2);
                            }
                            // Page 1 removes any old header, adds a fresh one and swaps in the new
                            // list, so a refresh never shows two headers. Later pages are appended
                            // and the load-more step is marked complete.
                            if (page == 1) {
                                if (dynamicAdapter.getHeaderLayoutCount() != 0) {
                                    dynamicAdapter.removeAllHeaderView();
                                }
                                View headerView = getHeaderView();
                                dynamicAdapter.addHeaderView(headerView);
                                dynamicAdapter.setNewData(mDynamicData);
                            } else {
                                dynamicAdapter.addData(mDynamicData);
                                dynamicAdapter.loadMoreComplete() ;
                            }
                        }
                    }else {
                        // Undoes the increment made in onLoadMoreRequested, e.g. page 3 fails and
                        // drops back to 2 so the next load-more asks for 3 again; page 1 is never
                        // lowered.
                        if (page > 1) {
                            page--;
                        }
                        dynamicAdapter.loadMoreFail();
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                nearDynamicSwipeLayout.setRefreshing(false);
                // loadMoreFail runs here only for later pages, since page 1 comes from the first
                // load or a refresh, not from load-more.
                if (page > 1) {
                    page--;
                    dynamicAdapter.loadMoreFail();
                }
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                nearDynamicSwipeLayout.setRefreshing(false);
                Toast.makeText(getActivity(), "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(getActivity(), LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     *      loadMoreRequest
     */
    @Override
    public void onLoadMoreRequested() {
        // Waits 2000 ms before deciding. With totalPage 3, page 1 or 2 moves up one and that page
        // is requested; at page 3 the adapter is told there is nothing more to load.
        nearDynamicRecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page>=totalPage){
                    dynamicAdapter.loadMoreEnd();
                }else {
                    page++;
                    getDynamicList();
                }
            }
        },2000);
    }
    /**
     *      Refresh
     */
    @Override
    public void onRefresh() {
        // Also waits 2000 ms, then clears the collected posts, sets page back to 1 and reloads, so
        // getDynamicList takes its page-1 branch and replaces the adapter's data and header.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mData.clear();
                dynamicAdapter.setAutoLoadMoreSize(10);
                page = 1;
                getDynamicList();
            }
        },2000);
    }

    /**
     *      分享
     */
    private void showShare(final DynamicList dynamicdata) {
        // Builds a share for one post from a fixed title, the post text and a detail link carrying
        // the post id; the customize callback then adjusts the parameters for each platform name
        // it matches.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle("世界萌宠动态");
        // text是分享文本
        oks.setText(dynamicdata.getContent());
        String url = "http://share.example/ChongWu/user/toDetail?dId=" + dynamicdata.getId();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // 新浪微博
                if ("SinaWeibo".equals(platform.getName())) {
                    // For this platform the link goes into the text and the URL field is cleared.
                    // The first image is used, but a video cover that is neither empty nor the
                    // string "null" replaces it, because it is checked second.
                    paramsToShare.setUrl(null);
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getImgList().get(0).getImgurl());
                    }
                    if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getVideoimg());
                    }
                    paramsToShare.setText("世界萌宠-" + dynamicdata.getContent() + url);
                }
                // 微信好友
                if ("Wechat".equals(platform.getName())) {
                    // This platform and the next choose one image in order: the first image, else
                    // the video cover, else the app's pet_logo bitmap.
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠动态");
                    paramsToShare.setUrl(url);
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getImgList().get(0).getImgurl());
                    }else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getVideoimg());
                    }else {
                        paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    paramsToShare.setText(dynamicdata.getContent());
                }
                // 朋友圈
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠-" + dynamicdata.getContent());
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl("");
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getImgList().get(0).getImgurl());
                    }else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/FuHuoBao/" + dynamicdata.getVideoimg());
                    }else {
                        paramsToShare.setImageData(BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo));
                    }
                    paramsToShare.setText("世界萌宠-" + dynamicdata.getContent());
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only this platform reports the share to the server with userShare(1, post id);
                // every other platform name just gets the success toast.
                if ("WechatMoments".equals(platform.getName())) {
                    RequestManager.getInstance(getActivity()).userShare(1,dynamicdata.getId(),new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject!=null){
                                String msg=jsonObject.optString("msg");
                                if (msg.equals("0")){
                                    int goldbean = jsonObject.optInt("goldbean");
                                    // A goldbean of 0 gives the plain success toast; a goldbean of
                                    // 5 gives a toast naming the 5 earned.
                                    if (goldbean==0){
                                        Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                                    }else {
                                        Toast.makeText(mContext, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                    }
                                }else {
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
                }else {
                    Toast.makeText(mContext, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mContext,"分享遇到问题", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mContext,"取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     *      评论适配器回调，刷新列表
     */
    @Override
    public void refreshthis() {
        // Called by the comment adapter; it runs the same delayed reload from page one as a pull
        // gesture does.
        onRefresh();
    }
    /**
     *      重写onResume()
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Runs on every lazy resume, so coming back from the login screen updates the flag that
        // follow and like taps check, and checkSign asks the server again.
        IsLogin = SharedPreferenceUtil.getSharedIntData(getActivity(),"sp_user_logined");
        checkSign();
        userId2 = SharedPreferenceUtil.getSharedIntData(getActivity(),"sp_user_id");
        // When another account id is now stored, the adapter gets the new id and every row is
        // redrawn with it.
        if (userId!=userId2){
            userId = userId2;
            // 根据新用户id更新adapter
            dynamicAdapter.setUserId(userId);
            dynamicAdapter.notifyDataSetChanged();
        }
    }

    /**
     *      endLive
     */
    private void endLive(int liveId){
        // Ends the live session with the given id and reports the outcome by toast; a relogin
        // result is ignored.
        RequestManager.getInstance(getActivity()).endLive(liveId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject!=null){
                    String msg=jsonObject.optString("msg");
                    if (msg.equals("0")){
                        Toast.makeText(getActivity(), "您已结束直播", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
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

    /**
     * 推流地址
     */
    private String push_url;

    /**
     * 播放地址
     */
    private String pull_url;

    /**
     * 当前配置的视频质量
     */
    private String quality = "SD";

    /**
     * 当前配置的是否开启声音
     */
    private boolean open_audio = true;

    /**
     * 当前配置的是否开启视频
     */
    private boolean open_video = true;

    /**
     * 当前配置的是否打开美颜滤镜
     */
    private boolean useFilter = true;

    /**
     * 当前配置的是否打开美颜
     */
    private boolean faceBeauty = false;

    /**
     * onDestroyView
     */
    @Override
    protected void onDestroyViewLazy() {
        // Pairs with the registration in onCreateViewLazy and runs before the superclass teardown.
        getActivity().unregisterReceiver(mReceiver);
        super.onDestroyViewLazy();
    }
    /**
     *      onDestroy()
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mImmersionBar!=null) {
            mImmersionBar.destroy();
        }
    }
    /**
     *      NearFragment重新显示时，重新初始化ImmersionBar
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mImmersionBar!=null) {
            mImmersionBar.init();
        }
    }

    /**
     * mReceiver
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions are acted on. The dialog is the one the list loads
            // also use, so a hide broadcast can close it while a list request is still running.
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
