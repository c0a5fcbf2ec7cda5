/*
 * Shows ongoing draw items, each with an image sized to a square derived from the screen width and
 * loaded from a server URL built from the item's image path. Each row also shows the title, the
 * price and a progress bar of shares taken. The price appears as a currency amount when type is 1,
 * and otherwise as a plain number beside a gold view. Dp2Px and Px2Dp convert between
 * density-independent pixels and pixels using the display density.
 */
package com.lantanor.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GetCoinRunningList;

import java.util.List;

public class GetCoinRunningListAdapter extends BaseQuickAdapter<GetCoinRunningList, BaseViewHolder> {

    public GetCoinRunningListAdapter(@Nullable List<GetCoinRunningList> data) {
        super(R.layout.item_getcoinrunninglist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinRunningList item) {
        //商品图片
        String imgurl="http://203.0.113.10:8080/app/"+item.getImg();
        // The item's image path is appended to a fixed server base URL to form the load address.
        ImageView currencyImg= (ImageView) helper.getView(R.id.item_getcoinrunninglist_img);

        //根据屏幕宽度适配imageview
        DisplayMetrics dm = new DisplayMetrics();
        // The cast requires the adapter's context to be an Activity; any other context throws
        // ClassCastException here.
        WindowManager windowManager=((Activity) mContext).getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = currencyImg.getLayoutParams();
        // The square side is half the screen width minus 40dp; for example, a screen 1080px wide
        // at density 3 gives 540 - 120 = 420px.
        params.width = (screenWidth / 2) - Dp2Px(mContext, 40);
        params.height = (screenWidth / 2) - Dp2Px(mContext, 40);
        currencyImg.setLayoutParams(params);
        //使用Glide加载图片
        Glide.with(mContext)
                .load(imgurl)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.drawable.defaultimg1_1)
                .into(currencyImg);
        //type为1时显示人民币价格
        if (item.getType()==1){
            helper.getView(R.id.item_getcoinrunninglist_gold).setVisibility(View.GONE);
            helper.setText(R.id.item_getcoinrunninglist_price, "￥"+item.getPrice());
        }else {
            helper.getView(R.id.item_getcoinrunninglist_gold).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_getcoinrunninglist_price, item.getPrice()+"");
        }

        ProgressBar progressBar= (ProgressBar) helper.getView(R.id.item_getcoinrunninglist_progressbar);
        // A maxNum of 0 falls back to the price as the total; for example, price 100 with hasNum
        // 30 fills 30 of 100 and shows 70 remaining.
        if (item.getMaxNum()==0){
            progressBar.setMax(item.getPrice());
            progressBar.setProgress(item.getHasNum());
            helper.setText(R.id.item_getcoinrunninglist_renci, ""+(item.getPrice()-item.getHasNum()));
        }else {
            progressBar.setMax(item.getMaxNum());
            progressBar.setProgress(item.getHasNum());
            helper.setText(R.id.item_getcoinrunninglist_renci, ""+(item.getMaxNum()-item.getHasNum()));
        }

        helper.setText(R.id.item_getcoinrunninglist_title, item.getTitle())
                .addOnClickListener(R.id.item_getcoinrunninglist_ll);
    }

    /**
     * Adds 0.5 before truncating, which rounds to the nearest pixel; for example, 15dp at density
     * 1.5 gives 22.5 + 0.5 = 23.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Inverse of Dp2Px with the same rounding; for example, 420px at density 3 gives 140.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
