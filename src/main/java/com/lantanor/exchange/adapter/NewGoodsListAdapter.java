/*
 * Binds goods into grid cards. For each card it sets the image height from half the screen width,
 * loads the first picture with rounded corners, and switches between edit controls and a like
 * toggle. isEdit and isShowGold are set once per adapter through the constructors and both default
 * to 0. Dp2Px and Px2Dp convert sizes using the density of the context's resources.
 */
package com.lantanor.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoodsList;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class NewGoodsListAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {


    /**
     * 1 shows the delete and put-on controls and sends their clicks to the listener. Any other
     * value shows the like icon instead.
     */
    private int isEdit=0;
    /**
     * 1 lets each item's own isGold flag show the badge. Any other value hides the badge on every
     * card.
     */
    private int isShowGold=0;

    public NewGoodsListAdapter(@Nullable List<GoodsList> data) {
        super(R.layout.item_newgoods, data);
    }
    public NewGoodsListAdapter(@Nullable List<GoodsList> data,int isEdit) {
        super(R.layout.item_newgoods, data);
        this.isEdit = isEdit;
    }
    /**
     * This constructor stores both isEdit and isShowGold.
     */
    public NewGoodsListAdapter(@Nullable List<GoodsList> data,int isEdit, int isShowGold) {
        super(R.layout.item_newgoods, data);
        this.isEdit = isEdit;
        this.isShowGold = isShowGold;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {
        // A goods item with an empty image list gets the bare server prefix, so the placeholder shows.
        String imgUrl = "http://203.0.113.10:8080/FuHuoBao/" + (item.getImgList().isEmpty() ? "" : item.getImgList().get(0).getImgurl());
        ImageView goodImg = helper.getView(R.id.item_newgoods_img);
        /**动态设置Gridview的item的高度*/
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // mContext must be an Activity, because it is cast to reach the window manager. The
        // display width is measured again on every bind.
        int imageWidth = dm.widthPixels;
        // The height is half the screen width minus 18dp. For example, 1080 px at density 2 gives
        // 540 - 36 = 504 px. Only the height is set; the width stays with the layout.
        int MeasuredWidth = (imageWidth / 2) - Dp2Px(mContext, 18);

        ViewGroup.LayoutParams params = goodImg.getLayoutParams();
        params.height = (MeasuredWidth);
        goodImg.setLayoutParams(params);
        // The picture is center-cropped to fill the sized view, then rounded with radius 6 and
        // margin 0 on all four corners.
        Glide.with(mContext)
                .load(imgUrl)
                .centerCrop()
                .bitmapTransform(new CenterCrop(mContext),new RoundedCornersTransformation(mContext,6,0, RoundedCornersTransformation.CornerType.ALL))
                .dontAnimate()
                .placeholder(R.drawable.defaultimg1_1)
                .into(goodImg);
        ImageView jinpinimg = helper.getView(R.id.item_newgoods_gold);
        TextView deleteitem = helper.getView(R.id.item_newgoods_delete);
        TextView putonitem = helper.getView(R.id.item_newgoods_add);
        ImageView zanimg = helper.getView(R.id.item_newgoods_zan);
        // The badge shows only when the adapter flag and the item flag are both 1.
        if(isShowGold==1){
            if(item.getIsGold()==1){
                jinpinimg.setVisibility(View.VISIBLE);
            }else {
                jinpinimg.setVisibility(View.GONE);
            }
        }else {
            jinpinimg.setVisibility(View.GONE);
        }

        if(isEdit==1){
            deleteitem.setVisibility(View.VISIBLE);
            putonitem.setVisibility(View.VISIBLE);
            zanimg.setVisibility(View.GONE);
            // In edit mode the like icon is hidden and its click is not registered. Taps on the
            // card, put-on and delete views go to the item-child click listener.
            helper.addOnClickListener(R.id.item_newgoods_ll)
                    .addOnClickListener(R.id.item_newgoods_add)
                    .addOnClickListener(R.id.item_newgoods_delete);
        }else {
            deleteitem.setVisibility(View.GONE);
            putonitem.setVisibility(View.GONE);
            zanimg.setVisibility(View.VISIBLE);
            // Any non-zero goodsLike value marks the like icon as selected.
            if(item.getGoodsLike()==0){
                zanimg.setSelected(false);
            }else {
                zanimg.setSelected(true);
            }
            helper.addOnClickListener(R.id.item_newgoods_ll)
                    .addOnClickListener(R.id.item_newgoods_zan);
        }
        // Concatenating the price with an empty string turns it into text whatever its numeric
        // type.
        helper.setText(R.id.item_newgoods_title, item.getTitle())
                .setText(R.id.item_newgoods_price,item.getPrice()+"");
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive sizes. For example,
     * 18dp at density 2.75 is 49.5, plus 0.5 gives 50.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * This is the inverse of Dp2Px with the same rounding. For example, 100 px at density 2 gives
     * 50.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }



}
