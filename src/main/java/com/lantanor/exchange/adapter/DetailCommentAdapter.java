/*
 * Binds each comment row of a detail screen: avatar, author badge, text, time, and a nested list
 * of that comment's replies. The adapter builds the row's reply list on each bind and handles that
 * list's child clicks itself: opening a shop page, translating a reply, posting a reply from a
 * bottom popup, and opening the full comment thread. The current user's own comments get a
 * trailing clickable label that asks to delete the comment. Every network call goes through the
 * shared RequestManager and treats a response "msg" of "0" as success. After a delete succeeds,
 * the owner is asked to reload through the callback. After a reply is posted, only the affected
 * nested list is refreshed.
 */
package com.lantanor.exchange.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.CommentDetailActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.ShopHomepageActivity;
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

public class DetailCommentAdapter extends BaseQuickAdapter<CommentList, BaseViewHolder> {

    /**
     * Owner callback passed unchanged into every nested CommentReplyAdapter; refreshthis() is
     * called on it after a delete succeeds so the owner can reload.
     */
    private CommentReplyAdapter.MyCallBack myCallBack;

    /**
     * Uses the item_comment layout for every row; the data list is handed to the base adapter.
     */
    public DetailCommentAdapter(List<CommentList> data, CommentReplyAdapter.MyCallBack myCallBack) {
        super(R.layout.item_comment, data);
        this.myCallBack = myCallBack;
    }

