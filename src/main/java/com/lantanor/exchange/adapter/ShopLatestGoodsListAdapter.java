/*
 * Binds GoldShop.GoodsListBean items into item_goldshopgoods cards. Each card shows a rounded
 * cover image, loaded from a fixed server prefix plus the item's imgurl, and a price line in which
 * only the number is coloured. The card's container is the only view registered as a child click
 * target, so the adapter's owner handles the taps.
 */
package com.lantanor.exchange.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoldShop;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ShopLatestGoodsListAdapter extends BaseQuickAdapter<GoldShop.GoodsListBean,BaseViewHolder> {

    public ShopLatestGoodsListAdapter(@Nullable List<GoldShop.GoodsListBean> data) {
        super(R.layout.item_goldshopgoods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldShop.GoodsListBean item) {
        ImageView imageView = helper.getView(R.id.item_goldshopgoodsimg);
        // This uses the same crop-then-round chain as the other goods adapter, with a corner
        // radius of 6 and a margin of 0.
        Glide.with(mContext).load("http://203.0.113.10:8080/shop/"+item.getImgurl()).centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 6, 0, RoundedCornersTransformation.CornerType.ALL))
                .dontAnimate().placeholder(R.drawable.defaultimg1_1)
                .into(imageView);

        TextView priceView = helper.getView(R.id.item_goldshopgoodsprice);
        SpannableString spanStr = new SpannableString("价格："+item.getPrice());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#eba100"));
        // Index 3 skips the three-character label before the number, so only the price is
        // coloured. For example, a price of 120 gives a six-character string, and the span covers
        // indices 3 to 6.
        spanStr.setSpan(span, 3, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(spanStr);

        helper.addOnClickListener(R.id.item_goldshopgoodsll);

    }
}
