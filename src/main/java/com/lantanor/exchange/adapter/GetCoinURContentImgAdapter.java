/*
 * Supplies the cells for a grid of one item's pictures. Each cell is sized from the screen width
 * and the total picture count, then the picture is loaded with Glide from a fixed server prefix
 * plus its relative path. A single picture gets a near-full-width 4:3 box, fitted on black. Two or
 * more pictures get square, cropped cells on white, two or three per row. The context must be an
 * Activity, because the screen width is read through its window manager.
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
import com.lantanor.exchange.model.GetCoinNow;

import java.util.List;

public class GetCoinURContentImgAdapter extends BaseAdapter {
    private Context context;
    private List<GetCoinNow.ImgListBean> imgList;

    public GetCoinURContentImgAdapter(Context context, List<GetCoinNow.ImgListBean> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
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

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new cell is inflated on every call and the passed-in view is ignored, so size, scale
        // type and background are set from scratch each time.
        view = View.inflate(context, R.layout.item_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.content_item_image);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The layout depends only on the list size, not on the position. On a 1080-pixel screen at
        // density 3, one picture gets width 1080-60=1020 and height 1020/4*3=255*3=765, because
        // the integer division runs before the multiply.
        if (imgList.size() == 1) {
            params.width = widthPixels - Dp2Px(context, 20);
            params.height = params.width / 4 * 3;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(context.getResources().getColor(R.color.black));
        } else if (imgList.size() == 2) {
            // With two pictures, width and height are both the screen width less 30dp, halved:
            // (1080-90)/2=495 at density 3.
            params.width = (widthPixels - Dp2Px(context, 30)) / 2;
            params.height = (widthPixels - Dp2Px(context, 30)) / 2;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else {
            // With three or more pictures, cells are thirds after a 40dp margin, e.g.
            // (1080-120)/3=320 at density 3.
            params.width = (widthPixels - Dp2Px(context, 40)) / 3;
            params.height = (widthPixels - Dp2Px(context, 40)) / 3;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        imageView.setLayoutParams(params);
        // Picture i is fetched from the server prefix plus its path. The placeholder shows until
        // it arrives, and dontAnimate skips the fade-in.
        Glide.with(context).load("http://203.0.113.10:8080/app/" + imgList.get(i).getImgurl()).placeholder(R.drawable.defaultimg4_3).dontAnimate().into(imageView);
        return view;
    }

    //dp转换px
    public int Dp2Px(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 20dp at density 2.625 is
        // 52.5+0.5, giving 53.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    //px转换dp
    public int Px2Dp(Context context, float px) {
        // The reverse of Dp2Px with the same rounding: 53px at density 2.625 is about 20.19+0.5,
        // truncated to 20.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
