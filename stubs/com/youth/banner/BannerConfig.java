// Stands in for youth banner 1.4.x's BannerConfig (com.youth.banner).
package com.youth.banner;

/**
 * Values for Banner.setBannerStyle and Banner.setIndicatorGravity.
 */
public class BannerConfig {

    /**
     * Banner style: a row of dots, the current page's dot filled.
     */
    public static final int CIRCLE_INDICATOR = 1;

    /**
     * Indicator gravities.
     */
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
