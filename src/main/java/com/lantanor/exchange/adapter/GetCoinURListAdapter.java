/*
 * Binds each GetCoinURList entry into an item_getcoinurlist row through BaseQuickAdapter. The row
 * shows an avatar and a cover image through Glide, a progress bar of filled against total count,
 * and text for user, title, price and the two counts. Clicks on the avatar and on the row
 * container are registered as child clicks, so the adapter's child-click listener handles them.
 */
package com.lantanor.exchange.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GetCoinURList;

import java.util.List;

public class GetCoinURListAdapter extends BaseQuickAdapter<GetCoinURList, BaseViewHolder> {

    public GetCoinURListAdapter(@Nullable List<GetCoinURList> data) {
        super(R.layout.item_getcoinurlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinURList item) {
        // The avatar URL is used exactly as given, while the cover is a relative path appended to
        // the fixed server prefix.
        Glide.with(mContext).load(item.getFace()).centerCrop().dontAnimate().placeholder(R.drawable.defaultimg1_1).into((ImageView) helper.getView(R.id.item_getcoinurlist_useravater));
        Glide.with(mContext).load("http://203.0.113.10:8080/app/" + item.getCover()).centerCrop().dontAnimate().placeholder(R.drawable.defaultimg1_1).into((ImageView) helper.getView(R.id.item_getcoinurlist_img));
        ProgressBar progressBar = helper.getView(R.id.item_getcoinurlist_progressbar);
        // Max is set before progress, so the progress value is clamped against this item's maximum
        // rather than the one left by a recycled row.
        progressBar.setMax(item.getMaxNum());
        progressBar.setProgress(item.getHasNum());
        // The first count is the remaining amount, max minus filled; it is evaluated before the +
        // "" turns it into text. With max 100 and 37 filled it reads 63, and the second count
        // reads 100.
        helper.setText(R.id.item_getcoinurlist_username, item.getUserName())
                .setText(R.id.item_getcoinurlist_title, item.getTitle())
                .setText(R.id.item_getcoinurlist_price, "￥" + item.getPrice())
                .setText(R.id.item_getcoinurlist_renci1, item.getMaxNum() - item.getHasNum() + "")
                .setText(R.id.item_getcoinurlist_renci2, item.getMaxNum() + "")
                .addOnClickListener(R.id.item_getcoinurlist_useravater)
                .addOnClickListener(R.id.item_getcoinurlist_ll);
    }

    //dp转换px
    public int Dp2Px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10dp at density 1.5
        // gives 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //px转换dp
    public int Px2Dp(Context context, float px) {
        // Same rounding in reverse, e.g. 15px at density 1.5 gives 10.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
