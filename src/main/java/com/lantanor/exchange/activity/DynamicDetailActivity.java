/*
 * Shows one posted dynamic, which can be text, images with text, or a video, together with its
 * like avatars and a paged comment list. From this screen the viewer can like it, follow its
 * author, comment, reply, translate, share, report or delete it. onCreate reads the dynamic id
 * from the launching intent, builds a header view holding the post body and like strip, and starts
 * the detail and like requests. onResume loads the first comment page, and that response attaches
 * the header to the comment adapter. Server callbacks fill shared fields (dynamicList, follow,
 * isfollow, isfriend, commentcount); click handlers change them optimistically, and the back paths
 * return them to the caller through setResult.
 */
package com.lantanor.exchange.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.bm.library.ViewPagerActivity;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.CommentReplyAdapter;
import com.lantanor.exchange.adapter.DetailAvaterAdapter;
import com.lantanor.exchange.adapter.DetailCommentAdapter;
import com.lantanor.exchange.adapter.DetialContentImgAdapter;
import com.lantanor.exchange.model.CommentList;
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.exchange.model.ZanList;
import com.lantanor.exchange.util.TimeUtil;
import com.lantanor.exchange.util.TranslateTypeUtil;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.exchange.view.LoadingDialog;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the load-more listener of the comment list, as the click listener of the header views,
 * and as the CommentReplyAdapter callback that asks for a comment reload.
 */
public class DynamicDetailActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener, CommentReplyAdapter.MyCallBack {

    @BindView(R.id.dynamicdetail_iv_back)
    ImageView dynamicdetailIvBack;
    @BindView(R.id.dynamicdetail_iv_report)
    ImageView dynamicdetailIvReport;
    @BindView(R.id.dynamicdetail_zanstar)
    ImageView dynamicdetailZanstar;
    /**
     * These view fields have no binding annotation because they live in the header layout;
     * getHeaderView assigns them, so they stay null until it has run.
     */
    ImageView dynamicdetailUseravatar, dynamicdetailDelete, dynamicdetailContentVideo;
    TextView dynamicdetailUsernickname, dynamicdetailCreatetime, dynamicdetailFollow, dynamicdetailContentText, dynamicdetailContentImageText, dynamicdetailContentVideoText, dynamicdetailZannum, dynamicdetailCommentcount, dynamicdetailUserauth;
    @BindView(R.id.dynamicdetail_zanstarll)
    LinearLayout dynamicdetailZanstarll;
    LinearLayout dynamicdetailContentContainerText, dynamicdetailContentContainerImageText, dynamicdetailContentContainerVideo, dynamicdetailZanll, dynamicdetailZanmore;
    ImageGridView dynamicdetailContentImage;
    RecyclerView dynamicdetailZanrecy;
    @BindView(R.id.dynamicdetail_commentrecy)
    RecyclerView dynamicdetailCommentrecy;
    @BindView(R.id.dynamicdetail_commentll)
    LinearLayout dynamicdetailCommentll;
    @BindView(R.id.dynamicdetail_sharell)
    LinearLayout dynamicdetailSharell;
    @BindView(R.id.dynamicdetail_translatell)
    LinearLayout dynamicdetailTranslatell;

    /**
     * zanAdapter feeds the horizontal strip of liker avatars; commentAdapter feeds the comment
     * list and also carries the header view.
     */
    private DetailAvaterAdapter zanAdapter;
    private DetailCommentAdapter commentAdapter;

    /**
     * Current comment page, counted from 1. Every refresh resets it to 1, onLoadMoreRequested
     * raises it, and a failed later page lowers it again so the same page is retried.
     */
    private int page = 1;
    /**
     * In the shown code this never changes, so the like strip always requests the first page.
     */
    private int zanpage = 1;
    /**
     * Page size sent with both list requests, also used as each adapter's auto-load-more
     * threshold.
     */
    private int size = 10;
    /**
     * Total comment pages reported with each comment response; load-more stops once page reaches
     * this value.
     */
    private int totalPage;
    /**
     * Id of the signed-in user, read from shared preferences; initData compares it with the author
     * id to switch the follow button for the delete button.
     */
    private int UserId = SharedPreferenceUtil.getSharedIntData(DynamicDetailActivity.this, "sp_user_id");
    /**
     * Every comment parsed from every response is appended here, on refreshes as well as later
     * pages; the adapter shows its own list, not this one.
     */
    private List<CommentList> mData = new ArrayList<>();
    private List<ZanList> mZanData = new ArrayList<>();
    /**
     * 1 means signed in. It is re-read on each onResume and gates liking, following, commenting
     * and replying; any other value sends the user to LoginRegActivity.
     */
    private int IsLogin;

