/*
 * A ListView-style adapter for a grid of picked media with a trailing add tile. While fewer than
 * MAX_IMAGE items are held, the count is size+1 and the last cell shows add_img; once the list is
 * full, no add tile is shown. Each cell is sized to a square that is a quarter of the screen width
 * minus 40dp. Each delete icon carries its position as a tag, and one shared listener forwards
 * that position and the adapter's type to the registered OnCloseClickListener.
 */
package com.lantanor.exchange.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lantanor.exchange.R;
import com.lantanor.networkrequest.model.BaseMedia;

import java.util.List;

public class ReleaseImgAdapter extends BaseAdapter {
    private Context context;
    private List<BaseMedia> mediaList;
    private OnCloseClickListener buttonClickListener;
    /**
     * With the three-argument constructor this keeps the int default of 0, so images are
     * centre-cropped.
     */
    private int type;//0 居中裁剪，1 作为背景显示，其他默认

    /**
     * Receives the tapped cell's position together with the adapter's type, so one callback can
     * serve several adapters.
     */
    public interface OnCloseClickListener {
        void onButtonClick(int position, int type);
    }

    private int MAX_IMAGE;//最多能选多少张

    public ReleaseImgAdapter(Context context, List<BaseMedia> mediaList, int MAX_IMAGE) {
        this.context = context;
        this.mediaList = mediaList;
        this.MAX_IMAGE = MAX_IMAGE;
    }

    public ReleaseImgAdapter(Context context, List<BaseMedia> mediaList, int MAX_IMAGE, int type) {
        this.context = context;
        this.mediaList = mediaList;
        this.MAX_IMAGE = MAX_IMAGE;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list still yields one cell: the add tile.
        if (mediaList == null) {
            return 1;
        }
        // With MAX_IMAGE 9, nine items give 9 cells and no add tile, while four items give 5
        // cells, with position 4 as the add tile.
        if (mediaList.size() == MAX_IMAGE)//添加的图片不能大于最大的值
        {
            return MAX_IMAGE;
        } else {
            return mediaList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // With exactly 9 items, the position maps straight to the list. Otherwise positions
        // 1..size map to the item one index lower, and every other position returns null.
        if (mediaList != null && mediaList.size() == 9)
        {
            return mediaList.get(position);
        } else {

            if (mediaList != null && position - 1 >= 0 && position <= mediaList.size()) {
                return mediaList.get(position - 1);

            } else {
                return null;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private View.OnClickListener btnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (buttonClickListener != null) {
                // The tag was set in getView to the cell's position. If no listener has been
                // registered, the tap is dropped.
                int position = (Integer) arg0.getTag();
                buttonClickListener.onButtonClick(position, type);
            }
        }
    };

    public void setButtonClickListener(OnCloseClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new view is inflated on every call and convertView is not reused, so no state leaks
        // between cells.
        View view = View.inflate(context, R.layout.item_releaseimage, null);
        final ImageView image = (ImageView) view.findViewById(R.id.item_releaseimage_image);

        ImageView del = (ImageView) view.findViewById(R.id.item_releaseimage_del);

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        ViewGroup.LayoutParams viewPager_layoutParams = image.getLayoutParams();
        // For example, a 1080px-wide screen at density 3 gives 40dp = 120px, so each cell is
        // (1080-120)/4 = 240px square.
        viewPager_layoutParams.width = (screenWidth-Dp2Px(context,40)) / 4;
        viewPager_layoutParams.height = (screenWidth-Dp2Px(context,40)) / 4;
        image.setLayoutParams(viewPager_layoutParams);
        if (isShowAddItem(position)) {
            image.setImageResource(R.drawable.add_img);
            image.setBackgroundResource(R.drawable.background_adddot);
        } else {
            // Positions below size hold media. The add tile sits at position size and never
            // reaches here.
            BaseMedia baseMedia = mediaList.get(position);

            if (type == 0) {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);


                Glide.with(context).load(baseMedia.getPath()).dontAnimate().placeholder(R.drawable.defaultimg1_1).into(image);
            } else if(type==1){
                Glide.with(context).load(baseMedia.getPath()).dontAnimate()
                        .placeholder(R.drawable.defaultimg1_1).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        image.setBackground(resource);
                    }
                });
            }else {
                Glide.with(context).load(baseMedia.getPath()).dontAnimate().placeholder(R.drawable.defaultimg1_1).into(image);
            }
        }
        if (isShowAddItem(position)) {
            del.setVisibility(View.GONE);
        } else {
            del.setVisibility(View.VISIBLE);
        }
        del.setTag(position);
        del.setOnClickListener(btnClickListener);

        return view;
    }


    private boolean isShowAddItem(int position) {
        int size = mediaList == null ? 0 : mediaList.size();
        // The add tile is the cell whose position equals the media count. When the list is full,
        // the count is MAX_IMAGE, so no position reaches size.
        return position == size;
    }
    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. For example, 40dp at density 3
     * gives 120.5, which becomes 120.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The inverse of Dp2Px, rounding to the nearest dp in the same way.
     */
    public  int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
