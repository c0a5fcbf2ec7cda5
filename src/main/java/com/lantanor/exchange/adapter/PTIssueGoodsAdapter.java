/*
 * Binds each IssueGoods to one item_ptissuegoods row: a selected state on the select icon, a
 * rounded cover image, and the title, content, quantity and price texts. The adapter changes no
 * quantity or selection itself; it registers the select icon, image, minus, quantity and plus
 * views as child click targets, so the adapter's owner handles those taps.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.IssueGoods;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class PTIssueGoodsAdapter extends BaseQuickAdapter<IssueGoods,BaseViewHolder> {

    private EditText goodsNumberEdit;
    private int goodsNum;
    private int alreadyAmt;

    public PTIssueGoodsAdapter(@Nullable List<IssueGoods> data) {
        super(R.layout.item_ptissuegoods, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final IssueGoods item) {
        ImageView isSelected = helper.getView(R.id.ptissuegoods_select);

        // Only an isSelect value of exactly 1 selects the icon, and every other value clears it.
        // Both states are set on each call, so a recycled row never keeps the previous item's
        // selection.
        isSelected.setSelected(item.getIsSelect()==1);
        //发布商品图片
        ImageView goodsImgView = helper.getView(R.id.ptissuegoods_img);
        String imgUrl = "";
        // A null or empty list leaves the URL as the bare server prefix.
        if(item.getImgList()!=null && !item.getImgList().isEmpty())
            imgUrl = item.getImgList().get(0).getImgurl();

        // centerCrop and then a CenterCrop plus rounded-corner transform (radius 8, margin 0, all
        // corners) give a cropped image with rounded corners. The placeholder shows while the
        // image loads.
        Glide.with(mContext).load("http://203.0.113.10:8080/shop/"+imgUrl).centerCrop()
                .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 8, 0, RoundedCornersTransformation.CornerType.ALL))
                .dontAnimate().placeholder(R.drawable.defaultimg1_1)
                .into(goodsImgView);

        helper.setText(R.id.ptissuegoods_title, item.getTitle())
                .setText(R.id.ptissuegoods_content, item.getContent())
                .setText(R.id.ptissue_goodsnum, item.getGoodsNum() + "")
                .setText(R.id.ptissuegoods_price, item.getPrice() + "")
                .addOnClickListener(R.id.ptissuegoods_select)
                .addOnClickListener(R.id.ptissuegoods_img)
                .addOnClickListener(R.id.ptissue_goodsnumsubtract)
                .addOnClickListener(R.id.ptissue_goodsnum)
                .addOnClickListener(R.id.ptissue_goodsnumplus);


    }

}
