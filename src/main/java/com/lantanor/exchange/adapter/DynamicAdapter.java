/*
 * Binds each DynamicList record to one recycled item_dynamic row of a feed list. For types 1 to 3
 * it fills a regular post card with author, counters, certification, follow state, a colored tag
 * with a gold count, and either text, an image grid or a video cover; any other type fills a
 * square live-stream card instead. Every row also gets a nested comment list driven by a fresh
 * DynamicCommentAdapter, whose child clicks open profiles, comment threads or the post detail, or
 * request a translation. userId, set through the constructor or setUserId, decides whether follow
 * controls are hidden on the viewer's own items.
 */
package com.lantanor.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.ViewPagerActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.CommentDetailActivity;
import com.lantanor.exchange.activity.DynamicDetailActivity;
import com.lantanor.exchange.activity.LoginRegActivity;
import com.lantanor.exchange.activity.PersonalActivity;
import com.lantanor.exchange.model.DynamicList;
import com.lantanor.exchange.util.TimeUtil;
import com.lantanor.exchange.util.TranslateTypeUtil;
import com.lantanor.exchange.view.ImageGridView;
import com.lantanor.networkrequest.manager.RequestManager;
import com.lantanor.networkrequest.request.RequestCallBack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

public class DynamicAdapter extends BaseQuickAdapter<DynamicList, BaseViewHolder> {
    /**
     * Passed unchanged to every DynamicCommentAdapter built in convert, so all comment rows share
     * one listener.
     */
    private DynamicCommentAdapter.MyCallBack callBack;
    /**
     * Compared with the poster's id on regular cards and with the live user id on live cards; a
     * match hides the follow control.
     */
    private int userId;//登录用户id
    private String accountId;//登录账号

    /**
     * Takes effect only for rows bound after the call. Rows already on screen keep their follow
     * visibility until they are rebound, for example after notifyDataSetChanged.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * The constructor never sets this field, so it keeps its default until this setter is called.
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Every row inflates item_dynamic, so both the regular-card views and the live-card views
     * exist in each row and convert toggles their visibility.
     */
    public DynamicAdapter(List<DynamicList> data, int userId, DynamicCommentAdapter.MyCallBack callBack) {

        super(R.layout.item_dynamic, data);
        this.userId = userId;
        this.callBack = callBack;
    }

