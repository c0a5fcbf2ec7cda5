/*
 * Binds order entries into item_mygoods rows. Each row shows the first image, order number, price,
 * quantity, total, contact and express fields, and a status label. The label's text and colour,
 * and which sections are visible, depend on the status code and on whether the entry's user id
 * equals the current user's. The type given at construction only decides the cancel button. Child
 * clicks on cancel, the goods block and the status label go to this adapter's listener.
 */
package com.lantanor.exchange.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.manager.DataManager;
import com.lantanor.exchange.model.GoodsList;

import java.util.List;

public class MyGoodsListAdapter extends BaseQuickAdapter<GoodsList, BaseViewHolder> {
    /**
     * Set once by the constructor and read only by the cancel-button branch; 0 and 1 are the
     * values handled.
     */
    private int type;
    private Context context;

    public MyGoodsListAdapter(int type, @Nullable List<GoodsList> data, Context context) {
        super(R.layout.item_mygoods, data);
        this.type = type;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList item) {
        // getUser must return a user on every bind, because its id is read directly. The id is
        // compared with item.getUserId() to choose which side of each status the row shows.
        int userId = DataManager.getInstance().getUser(context).getUserId();
        // The first image, or the bare server prefix for an empty image list.
        String img = "http://203.0.113.10:8080/app/" + (item.getImgList().isEmpty() ? "" : item.getImgList().get(0).getImgurl());
        ImageView goodsImg = helper.getView(R.id.item_mygoods_goodsimg);
        Glide.with(mContext).load(img).dontAnimate().placeholder(R.drawable.defaultimg4_3).into(goodsImg);
        LinearLayout ll_companyExpress = helper.getView(R.id.item_mygoods_expresscompany_ll);
        // In the text chain below, the total is quantity times price, e.g. 3 × 12.5 gives "37.5".
        LinearLayout ll_numExpress = helper.getView(R.id.item_mygoods_expressnum_ll);
        //文字
        helper.setText(R.id.item_mygoods_ordernum, item.getOrderNum())
                .setText(R.id.item_mygoods_goodstitle, item.getTitle())
                .setText(R.id.item_mygoods_goodsprice, item.getPrice() + "")
                .setText(R.id.item_mygoods_goodsnum, " × " + item.getNumber())
                .setText(R.id.item_mygoods_allprice, item.getNumber() * item.getPrice() + "")
                .setText(R.id.item_mygoods_phone, item.getContactPhone())
                .setText(R.id.item_mygoods_address, item.getContactAddress())
                .setText(R.id.item_mygoods_name, item.getContactName())
                .setText(R.id.item_mygoods_expresscompany, item.getExpressCompany())
                .setText(R.id.item_mygoods_expressnum, item.getExpressNumber())
                .addOnClickListener(R.id.item_mygoods_cancel)
                .addOnClickListener(R.id.item_mygoods_goodsll)
                .addOnClickListener(R.id.item_mygoods_status);
        TextView status = helper.getView(R.id.item_mygoods_status);
        TextView cancel = helper.getView(R.id.item_mygoods_cancel);
        LinearLayout ll_info = helper.getView(R.id.item_mygoods_info);
        // Type 0 always hides cancel. Type 1 shows it in the main colour only for status 0 when
        // the entry's user id differs from the current user's. Any other type leaves its
        // visibility unchanged.
        if (type == 0) {
            cancel.setVisibility(View.GONE);
        } else if (type == 1) {
            if (item.getStatus() == 0 && item.getUserId() != userId) {
                cancel.setVisibility(View.VISIBLE);
                cancel.setTextColor(mContext.getResources().getColor(R.color.colormain));
            } else {
                cancel.setVisibility(View.GONE);
            }
        }
        // Status 0 hides both express rows. A non-matching user sees a grey label and no contact
        // block. A matching user sees a main-coloured label and the contact block.
        if (item.getStatus() == 0) {
            ll_companyExpress.setVisibility(View.GONE);
            ll_numExpress.setVisibility(View.GONE);
            if (item.getUserId() != userId) {
                status.setText("未发货");
                ll_info.setVisibility(View.GONE);
                status.setTextColor(mContext.getResources().getColor(R.color.edithint));
            } else {
                status.setText("发货");
                ll_info.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.colormain));
            }
        } else if (item.getStatus() == 1) {
            // Status 1 shows the express company and number. The colours swap from status 0, so
            // here the main colour marks the label for the non-matching user.
            ll_companyExpress.setVisibility(View.VISIBLE);
            ll_numExpress.setVisibility(View.VISIBLE);
            if (item.getUserId() != userId) {
                status.setText("确认收货");
                ll_info.setVisibility(View.GONE);
                status.setTextColor(mContext.getResources().getColor(R.color.colormain));
            } else {
                status.setText("已发货");
                ll_info.setVisibility(View.VISIBLE);
                status.setTextColor(mContext.getResources().getColor(R.color.edithint));
            }
        } else if (item.getStatus() == 2) {
            // Status 2 shows the express rows and the same grey label for both sides; only the
            // contact block depends on the user match.
            ll_companyExpress.setVisibility(View.VISIBLE);
            ll_numExpress.setVisibility(View.VISIBLE);
            if (item.getUserId() == userId) {
                ll_info.setVisibility(View.VISIBLE);
            } else {
                ll_info.setVisibility(View.GONE);
            }
            status.setText("已完成");
            status.setTextColor(mContext.getResources().getColor(R.color.edithint));
        } else if (item.getStatus() == 3) {
            // Status 3 sets the contact block and a fixed grey label but not the express rows.
            // Status codes above 3 change neither the label nor any visibility.
            if (item.getUserId() == userId) {
                ll_info.setVisibility(View.VISIBLE);
            } else {
                ll_info.setVisibility(View.GONE);
            }
            status.setText("已取消");
            status.setTextColor(mContext.getResources().getColor(R.color.edithint));
        }
    }
}
