/*
 * Binds each wallet record to one item_mywallet row: title, creation time and score, then a plus
 * or minus sign and the selected state of the sign, amount and currency views. The goldbean's
 * isGold flag picks whether the gold or the rmb icon shows. Its sign flag picks the sign symbol
 * and whether the views are selected, so the layout's selectors can style income and spending
 * differently.
 */
package com.lantanor.exchange.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoldBeanList;

import java.util.List;

public class WalletAdapter extends BaseQuickAdapter<GoldBeanList, BaseViewHolder> {
    public WalletAdapter(List<GoldBeanList> data) {
        // Every row inflates the same layout, and the base adapter draws one row per entry in the
        // list.
        super(R.layout.item_mywallet, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoldBeanList item) {
        // Joining the score with an empty string only turns the number into text. getGoldbean must
        // not return null, because its title is read here and its flags are read below.
        helper.setText(R.id.item_mywallet_title, item.getGoldbean().getTitle())
                .setText(R.id.item_mywallet_createtime, item.getCreateTime())
                .setText(R.id.item_mywallet_money, item.getScore() + "");
        // For these five gold ids the title set above is replaced with the record's log text.
        if (item.getGoldId() == 21 || item.getGoldId() == 36 || item.getGoldId() == 37 || item.getGoldId() == 28 || item.getGoldId() == 29) {
            helper.setText(R.id.item_mywallet_title, item.getLog());
        }
        // Every branch sets visibility and selected state both ways, because a recycled row keeps
        // whatever the previous item left on its views.
        if (item.getGoldbean().getIsGold() == 1) {
            helper.getView(R.id.item_mywallet_gold).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_mywallet_rmb).setVisibility(View.GONE);
            if (item.getGoldbean().getSign() == 1) {
                helper.setText(R.id.item_mywallet_inout, "＋");
                helper.getView(R.id.item_mywallet_inout).setSelected(true);
                helper.getView(R.id.item_mywallet_money).setSelected(true);
            } else {
                helper.setText(R.id.item_mywallet_inout, "－");
                helper.getView(R.id.item_mywallet_inout).setSelected(false);
                helper.getView(R.id.item_mywallet_money).setSelected(false);
            }
        } else {
            helper.getView(R.id.item_mywallet_gold).setVisibility(View.GONE);
            helper.getView(R.id.item_mywallet_rmb).setVisibility(View.VISIBLE);
            if (item.getGoldbean().getSign() == 1) {
                helper.setText(R.id.item_mywallet_inout, "＋");
                helper.getView(R.id.item_mywallet_inout).setSelected(true);
                // The rmb view's selected state is set only in this branch, where it is the
                // visible icon.
                helper.getView(R.id.item_mywallet_rmb).setSelected(true);
                helper.getView(R.id.item_mywallet_money).setSelected(true);
            } else {
                helper.setText(R.id.item_mywallet_inout, "－");
                helper.getView(R.id.item_mywallet_inout).setSelected(false);
                helper.getView(R.id.item_mywallet_rmb).setSelected(false);
                helper.getView(R.id.item_mywallet_money).setSelected(false);
            }
        }
    }

}
