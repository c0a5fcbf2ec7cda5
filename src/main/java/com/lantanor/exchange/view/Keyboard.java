/*
 * Builds a number pad from a string array. setKeyboardKeys clears the view and lays the keys out
 * in horizontal rows of three inside this vertical layout. Each key's click sends its index and
 * text to the listener, which is looked up at click time, so it may be set before or after the
 * keys.
 */
package com.lantanor.exchange.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付密码数字键盘：按setKeyboardKeys给的顺序每行三个键，点击时把键的位置和文字交给监听器
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;

    private String[] keys;
    private OnClickKeyboardListener listener;

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The gaps between keys show this grey.
        setBackgroundColor(0xFFD2D5DB);
    }

    public void setKeyboardKeys(String[] keys) {
        this.keys = keys;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // One dp truncated to whole pixels, e.g. 2 px at density 2.75. It is applied to every
        // side, so neighbouring keys sit 2 * gap apart.
        int gap = (int) density;
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Rows start at indexes 0, 3, 6 and so on. With 10 keys the last row holds one key,
            // which fills the full width because it carries all the weight.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (52 * density)));
            }
            TextView key = new TextView(getContext());
            key.setText(keys[i]);
            key.setTextSize(22);
            key.setTextColor(Color.BLACK);
            key.setGravity(Gravity.CENTER);
            // Keys with empty text match the background and look blank, but they still respond to
            // clicks and send an empty string.
            key.setBackgroundColor(keys[i].length() == 0 ? 0xFFD2D5DB : Color.WHITE);
            final int position = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the keys field at click time, which is the array from the latest
                        // setKeyboardKeys call.
                        listener.onKeyClick(position, Keyboard.this.keys[position]);
                    }
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(gap, gap, gap, gap);
            row.addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        this.listener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
