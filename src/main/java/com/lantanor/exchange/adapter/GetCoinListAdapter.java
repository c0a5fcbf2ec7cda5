/*
 * Binds one draw record per row: title, period number, participant count, winning number and draw
 * time, plus the winner's avatar, name and verification label. A row with no winner swaps the
 * avatar for another view and shows a fixed no-winner text. The isMe flag switches the list
 * between two modes. One shows the participant count with a my-codes entry; the other shows the
 * user's own bought count without that entry.
 */
package com.lantanor.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GetCoinList;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GetCoinListAdapter extends BaseQuickAdapter<GetCoinList, BaseViewHolder> {
    /**
     * 0 makes the count column show the item's buyNum and hides the my-codes entry; any other
     * value keeps renci and shows the entry.
     */
    private int isMe;
    public GetCoinListAdapter(List<GetCoinList> data, int isMe) {
        super(R.layout.item_allgetcoinlist, data);
        this.isMe=isMe;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinList item) {
        Glide.with(mContext)
                .load(item.getFace())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate()
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.allgetcoinlist_img));

        // This label is used by both the winner check and the verification check below. There is
        // no winner when the name is empty or literal "null", or when it is the fixed no-winner
        // text together with the luck number 10000000.
        TextView textView1=helper.getView(R.id.allgetcoinlist_userauth);
        //判断是否中奖
        if (item.getUserName().equals("")||item.getUserName().equals("null")||(item.getUserName().equals("本期无人中奖")&&item.getLuckNum().equals("10000000"))){
            helper.getView(R.id.allgetcoinlist_img).setVisibility(View.GONE);
            helper.getView(R.id.allgetcoinlist_avater).setVisibility(View.VISIBLE);
            textView1.setVisibility(View.GONE);
            helper.setText(R.id.allgetcoinlist_coinusername, "本期无人中奖");
        }else {
            textView1.setVisibility(View.VISIBLE);
            helper.setText(R.id.allgetcoinlist_coinusername, item.getUserName());
        }

        //判断是否认证
        if (item.getRenZheng().equals("")||item.getRenZheng().equals("null")){
            // The label text is set even when the winner check has hidden the label.
            textView1.setSelected(false);
            textView1.setText("未认证");
        }else {
            textView1.setSelected(true);
            textView1.setText("已认证");
        }

        //判断中奖号码
        if (item.getLuckNum()==null|| item.getLuckNum().equals("")||item.getLuckNum().equals("null")){
            // A null, empty or "null" luck number shows the not-yet-drawn message instead of a
            // number.
            helper.setText(R.id.allgetcoinlist_coinnum, "本期尚未开奖");
        }else {
            helper.setText(R.id.allgetcoinlist_coinnum, ""+ item.getLuckNum());
        }

        //判断时间
        if (item.getLuckTime()==null||item.getLuckTime().equals("")||item.getLuckTime().equals("null")){
            // Without a draw time the field is blanked, so a recycled row doesn't keep an old
            // time.
            helper.setText(R.id.allgetcoinlist_time, "");
        }else {
            helper.setText(R.id.allgetcoinlist_time, ""+item.getLuckTime());
        }

        // usernum gets renci here; the isMe check below may overwrite it, so that check must stay
        // after this chain.
        helper.setText(R.id.allgetcoinlist_num, "第"+ item.getActCode() +"期")
                .setText(R.id.allgetcoinlist_usernum, ""+ item.getRenci())
                .setText(R.id.allgetcoinlist_coinname, item.getTitle())
                .addOnClickListener(R.id.allgetcoinlist_img)
                .addOnClickListener(R.id.allgetcoinlist_lucky_ll)
                .addOnClickListener(R.id.allgetcoinlist_mycode_ll);

        // Runs last so that buyNum replaces the renci value written just above.
        if (isMe==0){
            helper.setText(R.id.allgetcoinlist_usernum, ""+ item.getBuyNum());
            helper.getView(R.id.allgetcoinlist_mycode_ll).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.allgetcoinlist_mycode_ll).setVisibility(View.VISIBLE);
        }
    }
}
