/*
 * Shows one comment, on either a dynamic post or a goods item, above a paged list of its replies,
 * and lets the user reply, translate, delete their own comment and open related screens. onCreate
 * reads the intent extras, may mark a notification read, builds the empty adapter and calls
 * initData. initData fetches page `page` of replies; a page-1 response also parses the comment and
 * fills the header through setCommentData. Load-more raises `page` before fetching again, while
 * submitting a reply or refreshthis resets it to 1 and reloads. The `type` field picks dynamic or
 * goods endpoints throughout, and crId/rId are set just before showReplyPopWindow and read by the
 * submit methods.
 */
package com.lantanor.exchange.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.adapter.ReplyAdapter;
import com.lantanor.exchange.model.CommentList;
import com.lantanor.exchange.model.ReplyList;
import com.lantanor.exchange.util.TranslateTypeUtil;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The load-more listener lets the adapter ask for further pages through onLoadMoreRequested, and
 * MyCallBack lets the adapter request a reload from page one through refreshthis.
 */
public class CommentDetailActivity extends AppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, ReplyAdapter.MyCallBack {

    @BindView(R.id.commentdetail_iv_back)
    ImageView commentdetailIvBack;
    @BindView(R.id.commentdetail_translate)
    ImageView commentdetailTranslate;
    @BindView(R.id.commentdetail_reply)
    ImageView commentdetailReply;
    @BindView(R.id.commentdetail_dynamic)
    TextView commentdetailDynamic;
    @BindView(R.id.commentdetail_useravatar)
    ImageView commentdetailUseravatar;
    @BindView(R.id.commentdetail_username)
    TextView commentdetailUsername;
    @BindView(R.id.commentdetail_userauth)
    TextView commentdetailUserauth;
    @BindView(R.id.commentdetail_createtime)
    TextView commentdetailCreatetime;
    @BindView(R.id.commentdetail_content)
    TextView commentdetailContent;
    @BindView(R.id.commentdetail_replylist)
    RecyclerView commentdetailReplylist;


    /**
     * cId comes from the intent and keys every reply request. dId and goodsId are copied from the
     * loaded comment in setCommentData, and remain 0 until that happens. crId and rId are
     * overwritten just before each reply popup opens and are then sent with the reply.
     */
    private int cId, rId, crId, dId, goodsId, isread, notifyid;

    /**
     * page is the 1-based page last requested, and size is both the request page size and the
     * adapter's auto load-more size. totalPage is refreshed by every successful response and
     * bounds onLoadMoreRequested: with totalPage 3, page steps 1→2→3 and the next request ends
     * loading.
     */
    private int page = 1, size = 10, totalPage;

    /**
     * "dynamic" selects the dynamic endpoints and targets, and any other value selects the goods
     * ones. It is read with equals before any check, so the intent must supply it.
     */
    private String type;

    private ReplyAdapter replyAdapter;
    /**
     * Holds only the most recently parsed page; each successful response builds a new list before
     * handing it to the adapter.
     */
    private List<ReplyList> replyList = new ArrayList<>();

    /**
     * Null until the first page-1 response parses it; the translate, reply and avatar click
     * handlers return early while it is null.
     */
    private CommentList comment;

    /**
     * An intent value of 1 makes a dynamic comment open the reply popup as soon as it loads.
     * setCommentData then clears it, so later page-1 reloads do not reopen the popup.
     */
    private int isshowcomment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        cId = intent.getIntExtra("cId", 0);
        type = intent.getStringExtra("type");
        isshowcomment = intent.getIntExtra("comment", 0);
        // Every extra defaults to 0 when absent, so a missing "isread" skips the notification call
        // below.
        isread = intent.getIntExtra("isread", 0);

