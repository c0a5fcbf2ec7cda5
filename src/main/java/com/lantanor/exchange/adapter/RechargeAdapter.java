/*
 * Shows each RechargeList package as a gold-bean amount and a cash price in an item_recharge row.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.RechargeList;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeList,BaseViewHolder> {

    public RechargeAdapter(@Nullable List<RechargeList> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeList item) {


        // Only the money view is registered as a child click target, so the adapter's owner
        // receives taps on the price and not on the rest of the row.
        helper.setText(R.id.item_recharge_goldnum, item.getGoldbean() + "元宝")
                .setText(R.id.item_recharge_money, "￥" + item.getCash())
                .addOnClickListener(R.id.item_recharge_money);
    }
}
