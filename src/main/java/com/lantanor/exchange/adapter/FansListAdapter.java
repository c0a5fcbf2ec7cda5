/*
 * Renders a ranked fan list in which each row's place picks one of four layout blocks. First,
 * second and third place each have their own block, and place 4 or higher shares a fourth block
 * that also shows the divider line and the numeric rank. In the chosen block it loads the avatar
 * and sets a gender marker, the user name and the total gold. Taps on any of the four avatar views
 * go to the adapter's child click listener.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.FansList;

import java.util.List;

public class FansListAdapter extends BaseQuickAdapter<FansList, BaseViewHolder> {
    public FansListAdapter(@Nullable List<FansList> data) {
        super(R.layout.item_fanslist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FansList item) {
        // The four blocks live in the same row layout; one is made visible per place, and the rest
        // are hidden so recycled rows don't show a previous rank's block.
        LinearLayout ll1=(LinearLayout)helper.getView(R.id.fanslist_first);
        LinearLayout ll2=(LinearLayout)helper.getView(R.id.fanslist_second);
        LinearLayout ll3=(LinearLayout)helper.getView(R.id.fanslist_third);
        LinearLayout ll4=(LinearLayout)helper.getView(R.id.fanslist_fourth);
        View line=(View) helper.getView(R.id.fanslist_line);
        // Listeners are registered on all four avatars on every bind; only the one in the visible
        // block can actually be tapped.
        helper.addOnClickListener(R.id.fanslist_face1)
                .addOnClickListener(R.id.fanslist_face2)
                .addOnClickListener(R.id.fanslist_face3)
                .addOnClickListener(R.id.fanslist_face4);

        // A place below 1 matches no branch and leaves the row's views as they were.
        if (item.getPlace()==1) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(item.getFace())
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) helper.getView(R.id.fanslist_face1));
            // Sex 1 shows the marker selected, 2 shows it unselected, and any other value hides
            // it.
            if (item.getSex()==1){
                helper.getView(R.id.fanslist_sex1).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex1).setSelected(true);
            }else if (item.getSex()==2){
                helper.getView(R.id.fanslist_sex1).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex1).setSelected(false);
            }else {
                helper.getView(R.id.fanslist_sex1).setVisibility(View.GONE);
            }
            // The gold count is concatenated into a string because passing a bare int to setText
            // would be read as a string resource id.
            helper.setText(R.id.fanslist_name1, item.getUserName())
                    .setText(R.id.fanslist_gold1, ""+item.getTotalGold());
        }else if (item.getPlace()==2){
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(item.getFace())
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) helper.getView(R.id.fanslist_face2));
            if (item.getSex()==1){
                helper.getView(R.id.fanslist_sex2).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex2).setSelected(true);
            }else if (item.getSex()==2){
                helper.getView(R.id.fanslist_sex2).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex2).setSelected(false);
            }else {
                helper.getView(R.id.fanslist_sex2).setVisibility(View.GONE);
            }
            helper.setText(R.id.fanslist_name2, item.getUserName())
                    .setText(R.id.fanslist_gold2, ""+item.getTotalGold());
        }else if (item.getPlace()==3){
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.VISIBLE);
            ll4.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(item.getFace())
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) helper.getView(R.id.fanslist_face3));
            if (item.getSex()==1){
                helper.getView(R.id.fanslist_sex3).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex3).setSelected(true);
            }else if (item.getSex()==2){
                helper.getView(R.id.fanslist_sex3).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex3).setSelected(false);
            }else {
                helper.getView(R.id.fanslist_sex3).setVisibility(View.GONE);
            }
            helper.setText(R.id.fanslist_name3, item.getUserName())
                    .setText(R.id.fanslist_gold3, ""+item.getTotalGold());
        }else if (item.getPlace()>=4){
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getFace())
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) helper.getView(R.id.fanslist_face4));
            if (item.getSex()==1){
                helper.getView(R.id.fanslist_sex4).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex4).setSelected(true);
            }else if (item.getSex()==2){
                helper.getView(R.id.fanslist_sex4).setVisibility(View.VISIBLE);
                helper.getView(R.id.fanslist_sex4).setSelected(false);
            }else {
                helper.getView(R.id.fanslist_sex4).setVisibility(View.GONE);
            }
            helper.setText(R.id.fanslist_name4, item.getUserName())
                    .setText(R.id.fanslist_gold4, ""+item.getTotalGold())
                    .setText(R.id.fanslist_fansth, ""+item.getPlace());
        }
    }
}
