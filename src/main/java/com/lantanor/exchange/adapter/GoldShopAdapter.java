/*
 * Binds GoldShop entries into item_goldshop rows. Each row has the name, a distance label, three
 * badge icons switched by flags, a circular avatar and, when the shop has goods, a horizontal
 * nested list of them. Clicks on the avatar, map and shop buttons go to this adapter's child-click
 * listener. Taps on a nested goods cell are handled here and open GoodsDetailActivity with that
 * goods id. A new layout manager and inner adapter are created on every bind that has goods.
 */
package com.lantanor.exchange.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsDetailActivity;
import com.lantanor.exchange.model.GoldShop;

import java.text.DecimalFormat;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GoldShopAdapter extends BaseQuickAdapter<GoldShop, BaseViewHolder> {

    public GoldShopAdapter(@Nullable List<GoldShop> data) {
        super(R.layout.item_goldshop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldShop item) {
        helper.setText(R.id.item_goldshop_name, item.getUserName());
        double distance = item.getDistance();
        // Distances above 5000 show a fixed text instead of a number. Exactly zero is written as
        // "0.0km" by hand, because the "#.0" pattern has an optional integer digit and would print
        // ".0".
        if (distance > 5000) {
            helper.setText(R.id.item_goldshop_distance, "位置未知");
        } else if (distance == 0) {
            helper.setText(R.id.item_goldshop_distance, "0.0" + "km");
        } else {
            // All other distances get one decimal place with DecimalFormat's default rounding,
            // e.g. 3.46 becomes "3.5km".
            DecimalFormat df = new DecimalFormat("#.0");
            helper.setText(R.id.item_goldshop_distance, df.format(distance) + "km");
        }

        ImageView shopCert = helper.getView(R.id.item_goldshop_shopcert);
        ImageView shopGold = helper.getView(R.id.item_goldshop_shopgold);
        ImageView shopEntity = helper.getView(R.id.item_goldshop_shopentity);
        // The certificate icon is hidden only for user type 1. The gold icon is hidden only when
        // isGold is 0, and the entity icon only when isFrozen is 0. Any other value shows the
        // icon, and every branch sets visibility, so recycled rows are reset.
        if (item.getUserTypeId() == 1) {
            shopCert.setVisibility(View.GONE);
        } else {
            shopCert.setVisibility(View.VISIBLE);
        }
        if (item.getIsGold() == 0) {
            shopGold.setVisibility(View.GONE);
        } else {
            shopGold.setVisibility(View.VISIBLE);
        }
        if (item.getIsFrozen() == 0) {
            shopEntity.setVisibility(View.GONE);
        } else {
            shopEntity.setVisibility(View.VISIBLE);
        }
        // CropCircleTransformation crops the face image into a circle; the pet placeholder shows
        // until it loads.
        Glide.with(mContext).load(item.getFace()).bitmapTransform(new CropCircleTransformation(mContext)).dontAnimate().placeholder(R.drawable.pet_avater).into((ImageView) helper.getView(R.id.item_goldshop_img));
        helper.addOnClickListener(R.id.item_goldshop_img).addOnClickListener(R.id.item_goldshop_tomap).addOnClickListener(R.id.item_goldshop_toshop);
        LinearLayout goodsListLayout = helper.getView(R.id.item_goldshop_goodslistll);
        RecyclerView goodsListView = helper.getView(R.id.item_goldshop_goodslist);
        // getGoodsList must not be null. An empty list hides the whole goods section, so no nested
        // adapter is built.
        if (item.getGoodsList().size() == 0) {
            goodsListLayout.setVisibility(View.GONE);
        } else {
            goodsListLayout.setVisibility(View.VISIBLE);
            goodsListView.setHasFixedSize(true);
            // A horizontal, non-reversed layout puts the shop's goods in one scrolling row inside
            // the vertical list.
            goodsListView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // The inner adapter gets this shop's own goods list, so each row lists only its shop's
            // goods.
            ShopLatestGoodsListAdapter shopLatestGoodsListAdapter = new ShopLatestGoodsListAdapter(item.getGoodsList());
            shopLatestGoodsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes the inner adapter's data, which is the GoodsListBean
                    // list it was built from, so this cast matches.
                    GoldShop.GoodsListBean goodsListBean = (GoldShop.GoodsListBean) adapter.getData().get(position);
                    switch (view.getId()) {
                        // Only the goods cell container id is handled; any other child id does
                        // nothing.
                        case R.id.item_goldshopgoodsll:
                            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                            // The goods id travels to the detail screen under the extra key
                            // "goodsId".
                            intent.putExtra("goodsId", goodsListBean.getId());
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            goodsListView.setAdapter(shopLatestGoodsListAdapter);
        }
    }
}
