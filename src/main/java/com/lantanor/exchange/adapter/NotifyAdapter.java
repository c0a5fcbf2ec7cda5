/*
 * Turns each notification into one line of text chosen by its type code, shows an unread dot, sets
 * the creation time, and sends taps on the row to the item-child click listener. Most lines put
 * the sender's user name before a fixed phrase. Types 12, 25 and 26 show the notification's own
 * content as it stands.
 */
package com.lantanor.exchange.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.Notify;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<Notify,BaseViewHolder> {

    public NotifyAdapter(List<Notify> data) {
        super(R.layout.item_notify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Notify item) {
        // A type code that none of the branches below matches leaves the title empty.
        String cont = "";
        if(item.getType()==1){
            cont = item.getUserName()+"点赞了您的动态";
        }else if(item.getType()==2){
            // For type 2 and type 4, a cId of 0 picks the first-level phrase and any other value
            // picks the reply phrase.
            if(item.getCId()==0){
                cont = item.getUserName()+"评论了您的动态";
            }else {
                cont = item.getUserName()+"回复了您的评论";
            }
        }else if(item.getType()==3){
            cont = item.getUserName()+"收藏了您的商品";
        }else if(item.getType()==4){
            if(item.getCId()==0){
                cont = item.getUserName()+"留言了您的商品";
            }else {
                cont = item.getUserName()+"回复了您的留言";
            }
        }else if(item.getType()==5){
            cont = item.getUserName()+"关注了您";
        }else if(item.getType()==9){
            cont = item.getUserName()+"设置您为Ta的推荐人";
        }else if(item.getType()==10){
            // For type 10, the state picks one of seven single-character labels. Each line tests a
            // different state, so at most one assignment takes effect, and a state outside 1 to 7
            // leaves the label empty.
            String typestr = "";
            typestr = item.getState()==7?"赤":typestr;
            typestr = item.getState()==6?"橙":typestr;
            typestr = item.getState()==5?"黄":typestr;
            typestr = item.getState()==4?"绿":typestr;
            typestr = item.getState()==3?"青":typestr;
            typestr = item.getState()==2?"蓝":typestr;
            typestr = item.getState()==1?"紫":typestr;
            // Here cId is not a reply marker: its value is shown after " +". For example, state 3
            // with cId 5 ends the text with the label for 3 followed by " +5".
            String ptstr = " +"+item.getCId();
            cont = "您的动态被管理员强力推荐啦 "+typestr+ptstr;
        }else if(item.getType()==11){
            cont = "您参与的萌宠夺宝中奖啦";
        }else if(item.getType()==12){
            cont = item.getContent();
        }else if(item.getType()==14){
            cont = "您参与的萌宠拍卖成交啦";
        }else if(item.getType()==22){
            cont = "您发布的商品有新的订单";
        }else if(item.getType()==23){
            cont = "您购买的商品商家已发货";
        }else if(item.getType()==24){
            cont = "面对面付款";
        }else if(item.getType()==25){
            cont = item.getContent();
        }else if(item.getType()==26){
            cont = item.getContent();
        }
        // Only isRead 0 shows the dot; any other value hides it.
        if(item.getIsRead()==0){
            helper.getView(R.id.item_notify_redpoint).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.item_notify_redpoint).setVisibility(View.GONE);
        }
        helper.setText(R.id.item_notify_title, cont)
                .setText(R.id.item_notify_createtime,item.getCreateTime())
                .addOnClickListener(R.id.item_notify_ll);
    }
}