    /**
     * dId comes from the intent and keys the detail, like, comment, read and delete requests; id
     * is the dynamic's own id from the server, used for liking and sharing. follow holds the like
     * count, isfollow whether this user liked it, and isfriend whether this user follows the
     * author.
     */
    private int dId, id, userId, look, type, follow, notifyid;
    /**
     * createtime starts empty, so the header shows no time if the server time cannot be parsed.
     */
    private String content, username, face, videoImg, videoUrl, createtime = "", renzheng;
    private double lng, lat;
    /**
     * Filled by getDynamicInfo from the "imgList" array, then replaced in initData by the list
     * held in dynamicList.
     */
    private List<DynamicList.ImgList> ImgList = new ArrayList<>();
    /**
     * Plain image URLs handed to ViewPagerActivity when an image in the grid is tapped.
     */
    private List<String> ImgUrl = new ArrayList<>();
    /**
     * The parsed post. Share and translate read it directly, so before the detail response arrives
     * they see a freshly constructed DynamicList.
     */
    private DynamicList dynamicList = new DynamicList();

    /**
     * Each holds only the items of the most recent response, which is what gets handed to the
     * adapters.
     */
    private List<ZanList> mzanList;
    private List<CommentList> commentList;

    /**
     * A reply tap sets rId and cId both to the id of the tapped comment; submitReply then sends
     * them with the reply.
     */
    private int rId;   //回复评论
    private int cId;   //回复评论
    /**
     * From the "comment" extra. When it is 1, initData opens the comment popup once and then
     * resets it to 0 so the popup is not opened again.
     */
    private int isshowcomment;   //是否显示评论框
    /**
     * From the "isread" extra; when it is 1, the "notifyid" extra is reported to the server as
     * read.
     */
    private int isread;     //是否为已读消息

    private int isfollow, isfriend;
    /**
     * Shown in onCreate and dismissed by every callback of the detail request.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only reacts while the activity
     * exists.
     */
    private Receiver mReceiver = new Receiver();
    /**
     * Total comment count from the last successful comment response; the back icon and back key
     * return it to the caller as "count".
     */
    private int commentcount;
    /**
     * Becomes true once the header view has been added to the comment adapter, so later first-page
     * refreshes do not add it again.
     */
    private boolean header = false;
    /**
     * Built once in onCreate and reused for the whole life of the activity.
     */
    View headerView;

    /**
     * Lets another component dim or restore this window by broadcasting an alpha value.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without the "alpha" extra yields 0, which makes the window fully
            // transparent.
            if ("com.lantanor.exchange.alpha.Action".equals(action)) {
                float alpha = intent.getFloatExtra("alpha",0);
                setBackgroundAlpha(alpha);
            }
        }
    }

    /**
     * The order of steps matters: views are bound first, then the header is built, then the intent
     * is read. After that the lists are configured and the detail and like requests start. The
     * first comment page is left to onResume, which always follows onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_detail);
        // Must run before getHeaderView, because that method inflates against the parent of the
        // bound comment RecyclerView.
        ButterKnife.bind(this);

        mLoadingDialog = new LoadingDialog(this);
        // The header has to exist before the like RecyclerView is configured below, because that
        // view is assigned inside getHeaderView.
        headerView=getHeaderView();
        Intent intent = getIntent();
        dId = intent.getIntExtra("dId", 0);
        isshowcomment = intent.getIntExtra("comment", 0);
        isread = intent.getIntExtra("isread", 0);
        // Opened from a notification: report it as read so the server can clear it.
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
        //注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantanor.exchange.alpha.Action");
        // Broadcast registration in onCreate pairs with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, filter);
        // The like strip scrolls horizontally inside the header.
        dynamicdetailZanrecy.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dynamicdetailZanrecy.setLayoutManager(mLayoutManager1);
        dynamicdetailCommentrecy.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        dynamicdetailCommentrecy.setLayoutManager(mLayoutManager2);
        // Nested scrolling is turned off so the comment list scrolls smoothly within the
        // surrounding layout.
        dynamicdetailCommentrecy.setNestedScrollingEnabled(false);
        // The dialog stays up until getDynamicInfo gets any callback.
        mLoadingDialog.show();
        getDynamicInfo();
        initZanAdapter();
        initCommentAdapter();
        getZanList();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isread = intent.getIntExtra("isread", 0);
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
    }

    //设置消息为已读
    private void readNotify(int notifyid) {
        RequestManager.getInstance(DynamicDetailActivity.this).readNotify(notifyid, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                if (json != null) {
                    String msg = json.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        IsLogin = SharedPreferenceUtil.getSharedIntData(DynamicDetailActivity.this, "sp_user_logined");
        page = 1;
        getComment();
    }

    /**
     * 监听返回键并把是否点赞和关注传入上一级
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("dId", dId);
        intent.putExtra("userId", userId);
        intent.putExtra("follow", follow);
        intent.putExtra("isfollow", isfollow);
        intent.putExtra("isfriend", isfriend);
        setResult(1, intent);
        super.onBackPressed();
    }

    /**
     * 获取Header的view
     */
    private View getHeaderView() {
        // The recycler's parent is passed only to get layout params (attachToRoot is false); the
        // view is attached later by getComment through addHeaderView.
        View detailview = getLayoutInflater().inflate(R.layout.header_dynamicdetail, (ViewGroup) dynamicdetailCommentrecy.getParent(), false);
        dynamicdetailUseravatar = detailview.findViewById(R.id.dynamicdetail_useravatar);
        dynamicdetailUseravatar.setOnClickListener(this);
        dynamicdetailUsernickname = detailview.findViewById(R.id.dynamicdetail_usernickname);
        dynamicdetailUserauth = detailview.findViewById(R.id.dynamicdetail_userauth);
        dynamicdetailDelete = detailview.findViewById(R.id.dynamicdetail_delete);
        dynamicdetailDelete.setOnClickListener(this);
        dynamicdetailCreatetime = detailview.findViewById(R.id.dynamicdetail_createtime);
        dynamicdetailFollow = detailview.findViewById(R.id.dynamicdetail_follow);
        dynamicdetailFollow.setOnClickListener(this);
        dynamicdetailContentText = detailview.findViewById(R.id.dynamicdetail_content_text);
        // Body text is made selectable so users can copy it; the image-text and video captions
        // below are set the same way.
        dynamicdetailContentText.setTextIsSelectable(true);
        dynamicdetailContentContainerText = detailview.findViewById(R.id.dynamicdetail_content_container_text);
        dynamicdetailContentImageText = detailview.findViewById(R.id.dynamicdetail_content_image_text);
        dynamicdetailContentImageText.setTextIsSelectable(true);
        dynamicdetailContentImage = detailview.findViewById(R.id.dynamicdetail_content_image);
        dynamicdetailContentContainerImageText = detailview.findViewById(R.id.dynamicdetail_content_container_image_text);
        dynamicdetailContentVideoText = detailview.findViewById(R.id.dynamicdetail_content_video_text);
        dynamicdetailContentVideoText.setTextIsSelectable(true);
        dynamicdetailContentVideo = detailview.findViewById(R.id.dynamicdetail_content_video);
        dynamicdetailContentVideo.setOnClickListener(this);
        dynamicdetailContentContainerVideo = detailview.findViewById(R.id.dynamicdetail_content_container_video);
        dynamicdetailZanll = detailview.findViewById(R.id.dynamicdetail_zanll);
        dynamicdetailZanrecy = detailview.findViewById(R.id.dynamicdetail_zanrecy);
        dynamicdetailZannum = detailview.findViewById(R.id.dynamicdetail_zannum);
        dynamicdetailZanmore = detailview.findViewById(R.id.dynamicdetail_zanmore);
        dynamicdetailZanmore.setOnClickListener(this);
        dynamicdetailCommentcount = detailview.findViewById(R.id.dynamicdetail_commentcount);
        return detailview;
    }

