/*
 * Shows one row per CodeList entry in the item_mycode layout: the code, its order time and a label
 * saying whether it is a lucky number or an ordinary purchased one.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.CodeList;

import java.util.List;

public class CodeAdapter extends BaseQuickAdapter<CodeList, BaseViewHolder>{
    public CodeAdapter(@Nullable List<CodeList> data) {
        super(R.layout.item_mycode, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CodeList item) {
        helper.setText(R.id.item_mycode_code, item.getCode())
                .setText(R.id.item_mycode_time, item.getCreateOrderTime());
        TextView tv_lucky = helper.getView(R.id.item_mycode_lucky);
        //1为幸运号码
        if(item.getIsLucky()==1){
            tv_lucky.setText("幸运号码");
            // The selected state lets the layout style lucky rows differently; any IsLucky value
            // other than 1 is treated as an ordinary purchased number.
            tv_lucky.setSelected(true);
        }else {
            tv_lucky.setText("已购号码");
            tv_lucky.setSelected(false);
        }
    }
}
