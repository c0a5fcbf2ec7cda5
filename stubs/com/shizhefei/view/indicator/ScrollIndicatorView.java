// Stands in for shizhefei ViewPagerIndicator's ScrollIndicatorView (com.shizhefei.view.indicator).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs in one horizontal row. Tabs that fit share the width equally; more tabs scroll, and
 * the selected one is scrolled into the middle.
 */
public class ScrollIndicatorView extends HorizontalScrollView implements Indicator {

    private final LinearLayout tabLayout;
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionTextListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;
    /**
     * Where the bar is: on tab scrollPosition, scrollOffset of the way to the next tab.
     */
    private int scrollPosition;
    private float scrollOffset;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        setWillNotDraw(false);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        List<View> oldTabs = new ArrayList<>();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            oldTabs.add(tabLayout.getChildAt(i));
        }
        tabLayout.removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < oldTabs.size() ? oldTabs.get(i) : null, tabLayout);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (currentItem >= count) {
            currentItem = 0;
        }
        setCurrentItem(currentItem, false);
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        currentItem = item;
        scrollPosition = item;
        scrollOffset = 0;
        updateTabs();
        scrollToTab(anim);
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        scrollPosition = position;
        scrollOffset = positionOffset;
        updateTabs();
        scrollToTab(false);
        invalidate();
    }

    private void onTabClick(int position) {
        int preSelect = currentItem;
        if (position == preSelect) {
            return;
        }
        setCurrentItem(position, true);
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(tabLayout.getChildAt(position), position, preSelect);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            View tab = tabLayout.getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                float percent = 0;
                if (i == scrollPosition) {
                    percent = 1 - scrollOffset;
                } else if (i == scrollPosition + 1) {
                    percent = scrollOffset;
                }
                onTransitionListener.onTransition(tab, i, percent);
            }
        }
    }

    /**
     * Scrolls so that the bar's place is in the middle; before the tabs are laid out, once they
     * are.
     */
    private void scrollToTab(final boolean anim) {
        if (tabLayout.getWidth() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (tabLayout.getWidth() != 0) {
                        scrollToTab(anim);
                    }
                }
            });
            return;
        }
        float center = barCenter();
        if (center < 0) {
            return;
        }
        int x = (int) (center - getWidth() / 2f);
        if (anim) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }

    private float barCenter() {
        View tab = tabLayout.getChildAt(scrollPosition);
        if (tab == null) {
            return -1;
        }
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next != null) {
            center += ((next.getLeft() + next.getRight()) / 2f - center) * scrollOffset;
        }
        return tabLayout.getLeft() + center;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = tabLayout.getChildAt(scrollPosition);
        if (scrollBar == null || tab == null) {
            return;
        }
        View next = tabLayout.getChildAt(scrollPosition + 1);
        if (next == null) {
            next = tab;
        }
        int offsetX = tabLayout.getLeft();
        scrollBar.draw(canvas, offsetX + tab.getLeft(), offsetX + tab.getRight(),
                offsetX + next.getLeft(), offsetX + next.getRight(), scrollOffset, getHeight());
    }
}