    /**
     * 初始化动态信息
     */
    private void initData() {
        //是否显示评论菜单
        if (isshowcomment == 1) {
            showCommentPopWindow();
            isshowcomment = 0;
        }
        username = dynamicList.getUserName();
        try {
            // Server time is parsed as "yyyy-MM-dd HH:mm:ss" in the device time zone, converted to
            // epoch milliseconds and turned into relative text by TimeUtil. A parse failure only
            // prints the stack trace and keeps the previous createtime.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = formatter.parse(dynamicList.getCreateTime());
            createtime = TimeUtil.getDescriptionTimeFromTimestamp(Long.parseLong(date.getTime() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        face = dynamicList.getFace();
        id = dynamicList.getId();
        userId = dynamicList.getUserId();
        look = dynamicList.getLook();
        lng = dynamicList.getLng();
        lat = dynamicList.getLat();
        type = dynamicList.getType();
        content = dynamicList.getContent();
        ImgList = dynamicList.getImgList();
        videoImg = dynamicList.getVideoimg();
        videoUrl = dynamicList.getVideourl();
        follow = dynamicList.getFollow();
        isfollow = dynamicList.getIsfollow();
        isfriend = dynamicList.getIsfriend();
        renzheng = dynamicList.getRenZheng();

        // An empty value or the literal text "null" means the author is unverified; anything else
        // marks them verified.
        if (renzheng.equals("") || renzheng.equals("null")) {
            dynamicdetailUserauth.setSelected(false);
            dynamicdetailUserauth.setText("未认证");
        } else {
            dynamicdetailUserauth.setSelected(true);
            dynamicdetailUserauth.setText("已认证");
        }
        dynamicdetailUsernickname.setText(username);
        dynamicdetailCreatetime.setText(createtime);
        Glide.with(DynamicDetailActivity.this).load(dynamicList.getFace()).bitmapTransform(new CropCircleTransformation(DynamicDetailActivity.this)).
                dontAnimate().placeholder(R.drawable.pet_avater).into(dynamicdetailUseravatar);
        // On the viewer's own post, the follow button is hidden and delete is shown. There is no
        // else branch, so on other posts both keep their layout visibility.
        if (userId == UserId) {
            dynamicdetailFollow.setVisibility(View.GONE);
            dynamicdetailDelete.setVisibility(View.VISIBLE);
        }
        // isfriend 0 means the viewer does not follow the author yet.
        if (isfriend == 0) {
            dynamicdetailFollow.setText("关注");
            dynamicdetailFollow.setTextColor(getResources().getColor(R.color.colormain));
        } else {
            dynamicdetailFollow.setText("已关注");
            dynamicdetailFollow.setTextColor(getResources().getColor(R.color.bg_gray));
        }
        // The like star's selected state mirrors isfollow.
        if (isfollow == 0) {
            dynamicdetailZanstar.setSelected(false);
        } else {
            dynamicdetailZanstar.setSelected(true);
        }
        dynamicdetailZannum.setText(follow + "");
        if (type == 1) {   //文字
            dynamicdetailContentContainerText.setVisibility(View.VISIBLE);
            dynamicdetailContentContainerImageText.setVisibility(View.GONE);
            dynamicdetailContentContainerVideo.setVisibility(View.GONE);
            dynamicdetailContentText.setText(content);
        } else if (type == 2) {   //图文
            dynamicdetailContentContainerText.setVisibility(View.GONE);
            dynamicdetailContentContainerImageText.setVisibility(View.VISIBLE);
            dynamicdetailContentContainerVideo.setVisibility(View.GONE);
            // Caption is hidden when content is null, empty or the literal text "null".
            if (content == null || content.equals("") || content.equals("null")) {
                dynamicdetailContentImageText.setVisibility(View.GONE);
            } else {
                dynamicdetailContentImageText.setText(content);
            }
            if (ImgList == null || ImgList.size() < 1) {
                dynamicdetailContentImage.setVisibility(View.GONE);
            } else {
                dynamicdetailContentImage.setVisibility(View.VISIBLE);
                // Column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or
                // more give 3, so 5 images fill two rows of three.
                if (dynamicList.getImgList().size() == 1) {
                    dynamicdetailContentImage.setNumColumns(1);
                } else if (dynamicList.getImgList().size() == 2) {
                    dynamicdetailContentImage.setNumColumns(2);
                } else {
                    dynamicdetailContentImage.setNumColumns(3);
                }
                //传递图片
                for (int i = 0; i < ImgList.size(); i++) {
                    ImgUrl.add(ImgList.get(i).getImgurl());
                }
                dynamicdetailContentImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the view to the server; the callbacks are empty, so the result
                        // is ignored and the viewer opens regardless.
                        RequestManager.getInstance(DynamicDetailActivity.this).readDynamic(dId, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject json) {
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onReLogin() {
                            }
                        });
                        // The viewer receives the tapped position and every URL, so it opens on
                        // the tapped image and can page through the rest.
                        Intent intent = new Intent(DynamicDetailActivity.this, ViewPagerActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("imgurl", (ArrayList<String>) ImgUrl);
                        intent.putExtra("large", 1);
                        startActivity(intent);
                    }
                });
                DetialContentImgAdapter adapter = new DetialContentImgAdapter(DynamicDetailActivity.this, dynamicList.getImgList());
                dynamicdetailContentImage.setAdapter(adapter);
            }
        } else if (type == 3) {   //视频
            dynamicdetailContentContainerText.setVisibility(View.GONE);
            dynamicdetailContentContainerImageText.setVisibility(View.GONE);
            dynamicdetailContentContainerVideo.setVisibility(View.VISIBLE);
            if (content == null || content.equals("") || content.equals("null")) {
                dynamicdetailContentVideoText.setVisibility(View.GONE);
            } else {
                dynamicdetailContentVideoText.setText(content);
            }
            //设置视频layout
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            ViewGroup.LayoutParams params = dynamicdetailContentVideo.getLayoutParams();
            params.width = width - Dp2Px(DynamicDetailActivity.this, 20);
            // Height is a 4:3 ratio computed with integer division. Example: 1020 / 4 = 255, then
            // 255 * 3 = 765.
            params.height = params.width / 4 * 3;
            dynamicdetailContentVideo.setLayoutParams(params);
            // FIT_CENTER on a black background letterboxes covers whose ratio differs from 4:3.
            dynamicdetailContentVideo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            dynamicdetailContentVideo.setBackgroundColor(getResources().getColor(R.color.black));
            // The stored cover path is relative and is joined to the server prefix; a placeholder
            // shows until the image loads.
            Glide.with(DynamicDetailActivity.this).load("http://203.0.113.10:8080/app/" + dynamicList.getVideoimg())
                    .dontAnimate().placeholder(R.drawable.videoback).into(dynamicdetailContentVideo);
        }
    }

