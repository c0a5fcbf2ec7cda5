/*
 * Grid adapter for a goods post's pictures. It sizes each cell from the screen width and the
 * picture count, then loads each picture with Glide from the server prefix plus its path. The
 * margins here are raw pixel amounts, not converted from dp. The context must be an Activity for
 * the screen-width lookup.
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
import com.lantanor.exchange.model.GoodsList;

import java.util.List;

public class GoodsImgAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsList.ImgListBean> imgList;

    public GoodsImgAdapter(Context context, List<GoodsList.ImgListBean> imgList) {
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
        // Each call inflates a new cell and ignores the recycled view.
        view = View.inflate(context, R.layout.item_image, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.content_item_image);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // For one picture, width is the screen width less 20px, with a 16:9 height. A 1080 screen
        // gives 1060 wide and 1060/16*9=66*9=594 high, because the integer division runs first.
        if (imgList.size() == 1) {
            params.width = widthPixels - 20;
            params.height = params.width / 16 * 9;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else if (imgList.size() == 2) {
            // For two pictures: (1080-25)/2=527 wide and 527/4*3=131*3=393 high.
            params.width = (widthPixels - 25) / 2;
            params.height = params.width / 4 * 3;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // For three or more: (1080-30)/3=350 wide and 350/4*3=87*3=261 high.
            params.width = (widthPixels - 30) / 3;
            params.height = params.width / 4 * 3;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        imageView.setLayoutParams(params);
        // Every cell uses the 16:9 placeholder whatever its own shape.
        Glide.with(context).load("http://203.0.113.10:8080/app/" + imgList.get(i).getImgurl()).placeholder(R.drawable.defaultimg16_9).dontAnimate().into(imageView);
        return view;
    }
}
