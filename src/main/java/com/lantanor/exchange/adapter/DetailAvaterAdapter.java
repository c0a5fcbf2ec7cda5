/*
 * Shows each ZanList entry as an avatar cropped to a circle, loaded from its face url with
 * pet_avater shown while loading.
 */
package com.lantanor.exchange.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.ZanList;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class DetailAvaterAdapter extends BaseQuickAdapter<ZanList, BaseViewHolder>{

    public DetailAvaterAdapter(List<ZanList> data) {
        super(R.layout.item_avater, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanList item) {
        String avaterUrl=item.getFace();
        Glide.with(mContext).load(avaterUrl).bitmapTransform( new CropCircleTransformation(mContext)).dontAnimate().placeholder(R.drawable.pet_avater).into((ImageView) helper.getView(R.id.content_item_avater));
        // Taps on an avatar reach the base adapter's item child click listener, so the owner can
        // act on that entry.
        helper.addOnClickListener(R.id.content_item_avater);
    }
}
