/*
 * Binds GoodsList posts into item_goods rows. Each row shows the author's name and circular
 * avatar, the time, view and follow counts, a plain-notation price, optional body text, an auth
 * badge, a delete button and a grid of pictures handed to GoodsImgAdapter. Child clicks on avatar,
 * content and delete go to this adapter's listener. Every view that may be hidden is set visible
 * or gone on each bind, so a recycled row never keeps the previous item's state.
 */
package com.lantanor.exchange.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoodsList;
import com.lantanor.exchange.view.ImageGridView;

import java.math.BigDecimal;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {

    public GoodsListAdapter(List<GoodsList> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {
        String userNiceName = item.getUserName();
        String userFace = item.getFace();
        String createTime = item.getCreateTime();
        double price = item.getPrice();
        item.getId();
        int follow = item.getFollow();
        int look = item.getLook();
        item.getLng();
        item.getLat();
        boolean showDel = item.isShowDel();
        String auth = item.getRenZheng();
        String text = item.getTitle();
        List<GoodsList.ImgListBean> imgList = item.getImgList();
        //价格不用科学计数法显示
        String str = BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
        helper.setText(R.id.item_goods_usernickname, userNiceName)
                .setText(R.id.item_goods_createtime, createTime)
                .setText(R.id.item_goods_looked, look + "")
                .setText(R.id.item_goods_collected, follow + "")
                .setText(R.id.item_goods_price, "￥" + str)
                .addOnClickListener(R.id.item_goods_useravatar)
                .addOnClickListener(R.id.item_goods_content)
                .addOnClickListener(R.id.item_goods_delete);
        Glide.with(mContext).load(userFace).bitmapTransform(new CropCircleTransformation(mContext)).dontAnimate().placeholder(R.drawable.pet_avater).into((ImageView) helper.getView(R.id.item_goods_useravatar));
        // getTitle must be non-null. An empty title hides the text view rather than leaving a
        // blank line.
        if (text.length() != 0) {
            helper.getView(R.id.item_goods_text).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_goods_text, text);
        } else {
            helper.getView(R.id.item_goods_text).setVisibility(View.GONE);
        }
        // getRenZheng must be non-null. The badge is hidden for an empty string and for the
        // literal four-letter text "null"; any other value shows it.
        if (auth.equals("") || auth.equals("null")) {
            helper.getView(R.id.item_goods_userauth).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_goods_userauth).setVisibility(View.VISIBLE);
        }
        if (showDel) {
            helper.getView(R.id.item_goods_delete).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.item_goods_delete).setVisibility(View.GONE);
        }
        //GridView用于加载图片
        if (imgList == null || imgList.size() < 1) {
            helper.getView(R.id.item_goods_image).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_goods_image).setVisibility(View.VISIBLE);
            ImageGridView gridview = helper.getView(R.id.item_goods_image);
            //按图片数量设置列数
            if (item.getImgList().size() == 1) {
                gridview.setNumColumns(1);
            } else if (item.getImgList().size() == 2) {
                gridview.setNumColumns(2);
            } else {
                gridview.setNumColumns(3);
            }
            // A new GoodsImgAdapter with this item's list is attached on every bind.
            gridview.setAdapter(new GoodsImgAdapter(mContext, item.getImgList()));
        }
    }
}
