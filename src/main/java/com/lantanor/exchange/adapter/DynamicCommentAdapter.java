/*
 * Binds each comment on a post into an item_comment row: avatar, name, verification label, time
 * and text. Child clicks are forwarded through the adapter's item-child listener. When the
 * comment's user id equals the id stored under sp_user_id, a red clickable delete suffix is
 * appended to the text. Tapping it opens a confirm dialog, sends delDynamicComment, and on a "0"
 * msg asks the MyCallBack owner to refresh. The ismore flag controls a "more" view that appears on
 * one fixed row.
 */
package com.lantanor.exchange.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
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
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONObject;

public class DynamicCommentAdapter extends BaseQuickAdapter<DynamicList.CommentListBean, BaseViewHolder> {
    /**
     * Owner that is notified after a successful deletion so it can reload the comments.
     */
    private MyCallBack myCallBack;
    /**
     * Only the value 1 enables the "more" view, and then only on layout position 2.
     */
    private int ismore;
    public DynamicCommentAdapter(@Nullable List<DynamicList.CommentListBean> data, MyCallBack myCallBack, int ismore) {
        super(R.layout.item_comment, data);
        this.myCallBack=myCallBack;
        this.ismore=ismore;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DynamicList.CommentListBean item) {
        // Rows are recycled, so the "more" view is hidden explicitly in every other case;
        // otherwise a reused row could keep it visible.
        if (helper.getLayoutPosition() == 2&&ismore==1){
            helper.getView(R.id.item_comment_more).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_comment_more).setVisibility(View.GONE);
        }

        // The nested reply list is hidden on every row.
        helper.getView(R.id.item_comment_replylist).setVisibility(View.GONE);

        //设置头像
        String useravatar=item.getFace();
        ImageView selfHeaderImg= (ImageView) helper.getView(R.id.item_comment_useravatar);
        // Circle-cropped avatar, with the placeholder drawable shown while the image loads.
        Glide.with(mContext)
                .load(useravatar)
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into(selfHeaderImg);

        String username=item.getUserName();

        String renzheng=item.getRenZheng();
        // A null, empty or literal "null" certification value marks the user as unverified; the
        // label's selected state and text are set to match either case.
        TextView textView = helper.getView(R.id.item_comment_userauth);
        //判断是否认证
        if (renzheng==null||renzheng.equals("")||renzheng.equals("null")){
            textView.setSelected(false);
            textView.setText("未认证");
        }else {
            textView.setSelected(true);
            textView.setText("已认证");
        }


        //发布时间
        String updatetime=item.getCreateTime();

        //留言
        String commentString=item.getComment();
        TextView textView1=helper.getView(R.id.item_comment_content);
        // Compares the comment's user id with the logged-in id saved in shared preferences, so
        // only the author's own comments get the delete link.
        if (item.getUserId()==SharedPreferenceUtil.getSharedIntData(mContext,"sp_user_id")){
            // Worked example: the comment "hi" becomes "hi  删除" (length 6) and the span covers
            // indexes 2 to 6, so the two spaces and the delete word are tappable while the comment
            // text is not.
            setClickableSpanForTextView(textView1, new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Only acts when the click comes from a TextView.
                    if (view instanceof TextView){
                        EasyAlertDialogHelper.createOkCancelDiolag(mContext, "提示",
                                "是否删除本条评论", "删除",
                                "取消", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                                    @Override
                                    public void doOkAction() {
                                        // Sends the deletion by the comment's id; the callbacks
                                        // below handle the server reply.
                                        RequestManager.getInstance(mContext).delDynamicComment(item.getId(), new RequestCallBack<JSONObject>() {
                                            @Override
                                            public void onResult(JSONObject jsonObject) {
                                                // A null reply does nothing; a msg of "0" means
                                                // success and triggers the owner's refresh, and any
                                                // other msg is shown to the user as a toast.
                                                if (jsonObject!=null) {
                                                    String showMessage=jsonObject.optString("msg");
                                                    if (showMessage.equals("0")) {
                                                        myCallBack.refreshthis();
                                                    }else{
                                                        Toast.makeText(mContext, showMessage, Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError() {
                                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onReLogin() {
                                                // The session was rejected, so the user is told and
                                                // sent to the login screen.
                                                Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                                Intent intent=new Intent(mContext, LoginRegActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void doCancelAction() {
                                    }
                                }).show();
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Keeps the default link drawing but turns off the underline.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            },commentString+"  删除",commentString.length(),commentString.length()+"  删除".length());
        }else {
            // Plain text replaces any span left on a recycled row.
            textView1.setText(commentString);
        }

        // Each registered child id is reported through the adapter's child click listener, which
        // lets the host tell avatar, translate, reply and more taps apart.
        helper.setText(R.id.item_comment_username, username)
                .setText(R.id.item_comment_createtime, updatetime)
                .addOnClickListener(R.id.item_comment_useravatar)
                .addOnClickListener(R.id.item_comment_firstview)
                .addOnClickListener(R.id.item_comment_translate)
                .addOnClickListener(R.id.item_comment_reply)
                .addOnClickListener(R.id.item_comment_more);
    }

    /**
     * Sets the whole title as the text with the span over [startIndex, endIndex); the span's text
     * takes the red link colour.
     */
    private void setClickableSpanForTextView(TextView root, ClickableSpan span, String title, int startIndex, int endIndex) {
        SpannableString spanableInfo = new SpannableString(title);
        spanableInfo.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        root.setText(spanableInfo);
        root.setLinkTextColor(Color.RED);
        // LinkMovementMethod is what lets a ClickableSpan receive taps; without it the delete
        // suffix would only be coloured text.
        root.setMovementMethod(LinkMovementMethod.getInstance());
        // Setting a movement method makes the TextView focusable and clickable; these three calls
        // clear those flags again afterwards.
        root.setFocusable(false);
        root.setClickable(false);
        root.setLongClickable(false);
        // A transparent highlight keeps a coloured background from showing over the span while it
        // is pressed.
        root.setHighlightColor(mContext.getResources().getColor(R.color.transparent));
    }

    /**
     * Implemented by the adapter's owner; refreshthis is called once the server reports that a
     * comment was deleted.
     */
    public interface MyCallBack {
        void refreshthis();
    }
}
