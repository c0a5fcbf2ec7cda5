/*
 * Renders one Person per item_personlist row: an optional distance, a circular avatar, a verified
 * badge, the city, a gender icon, a common-text line, a follow button, a blacklist-removal button
 * and the user name. Each optional view is set to visible or hidden on every call, so recycled
 * rows don't keep the previous person's state. The distance view is governed by a flag fixed at
 * construction. The follow button is suppressed for the signed-in user, whose id is read from
 * shared preferences. The avatar, name/city area, follow and outblack views are registered as
 * child click targets, so the adapter's owner handles the taps.
 */
package com.lantanor.exchange.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.Person;
import com.lantanor.networkrequest.util.SharedPreferenceUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PersonListAdapter extends BaseQuickAdapter<Person,BaseViewHolder> {


    /**
     * Fixed for the adapter's lifetime: true means every row shows its distance with a KM suffix.
     */
    private boolean showdistance;

    public PersonListAdapter(List<Person> data,boolean showdistance) {
        super(R.layout.item_personlist, data);
        this.showdistance = showdistance;
    }

    @Override
    protected void convert(BaseViewHolder helper, Person item) {
        if(showdistance){
            helper.getView(R.id.item_personlist_km).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_personlist_km,item.getDistance()+"KM");
        }
        ImageView imageView = helper.getView(R.id.item_personlist_avater);
        Glide.with(mContext).load(item.getFace())
                .bitmapTransform(new CropCircleTransformation(mContext))
                .dontAnimate().placeholder(R.drawable.pet_avater).into(imageView);
        TextView userAuthView = helper.getView(R.id.item_personlist_userauth);
        // Both an empty string and the literal text "null" count as unverified. getRenZheng must
        // not return a Java null here, because equals is called on it.
        if(item.getRenZheng().equals("")||item.getRenZheng().equals("null")) {
            userAuthView.setSelected(false);
            userAuthView.setText("未认证");
        }
        else {
            userAuthView.setSelected(true);
            userAuthView.setText("已认证");
        }

        // The city uses the same rule as the badge. It is INVISIBLE rather than GONE, so the space
        // it takes up in the layout stays.
        if(item.getCity().equals("")||item.getCity().equals("null"))
            helper.getView(R.id.item_personlist_city).setVisibility(View.INVISIBLE);
        else {
            helper.getView(R.id.item_personlist_city).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_personlist_city,item.getCity());
        }
        // A sex value of 1 shows the male icon and 2 shows the female icon. Any other value, such
        // as 0, hides all three icons, including the unknown one.
        if (item.getSex() == 1) {
            helper.getView(R.id.item_personlist_sexm).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_personlist_sexf).setVisibility(View.GONE);
            helper.getView(R.id.item_personlist_sexunknown).setVisibility(View.GONE);
        }
        else if (item.getSex() == 2){
            helper.getView(R.id.item_personlist_sexm).setVisibility(View.GONE);
            helper.getView(R.id.item_personlist_sexf).setVisibility(View.VISIBLE);
            helper.getView(R.id.item_personlist_sexunknown).setVisibility(View.GONE);
        }
        else {
            helper.getView(R.id.item_personlist_sexm).setVisibility(View.GONE);
            helper.getView(R.id.item_personlist_sexf).setVisibility(View.GONE);
            helper.getView(R.id.item_personlist_sexunknown).setVisibility(View.GONE);
        }

        // isCommon is compared as the string "1", so it must be non-null. Any other value hides
        // the common-text line.
        if(item.getIsCommon().equals("1")){
            helper.setText(R.id.item_personlist_common,item.getCommenttext());
            helper.getView(R.id.item_personlist_common).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.item_personlist_common).setVisibility(View.GONE);
        }
        TextView followView = helper.getView(R.id.item_personlist_follow);
        // An isFriend value of 0 means the user is not followed yet: the button shows the follow
        // label in the main colour. Any other value shows the followed label in gray.
        if(item.getIsFriend()==0){
            followView.setTextColor(mContext.getResources().getColor(R.color.colormain));
            followView.setText("关注");
        }
        else {
            followView.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
            followView.setText("已关注");
        }
        //自己不显示关注
        int userid = SharedPreferenceUtil.getSharedIntData(mContext,"sp_user_id");
        // The button is visible only when the item allows following and the row's user id differs
        // from the stored id of the signed-in user.
        if(item.isShowfollow()&&item.getUserId()!=userid)
            helper.getView(R.id.item_personlist_follow).setVisibility(View.VISIBLE);
        else
            helper.getView(R.id.item_personlist_follow).setVisibility(View.GONE);
        if(item.isShowoutblack()) {
            helper.getView(R.id.item_personlist_outblack).setVisibility(View.VISIBLE);
        }
        else {
            helper.getView(R.id.item_personlist_outblack).setVisibility(View.GONE);
        }

        helper.setText(R.id.item_personlist_username, item.getUserName())
                .addOnClickListener(R.id.item_personlist_avater)
                .addOnClickListener(R.id.item_personlist_namecity)
                .addOnClickListener(R.id.item_personlist_follow)
                .addOnClickListener(R.id.item_personlist_outblack);
    }
}
