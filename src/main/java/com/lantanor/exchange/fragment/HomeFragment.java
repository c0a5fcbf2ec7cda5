/*
 * Home screen with a search box above a tab indicator and a three-page ViewPager. The pages are a
 * PersonListFragment with type 1, a FriendFragment with type 0 and a FriendFragment with type 1.
 * Pressing the keyboard's search action opens GoodsListActivity in "search" mode with the typed
 * text, then clears the box and hides the keyboard. ImmersionBar sets up the status bar, using
 * topView to fill its area. It is set up once with the view, re-applied whenever the fragment is
 * shown again and released in onDestroy.
 */
package com.lantanor.exchange.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.shizhefei.fragment.LazyFragment;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.lantanor.exchange.R;
import com.lantanor.exchange.activity.GoodsListActivity;
import com.lantanor.exchange.util.DisplayUtil;

/**
 * HomeFragment   首页
 */
public class HomeFragment extends LazyFragment {


    /**
     * Binds the indicator to the pager so that tab selection and page swipes stay in step.
     */
    private IndicatorViewPager indicatorViewPager;
    /**
     * Used by MyAdapter to inflate tab views; it is set before the adapter is attached, so it is
     * never null when tabs are built.
     */
    private LayoutInflater inflate;

    /**
     * 沉浸式的状态栏
     */
    private ImmersionBar mImmersionBar;

    private EditText searchedit;

    /**
     * Hold the child fragments most recently created by MyAdapter and are reassigned on each
     * creation.
     */
    private FriendFragment dynamicFragment, friendFragment;
    private PersonListFragment goldUserFragment;

    private View topView;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_home);

        topView = findViewById(R.id.top_view);

        inflate = LayoutInflater.from(getActivity());
        Indicator indicator = (Indicator) findViewById(R.id.home_fragment_indicator);
        ViewPager viewPager = (ViewPager) findViewById(R.id.home_fragment_viewPager);

        searchedit = (EditText) findViewById(R.id.home_search);
        searchedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is handled; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = searchedit.getText().toString();
                    Intent intent = new Intent(getActivity(), GoodsListActivity.class);
                    intent.putExtra("loadInfo", "search");
                    intent.putExtra("content", content);
                    startActivity(intent);
                    // The box is cleared after the intent has taken the text, so the next search
                    // starts empty.
                    searchedit.setText("");
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchedit.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        // Underline for the selected tab, with thickness 5 and a width of DisplayUtil.dipToPix
        // applied to 40.
        ColorBar colorBar = new ColorBar(getActivity(), Color.parseColor("#35b3d7"), 5);
        colorBar.setWidth(DisplayUtil.dipToPix(getActivity(), 40));
        indicator.setScrollBar(colorBar);

        int selectedColor = getResources().getColor(R.color.titleblack);
        int unSelectedColor = getResources().getColor(R.color.textgray);
        // Both sizes are 16, so selecting a tab changes only its text color, not its size.
        indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectedColor, unSelectedColor).setSize(16, 16));
        // A limit of 2 with three pages keeps every page alive from any position, so switching
        // tabs does not recreate a page.
        viewPager.setOffscreenPageLimit(2);
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        indicatorViewPager.setAdapter(new MyAdapter(getChildFragmentManager()));

        // Runs after topView has been found, because statusBarView needs it.
        initImmersionBar();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    private void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarView(topView).statusBarDarkFont(true, 0.2f).keyboardEnable(true).navigationBarWithKitkatEnable(false).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mImmersionBar is set only in initImmersionBar, so it is null if the lazy view was never
        // created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Re-applies the status-bar settings each time the fragment is shown again after being
        // hidden.
        if (!hidden&& mImmersionBar!=null) {
            mImmersionBar.init();
        }
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of branches in getViewForTab and getFragmentForPage.
            return 3;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // A non-null convertView is reused and only its text is updated; the tab layout's root
            // is assumed to be a TextView.
            if (convertView == null) {
                //初始化 Tab
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            if (position == 0) {
                textView.setText("金牌商家");
            } else if (position == 1) {
                textView.setText("最新");
            } else if (position == 2) {
                textView.setText("关注");
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {

            // Each page's type is set before the fragment is returned, so it is in place before
            // that fragment builds its view.
            if (position == 0) {
                goldUserFragment = new PersonListFragment();
                goldUserFragment.type = 1;  //金牌商家
                return goldUserFragment;
            } else if (position == 1) {
                dynamicFragment = new FriendFragment();
                dynamicFragment.type = 0;  //最新
                return dynamicFragment;
            } else if (position == 2) {
                friendFragment = new FriendFragment();
                friendFragment.type = 1;    //关注
                return friendFragment;
            }
            // Not reached while getCount returns 3.
            return null;
        }

    }
}