    /**
     * 初始化点赞adapter
     */
    private void initZanAdapter() {
        zanAdapter = new DetailAvaterAdapter(new ArrayList<ZanList>());
        //设置动画效果
        zanAdapter.openLoadAnimation();
        // Auto-load-more threshold uses the same page size as the requests.
        zanAdapter.setAutoLoadMoreSize(size);
        //添加点击事件
        dynamicdetailZanrecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ZanList data = (ZanList) adapter.getData().get(position);
                if (view.getId() == R.id.content_item_avater) {
                    Intent intent = new Intent(DynamicDetailActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("userName", data.getUserName());
                    intent.putExtra("face", data.getFace());
                    startActivity(intent);
                }
            }
        });
        //设置适配器
        dynamicdetailZanrecy.setAdapter(zanAdapter);
    }

    /**
     * 初始化评论adapter
     */
    private void initCommentAdapter() {
        commentAdapter = new DetailCommentAdapter(new ArrayList<CommentList>(), DynamicDetailActivity.this);
        //设置动画效果
        commentAdapter.openLoadAnimation();
        commentAdapter.setAutoLoadMoreSize(size);
        //添加点击事件
        dynamicdetailCommentrecy.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentList data = (CommentList) adapter.getData().get(position);
                if (view.getId() == R.id.item_comment_useravatar) {
                    Intent intent = new Intent(DynamicDetailActivity.this, PersonalActivity.class);
                    intent.putExtra("userId", data.getUserId());
                    intent.putExtra("userName", data.getUserName());
                    intent.putExtra("face", data.getFace());
                    startActivity(intent);
                }
                if (view.getId() == R.id.item_comment_translate) {
                    String tran_content = data.getComment();
                    // Line breaks become spaces so multi-line comments go to the translation
                    // request as a single line.
                    tran_content = tran_content.replaceAll("\r|\n", " ");
                    if (tran_content == null || tran_content.equals("") || tran_content.equals("null")) {
                        Toast.makeText(DynamicDetailActivity.this, "无可翻译内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // TranslateTypeUtil inspects the text and returns the type string the
                        // translate request expects.
                        String realtype = TranslateTypeUtil.isContainChinese(tran_content);
                        RequestManager.getInstance(DynamicDetailActivity.this).translate(tran_content, realtype, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject json) {
                                if (json != null) {
                                    String msg = json.optString("msg");
                                    if (msg.equals("0")) {
                                        EasyAlertDialogHelper.showOneButtonDiolag(DynamicDetailActivity.this, "翻译结果",
                                                json.optString("result"), "确定", true, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {

                                                    }
                                                });
                                    } else {
                                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }

                }
                if (view.getId() == R.id.item_comment_reply) {
                    // Both ids are set to the tapped comment, so the reply is filed under that
                    // comment and addressed to it.
                    cId = data.getId();   //父评论ID
                    rId = data.getId();   //被回复的评论ID
                    // Replying requires login; otherwise a toast explains why and the login screen
                    // opens.
                    if (IsLogin == 1) {
                        showReplyPopWindow();
                    } else {
                        Toast.makeText(DynamicDetailActivity.this, "仅登录用户可回复动态评论", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });
        //设置上拉加载
        commentAdapter.setOnLoadMoreListener(this, dynamicdetailCommentrecy);
        //设置适配器
        dynamicdetailCommentrecy.setAdapter(commentAdapter);
    }

    /**
     * 获取动态详情
     */
    private void getDynamicInfo() {
        RequestManager.getInstance(DynamicDetailActivity.this).getDynamicInfo(dId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                // Dismissed before the response is checked, so the dialog closes on success and
                // failure alike.
                mLoadingDialog.dismiss();
                if (json != null) {
                    String msg = json.optString("msg");
                    if (msg.equals("0")) {
                        // The main object is parsed first; its "imgList" array is then parsed
                        // separately into DynamicList.ImgList items.
                        dynamicList.parse(json.optJSONObject("dynamic"));
                        JSONObject jsonobject = json.optJSONObject("dynamic");
                        JSONArray jsonArray = jsonobject.optJSONArray("imgList");
                        for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                            DynamicList.ImgList mimg = new DynamicList.ImgList();
                            mimg.parse(jsonArray.optJSONObject(i));
                            // While ImgList is still empty, add(i, item) puts each item at the
                            // end, which keeps server order.
                            ImgList.add(i, mimg);
                        }
                        // The image list is stored back into dynamicList, which initData and
                        // showShare read from.
                        dynamicList.setImgList(ImgList);
                        initData();
                    } else {
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                mLoadingDialog.dismiss();
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                mLoadingDialog.dismiss();
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取点赞列表
     */
    private void getZanList() {
        RequestManager.getInstance(DynamicDetailActivity.this).getFollowList(dId, zanpage, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                if (json != null) {
                    String msg = json.optString("msg");
                    if (msg.equals("0")) {
                        JSONArray jsonArray = json.optJSONArray("followList");
                        if (jsonArray != null) {
                            mzanList = new ArrayList<ZanList>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ZanList zanlist = new ZanList();
                                zanlist.parse(jsonArray.optJSONObject(i));
                                mzanList.add(zanlist);
                                // mZanData keeps every parsed liker across reloads, while mzanList
                                // holds only this response.
                                mZanData.add(zanlist);
                            }
                            zanAdapter.setNewData(mzanList);
                            // The strip never pages: loadMoreEnd(true) marks the list as complete
                            // and hides the end footer.
                            zanAdapter.loadMoreEnd(true);
                        }
                    } else {
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取评论列表
     */
    private void getComment() {
        RequestManager.getInstance(DynamicDetailActivity.this).getComment(dId, page, size, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                if (json != null) {
                    String msg = json.optString("msg");
                    if (msg.equals("0")) {
                        // totalPage caps onLoadMoreRequested; count drives the comment label and
                        // the "count" result extra.
                        totalPage = json.optInt("totalPage");
                        commentcount = json.optInt("count");
                        JSONArray jsonArray = json.optJSONArray("commentList");
                        if (jsonArray != null) {
                            commentList = new ArrayList<CommentList>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CommentList commentlist = new CommentList();
                                commentlist.parse(jsonArray.optJSONObject(i));
                                commentList.add(commentlist);
                                mData.add(commentlist);
                            }
                            // A first-page response happens on open, after submitting a comment or
                            // reply, and on refreshthis.
                            if (page == 1) {   //如果是刷新操作，将新数据list绑定到适配器里
                                if (header != true) {
                                    // Any existing header is removed before adding, so the adapter
                                    // ends up with exactly this one header.
                                    if (commentAdapter.getHeaderLayoutCount() != 0) {
                                        commentAdapter.removeAllHeaderView();
                                    }
                                    commentAdapter.addHeaderView(headerView);
                                    header = true;
                                }
                                commentAdapter.setNewData(commentList);
                            } else {  //如果是加载更多操作，添加新数据到原始list里
                                commentAdapter.addData(commentList);
                                // Re-arms load-more so reaching the bottom again requests the next
                                // page.
                                commentAdapter.loadMoreComplete();
                            }
                            // A count of 0 leaves the label as the layout defines it.
                            if (commentcount != 0) {
                                dynamicdetailCommentcount.setText("评论（" + commentcount + "）");
                            }
                        }
                    } else {
                        // Rollback example: if page 3 fails, page returns to 2, so the next
                        // load-more asks for page 3 again.
                        if (page > 1) {
                            page--;
                        }
                        commentAdapter.loadMoreFail();
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                // A failure on the first page keeps page at 1 and leaves the load-more state
                // unchanged; only later pages roll back and show the failed state.
                if (page > 1) {
                    page--;
                    commentAdapter.loadMoreFail();
                }
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("dId", dId);
            intent.putExtra("follow", follow);
            intent.putExtra("isfollow", isfollow);
            intent.putExtra("isfriend", isfriend);
            intent.putExtra("count", commentcount);
            setResult(1, intent);
            finish();
        }
        return true;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dynamicdetail_useravatar:
                // The intent variable declared in this case stays in scope for the whole switch,
                // so later cases assign it again.
                Intent intent = new Intent(DynamicDetailActivity.this, PersonalActivity.class);
                intent.putExtra("userId", userId);
                intent.putExtra("userName", username);
                intent.putExtra("face", face);
                startActivity(intent);
                break;
            case R.id.dynamicdetail_follow:
                // Following is toggled in the UI first. The same follow(userId) request is sent in
                // both directions, and onError flips the button back.
                if (IsLogin == 1) {
                    if (isfriend == 0) {
                        isfriend = 1;
                        dynamicdetailFollow.setText("已关注");
                        dynamicdetailFollow.setTextColor(getResources().getColor(R.color.bg_gray));
                    } else {
                        isfriend = 0;
                        dynamicdetailFollow.setText("关注");
                        dynamicdetailFollow.setTextColor(getResources().getColor(R.color.colormain));
                    }
                    RequestManager.getInstance(DynamicDetailActivity.this).follow(userId, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject json) {
                            if (json != null) {
                                String msg = json.optString("msg");
                                if (!msg.equals("0")) {
                                    Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            // Example: isfriend 0, tap sets it to 1 with "已关注"; the request fails,
                            // so this branch sees 0→1 was applied and the else path restores 0 and
                            // "关注".
                            if (isfriend == 0) {
                                isfriend = 1;
                                dynamicdetailFollow.setText("已关注");
                                dynamicdetailFollow.setTextColor(getResources().getColor(R.color.bg_gray));
                            } else {
                                isfriend = 0;
                                dynamicdetailFollow.setText("关注");
                                dynamicdetailFollow.setTextColor(getResources().getColor(R.color.colormain));
                            }
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(DynamicDetailActivity.this, "仅登录用户可关注其他用户", Toast.LENGTH_SHORT).show();
                    intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dynamicdetail_content_video:
                // Read report with empty callbacks; the player opens whatever the result.
                RequestManager.getInstance(DynamicDetailActivity.this).readDynamic(dId, new RequestCallBack<JSONObject>() {
                    @Override
                    public void onResult(JSONObject json) {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onReLogin() {
                    }
                });
                Intent intent1 = new Intent(DynamicDetailActivity.this, DynamicVideoActivity.class);
                // The stored video path is relative and is joined to the server prefix before it
                // reaches the player.
                intent1.putExtra("videourl", "http://203.0.113.10:8080/app/" + videoUrl);
                startActivity(intent1);
                break;
            case R.id.dynamicdetail_zanmore:
                // Opens the full liker list; "dynamiczan" tells PersonListActivity what to load
                // for dId.
                intent = new Intent(DynamicDetailActivity.this, PersonListActivity.class);
                intent.putExtra("loadInfo", "dynamiczan");
                intent.putExtra("dId", dId);
                startActivity(intent);
                break;
            case R.id.dynamicdetail_delete:
                // Deletion only happens after the OK button of the confirmation dialog is pressed.
                EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "是否删除本条动态",
                        "删除", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                RequestManager.getInstance(DynamicDetailActivity.this).deleteDynamic(dId, new RequestCallBack<JSONObject>() {
                                    @Override
                                    public void onResult(JSONObject json) {
                                        if (json != null) {
                                            String msg = json.optString("msg");
                                            if (msg.equals("0")) {
                                                Toast.makeText(DynamicDetailActivity.this, "删除动态成功", Toast.LENGTH_SHORT).show();
                                                // The caller gets result code 1 with dId and
                                                // "delete" set to "success", so it can drop the row,
                                                // then this screen closes.
                                                Intent intent = new Intent();
                                                intent.putExtra("dId", dId);
                                                intent.putExtra("delete", "success");
                                                setResult(1, intent);
                                                finish();
                                            } else {
                                                Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onError() {
                                        Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onReLogin() {
                                        Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }).show();
                break;
        }
    }

    @OnClick({R.id.dynamicdetail_iv_back, R.id.dynamicdetail_iv_report, R.id.dynamicdetail_zanstarll,
             R.id.dynamicdetail_commentll, R.id.dynamicdetail_translatell, R.id.dynamicdetail_sharell})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dynamicdetail_iv_back:
                // Same result extras as the back key: dId, like count and state, follow state and
                // comment count.
                Intent intent = new Intent();
                intent.putExtra("dId", dId);
                intent.putExtra("follow", follow);
                intent.putExtra("isfollow", isfollow);
                intent.putExtra("isfriend", isfriend);
                intent.putExtra("count", commentcount);
                setResult(1, intent);
                finish();
                break;
            case R.id.dynamicdetail_iv_report:
                // Only shows a fixed message dialog.
                EasyAlertDialogHelper.showOneButtonDiolag(this, "提示", "举报成功，我们会在核实后做出处理，感谢您的反馈！",
                        "确定", true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                break;
            case R.id.dynamicdetail_zanstarll:
                // Like toggle is optimistic: for example, follow 5 and isfollow 0 become 6 and 1.
                // On success the like strip reloads; on error the else branch below restores 5 and
                // 0.
                if (IsLogin == 1) {
                    if (isfollow == 0) {
                        isfollow = 1;
                        dynamicdetailZanstar.setSelected(true);
                        follow++;
                        dynamicdetailZannum.setText(follow + "");
                    } else {
                        isfollow = 0;
                        dynamicdetailZanstar.setSelected(false);
                        follow--;
                        dynamicdetailZannum.setText(follow + "");
                    }
                    // The request carries id from the detail response, not dId from the intent.
                    RequestManager.getInstance(DynamicDetailActivity.this).zan(id, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject json) {
                            if (json != null) {
                                String msg = json.optString("msg");
                                if (msg.equals("0")) {
                                    getZanList();
                                } else {
                                    Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            if (isfollow == 0) {
                                isfollow = 1;
                                dynamicdetailZanstar.setSelected(true);
                                follow++;
                                dynamicdetailZannum.setText(follow + "");
                            } else {
                                isfollow = 0;
                                dynamicdetailZanstar.setSelected(false);
                                follow--;
                                dynamicdetailZannum.setText(follow + "");
                            }
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    Toast.makeText(DynamicDetailActivity.this, "仅登录用户可点赞其他动态", Toast.LENGTH_SHORT).show();
                    intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dynamicdetail_commentll:
                if (IsLogin == 1) {
                    showCommentPopWindow();
                } else {
                    Toast.makeText(DynamicDetailActivity.this, "仅登录用户可评论动态", Toast.LENGTH_SHORT).show();
                    intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dynamicdetail_sharell:
                // Shares the parsed dynamicList; before the detail has loaded it holds no content.
                showShare(dynamicList);
                break;
            case R.id.dynamicdetail_translatell:
                String tran_content = dynamicList.getContent();
                // Null is checked before replaceAll; line breaks become spaces for the translate
                // request.
                if (tran_content != null) tran_content = tran_content.replaceAll("\r|\n", " ");
                if (tran_content == null || tran_content.equals("") || tran_content.equals("null")) {
                    Toast.makeText(DynamicDetailActivity.this, "无可翻译内容", Toast.LENGTH_SHORT).show();
                } else {
                    String realtype = TranslateTypeUtil.isContainChinese(tran_content);
                    RequestManager.getInstance(DynamicDetailActivity.this).translate(tran_content, realtype, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject json) {
                            if (json != null) {
                                String msg = json.optString("msg");
                                if (msg.equals("0")) {
                                    EasyAlertDialogHelper.showOneButtonDiolag(DynamicDetailActivity.this, "翻译结果",
                                            json.optString("result"), "确定", true, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            });
                                } else {
                                    Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(DynamicDetailActivity.this, "用户账户异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * 弹出评论窗口
     */
    private void showCommentPopWindow() {
        View view = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.popwindow_comment, null);
        // Passing focusable true lets the EditText receive input and the soft keyboard.
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // An empty background drawable is set so outside touches can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        // Returning false leaves every touch to normal popup handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final EditText comment = (EditText) view.findViewById(R.id.comment_content);
        View submit = view.findViewById(R.id.comment_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, empty input included, and the popup closes
                // right after submitting.
                String content = comment.getText().toString();
                submitComment(content);
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.activity_dynamic_detail, null);
        // ADJUST_RESIZE moves the popup up with the keyboard instead of letting the keyboard cover
        // it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // Every way of dismissing the popup restores full opacity, undoing the 0.5 set above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 弹出回复窗口
     */
    private void showReplyPopWindow() {
        View view = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.popwindow_reply, null);
        final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        final EditText reply = (EditText) view.findViewById(R.id.reply_content);
        View submit = view.findViewById(R.id.reply_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = reply.getText().toString();
                submitReply(content);
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(DynamicDetailActivity.this).inflate(R.layout.activity_dynamic_detail, null);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 提交评论
     */
    private void submitComment(String content) {
        RequestManager.getInstance(DynamicDetailActivity.this).dynamicComment(dId, 0, content, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                if (json != null) {
                    String msg = json.optString("msg");
                    if (msg.equals("0")) {
                        int goldbean = json.optInt("goldbean");
                        if (goldbean != 0) {
                            Toast.makeText(DynamicDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DynamicDetailActivity.this, "评论成功", Toast.LENGTH_SHORT).show();
                        }
                        // Resetting to page 1 makes getComment replace the list instead of
                        // appending.
                        page = 1;
                        getComment();
                    } else {
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 提交回复
     */
    private void submitReply(String content) {
        RequestManager.getInstance(DynamicDetailActivity.this).dynamicComment(dId, cId, rId, 1, content, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject json) {
                if (json != null) {
                    String msg = json.optString("msg");
                    if (msg.equals("0")) {
                        int goldbean = json.optInt("goldbean");
                        if (goldbean != 0) {
                            Toast.makeText(DynamicDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(DynamicDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        }
                        page = 1;
                        getComment();
                    } else {
                        Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(DynamicDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(DynamicDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 上拉加载更多操作
     */
    @Override
    public void onLoadMoreRequested() {
        dynamicdetailCommentrecy.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    commentAdapter.loadMoreEnd();
                } else {
                    page++;
                    getComment();
                }
            }
        }, 2000);
    }

    /**
     * 接口回调
     */
    @Override
    public void refreshthis() {
        page = 1;
        getComment();
    }

    /**
     * 分享
     */
    private void showShare(final DynamicList dynamicdata) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setTitle("世界萌宠动态");
        oks.setText(dynamicdata.getContent());
        // Link to the public page of this dynamic, keyed by the server id.
        final String url = "http://share.example/user/toDetail?dId=" + dynamicdata.getId();
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, cn.sharesdk.framework.Platform.ShareParams paramsToShare) {
                // For the SinaWeibo platform the link goes in the text, not the URL field. If the
                // post has a first image and a video cover, the cover is applied second and wins.
                if ("SinaWeibo".equals(platform.getName())) {
                    paramsToShare.setUrl(null);
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getImgList().get(0).getImgurl());
                    }
                    if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getVideoimg());
                    }
                    paramsToShare.setText("世界萌宠-" + dynamicdata.getContent() + url);
                }
                // For Wechat, a webpage card. The image is the first post image, else the video
                // cover, else the bundled logo bitmap.
                if ("Wechat".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠动态");
                    paramsToShare.setUrl(url);
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getImgList().get(0).getImgurl());
                    } else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getVideoimg());
                    } else {
                        // Fallback when the post has neither images nor a usable video cover.
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo);
                        paramsToShare.setImageData(icon);
                    }
                    paramsToShare.setText(dynamicdata.getContent());
                }
                if ("WechatMoments".equals(platform.getName())) {
                    paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                    paramsToShare.setTitle("世界萌宠-" + dynamicdata.getContent());
                    paramsToShare.setUrl(url);
                    // The image URL is cleared before choosing, so any earlier value is not
                    // reused.
                    paramsToShare.setImageUrl("");
                    if (dynamicdata.getImgList().size() > 0) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getImgList().get(0).getImgurl());
                    } else if (!dynamicdata.getVideoimg().equals("") && !dynamicdata.getVideoimg().equals("null")) {
                        paramsToShare.setImageUrl("http://203.0.113.10:8080/app/" + dynamicdata.getVideoimg());
                    } else {
                        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.pet_logo);
                        paramsToShare.setImageData(icon);
                    }
                    paramsToShare.setText("世界萌宠-" + dynamicdata.getContent());
                }
            }
        });
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only WechatMoments completions are reported through userShare(1, id); a non-zero
                // goldbean in the reply is shown as the reward amount. Other platforms just show a
                // success toast.
                if ("WechatMoments".equals(platform.getName())) {
                    RequestManager.getInstance(DynamicDetailActivity.this).userShare(1, dynamicdata.getId(), new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject json) {
                            if (json != null) {
                                String msg = json.optString("msg");
                                if (msg.equals("0")) {
                                    int goldbean = json.optInt("goldbean");
                                    if (goldbean == 0) {
                                        Toast.makeText(DynamicDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(DynamicDetailActivity.this, "分享成功，获得" + goldbean + "元宝", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(DynamicDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(DynamicDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {

                        }
                    });
                } else {
                    Toast.makeText(DynamicDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(DynamicDetailActivity.this, "分享遇到问题", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(DynamicDetailActivity.this, "取消分享", Toast.LENGTH_SHORT).show();
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    //Px与Dp转换
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse conversion with the same rounding: 100 px at density 3 gives 33.33 + 0.5, which
     * truncates to 33.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    /**
     * 销毁广播接收者
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