    /**
     * Runs once per bind, so everything set here, including a fresh nested reply adapter, replaces
     * whatever a recycled row held before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CommentList item) {
        String avaterurl = item.getFace();
        // The avatar is circle-cropped, and the placeholder stays up when the URL is null or fails
        // to load; dontAnimate avoids a crossfade on recycled rows.
        Glide.with(mContext).load(avaterurl)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.item_comment_useravatar));
        String nickname = item.getUserName();
        TextView authBtn = helper.getView(R.id.item_comment_userauth);
        // A user type of 1 gets the unselected badge and the first label; any other value,
        // including 0, gets the selected badge.
        if (item.getUserTypeId() == 1) {
            authBtn.setSelected(false);
            authBtn.setText("未认证");
        } else {
            authBtn.setSelected(true);
            authBtn.setText("已认证");
        }
        String createTime = item.getCreateTime();
        String content = item.getComment();
        final TextView contentTV = helper.getView(R.id.item_comment_content);
        // Compares the comment author with the logged-in user id kept in shared preferences; only
        // a match gets the delete label.
        if (item.getUserId() == SharedPreferenceUtil.getSharedIntData(mContext, "sp_user_id")) {
            setClickableSpanForTextView(contentTV, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Asks for confirmation before anything is sent; the cancel action does
                    // nothing.
                    if (widget instanceof TextView) {
                        EasyAlertDialogHelper.createOkCancelDiolag(mContext, "提示", "是否删除本条评论", "删除", "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOkAction() {
                                // The comment's dynamic and goods ids pick the endpoint: a dynamic
                                // id with no goods id deletes a dynamic comment, while a goods id
                                // with no dynamic id deletes a goods comment. With both ids set or
                                // both zero, no request is sent.
                                if (item.getDId() != 0 && item.getGoodsId() == 0) {
                                    RequestManager.getInstance(mContext).delDynamicComment(item.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject result) {
                                            if (result != null) {
                                                String msg = result.optString("msg");
                                                // "0" is the success code; any other msg is shown to
                                                // the user as is, and a null result is ignored.
                                                if (msg.equals("0")) {
                                                    myCallBack.refreshthis();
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
                                            Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(mContext, LoginRegActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    });
                                } else if (item.getDId() == 0 && item.getGoodsId() != 0) {
                                    RequestManager.getInstance(mContext).delGoodsComment(item.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject result) {
                                            if (result != null) {
                                                String msg = result.optString("msg");
                                                if (msg.equals("0")) {
                                                    myCallBack.refreshthis();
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
                                            Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(mContext, LoginRegActivity.class);
                                            mContext.startActivity(intent);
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
                    ds.setUnderlineText(false);
                }
            }, content + "  删除", content.length(), (content + "  删除").length());
        } else {
            // Other users' comments are set as plain text, which also clears any span a recycled
            // row kept.
            contentTV.setText(content);
        }

        // Avatar, translate and reply taps on the comment itself are not handled here; they go to
        // whatever item-child click listener the owner sets on this adapter.
        helper.setText(R.id.item_comment_username, nickname)
                .setText(R.id.item_comment_createtime, createTime)
                .addOnClickListener(R.id.item_comment_useravatar)
                .addOnClickListener(R.id.item_comment_translate)
                .addOnClickListener(R.id.item_comment_reply);

        RecyclerView mRecyclerView = helper.getView(R.id.item_comment_replylist);
        // Nested scrolling is off so the reply list scrolls with the outer list instead of on its
        // own.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setNestedScrollingEnabled(false);
        // getReplyList() must not be null, because size() is called on it directly. An empty list
        // hides the nested view entirely.
        final List<ReplyList> replyLists = item.getReplyList();
        if (replyLists.size() == 0) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // A new nested adapter is made on every bind and captured by the click handlers below;
        // after a reply is posted they refresh this adapter, not the outer one.
        final CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(replyLists, myCallBack);
        commentReplyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, so after setNewData the position points
                // into the refreshed list.
                final ReplyList tempreply = (ReplyList) adapter.getData().get(position);
                if (view.getId() == R.id.item_reply_useravatar) {
                    // Same type rule as the badge: type 1 gets a toast, and any other type opens
                    // the replier's shop page with their user id.
                    if (tempreply.getUserTypeId() == 1) {
                        Toast.makeText(mContext, "用户未通过企业认证", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(mContext, ShopHomepageActivity.class);
                        intent.putExtra("userId", tempreply.getUserId());
                        mContext.startActivity(intent);
                    }
                }
                if (view.getId() == R.id.item_reply_translate) {
                    // Line breaks become spaces before the text is sent for translation.
                    String comment = tempreply.getComment().replaceAll("\r|\n", " ");
                    // Blank text, or the literal text "null", shows a toast and sends no request.
                    if (comment != null && !comment.equals("") && !comment.equals("null")) {
                        // The helper's result for the text is passed on as the language argument
                        // to the translate call.
                        String language = TranslateTypeUtil.isContainChinese(comment);
                        RequestManager.getInstance(mContext).translate(comment, language, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject result) {
                                if (result != null) {
                                    String msg = result.optString("msg");
                                    if (msg.equals("0")) {
                                        // The translated text is read from the "result" field and
                                        // shown in a one-button dialog whose button does nothing
                                        // extra.
                                        EasyAlertDialogHelper.showOneButtonDiolag(mContext, "翻译结果", result.optString("result"), "确定", true, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // nothing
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
                                Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, LoginRegActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    } else {
                        Toast.makeText(mContext, "无可翻译内容", Toast.LENGTH_SHORT).show();
                    }
                }
                if (view.getId() == R.id.item_reply_reply) {
                    View viewpop = LayoutInflater.from(mContext).inflate(R.layout.popwindow_reply, null);
                    // The popup fills the width, takes its content height and is focusable, so the
                    // EditText can receive keyboard input.
                    final PopupWindow mPopWindow = new PopupWindow(viewpop, ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    mPopWindow.setTouchable(true);
                    mPopWindow.setFocusable(true);
                    mPopWindow.setOutsideTouchable(true);
                    // A background drawable is set so that outside touches can dismiss the popup.
                    mPopWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Sends the alpha value 0.5 to a broadcast receiver when the popup opens; the
                    // dismiss listener below sends 1.0 under the same action.
                    Intent intent = new Intent("com.lantanor.exchange.alpha.Action");// 这是广播的识别主键
                    intent.putExtra("alpha", 0.5f);// 这是你想传给接受者的值
                    mContext.sendBroadcast(intent);

                    mPopWindow.setTouchInterceptor(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Returning false lets every touch reach the popup normally.
                            return false;// 这里如果返回true的话，touch事件将被拦截
                        }
                    });

                    final EditText replyET = (EditText) viewpop.findViewById(R.id.reply_content);

                    View submitbtn = viewpop.findViewById(R.id.reply_submit);
                    submitbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the text at the moment of submission and sends it as typed.
                            final String req_content = replyET.getText().toString();
                            // A reply belongs to a dynamic when it has a dynamic id and no goods
                            // id; every other reply goes to the goods endpoints in the else
                            // branch.
                            if (tempreply.getDId() != 0 && tempreply.getGoodsId() == 0) {
                                // Passes the dynamic id, the parent comment id (cId) and the id of
                                // the reply being answered, plus the constant 1 and the text.
                                RequestManager.getInstance(mContext).dynamicComment(tempreply.getDId(), tempreply.getCId(), tempreply.getId(), 1, req_content, new RequestCallBack<JSONObject>() {
                                    @Override
                                    public void onResult(JSONObject result) {
                                        if (result != null) {
                                            String msg = result.optString("msg");
                                            if (msg.equals("0")) {
                                                // On success, fetches page 1 of the parent comment's
                                                // replies with page size 10 and swaps them into the
                                                // nested adapter.
                                                RequestManager.getInstance(mContext).getReply(tempreply.getCId(), 1, 10, new RequestCallBack<JSONObject>() {
                                                    @Override
                                                    public void onResult(JSONObject result) {
                                                        if (result != null) {
                                                            String msg = result.optString("msg");
                                                            if (msg.equals("0")) {
                                                                JSONArray reps = result.optJSONArray("replyList");
                                                                final List<ReplyList> replylist = new ArrayList<>();
                                                                // Each array entry is parsed into a new ReplyList;
                                                                // the result replaces the nested list in one
                                                                // setNewData call.
                                                                for (int j = 0; j < reps.length(); j++) {
                                                                    ReplyList tempre = new ReplyList();
                                                                    tempre.parse(reps.optJSONObject(j));
                                                                    replylist.add(tempre);
                                                                }
                                                                commentReplyAdapter.setNewData(replylist);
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
                                                        Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                                        Intent intent = new Intent(mContext, LoginRegActivity.class);
                                                        mContext.startActivity(intent);
                                                    }
                                                });
                                                // This toast is shown as soon as the refresh request
                                                // is issued, before the refreshed replies arrive.
                                                Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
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
                                        Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(mContext, LoginRegActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                // Same flow as the dynamic branch, but uses the goods id with the
                                // goods comment and goods reply endpoints.
                                RequestManager.getInstance(mContext).goodsComment(tempreply.getGoodsId(), tempreply.getCId(), tempreply.getId(), 1, req_content, new RequestCallBack<JSONObject>() {
                                    @Override
                                    public void onResult(JSONObject result) {
                                        if (result != null) {
                                            String msg = result.optString("msg");
                                            if (msg.equals("0")) {
                                                RequestManager.getInstance(mContext).getGoodsReply(tempreply.getCId(), 1, 10, new RequestCallBack<JSONObject>() {
                                                    @Override
                                                    public void onResult(JSONObject result) {
                                                        if (result != null) {
                                                            String msg = result.optString("msg");
                                                            if (msg.equals("0")) {
                                                                JSONArray reps = result.optJSONArray("replyList");
                                                                final List<ReplyList> replylist = new ArrayList<>();
                                                                for (int j = 0; j < reps.length(); j++) {
                                                                    ReplyList tempre = new ReplyList();
                                                                    tempre.parse(reps.optJSONObject(j));
                                                                    replylist.add(tempre);
                                                                }
                                                                commentReplyAdapter.setNewData(replylist);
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
                                                        Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                                        Intent intent = new Intent(mContext, LoginRegActivity.class);
                                                        mContext.startActivity(intent);
                                                    }
                                                });
                                                Toast.makeText(mContext, "回复成功", Toast.LENGTH_SHORT).show();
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
                                        Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(mContext, LoginRegActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }
                            // The popup closes right after the request is sent, whatever the
                            // outcome; its dismiss listener then sends the alpha broadcast with
                            // 1.0.
                            mPopWindow.dismiss();
                        }
                    });

                    mPopWindow.setAnimationStyle(R.style.PopAnimation);
                    View rootview = LayoutInflater.from(mContext).inflate(R.layout.activity_dynamic_detail, null);
                    // Adjust-resize lets the soft keyboard push the popup up instead of covering
                    // the input.
                    mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    // The popup is anchored to the bottom with zero offsets, using the root view
                    // of a freshly inflated layout as the parent.
                    mPopWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                    mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            Intent intent = new Intent("com.lantanor.exchange.alpha.Action");// 这是广播的识别主键
                            intent.putExtra("alpha", 1.0f);// 这是你想传给接受者的值
                            mContext.sendBroadcast(intent);
                        }
                    });
                }
                // Opens the full thread for the outer comment (item's id, not the reply's), with a
                // "type" extra of "dynamic" or "goods".
                if (view.getId() == R.id.item_reply_more) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("cId", item.getId());
                    if (item.getDId() != 0 || item.getGoodsId() == 0) {
                        intent.putExtra("type", "dynamic");
                    } else {
                        intent.putExtra("type", "goods");
                    }
                    mContext.startActivity(intent);
                }
            }
        });
        // The adapter is attached last, after the click listener is in place.
        mRecyclerView.setAdapter(commentReplyAdapter);
    }


    /**
     * Shows wholeString with clickableSpan over [start, end). The movement method is needed for
     * taps on the span to reach onClick.
     */
    private void setClickableSpanForTextView(TextView textView, ClickableSpan clickableSpan,
                                             String wholeString, int start, int end) {
        SpannableString sp = new SpannableString(wholeString);
        sp.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(sp);
        textView.setLinkTextColor(Color.RED);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod turns on focusable and clickable for the TextView, so they are
        // switched back off here, along with long-click.
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setHighlightColor(mContext.getResources().getColor(R.color.transparent)); // 设置点击后的颜色为透明
    }
}
