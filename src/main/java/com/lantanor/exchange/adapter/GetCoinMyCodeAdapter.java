/*
 * Shows each code string as the text of one item_mycode row, with no formatting or click handling.
 */
package com.lantanor.exchange.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;

import java.util.List;

public class GetCoinMyCodeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GetCoinMyCodeAdapter(List<String> data, String str) {
        super(R.layout.item_mycode, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_mycode_code, item);
    }
}
