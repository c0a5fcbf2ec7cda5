// Stands in for youth banner 1.4.x's listener.OnBannerListener (com.youth.banner.listener).
package com.youth.banner.listener;

/**
 * Told of a tap on a banner image.
 */
public interface OnBannerListener {

    /**
     * @param position the image's place in the list given to setImages, counted from 1
     */
    void OnBannerClick(int position);
}
