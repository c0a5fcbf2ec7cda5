// Stands in for shizhefei ViewPagerIndicator's slidebar.SpringBar (com.shizhefei.view.indicator.slidebar).
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A dot under the selected tab. While the pager scrolls the dot stretches towards the next tab,
 * its head running ahead and its tail catching up, and becomes a dot again under it.
 */
public class SpringBar implements ScrollBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final RectF rect = new RectF();

    public SpringBar(Context context, int color) {
        paint.setColor(color);
        radius = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void draw(Canvas canvas, float left, float right, float nextLeft, float nextRight, float offset, int bottom) {
        float from = (left + right) / 2;
        float to = (nextLeft + nextRight) / 2;
        float head = from + (to - from) * Math.min(1f, offset * 2);
        float tail = from + (to - from) * Math.max(0f, offset * 2 - 1);
        float cy = bottom - radius * 2;
        rect.set(Math.min(head, tail) - radius, cy - radius, Math.max(head, tail) + radius, cy + radius);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
