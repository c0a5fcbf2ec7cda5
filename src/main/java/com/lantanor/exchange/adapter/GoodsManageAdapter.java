/*
 * Binds goods into item_goodsmanage rows. Each row shows a rounded thumbnail of the first image,
 * the title, content, price and stock count. Child clicks for detail, delete and stock reset go to
 * this adapter's listener.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.util.EmptyUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsManageAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    public GoodsManageAdapter(@Nullable List<GoodsList> data) {
        super(R.layout.item_goodsmanage, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {
        // The first image is used; an item with an empty image list gets the bare server prefix.
        String img = "http://203.0.113.10:8080/app/" + (item.getImgList().isEmpty() ? "" : item.getImgList().get(0).getImgurl());
        ImageView goodsImg = helper.getView(R.id.item_goodsmanage_goodsimg);
        // CenterCrop is listed before RoundedCornersTransformation, so the image is cropped to the
        // view first and then its corners are rounded with radius 6, margin 0.
        Glide.with(mContext)
                .load(img)
                .centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .dontAnimate()
                .placeholder(R.drawable.defaultimg1_1)
                .into(goodsImg);
        //文字
        helper.setText(R.id.item_goodsmanage_goodstitle, item.getTitle())
                .setText(R.id.item_goodsmanage_goodscontent, EmptyUtil.isEmpty(item.getContent()) ? "" : item.getContent())
                .setText(R.id.item_goodsmanage_goodsprice, item.getPrice() + "")
                .setText(R.id.item_goodsmanage_goodsnumber, item.getKucunNumber() + "")
                .addOnClickListener(R.id.item_goodsmanage_goodsdetail)
                .addOnClickListener(R.id.item_goodsmanage_goodsdel)
                .addOnClickListener(R.id.item_goodsmanage_goodsresetnum);
    }
}
