// Stands in for shizhefei ViewPagerIndicator's slidebar.ScrollBar (com.shizhefei.view.indicator.slidebar).
package com.shizhefei.view.indicator.slidebar;

import android.graphics.Canvas;

/**
 * What an indicator draws under its tabs.
 */
public interface ScrollBar {

    /**
     * Draws the bar for the tab from left to right; while a pager is between that tab and the
     * next one (nextLeft to nextRight) offset runs from 0 to 1. bottom is the indicator's bottom.
     */
    void draw(Canvas canvas, float left, float right, float nextLeft, float nextRight, float offset, int bottom);
}
