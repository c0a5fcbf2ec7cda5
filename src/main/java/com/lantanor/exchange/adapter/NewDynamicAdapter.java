/*
 * Binds a personal timeline: each DynamicList entry becomes a row with a date label, text, a
 * timeline connector and at most one media view, all chosen by the entry's type. Type 0 is an
 * entry row with a fixed date label and only the add view showing. Types 1, 2 and 3 are text,
 * image and video posts dated from their creation time. For every type the islast flag picks which
 * one of the four connector views is visible.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.exchange.util.TimeUtil;

import java.util.List;

public class NewDynamicAdapter extends BaseQuickAdapter<DynamicList,BaseViewHolder> {

    private int userId;
    private String accountId;

    public NewDynamicAdapter(@Nullable List<DynamicList> data) {
        super(R.layout.item_newpersonal, data);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicList item) {
        // The type 0 row clears the text and count labels so that a recycled row shows none of a
        // previous post's content. Among the media views it shows only the add view.
        if(item.getType()==0){
            String time = "今天";
            helper.setText(R.id.item_newpersonal_time, time)
                    .setText(R.id.item_newpersonal_text,"")
                    .setText(R.id.item_newpersonal_imgtotalcount,"");
            // In a type 0 row, islast 1 shows the single point and any other value shows the
            // point-and-line view. The other two connectors are hidden in both cases because rows
            // are recycled.
            if(item.getIslast()==1){
                helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.GONE);
            }else {
                helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.GONE);
            }
            helper.getView(R.id.item_newpersonal_add).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_newpersonal_video).setVisibility(View.GONE);
            helper.getView(R.id.item_newpersonal_img).setVisibility(View.GONE);
            helper.getView(R.id.item_newpersonal_imgtotalcount).setVisibility(View.GONE);
        }else {
            // createTime is cut at fixed offsets, so it must follow a yyyy-MM-dd layout of at
            // least ten characters. A shorter string throws StringIndexOutOfBoundsException.
            String createTimeTemp = item.getCreateTime();
            String nowTimeTemp = TimeUtil.getCurrentTime("");
            String time = "";
            // The year is dropped when the first four characters match those of the current time.
            // A "yyyy-MM-dd" value then gives "dd MM" plus the month character. From another year
            // it gives "yyyy dd MM" plus that character, so the day always comes before the month.
            if(createTimeTemp.substring(0,4).equals(nowTimeTemp.substring(0,4))){
                time = createTimeTemp.substring(8,10)+" "+createTimeTemp.substring(5,7)+"月";
            }else {
                time = createTimeTemp.substring(0,4)+" "+createTimeTemp.substring(8,10)+" "+createTimeTemp.substring(5,7)+"月";
            }
            // A text-only post clears the count label and hides all four media views.
            if(item.getType()==1){
                helper.setText(R.id.item_newpersonal_time, time)
                        .setText(R.id.item_newpersonal_text,item.getContent())
                        .setText(R.id.item_newpersonal_imgtotalcount,"");
                // All three post types share this connector rule: islast 1 shows the
                // line-and-point view, anything else shows line-point-line. This pairing differs
                // from the one the type 0 row uses.
                if(item.getIslast()==1){
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.GONE);
                }
                helper.getView(R.id.item_newpersonal_add).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_video).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_img).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_imgtotalcount).setVisibility(View.GONE);
            }else if(item.getType()==2){
                // The count label is the size of the image list wrapped in fixed text. This branch
                // expects a non-empty list, since get(0) below throws on an empty one.
                helper.setText(R.id.item_newpersonal_time, time)
                        .setText(R.id.item_newpersonal_text,item.getContent())
                        .setText(R.id.item_newpersonal_imgtotalcount,"共"+item.getImgList().size()+"张");
                if(item.getIslast()==1){
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.GONE);
                }
                helper.getView(R.id.item_newpersonal_add).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_video).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_img).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_newpersonal_imgtotalcount).setVisibility(View.VISIBLE);
                // Only the first image's relative path is added to the server prefix. The count
                // label tells the user how many images there are in all.
                Glide.with(mContext)
                        .load("http://203.0.113.10:8080/FuHuoBao/"+item.getImgList().get(0).getImgurl())
                        .dontAnimate()
                        .placeholder(R.drawable.pet_avater)
                        .into((ImageView) helper.getView(R.id.item_newpersonal_img));
            }else if(item.getType()==3){
                // A video post shows the video container and hides the other media views.
                helper.setText(R.id.item_newpersonal_time, time)
                        .setText(R.id.item_newpersonal_text,item.getContent())
                        .setText(R.id.item_newpersonal_imgtotalcount,"");
                if(item.getIslast()==1){
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.item_newpersonal_singlepoint).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_pointline).setVisibility(View.GONE);
                    helper.getView(R.id.item_newpersonal_linepointline).setVisibility(View.VISIBLE);
                    helper.getView(R.id.item_newpersonal_linepoint).setVisibility(View.GONE);
                }
                helper.getView(R.id.item_newpersonal_add).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_video).setVisibility(View.VISIBLE);
                helper.getView(R.id.item_newpersonal_img).setVisibility(View.GONE);
                helper.getView(R.id.item_newpersonal_imgtotalcount).setVisibility(View.GONE);
                // The cover comes from videoimg and goes into the thumbnail view inside the video
                // container. That thumbnail's own visibility is not toggled here.
                Glide.with(mContext)
                        .load("http://203.0.113.10:8080/FuHuoBao/"+item.getVideoimg())
                        .dontAnimate()
                        .placeholder(R.drawable.pet_avater)
                        .into((ImageView) helper.getView(R.id.item_newpersonal_videoimg));
            }
        }
    }
}
