// Stands in for ldoublem RingProgress's RingProgress view (com.ldoublem.ringPregressLibrary).
package com.ldoublem.ringPregressLibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its rings one inside the other, the first outermost: a faint full track and an arc from
 * twelve o'clock as long as the ring's progress (clockwise, or anticlockwise when negative),
 * growing over the animation time.
 */
public class RingProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private List<Ring> rings = new ArrayList<>();
    private float shown = 1f;

    public RingProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * @param animTime milliseconds the arcs take to grow to their progress
     */
    public void setData(List<Ring> rings, int animTime) {
        this.rings = rings;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animTime);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shown = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = rings.size();
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = Math.min(size / 10f, size / 2f / (count * 1.5f + 0.5f));
        paint.setStrokeWidth(stroke);
        textPaint.setTextSize(stroke * 0.8f);

        for (int i = 0; i < count; i++) {
            Ring ring = rings.get(i);
            float radius = size / 2f - stroke / 2f - i * stroke * 1.5f;
            oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

            paint.setShader(null);
            paint.setColor(ring.startColor);
            paint.setAlpha(0x40);
            canvas.drawArc(oval, 0, 360, false, paint);

            float sweep = 360f * ring.progress / 100f * shown;
            paint.setAlpha(0xff);
            if (ring.startColor != ring.endColor) {
                int[] colors = sweep >= 0 ? new int[]{ring.startColor, ring.endColor}
                        : new int[]{ring.endColor, ring.startColor};
                SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
                Matrix matrix = new Matrix();
                matrix.setRotate(sweep >= 0 ? -90 : -90 + sweep, cx, cy);
                gradient.setLocalMatrix(matrix);
                paint.setShader(gradient);
            }
            canvas.drawArc(oval, -90, sweep, false, paint);

            // The label sits at the start of the arc, on the side the arc does not run to.
            String label = (ring.name + " " + ring.value).trim();
            if (!label.isEmpty()) {
                textPaint.setColor(ring.startColor);
                textPaint.setTextAlign(sweep >= 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = sweep >= 0 ? cx - stroke : cx + stroke;
                canvas.drawText(label, x, cy - radius + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }
}
