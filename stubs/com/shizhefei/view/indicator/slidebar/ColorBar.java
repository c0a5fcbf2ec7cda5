// Stands in for shizhefei ViewPagerIndicator's slidebar.ColorBar (com.shizhefei.view.indicator.slidebar).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A line of one colour at the bottom of the selected tab, centred under it, that slides to the
 * next tab as the pager scrolls.
 */
public class ColorBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int height;
    private int width;

    /**
     * @param height in pixels
     */
    public ColorBar(Context context, int color, int height) {
        this.height = height;
        paint.setColor(color);
    }

    /**
     * @param width in pixels; until set the bar is as wide as the tab
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void draw(Canvas canvas, float left, float right, float nextLeft, float nextRight, float offset, int bottom) {
        float from = (left + right) / 2;
        float to = (nextLeft + nextRight) / 2;
        float center = from + (to - from) * offset;
        float barWidth = width > 0 ? width : (right - left) + ((nextRight - nextLeft) - (right - left)) * offset;
        canvas.drawRect(center - barWidth / 2, bottom - height, center + barWidth / 2, bottom, paint);
    }
}
