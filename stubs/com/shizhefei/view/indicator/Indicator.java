// Stands in for shizhefei ViewPagerIndicator's Indicator (com.shizhefei.view.indicator).
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A row of tabs with one selected, a bar under the selected tab and tab texts styled by how
 * selected each tab is.
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    /**
     * Told when the user taps a tab other than the selected one.
     */
    void setOnItemSelectListener(OnItemSelectedListener onItemSelectedListener);

    void setOnTransitionListener(OnTransitionTextListener onTransitionListener);

    void setScrollBar(ScrollBar scrollBar);

    void setCurrentItem(int item, boolean anim);

    /**
     * Follows a pager between page position and the next one (offset 0..1).
     */
    void onPageScrolled(int position, float positionOffset);

    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
