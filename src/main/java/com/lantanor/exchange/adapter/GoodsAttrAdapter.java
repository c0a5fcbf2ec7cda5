/*
 * Shows each key/value attribute of a goods item as one item_goodsattr row, with the key and the
 * value in separate text views.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GoodsList;

import java.util.List;

public class GoodsAttrAdapter extends BaseQuickAdapter<GoodsList.DictionaryBean, BaseViewHolder> {

    public GoodsAttrAdapter(@Nullable List<GoodsList.DictionaryBean> data) {
        super(R.layout.item_goodsattr, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.DictionaryBean item) {
        // setText returns the helper, so both fields are filled in one chain.
        helper.setText(R.id.goodsattr_attr, item.getAttrKey()).setText(R.id.goodsattr_text, item.getAttrValue());
    }
}
