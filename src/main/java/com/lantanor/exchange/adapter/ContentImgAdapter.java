/*
 * Supplies the image cells for a post's picture grid from a list of ImgList entries. Each cell is
 * sized by how many images the post has. One image spans nearly the screen width at 4:3, two sit
 * side by side as squares, and three or more are square cells three to a row. Each image path is
 * appended to a fixed server base url and loaded with Glide.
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

public class ContentImgAdapter extends BaseAdapter {
    private Context context;
    private List<DynamicList.ImgList> imgList;
    public ContentImgAdapter(Context context, List<DynamicList.ImgList> imgList) {
        this.context=context;
        this.imgList=imgList;
    }
    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public Object getItem(int i) {
        return imgList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View itemview = View.inflate(context, R.layout.item_image, null);
        ImageView iv_img = itemview.findViewById(R.id.content_item_image);
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        //按图片数量设置尺寸
        ViewGroup.LayoutParams vl = iv_img.getLayoutParams();
        if(imgList.size()==1){
            // Example at density 2 on a 1080 px screen: width is 1080-40=1040 and height is
            // (1040/4)*3=780. The integer division happens before the multiply.
            vl.width = screenWidth - Dp2Px(context, 20);
            vl.height = (vl.width /4) *3;
            iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            iv_img.setBackgroundColor(context.getResources().getColor(R.color.black));
        }else if(imgList.size()==2){
            // Example at density 2 on a 1080 px screen: each cell is (1080-60)/2=510 px square.
            vl.width =  (screenWidth - Dp2Px(context, 30)) / 2;
            vl.height = (screenWidth - Dp2Px(context, 30)) / 2;
            iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_img.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else{
            // Example at density 2 on a 1080 px screen: (1080-80)/3 gives 333 px cells, and the
            // leftover pixel is dropped.
            vl.width = (screenWidth - Dp2Px(context, 40)) / 3;
            vl.height = (screenWidth - Dp2Px(context, 40)) / 3;
            iv_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv_img.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        iv_img.setLayoutParams(vl);
        String img_url = "http://203.0.113.10:8080/FuHuoBao/"+imgList.get(position).getImgurl();
        Glide.with(context).load(img_url).placeholder(R.drawable.defaultimg1_1).dontAnimate().into(iv_img);
        return itemview;
    }
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * scale + 0.5f);
    }

    public int Px2Dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
