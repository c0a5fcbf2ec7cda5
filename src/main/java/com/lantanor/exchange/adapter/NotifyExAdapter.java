/*
 * Binds interaction notifications into rows: sender name, comment text, time, a circle-cropped
 * face and an unread dot. The type chooses between a like icon and the comment block, cId decides
 * whether the reply marker shows, and mold decides whether the related post appears as text or as
 * an image loaded from the content path. Taps on the avatar and on the row go to the item-child
 * click listener.
 */
package com.lantanor.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.Notify;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NotifyExAdapter extends BaseQuickAdapter<Notify,BaseViewHolder> {

    public NotifyExAdapter(List<Notify> data) {
        super(R.layout.item_notifyex, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Notify item) {

        // Only isRead 0 shows the dot.
        if(item.getIsRead()==0){
            helper.getView(R.id.item_notifyex_redpoint).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_notifyex_redpoint).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_notifyex_username, item.getUserName())
                .setText(R.id.item_notifyex_text,item.getComment())
                .setText(R.id.item_notifyex_createtime,item.getCreateTime())
                .addOnClickListener(R.id.item_notifyex_useravatar)
                .addOnClickListener(R.id.item_notifyex_ll);

        LinearLayout commentView = helper.getView(R.id.item_notifyex_comment);
        TextView isReplyView = helper.getView(R.id.item_notifyex_isreply);
        ImageView zanView = helper.getView(R.id.item_notifyex_zan);
        TextView activityTextView = helper.getView(R.id.item_notifyex_activitytext);
        ImageView activityImgView = helper.getView(R.id.item_notifyex_activityimg);

        Glide.with(mContext)
                .load(item.getFace())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.item_notifyex_useravatar));
        //设置回复样式
        if(item.getType()==1){
            // Only type 1 shows the like icon. Every other type shows the comment block.
            commentView.setVisibility(View.GONE);
            zanView.setVisibility(View.VISIBLE);
        }else {
            commentView.setVisibility(View.VISIBLE);
            zanView.setVisibility(View.GONE);
        }
        // Any non-zero cId shows the reply marker.
        if(item.getCId()==0){
            isReplyView.setVisibility(View.GONE);
        }else {
            isReplyView.setVisibility(View.VISIBLE);
        }

        // The content field holds text when mold is 1 and a relative image path otherwise. Each
        // branch hides the other view so that a recycled row never shows both.
        if(item.getMold()==1){
            activityTextView.setVisibility(View.VISIBLE);
            activityTextView.setText(item.getContent());
            activityImgView.setVisibility(View.GONE);
        }else {
            activityTextView.setVisibility(View.GONE);
            activityImgView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load("http://203.0.113.10:8080/FuHuoBao/"+item.getContent())
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into(activityImgView);
        }

    }
}
