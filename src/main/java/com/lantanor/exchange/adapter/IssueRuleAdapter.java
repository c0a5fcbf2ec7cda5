/*
 * Lists issue rules as numbered text rows and uses each rule's state to set the text view's
 * selected flag.
 */
package com.lantanor.exchange.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.IssueRule;

import java.util.List;

public class IssueRuleAdapter extends BaseQuickAdapter<IssueRule, BaseViewHolder> {
    public IssueRuleAdapter(@Nullable List<IssueRule> data) {
        super(R.layout.item_issuerule, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueRule item) {
        TextView textView = helper.getView(R.id.item_issueruletext);
        // State 0 clears the selection and any other value sets it. Both branches run, so a
        // recycled row never keeps the previous rule's flag.
        if (item.getState() == 0) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
        // The text is the id, a dot, then the rule text, e.g. id 3 reads "3." followed by the
        // rule.
        textView.setText(item.getId() + "." + item.getText());
    }
}
