package com.lantanor.exchange.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 五星评分：点第几颗星就是几分，点亮的星为橙色，分数变化时通知监听器
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final Star[] stars = new Star[STAR_COUNT];
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (24 * density);
        int gap = (int) (4 * density);
        for (int i = 0; i < STAR_COUNT; i++) {
            Star star = new Star(context);
            final int count = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(count);
                }
            });
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(gap, 0, gap, 0);
            stars[i] = star;
            addView(star, params);
        }
    }

    private void setRating(float rating) {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].lit = i < rating;
            stars[i].invalidate();
        }
        if (listener != null) {
            listener.onRatingChange(rating);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static class Star extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private boolean lit;

        Star(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float outer = Math.min(cx, cy);
            float inner = outer * 0.4f;
            path.reset();
            for (int i = 0; i < 10; i++) {
                float r = i % 2 == 0 ? outer : inner;
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            paint.setColor(lit ? 0xFFFFA000 : 0xFFDDDDDD);
            canvas.drawPath(path, paint);
        }
    }
}
