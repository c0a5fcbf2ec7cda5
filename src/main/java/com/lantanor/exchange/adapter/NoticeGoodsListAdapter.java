/*
 * Binds goods into full-width notice cards: title, owner name, price and a face avatar, then an
 * image box with a 4:3 ratio sized from the screen width and filled with the first picture. Taps
 * on the avatar and on the image go to the adapter's item-child click listener.
 */
package com.lantanor.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoodsList;

import java.util.List;

public class NoticeGoodsListAdapter extends BaseQuickAdapter<GoodsList,BaseViewHolder> {


    private long lefttime = 0;
    private List<GoodsList> mDatas;
    private int userId;

    public NoticeGoodsListAdapter(@Nullable List<GoodsList> data,int userId) {
        super(R.layout.item_notice_goodslist, data);
        this.userId = userId;
    }

    public void setmDatas(List<GoodsList> mDatas) {
        this.mDatas = mDatas;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {

        // String.valueOf turns the numeric price into text for the label.
        helper.setText(R.id.item_auction_title,item.getTitle())
                .setText(R.id.item_auction_username,item.getUserName())
                .setText(R.id.item_auction_price,String.valueOf(item.getPrice()))
                .addOnClickListener(R.id.item_auction_avater)
                .addOnClickListener(R.id.item_auction_img);
        Glide.with(mContext)
                .load(item.getFace())
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.item_auction_avater));

        ImageView goodImg = helper.getView(R.id.item_auction_img);

        // mContext must be an Activity for this cast. The display width is read on every bind.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int imageWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = goodImg.getLayoutParams();
        // The width is the screen width minus 20dp, and the height is three quarters of it, with
        // the division done first. For example, 1080 px at density 3 gives 1080 - 60 = 1020, then
        // 1020 / 4 = 255, then 255 × 3 = 765.
        params.width = (imageWidth - Dp2Px(mContext,20));
        params.height = (params.width / 4) * 3;
        goodImg.setLayoutParams(params);
        // CENTER_CROP fills the fixed 4:3 box and crops whatever overflows.
        goodImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // An item with an empty image list gets the bare server prefix, so the placeholder shows.
        String imageUrl = "http://203.0.113.10:8080/FuHuoBao/" + (item.getImgList().isEmpty() ? "" : item.getImgList().get(0).getImgurl());
        Glide.with(mContext)
                .load(imageUrl)
                .dontAnimate()
                .placeholder(R.drawable.defaultimg1_1)
                .into(goodImg);

    }
    /**
     * Adding 0.5 then truncating rounds to the nearest pixel. For example, 20dp at density 3 gives
     * 60.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Divides by density and rounds the same way. For example, 765 px at density 3 gives 255.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