        // The notification is marked read alongside the comment load and does not gate it; its
        // outcome only surfaces as a toast.
        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }

        commentdetailReplylist.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        commentdetailReplylist.setLayoutManager(linearLayoutManager);
        // The adapter must exist before initData runs, because the first response calls setNewData
        // on it.
        initAdapter();
        initData();
    }

    /**
     * Only the read flag and notification id are taken from the new intent. cId, type and the data
     * already shown stay as they were, and nothing is reloaded.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isread = intent.getIntExtra("isread", 0);

        if (isread == 1) {
            notifyid = intent.getIntExtra("notifyid", 0);
            readNotify(notifyid);
        }
    }

    /**
     * Every RequestCallBack in this class follows the same pattern: msg "0" means success, any
     * other msg is shown as a toast, a null object is ignored, onError shows a network-failure
     * toast, and onReLogin opens LoginRegActivity without finishing this screen. Here success
     * needs no further action.
     */
    private void readNotify(int notifyId) {
        RequestManager.getInstance(this).readNotify(notifyId, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (!msg.equals("0")) {
                        Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only page-1 responses call this, right after `comment` is parsed. It therefore runs again
     * after each reply submission or refresh, rewriting the header and the delete link.
     */
    private void setCommentData() {
        if (type.equals("dynamic")) {
            dId = comment.getDId();
            commentdetailDynamic.setText("动态");
            // The auto-opened popup replies to the comment itself: crId and rId both take the
            // comment's id, the same as the header reply button.
            if (isshowcomment == 1) {
                crId = comment.getId();
                rId = comment.getId();
                showReplyPopWindow();
                isshowcomment = 0;
            }
        } else {
            goodsId = comment.getGoodsId();
            commentdetailDynamic.setText("商品");
        }
        Glide.with(this)
                .load(comment.getFace())
                .bitmapTransform(new CropCircleTransformation(this))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into(commentdetailUseravatar);
        commentdetailUsername.setText(comment.getUserName());
        // User type 1 is shown as unverified with the label deselected; any other type value
        // counts as verified and sets the selected state.
        if (comment.getUserTypeId() == 1) {
            commentdetailUserauth.setSelected(false);
            commentdetailUserauth.setText("未认证");
        } else {
            commentdetailUserauth.setSelected(true);
            commentdetailUserauth.setText("已认证");
        }
        commentdetailCreatetime.setText(comment.getCreateTime());

        final String content = comment.getComment();
        // The delete link is appended only when the comment's author id equals the stored
        // "sp_user_id". Everyone else sees the plain comment text.
        if (comment.getUserId() == SharedPreferenceUtil.getSharedIntData(this, "sp_user_id")) {
            ClickableSpan span = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // 需要执行 view 的点击事件，直接在 clickablespan 的 onclick 方法里面执行就行
                    if ((widget instanceof TextView)) {
                        EasyAlertDialogHelper.createOkCancelDiolag(CommentDetailActivity.this, "提示", "是否删除本条评论", "删除", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {
                                // The delete endpoint depends on the comment's own ids, not on
                                // `type`. For example, dId 12 with goodsId 0 calls
                                // delDynamicComment, and dId 0 with goodsId 5 calls
                                // delGoodsComment. When both ids are set, or both are zero, no
                                // request is sent.
                                if (comment.getDId() != 0 && comment.getGoodsId() == 0) {
                                    RequestManager.getInstance(CommentDetailActivity.this).delDynamicComment(comment.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject jsonObject) {
                                            if (jsonObject != null) {
                                                String msg = jsonObject.optString("msg");
                                                if (msg.equals("0")) {
                                                    // After a successful delete the activity closes
                                                    // rather than reloading.
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onReLogin() {
                                            Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                } else if (comment.getDId() == 0 && comment.getGoodsId() != 0) {
                                    RequestManager.getInstance(CommentDetailActivity.this).delGoodsComment(comment.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject jsonObject) {
                                            if (jsonObject != null) {
                                                String msg = jsonObject.optString("msg");
                                                if (msg.equals("0")) {
                                                    finish();
                                                } else {
                                                    Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError() {
                                            Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                                        }

                                        @Override
                                        public void onReLogin() {
                                            Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        }).show();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);//去掉下划线
                }
            };
            // For content "Nice" the text becomes "Nice  删除", 8 characters long. The span then
            // runs from index 4 to 8, covering the two spaces and the label but none of the
            // comment.
            String text = content + "  " + "删除";
            setClickableSpanForTextView(commentdetailContent, span, text, content.length(), text.length());
        } else {
            commentdetailContent.setText(content);
        }
    }

    /**
     * Spans [start, end) of `text` with EXCLUSIVE_EXCLUSIVE flags, shows it in red link colour,
     * and installs LinkMovementMethod. The movement method is what routes taps to the
     * ClickableSpan's onClick.
     */
    private void setClickableSpanForTextView(TextView textView, ClickableSpan span, String text, int start, int end) {

        SpannableString ss = new SpannableString(text);
        ss.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
        textView.setLinkTextColor(Color.RED);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // 去除点击后的背景色
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setHighlightColor(getResources().getColor(R.color.transparent));

    }

    private void initAdapter() {
        // The adapter starts empty and receives rows only through setNewData and addData in
        // initData. Passing `this` is what lets the adapter call refreshthis.
        replyAdapter = new ReplyAdapter(new ArrayList<ReplyList>(), this);
        replyAdapter.openLoadAnimation();
        replyAdapter.setAutoLoadMoreSize(size);
        commentdetailReplylist.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's full data, which accumulates every page appended
                // so far, not just replyList.
                ReplyList rep = (ReplyList) adapter.getData().get(position);
                if (view.getId() == R.id.item_reply_useravatar) {
                    if (rep.getUserTypeId() == 1) {
                        Toast.makeText(CommentDetailActivity.this, "用户未通过企业认证", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(CommentDetailActivity.this, ShopHomepageActivity.class);
                        intent.putExtra("userId", rep.getUserId());
                        CommentDetailActivity.this.startActivity(intent);
                    }
                }
                if (view.getId() == R.id.item_reply_translate) {
                    String content = rep.getComment();
                    // Line breaks become spaces before the text is checked and sent for
                    // translation.
                    content = content.replaceAll("\r|\n", " ");
                    // Empty text, or the literal string "null", is rejected with a toast and no
                    // request is made.
                    if (content == null || content.equals("") || content.equals("null")) {
                        Toast.makeText(CommentDetailActivity.this, "无可翻译内容", Toast.LENGTH_SHORT).show();
                    } else {
                        // The string returned by TranslateTypeUtil for this content is passed
                        // unchanged to the translate request as its type argument.
                        String type = TranslateTypeUtil.isContainChinese(content);
                        RequestManager.getInstance(CommentDetailActivity.this).translate(content, type, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject jsonObject) {
                                if (jsonObject != null) {
                                    String msg = jsonObject.optString("msg");
                                    if (msg.equals("0")) {
                                        // The translated text from "result" is shown in a
                                        // one-button dialog, whose button listener does nothing
                                        // further.
                                        EasyAlertDialogHelper.showOneButtonDiolag(CommentDetailActivity.this, "翻译结果", jsonObject.optString("result"), "确定", true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                            }
                                        });
                                    } else {
                                        Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                                startActivity(intent);
                            }
                        });
                    }
                }
                if (view.getId() == R.id.item_reply_reply) {
                    // Replying to a reply sends that reply's parent comment id as crId and its own
                    // id as rId. Replying from the header uses the comment's id for both.
                    crId = rep.getCId();
                    rId = rep.getId();
                    showReplyPopWindow();
                }
            }
        });
        // Binds load-more to this activity and the list; the adapter then calls
        // onLoadMoreRequested as the user scrolls.
        replyAdapter.setOnLoadMoreListener(this, commentdetailReplylist);
        commentdetailReplylist.setAdapter(replyAdapter);
    }

    /**
     * Requests the current `page` from the endpoint `type` selects; both branches handle the
     * response the same way. On success, page 1 re-parses the comment, refreshes the header and
     * replaces the list, while later pages append and mark loading complete. A success with no
     * "replyList" array updates only totalPage.
     */
    private void initData() {

        if (type.equals("dynamic")) {
            RequestManager.getInstance(this).getReply(cId, page, size, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {

                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        if (msg.equals("0")) {

                            totalPage = jsonObject.optInt("totalPage");
                            ReplyList replies;
                            JSONArray jsonArray = jsonObject.optJSONArray("replyList");
                            if (jsonArray != null) {

                                replyList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    replies = new ReplyList();
                                    replies.parse(jsonArray.optJSONObject(i));
                                    replyList.add(replies);
                                }
                                // Because page 1 replaces both the comment and the rows, a reload
                                // after a reply shows the new reply and a fresh header. It does
                                // not append duplicates.
                                if (page == 1) {
                                    comment = new CommentList();
                                    comment.parse(jsonObject.optJSONObject("comment"));
                                    setCommentData();
                                    replyAdapter.setNewData(replyList);
                                } else {
                                    // loadMoreComplete re-arms the adapter so that scrolling to
                                    // the end can trigger onLoadMoreRequested again.
                                    replyAdapter.addData(replyList);
                                    replyAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // A failed response lets the user retry loading more. A later page's
                            // counter, advanced by onLoadMoreRequested, is stepped back.
                            if (page > 1) {
                                page--;
                            }
                            replyAdapter.loadMoreFail();
                            Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    // onLoadMoreRequested raises page before fetching, so a failed later page is
                    // stepped back. For example, if page 3 fails, page returns to 2 and the next
                    // load-more retries page 3. A page-1 failure leaves only the toast.
                    if (page > 1) {
                        page--;
                        replyAdapter.loadMoreFail();
                    }
                    Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            // Mirrors the dynamic branch exactly, except that it calls getGoodsReply.
            RequestManager.getInstance(this).getGoodsReply(cId, page, size, new RequestCallBack<JSONObject>() {
                @Override
                public void onResult(JSONObject jsonObject) {

                    if (jsonObject != null) {
                        String msg = jsonObject.optString("msg");
                        if (msg.equals("0")) {

                            totalPage = jsonObject.optInt("totalPage");
                            ReplyList replies;
                            JSONArray jsonArray = jsonObject.optJSONArray("replyList");
                            if (jsonArray != null) {

                                replyList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    replies = new ReplyList();
                                    replies.parse(jsonArray.optJSONObject(i));
                                    replyList.add(replies);
                                }
                                if (page == 1) {
                                    comment = new CommentList();
                                    comment.parse(jsonObject.optJSONObject("comment"));
                                    setCommentData();
                                    replyAdapter.setNewData(replyList);
                                } else {
                                    replyAdapter.addData(replyList);
                                    replyAdapter.loadMoreComplete();
                                }
                            }
                        } else {
                            // As with dynamic replies, a rejected response rolls back an advanced
                            // page so load-more can retry it.
                            if (page > 1) {
                                page--;
                            }
                            replyAdapter.loadMoreFail();
                            Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onError() {
                    if (page > 1) {
                        page--;
                        replyAdapter.loadMoreFail();
                    }
                    Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onReLogin() {
                    Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Handles the header's buttons. Translate, reply and avatar depend on `comment`, so they do
     * nothing before the first page-1 response.
     */
    @OnClick({R.id.commentdetail_iv_back, R.id.commentdetail_translate, R.id.commentdetail_reply,
            R.id.commentdetail_dynamic, R.id.commentdetail_useravatar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commentdetail_iv_back:
                finish();
                break;
            case R.id.commentdetail_translate:
                // Nothing happens until the page-1 response has loaded the comment.
                if (comment == null) {
                    break;
                }
                String content = comment.getComment();
                // Uses the same newline flattening and empty-text check as the reply translate
                // button, then the same translate request and result dialog.
                content = content.replaceAll("\r|\n", " ");
                if (content == null || content.equals("") || content.equals("null")) {
                    Toast.makeText(CommentDetailActivity.this, "无可翻译内容", Toast.LENGTH_SHORT).show();
                } else {
                    String type = TranslateTypeUtil.isContainChinese(content);
                    RequestManager.getInstance(CommentDetailActivity.this).translate(content, type, new RequestCallBack<JSONObject>() {
                        @Override
                        public void onResult(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                String msg = jsonObject.optString("msg");
                                if (msg.equals("0")) {
                                    EasyAlertDialogHelper.showOneButtonDiolag(CommentDetailActivity.this, "翻译结果", jsonObject.optString("result"), "确定", true, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                } else {
                                    Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onReLogin() {
                            Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                            startActivity(intent);
                        }
                    });
                }
                break;
            case R.id.commentdetail_reply:
                if (comment == null) {
                    break;
                }
                // The header reply targets the comment itself, with crId and rId both set to its
                // id.
                crId = comment.getId();
                rId = comment.getId();
                showReplyPopWindow();
                break;
            case R.id.commentdetail_dynamic:
                // The target id comes from setCommentData, so before the comment loads the intent
                // carries dId or goodsId 0.
                if (type.equals("dynamic")) {
                    Intent intent = new Intent(this, DynamicDetailActivity.class);
                    intent.putExtra("dId", dId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, GoodsDetailActivity.class);
                    intent.putExtra("goodsId", goodsId);
                    startActivity(intent);
                }
                break;
            case R.id.commentdetail_useravatar:
                if (comment == null) {
                    break;
                }
                // Uses the same rule as a reply avatar: type 1 only shows a toast, and other types
                // open the shop homepage for the author's id.
                if (comment.getUserTypeId() == 1) {
                    Toast.makeText(CommentDetailActivity.this, "用户未通过企业认证", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ShopHomepageActivity.class);
                    intent.putExtra("userId", comment.getUserId());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Waits 2000 ms on the list's message queue before comparing page with totalPage. With page 2
     * and totalPage 2 the adapter is told loading has ended. With page 1 and totalPage 2, page
     * becomes 2 and initData fetches it.
     */
    @Override
    public void onLoadMoreRequested() {
        commentdetailReplylist.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (page >= totalPage) {
                    replyAdapter.loadMoreEnd();
                } else {
                    page++;
                    initData();
                }
            }
        }, 2000);
    }

    /**
     * Builds a full-width, focusable popup at the bottom of the screen and dims the window to half
     * alpha while it is open. Submit sends the typed text, routed by `type`, and dismisses the
     * popup at once without waiting for the server. The reply's outcome appears later as a toast
     * and a page-1 reload.
     */
    private void showReplyPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_reply, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow触摸事件
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Together with outside-touchable, the background drawable lets a tap outside the popup
        // dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        setBackgroundAlpha(0.5f);//设置屏幕透明度
        // The interceptor returns false, so touches pass through to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //在dismiss中恢复透明度
                return false;
            }
        });
        final EditText reply = contentView.findViewById(R.id.reply_content);
        contentView.findViewById(R.id.reply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = reply.getText().toString();
                if (type.equals("dynamic")) {
                    submitDynamicReply(comment);
                } else {
                    submitGoodsReply(comment);
                }
                popupWindow.dismiss();
            }
        });

        popupWindow.setAnimationStyle(R.style.PopAnimation);
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_comment_detail, null);
        // ADJUST_RESIZE lets the soft keyboard push the popup's input up rather than covering it.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The dismiss listener restores full alpha on every dismissal path, whether a submit, an
        // outside tap or back.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //设置背景颜色变化
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Sets the alpha of the activity's own window: 1f is fully opaque, and the popup uses 0.5f to
     * dim the screen behind it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void submitDynamicReply(String comment) {
        // Sends dId, crId and rId with a fixed 1 and the typed text. On success it toasts and
        // reloads from page 1, which replaces the list and reruns setCommentData.
        RequestManager.getInstance(this).dynamicComment(dId, crId, rId, 1, comment, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        if (jsonObject.optInt("goldbean") == 0) {
                            Toast.makeText(CommentDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(CommentDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                        }
                        page = 1;
                        initData();
                    } else {
                        Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }

    private void submitGoodsReply(String comment) {
        // Sends the same fields to the goods endpoint, using goodsId in place of dId. On success
        // it resets to page 1 and reloads the same way as a dynamic reply.
        RequestManager.getInstance(this).goodsComment(goodsId, crId, rId, 1, comment, new RequestCallBack<JSONObject>() {
            @Override
            public void onResult(JSONObject jsonObject) {
                if (jsonObject != null) {
                    String msg = jsonObject.optString("msg");
                    if (msg.equals("0")) {
                        page = 1;
                        initData();
                        Toast.makeText(CommentDetailActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CommentDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onError() {
                Toast.makeText(CommentDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReLogin() {
                Toast.makeText(CommentDetailActivity.this, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(CommentDetailActivity.this, LoginRegActivity.class);
                startActivity(intent);
            }
        });
    }


    @Override
    public void refreshthis() {
        page = 1;
        initData();
    }
}
