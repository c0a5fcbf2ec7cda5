// Stands in for youth banner 1.4.x's loader.ImageLoader (com.youth.banner.loader).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Puts one banner image (path as given to Banner.setImages) into the banner's ImageView.
 */
public abstract class ImageLoader {

    /**
     * This stub has only displayImage; banner's own ImageLoader also provides createImageView,
     * which returns a plain ImageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