    /**
     * Called for each row as it is bound, often on a recycled view. For that reason most states
     * are set in both directions, selected or not and visible or gone, so values left from an
     * earlier item do not carry over.
     */
    @Override
    protected void convert(BaseViewHolder holder, final DynamicList dynamicList) {

        String usernickname = dynamicList.getUserName();
        long datetime;
        String createtime = "";

        // If the create time is missing or not in the yyyy-MM-dd HH:mm:ss pattern, the exception
        // is printed and createtime stays empty, so the time label shows nothing.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            datetime = (sdf.parse(dynamicList.getCreateTime())).getTime();
            createtime = TimeUtil.getDescriptionTimeFromTimestamp(Long.parseLong(datetime + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String useravatar = dynamicList.getFace();
        int dynamicId = dynamicList.getId();
        int dynamicZan = dynamicList.getFollow();
        int dynamicLook = dynamicList.getLook();
        int dynamicPop = dynamicList.getPop();
        double dynamicLng = dynamicList.getLng();
        double dynamicLat = dynamicList.getLat();
        int isfriend = dynamicList.getIsfriend();//0为非好友，1为好友
        int isfollow = dynamicList.getIsfollow();//0为未收藏，1为已收藏

        int type = dynamicList.getType();
        String content = dynamicList.getContent();
        // The truncated text is built once here and reused by whichever of types 1 to 3 applies.
        SpannableString spannableStringContent = new SpannableString("");
        // Long posts keep their first 100 characters, followed by an ellipsis at index 100 and
        // "全文" at 101 and 102. The color span starts at 101, so only "全文" is highlighted. A
        // 150-character post yields a 103-character string with the span over [101, 103).
        if (content.length() > 100) {
            spannableStringContent = new SpannableString(content.substring(0, 100) + "…全文");
            spannableStringContent.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4401")), 101, spannableStringContent.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        List<DynamicList.ImgList> imageStrings = dynamicList.getImgList();
        String videoimg = dynamicList.getVideoimg();
        String videourl = dynamicList.getVideourl();
        String userauth = dynamicList.getRenZheng();
        String userlocation = dynamicList.getCity();
        int dcount = dynamicList.getCount();
        int dcolor = dynamicList.getColor();
        String dcword = dynamicList.getWord();
        int dcgold = dynamicList.getGoldbean();
        boolean showDel = dynamicList.isShowDel();

        String liveface = dynamicList.getLiveFace();
        //直播封面使用大图
        String liveFaceLarge = liveface;
        // Covers that begin with this host prefix have "_large" inserted before the last dot, so
        // ".../a/b.jpg" becomes ".../a/b_large.jpg". Other covers are used as they are for both
        // the small and the large image.
        if (liveface.startsWith("http://203.0.113.1")) {
            int dotIndex = liveface.lastIndexOf(".");
            liveFaceLarge = liveface.substring(0, dotIndex) + "_large" + liveface.substring(dotIndex, liveface.length());
        }
        String livetitle = dynamicList.getLiveTitle();
        // Treats null, empty and the literal text "null" the same way, so the title view shows
        // nothing instead of "null".
        if (livetitle == null || livetitle.equals("") || livetitle.equals("null")) {
            livetitle = "";
        }
        String livenickname = dynamicList.getLiveName();
        String liveid = dynamicList.getLiveAccid();
        int liveuserId = dynamicList.getLiveUserId();


        // Types 1, 2 and 3 share the regular card header. Any other type value falls to the
        // live-card branch below.
        if (type == 1 || type == 2 || type == 3) {
            //正常文本，文字+图片，文字+视频动态
            holder.setText(R.id.usernickname, usernickname)
                    .setText(R.id.createtime, createtime)
                    .setText(R.id.looked, dynamicLook + "")
                    .setText(R.id.collected, dynamicZan + "")
                    .setText(R.id.commentcount, dcount + "")
                    .addOnClickListener(R.id.useravatar)
                    .addOnClickListener(R.id.follow)
                    .addOnClickListener(R.id.delete)
                    .addOnClickListener(R.id.content_video)
                    .addOnClickListener(R.id.content_text)
                    .addOnClickListener(R.id.content_image_text)
                    .addOnClickListener(R.id.content_video_text)
                    .addOnClickListener(R.id.lin_comment)
                    .addOnClickListener(R.id.lin_look)
                    .addOnClickListener(R.id.lin_share)
                    .addOnClickListener(R.id.lin_translate)
                    .addOnClickListener(R.id.lin_zan);
            // The avatar is cropped to a circle. The placeholder shows while loading and stays if
            // the URL fails.
            Glide.with(mContext)
                    .load(dynamicList.getFace())
                    .bitmapTransform(new CropCircleTransformation(mContext))
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) holder.getView(R.id.useravatar));
            TextView userauthView = (TextView) holder.getView(R.id.userauth);
            // An empty or "null" certification string counts as not certified. The selected state
            // drives the label's styling.
            if (userauth.equals("") || userauth.equals("null")) {
                userauthView.setSelected(false);
                userauthView.setText("未认证");
            } else {
                userauthView.setSelected(true);
                userauthView.setText("已认证");
            }

            // The location line is hidden unless a real city string is present.
            if (!userlocation.equals("") && !userlocation.equals("null")) {
                holder.getView(R.id.userlocation).setVisibility(View.VISIBLE);
                holder.setText(R.id.userlocation, "来自" + userlocation);
            } else {
                holder.getView(R.id.userlocation).setVisibility(View.GONE);
            }

            if (isfollow == 0) {
                holder.getView(R.id.collect).setSelected(false);
            } else {
                holder.getView(R.id.collect).setSelected(true);
            }

            // The follow button is hidden on the logged-in user's own posts.
            if (dynamicList.getUserId() == userId) {
                //自己的动态不显示关注栏
                holder.getView(R.id.follow).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.follow).setVisibility(View.VISIBLE);
            }

            if (showDel) {
                holder.getView(R.id.delete).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.delete).setVisibility(View.GONE);
            }
            // isfriend 0 shows "关注" in the main color and 1 shows "已关注" in gray.
            if (isfriend == 0) {
                TextView follow = ((TextView) holder.getView(R.id.follow));
                follow.setTextColor(mContext.getResources().getColor(R.color.colormain));
                follow.setText("关注");
            }
            if (isfriend == 1) {
                TextView follow = ((TextView) holder.getView(R.id.follow));
                follow.setTextColor(mContext.getResources().getColor(R.color.bg_gray));
                follow.setText("已关注");
            }

            RelativeLayout dcRelativeLayout = holder.getView(R.id.dcolor);
            TextView dcword_tv = holder.getView(R.id.dcword);
            TextView dcgold_tv = holder.getView(R.id.dcgold);

            // The bounds run from -5dp to 12dp horizontally and from -3dp to 14dp vertically,
            // making a 17dp square shifted up and left. At density 2 this gives (-10, -6, 34, 28),
            // a 34px square.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.gold);
            drawable.setBounds(-Dp2Px(mContext, 5), -Dp2Px(mContext, 3), Dp2Px(mContext, 12), Dp2Px(mContext, 14));
            dcgold_tv.setCompoundDrawables(null, null, drawable, null); //设置右图标
            dcgold_tv.setText(dcgold + "");
            dcword_tv.setText(dcword);

            // dcolor 0 hides the tag block. Values 1 to 7 each pick one background drawable and
            // the matching text color for both the word and the gold count. Any other nonzero
            // value shows the block without changing its styling.
            if (dcolor == 0) {
                dcRelativeLayout.setVisibility(View.GONE);
            } else {
                dcRelativeLayout.setVisibility(View.VISIBLE);
                if (dcolor == 7) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddred));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcred));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcred));
                } else if (dcolor == 6) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddorange));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcorange));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcorange));
                } else if (dcolor == 5) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddyellow));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcyellow));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcyellow));
                } else if (dcolor == 4) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddgreen));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcgreen));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcgreen));
                } else if (dcolor == 3) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddcyan));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dccyan));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dccyan));
                } else if (dcolor == 2) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddblue));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcblue));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcblue));
                } else if (dcolor == 1) {
                    dcRelativeLayout.setBackground(mContext.getResources().getDrawable(R.drawable.ddpurple));
                    dcword_tv.setTextColor(mContext.getResources().getColor(R.color.dcpurple));
                    dcgold_tv.setTextColor(mContext.getResources().getColor(R.color.dcpurple));
                }
            }
        } else {
            //直播动态
            ImageView dylive_img = (ImageView) holder.getView(R.id.dylive_img);
            ImageView dylive_imgtop = (ImageView) holder.getView(R.id.dylive_imgtop);
            LinearLayout dylive_usertop = (LinearLayout) holder.getView(R.id.dylive_usertop);
            // This cast requires the adapter's context to be an Activity. A plain application
            // context would throw ClassCastException here and again for type 3.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams PARAMS = dylive_img.getLayoutParams();
            // The cover, its overlay and the top user bar all share one params object. They form a
            // square whose side is the screen width minus 20dp; at 1080px wide and density 3 that
            // is 1080 - 60 = 1020px.
            PARAMS.width = screenWidth - Dp2Px(mContext, 20);
            PARAMS.height = screenWidth - Dp2Px(mContext, 20);
            dylive_img.setLayoutParams(PARAMS);
            dylive_imgtop.setLayoutParams(PARAMS);
            dylive_usertop.setLayoutParams(PARAMS);
            // The small avatar uses the original cover URL, while the large image below uses the
            // "_large" variant.
            Glide.with(mContext)
                    .load(liveface)
                    .dontAnimate()
                    .placeholder(R.drawable.pet_avater)
                    .into((ImageView) holder.getView(R.id.dylive_avater));
            // The large cover is center-cropped and then given rounded corners on all sides, with
            // radius 16 and margin 0.
            Glide.with(mContext)
                    .load(liveFaceLarge)
                    .centerCrop()
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 16, 0, RoundedCornersTransformation.CornerType.ALL))
                    .dontAnimate()
                    .placeholder(R.drawable.defaultimg1_1)
                    .into((ImageView) holder.getView(R.id.dylive_img));
            TextView dylive_userauthView = (TextView) holder.getView(R.id.dylive_userauth);
            if (userauth.equals("") || userauth.equals("null")) {
                dylive_userauthView.setSelected(false);
                dylive_userauthView.setText("未认证");
            } else {
                dylive_userauthView.setSelected(true);
                dylive_userauthView.setText("已认证");
            }
            // On live cards, the favourite flag drives the selected state of the like view instead
            // of the collect icon.
            if (isfollow == 0) {
                holder.getView(R.id.dylive_zan).setSelected(false);
            } else {
                holder.getView(R.id.dylive_zan).setSelected(true);
            }
            LinearLayout dylive_follow_ll = ((LinearLayout) holder.getView(R.id.dylive_follow_ll));
            TextView dylive_follow = ((TextView) holder.getView(R.id.dylive_follow));
            // Hides the whole follow container when the streamer is the logged-in user.
            if (liveuserId == userId) {
                dylive_follow_ll.setVisibility(View.GONE);
            } else {
                dylive_follow_ll.setVisibility(View.VISIBLE);
            }
            // The selected state here is the reverse of the regular card: not yet followed means a
            // selected container with white text.
            if (isfriend == 0) {
                dylive_follow.setTextColor(mContext.getResources().getColor(R.color.white));
                dylive_follow_ll.setSelected(true);
                dylive_follow.setText("关注");
            }
            if (isfriend == 1) {
                dylive_follow.setTextColor(mContext.getResources().getColor(R.color.edithint));
                dylive_follow_ll.setSelected(false);
                dylive_follow.setText("已关注");
            }

            // The viewer count on live cards comes from getPop, while regular cards show getLook.
            holder.setText(R.id.dylive_usernickname, livenickname)
                    .setText(R.id.dylive_userlocation, userlocation)
                    .setText(R.id.dylive_title, livetitle)
                    .setText(R.id.dylive_zannum, dynamicZan + "")
                    .setText(R.id.dylive_look, dynamicPop + "")
                    .addOnClickListener(R.id.dylive_centerview)
                    .addOnClickListener(R.id.dylive_avater)
                    .addOnClickListener(R.id.dylive_follow_ll)
                    .addOnClickListener(R.id.dylive_zan);
        }
        // All three text views are fetched regardless of type, because each content branch makes
        // all three selectable.
        TextView content_text = ((TextView) holder.getView(R.id.content_text));
        TextView content_image_text = ((TextView) holder.getView(R.id.content_image_text));
        TextView content_video_text = ((TextView) holder.getView(R.id.content_video_text));
        // Each type shows exactly one content container and hides the live views, so a recycled
        // row from another type does not keep stale content.
        if (type == 1) {
            holder.getView(R.id.dynamic_normal_ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_container_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_container_image_text).setVisibility(View.GONE);
            holder.getView(R.id.content_container_video).setVisibility(View.GONE);

            holder.getView(R.id.dylive_img).setVisibility(View.GONE);
            holder.getView(R.id.dylive_imgtop).setVisibility(View.GONE);
            holder.getView(R.id.dylive_usertop).setVisibility(View.GONE);

            // Only type 1 turns the literal "null" into an empty string. Types 2 and 3 instead
            // hide their text view for that value.
            if (content.equals("null")) {
                content = "";
            }
            content_text.setTextIsSelectable(true);
            content_image_text.setTextIsSelectable(true);
            content_video_text.setTextIsSelectable(true);
            // Uses the truncated span only when the text is over 100 characters. Otherwise the
            // full content is shown.
            if (content.length() > 100) {
                content_text.setText(spannableStringContent);
            } else {
                content_text.setText(content);
            }
        } else if (type == 2) {
            holder.getView(R.id.dynamic_normal_ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_container_text).setVisibility(View.GONE);
            holder.getView(R.id.content_container_image_text).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_container_video).setVisibility(View.GONE);

            holder.getView(R.id.dylive_img).setVisibility(View.GONE);
            holder.getView(R.id.dylive_imgtop).setVisibility(View.GONE);
            holder.getView(R.id.dylive_usertop).setVisibility(View.GONE);

            if (!(content.equals("")) && !(content.equals("null"))) {
                content_image_text.setVisibility(View.VISIBLE);
            } else {
                content_image_text.setVisibility(View.GONE);
            }
            content_text.setTextIsSelectable(true);
            content_image_text.setTextIsSelectable(true);
            content_video_text.setTextIsSelectable(true);
            if (content.length() > 100) {
                content_image_text.setText(spannableStringContent);
            } else {
                content_image_text.setText(content);
            }
            // A null or empty image list hides the grid completely.
            if (imageStrings == null || imageStrings.size() < 1) {
                holder.getView(R.id.content_image).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.content_image).setVisibility(View.VISIBLE);
                ImageGridView contentImageGridView = (ImageGridView) holder.getView(R.id.content_image);
                // Column count follows the image count: 1 image gives 1 column, 2 give 2, and 3 or
                // more give 3.
                if (imageStrings.size() == 1) {
                    contentImageGridView.setNumColumns(1);
                } else if (imageStrings.size() == 2) {
                    contentImageGridView.setNumColumns(2);
                } else {
                    contentImageGridView.setNumColumns(3);
                }
                //收集图片地址
                final List<String> imgUrl = new ArrayList<>();
                for (int i = 0; i < imageStrings.size(); i++) {
                    imgUrl.add(imageStrings.get(i).getImgurl());
                }
                contentImageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Reports the post as read before opening the viewer. The callbacks are
                        // empty, so the result does not affect the navigation that follows.
                        RequestManager.getInstance(mContext).readDynamic(dynamicList.getId(), new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onReLogin() {
                            }
                        });
                        // Opens the full-screen viewer at the tapped position with every URL of
                        // this post; "large" set to 1 asks for full-size images.
                        Intent intent = new Intent(mContext, ViewPagerActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("imgurl", (ArrayList<String>) imgUrl);
                        intent.putExtra("large", 1);//查看大图
                        mContext.startActivity(intent);
                    }
                });
                // The grid adapter gets the original ImgList objects, not the extracted URL
                // strings.
                contentImageGridView.setAdapter(new ContentImgAdapter(mContext, dynamicList.getImgList()));
            }
        } else if (type == 3) {
            holder.getView(R.id.dynamic_normal_ll).setVisibility(View.VISIBLE);
            holder.getView(R.id.content_container_text).setVisibility(View.GONE);
            holder.getView(R.id.content_container_image_text).setVisibility(View.GONE);
            holder.getView(R.id.content_container_video).setVisibility(View.VISIBLE);

            holder.getView(R.id.dylive_img).setVisibility(View.GONE);
            holder.getView(R.id.dylive_imgtop).setVisibility(View.GONE);
            holder.getView(R.id.dylive_usertop).setVisibility(View.GONE);

            if (!(content.equals("")) && !(content.equals("null"))) {
                content_video_text.setVisibility(View.VISIBLE);
            } else {
                content_video_text.setVisibility(View.GONE);
            }
            content_text.setTextIsSelectable(true);
            content_image_text.setTextIsSelectable(true);
            content_video_text.setTextIsSelectable(true);
            if (content.length() > 100) {
                content_video_text.setText(spannableStringContent);
            } else {
                content_video_text.setText(content);
            }
            // The cover keeps a 4:3 box whose width is the screen width minus 20dp, letterboxed on
            // black. At 1020px wide the height is (1020 / 4) * 3 = 765px; integer division drops
            // any remainder before multiplying.
            ImageView contentVideo = (ImageView) holder.getView(R.id.content_video);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            ViewGroup.LayoutParams PARAMS = contentVideo.getLayoutParams();
            PARAMS.width = screenWidth - Dp2Px(mContext, 20);
            PARAMS.height = (PARAMS.width / 4) * 3;
            contentVideo.setLayoutParams(PARAMS);
            contentVideo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            contentVideo.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            // The cover path from the record is appended to a fixed server prefix.
            Glide.with(mContext)
                    .load("http://203.0.113.2:8080/app/" + dynamicList.getVideoimg())
                    .placeholder(R.drawable.videoback)
                    .dontAnimate()
                    .into(contentVideo);
        } else if (type == 4) {
            holder.getView(R.id.dynamic_normal_ll).setVisibility(View.GONE);
            holder.getView(R.id.dylive_img).setVisibility(View.VISIBLE);
            holder.getView(R.id.dylive_imgtop).setVisibility(View.VISIBLE);
            holder.getView(R.id.dylive_usertop).setVisibility(View.VISIBLE);
        }

        // The nested comment list gets a new vertical layout manager on every bind. Nested
        // scrolling is turned off so it moves with the outer feed instead of scrolling on its own.
        RecyclerView dcrecy = holder.getView(R.id.dcrecy);
        dcrecy.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false);
        dcrecy.setLayoutManager(manager);
        dcrecy.setNestedScrollingEnabled(false);
        // The list is hidden when there are no comments, but an adapter is still attached below.
        if (dynamicList.getCommentList() != null && dynamicList.getCommentList().size() != 0) {
            dcrecy.setVisibility(View.VISIBLE);
        } else {
            dcrecy.setVisibility(View.GONE);
        }
        // A fresh adapter is built per bind from the post's comment list, the shared callback and
        // the post's isMore flag.
        DynamicCommentAdapter dynamicCommentAdapter = new DynamicCommentAdapter(dynamicList.getCommentList(), callBack, dynamicList.getIsMore());
        dynamicCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The comment is read from the inner adapter's data by the clicked position, not
                // from the outer post.
                final DynamicList.CommentListBean commentListBean = (DynamicList.CommentListBean) baseQuickAdapter.getData().get(i);
                if (view.getId() == R.id.item_comment_useravatar) {
                    Intent intent = new Intent(mContext, PersonalActivity.class);
                    intent.putExtra("userId", commentListBean.getUserId());
                    intent.putExtra("userName", commentListBean.getUserName());
                    intent.putExtra("face", commentListBean.getFace());
                    mContext.startActivity(intent);
                }
                if (view.getId() == R.id.item_comment_translate) {
                    // Each carriage return and each line feed becomes one space, so "a\r\nb"
                    // becomes "a  b" with two spaces before it is sent.
                    String string = commentListBean.getComment().replaceAll("\r|\n", " ");
                    if(string!=null && !string.equals("") && !string.equals("null")) {
                        // The source-language argument comes from TranslateTypeUtil based on
                        // whether the text contains Chinese.
                        final String from = TranslateTypeUtil.isContainChinese(string);

                        RequestManager.getInstance(mContext).translate(string, from, new RequestCallBack<JSONObject>() {
                            @Override
                            public void onResult(JSONObject response) {
                                if (response != null) {
                                    String msg = response.optString("msg");
                                    // The server's msg field is "0" on success, and then the
                                    // result text is shown in a one-button dialog. Any other msg
                                    // is shown to the user as a toast.
                                    if (msg.equals("0")) {
                                        EasyAlertDialogHelper.showOneButtonDiolag(mContext,
                                                "翻译结果",
                                                response.optString("result"),
                                                "确定",
                                                true,
                                                new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                    }
                                                });
                                    } else {
                                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onReLogin() {
                                Toast.makeText(mContext, "账户状态异常，请重新登录", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(mContext, LoginRegActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    }else{
                        Toast.makeText(mContext, "无可翻译内容", Toast.LENGTH_SHORT).show();
                    }
                }
                // Opens the reply thread for this comment, passing the post id, the comment id,
                // "dynamic" as the source type and comment = 1.
                if (view.getId() == R.id.item_comment_reply) {
                    Intent intent = new Intent(mContext, CommentDetailActivity.class);
                    intent.putExtra("dId", dynamicList.getId());
                    intent.putExtra("cId", commentListBean.getId());
                    intent.putExtra("type", "dynamic");
                    intent.putExtra("comment", 1);
                    mContext.startActivity(intent);
                }
                // The first comment view and the "more" link both open the full post detail for
                // this post.
                if (view.getId() == R.id.item_comment_firstview || view.getId() == R.id.item_comment_more) {
                    Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                    intent.putExtra("dId", dynamicList.getId());
                    mContext.startActivity(intent);
                }
            }
        });
        dcrecy.setAdapter(dynamicCommentAdapter);
    }

    //dp转成px
    public int Dp2Px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 20dp at density 3 gives
        // 60.5, which becomes 60px, and 5dp at density 2.75 gives 14.25, which becomes 14px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //px转成dp
    public int Px2Dp(Context context, float px) {
        // The inverse of Dp2Px with the same rounding: 45px at density 3 gives 15.5, which becomes
        // 15dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
