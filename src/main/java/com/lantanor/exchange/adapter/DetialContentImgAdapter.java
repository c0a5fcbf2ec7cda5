/*
 * Lays out a grid of post images whose tile size depends on how many images there are: one large
 * 4:3 tile, two squares per row, or three squares per row. Sizes come from the screen width minus
 * fixed dp margins, and each image path is appended to a fixed server base URL and loaded with
 * Glide. The context must be an Activity, because it is cast to read the display metrics.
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
import com.lantanor.exchange.R;
import com.lantanor.exchange.model.DynamicList;

import java.util.List;

public class DetialContentImgAdapter extends BaseAdapter {

    private List<DynamicList.ImgList> imgList;
    private Context context;

    public DetialContentImgAdapter(Context context, List<DynamicList.ImgList> imgList) {

        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        // The list must not be null; its size also picks the tile layout in getView.
        return imgList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new view on every call and ignores convertView, so the tile size and scale type
     * are always set fresh.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = View.inflate(context, R.layout.item_image, null);
        ImageView image = (ImageView) view.findViewById(R.id.content_item_image);

        //设置图片的展示方式
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;

        ViewGroup.LayoutParams para = image.getLayoutParams();
        if (imgList.size() == 1) {
            // For a single image at density 3 on a 1080px screen: 1080 - 60 = 1020 wide, and
            // 1020/4*3 = 765 high. The integer division comes first, so the height can lose up to
            // 3px.
            para.width= width-Dp2Px(context, 20);
            para.height = para.width/4*3;
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setBackgroundColor(context.getResources().getColor(R.color.black));
        } else if (imgList.size() == 2) {
            // Two images share the width left after 30dp of margins; each tile is square and
            // center-cropped.
            para.width = (width - Dp2Px(context, 30)) / 2;
            para.height = (width - Dp2Px(context, 30)) / 2;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // With three or more images, each tile is one third of the width after 40dp of
            // margins.
            para.width = (width - Dp2Px(context, 40)) / 3;
            para.height = (width - Dp2Px(context, 40))/ 3;
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        image.setLayoutParams(para);

        Glide.with(context).load("http://203.0.113.10:8080/imgserver/" + imgList.get(position).getImgurl())
                .placeholder(R.drawable.defaultimg4_3).dontAnimate().into(image);

        return view;
    }

    /**
     * Adds 0.5 before truncating so the result rounds to the nearest pixel; 20dp at density 3
     * gives 60.5, which becomes 60.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The inverse conversion, with the same rounding; it is not called within this adapter.
     */
    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
