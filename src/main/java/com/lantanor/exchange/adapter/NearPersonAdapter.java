/*
 * Binds each nearby person into a list row: it shows one of two gender icons chosen by the sex
 * code, sets the nickname, and loads the face URL into the avatar as a circle-cropped image
 * through Glide. A tap on the avatar is handed to the adapter's item-child click listener instead
 * of being handled in this class.
 */
package com.lantanor.exchange.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.Person;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class NearPersonAdapter extends BaseQuickAdapter<Person,BaseViewHolder> {


    public NearPersonAdapter(List<Person> data) {
        super(R.layout.item_near_nearbody, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Person item) {
        // Every branch sets both icons, because a recycled row would otherwise keep the icon state
        // of the person bound to it before. Any code other than 1 or 2 hides both icons.
        if(item.getSex()==1){
            helper.getView(R.id.item_near_nearbody_sexm).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_near_nearbody_sexf).setVisibility(View.GONE);
        }else if(item.getSex()==2){
            helper.getView(R.id.item_near_nearbody_sexm).setVisibility(View.GONE);
            helper.getView(R.id.item_near_nearbody_sexf).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_near_nearbody_sexm).setVisibility(View.GONE);
            helper.getView(R.id.item_near_nearbody_sexf).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_near_nearbody_nickname,item.getUserName())
                .addOnClickListener(R.id.item_near_nearbody_avater);
        // The placeholder shows while the face loads, and no transition animation is played.
        Glide.with(mContext)
                .load(item.getFace())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.item_near_nearbody_avater));
    }
}
