/*
 * Binds ReplyList comments into item_reply rows: an auth badge, a circular avatar, the user name,
 * the time, the replied-to name and the comment text. When the comment's author id matches the
 * signed-in user id from shared preferences, a red clickable delete label is appended to the text.
 * Tapping it opens an OK/Cancel dialog, and on OK a dynamic-comment or a goods-comment delete
 * request is sent, chosen by which of dId and goodsId is set. A reply with msg "0" calls
 * MyCallBack.refreshthis so the owner can reload. Other replies show a toast, and a re-login
 * result opens the login screen. The avatar, translate and reply views are child click targets.
 */
package com.lantanor.exchange.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.model.ReplyList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

//item_reply.xml
public class ReplyAdapter extends BaseQuickAdapter<ReplyList,BaseViewHolder> {
    /**
     * Supplied at construction and called only after a delete the server answers with msg "0".
     */
    private MyCallBack myCallBack;
    public ReplyAdapter(List<ReplyList> data,MyCallBack myCallBack) {
        super(R.layout.item_reply, data);
        this.myCallBack = myCallBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ReplyList item) {
        // The more view is hidden on every row.
        helper.getView(R.id.item_reply_more).setVisibility(View.GONE);
        TextView userAuthView = helper.getView(R.id.item_reply_userauth);
        // A userTypeId of 1 means unverified; any other value shows the verified badge.
        if(item.getUserTypeId()==1) {
            userAuthView.setSelected(false);
            userAuthView.setText("未认证");
        }
        else {
            userAuthView.setSelected(true);
            userAuthView.setText("已认证");
        }

        ImageView headImageView = helper.getView(R.id.item_reply_useravatar);
        String headUrl = item.getFace();
        Glide.with(mContext).load(headUrl).bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate().placeholder(R.drawable.pet_avater).into(headImageView);


        String userName = item.getUserName();
        String createTime = item.getCreateTime();

        String replyName = item.getReplyName();
        // A null name, an empty name or the literal text "null" falls back to the unknown-user
        // label. The if branch only re-reads the same value.
        if(replyName!=null&&!replyName.equals("")&&!replyName.equals("null"))
            replyName = item.getReplyName();
        else
            replyName = "未知用户";

        final String comment = item.getComment();
        TextView commentView = helper.getView(R.id.item_reply_content);
        // Only the comment's own author gets the delete span; other rows get plain text.
        if(item.getUserId()== SharedPreferenceUtil.getSharedIntData(mContext,"sp_user_id")){
            setClickableSpanForTextView(commentView, new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                    if (widget instanceof TextView) {

                        EasyAlertDialogHelper.OnDialogActionListener cancel = new EasyAlertDialogHelper.OnDialogActionListener() {

                            @Override
                            public void doCancelAction() {
                            }

                            @Override
                            public void doOkAction() {

                                // A nonzero dId with goodsId 0 selects the dynamic-comment delete.
                                // The opposite pair selects the goods-comment delete. If both ids
                                // are zero or both are nonzero, OK sends no request.
                                if(item.getDId()!=0&&item.getGoodsId()==0) {
                                    RequestManager.getInstance(mContext).delDynamicComment(item.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject object) {
                                            if (object != null) {
                                                String msg = object.optString("msg");
                                                // "0" means the delete succeeded. Any other msg is
                                                // shown as the toast text itself. A null response
                                                // does nothing.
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
                                else if(item.getDId()==0&&item.getGoodsId()!=0){
                                    RequestManager.getInstance(mContext).delGoodsComment(item.getId(), new RequestCallBack<JSONObject>() {
                                        @Override
                                        public void onResult(JSONObject object) {
                                            if (object != null) {
                                                String msg = object.optString("msg");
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
                        };

                        // A new dialog is built on every tap of the delete span.
                        EasyAlertDialogHelper.createOkCancelDiolag(mContext, "提示",
                                "是否删除本条评论", "删除", "取消", true, cancel).show();

                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    // The underline that ClickableSpan draws by default is removed. The link
                    // colour is kept.
                    ds.setUnderlineText(false);
                }

            }, comment + "  删除", comment.length(), (comment + "  删除").length());
        }
        else {
            // Plain text replaces any spanned text left on a recycled row.
            commentView.setText(comment);
        }



        helper.setText(R.id.item_reply_username,userName).setText(R.id.item_reply_createtime, createTime)
                .setText(R.id.item_reply_replyname, replyName)
                .addOnClickListener(R.id.item_reply_useravatar)
                .addOnClickListener(R.id.item_reply_translate)
                .addOnClickListener(R.id.item_reply_reply);


    }

    /**
     * Implemented by the adapter's owner to reload the list after a comment is deleted.
     */
    public interface MyCallBack {
        void refreshthis();
    }
    /***
     * 设置span
     */
    private void setClickableSpanForTextView(TextView tv, ClickableSpan what,
                                             String string, int start, int end) {
        SpannableString spannableString = new SpannableString(string);

        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the clickable range.
        spannableString.setSpan(what, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(spannableString);
        // The link colour applies to the ClickableSpan text, so only the delete label turns red.
        tv.setLinkTextColor(Color.RED);
        // 让可点击的span响应点击
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // setMovementMethod switches on focusable and clickable for a TextView. These lines turn
        // them off again right after, along with long-clickable.
        tv.setFocusable(false);
        tv.setClickable(false);
        tv.setLongClickable(false);
        // 隐藏点击时候的底色
        tv.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
    }
}
