/*
 * Lists the participants of a draw with avatar, verification label, name, purchased share count
 * and pay time. Each row also shows the percentage of the total that the participant's purchase
 * represents. The total is set separately through setTotalNum and is the divisor for every row's
 * percentage.
 */
package com.lantanor.exchange.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.GetCoinJoiner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class GetCoinJoinerAdapter extends BaseQuickAdapter<GetCoinJoiner, BaseViewHolder> {
    /**
     * Per-row scratch value, overwritten on each bind.
     */
    private double percent;
    /**
     * Stays 1 until setTotalNum supplies the real total, so rows bound before that show buyNum*100
     * as their percentage.
     */
    private int totalNum = 1;
    /**
     * US symbols keep the decimal separator a dot, so Double.valueOf can parse the formatted text
     * under any device locale.
     */
    final DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));

    /**
     * Only rows bound after this call use the new total; rows already on screen keep their text
     * until they are rebound.
     */
    public void setTotalNum(int num){
        totalNum=num;
    }

    public GetCoinJoinerAdapter(List<GetCoinJoiner> data) {
        super(R.layout.item_getcoinjoinlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoinJoiner item) {
        Glide.with(mContext)
                .load(item.getFace())
                .dontAnimate()
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.pet_avater)
                .into((ImageView) helper.getView(R.id.getcoinjoinlist_avater));

        TextView textView = helper.getView(R.id.getcoinjoinlist_userauth);
        //判断是否认证
        if (item.getRenZheng().equals("")||item.getRenZheng().equals("null")){
            textView.setSelected(false);
            textView.setText("未认证");
        }else {
            textView.setSelected(true);
            textView.setText("已认证");
        }

        TextView textView1=helper.getView(R.id.getcoinjoinlist_percent);
        // Rounds to one decimal, then parses back; for example, buyNum 1 of totalNum 3 gives
        // 33.333…, which is formatted "33.3" and shown as "33.3%".
        percent=Double.valueOf(df.format(item.getBuyNum()*100.0/totalNum));
        textView1.setText(percent+"%");

        helper.setText(R.id.getcoinjoinlist_username, item.getUserName())
                .setText(R.id.getcoinjoinlist_buynum, "购买了"+item.getBuyNum()+"份")
                .setText(R.id.getcoinjoinlist_time, item.getPayTime())
                .addOnClickListener(R.id.getcoinjoinlist_avater)
                .addOnClickListener(R.id.getcoinjoinlist_onescode);

    }
}
