/*
 * Renders each reply in a comment thread: avatar, verification label, author name, time,
 * replied-to name and text. When the reply belongs to the stored user, its text gets a red
 * trailing delete link. Confirming the dialog sends a delete request for either a dynamic comment
 * or a goods comment, depending on which parent id is set. On a msg of "0", the owner's
 * MyCallBack.refreshthis reloads the list. Clicks on the avatar, translate, reply and more views
 * go to the base adapter's child click listener.
 */
package com.lantanor.exchange.adapter;

import android.content.Intent;
import android.graphics.Color;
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

public class CommentReplyAdapter extends BaseQuickAdapter<ReplyList, BaseViewHolder> {
    /**
     * Supplied by the owner of the list and called only after a delete succeeds.
     */
    private MyCallBack myCallBack;
    public CommentReplyAdapter(List<ReplyList> data,MyCallBack callBack) {
        super(R.layout.item_reply, data);
        this.myCallBack=callBack;
    }
    @Override
    protected void convert(BaseViewHolder helper, final ReplyList item) {
        // Only the holder at layout position 9 shows the more control. It must be hidden
        // explicitly everywhere else because holders are recycled between positions.
        if(helper.getLayoutPosition()==9){
            helper.getView(R.id.item_reply_more).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_reply_more).setVisibility(View.GONE);
        }
        TextView tv_auth=helper.getView(R.id.item_reply_userauth);
        // User type id 1 means unverified; every other id, including 0, is shown as verified with
        // the selected styling.
        if(item.getUserTypeId()==1){
            tv_auth.setSelected(false);
            tv_auth.setText("未认证");
        }else {
            tv_auth.setSelected(true);
            tv_auth.setText("已认证");
        }
        String avaterUrl=item.getFace();
        // Avatars are cropped to a circle, and pet_avater shows while the image loads.
        Glide.with(mContext).load(avaterUrl).bitmapTransform( new CropCircleTransformation(mContext)).dontAnimate().placeholder(R.drawable.pet_avater).into((ImageView) helper.getView(R.id.item_reply_useravatar));

        String userName=item.getUserName();
        String createTime=item.getCreateTime();
        String replyName="未知用户";
        // A null, empty or literal "null" reply name falls back to the unknown-user label.
        if(item.getReplyName()!=null && !item.getReplyName().equals("") && !item.getReplyName().equals("null")){
            replyName=item.getReplyName();
        }
        final String comment=item.getComment();
        TextView tv_comment=(TextView)helper.getView(R.id.item_reply_content);
        //自己的回复可删除
        if (item.getUserId() == SharedPreferenceUtil.getSharedIntData(mContext,"sp_user_id")) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (widget instanceof TextView) {
                       EasyAlertDialogHelper.createOkCancelDiolag(mContext,
                                "提示",
                                "是否删除本条回复",
                                "删除",
                                "取消",
                                true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doCancelAction() {

                                    }

                                    @Override
                                    public void doOkAction() {
                                        //删除动态评论
                                        if(item.getDId()!=0&&item.getGoodsId()==0){
                                            RequestManager.getInstance(mContext).delDynamicComment(item.getId(), new RequestCallBack<JSONObject>() {
                                                @Override
                                                public void onResult(JSONObject jsonObject) {
                                                    // A null response is ignored. A msg of "0" means
                                                    // success and triggers refreshthis; any other msg
                                                    // text is shown in a toast.
                                                    if(jsonObject!=null){
                                                        String returncode=jsonObject.optString("msg");
                                                        if(returncode.equals("0")){
                                                            myCallBack.refreshthis();
                                                        }else{
                                                            Toast.makeText(mContext,returncode,Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                    Toast.makeText(mContext,"网络请求失败",Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onReLogin() {
                                                    Toast.makeText(mContext,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
                                                    Intent intent = new Intent(mContext, LoginRegActivity.class);
                                                    mContext.startActivity(intent);
                                                }
                                            });
                                        }else if(item.getDId()==0&&item.getGoodsId()!=0){
                                            // Same result handling as the dynamic-comment branch;
                                            // only the delete endpoint differs.
                                            RequestManager.getInstance(mContext).delGoodsComment(item.getId(), new RequestCallBack<JSONObject>() {
                                                @Override
                                                public void onResult(JSONObject jsonObject) {
                                                    if(jsonObject!=null){
                                                        String returncode=jsonObject.optString("msg");
                                                        if(returncode.equals("0")){
                                                            myCallBack.refreshthis();
                                                        }else{
                                                            Toast.makeText(mContext,returncode,Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError() {
                                                    Toast.makeText(mContext,"网络请求失败",Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onReLogin() {
                                                    Toast.makeText(mContext,"账户状态异常，请重新登录",Toast.LENGTH_SHORT).show();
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
                    // Only the underline is removed here; the red link colour comes from
                    // setLinkTextColor in setClickableSpanForTextView.
                    ds.setUnderlineText(false); // 去掉下划线
                }
            };
            // For example, comment "hi" becomes "hi  删除" with the span covering 2 to 6, which is
            // the two spaces plus the two delete characters. Only that tail is clickable.
            setClickableSpanForTextView(tv_comment, clickableSpan, comment + "  删除", comment.length(), (comment + "  删除").length());
        } else {
            // Replies by other users get plain text with no delete link.
            tv_comment.setText(comment);
        }
        // The child click ids registered here reach whatever listener the owner set on the base
        // adapter; deletion is handled by the span above instead.
        helper.setText(R.id.item_reply_username,userName)
                .setText(R.id.item_reply_createtime,createTime)
                .setText(R.id.item_reply_replyname,replyName)
                .addOnClickListener(R.id.item_reply_useravatar)
                .addOnClickListener(R.id.item_reply_translate)
                .addOnClickListener(R.id.item_reply_reply)
                .addOnClickListener(R.id.item_reply_more);
    }

    /**
     * Wraps str with the span on [start, end). EXCLUSIVE_EXCLUSIVE keeps text inserted at either
     * edge outside the span. LinkMovementMethod is what makes the span's onClick receive touches.
     */
    private void setClickableSpanForTextView(TextView tv, ClickableSpan clickableSpan, String str,int start,int end) {
        SpannableString ss = new SpannableString(str);
        ss.setSpan(clickableSpan, start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
        tv.setLinkTextColor(Color.RED);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setFocusable(false);
        tv.setClickable(false);
        tv.setLongClickable(false);
        tv.setHighlightColor(mContext.getResources().getColor(R.color.transparent)); //设置点击后的颜色为透明，否则会一直出现高亮
    }
    /**
     * Implemented by the owner of the list to reload replies after a successful delete.
     */
    public interface MyCallBack{
        void refreshthis();
    }
}
