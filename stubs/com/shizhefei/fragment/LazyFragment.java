// Stands in for shizhefei ViewPagerIndicator's LazyFragment (com.shizhefei.fragment).
package com.shizhefei.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A support Fragment whose content is made when it is first shown to the user. Added by a
 * FragmentTransaction it is shown at once, so onCreateViewLazy runs inside onCreateView and the
 * content is the fragment's view. As a ViewPager page not yet selected (user-visible hint false)
 * it starts as an empty frame, and onCreateViewLazy fills that frame when the page is selected.
 */
public class LazyFragment extends Fragment {

    private LayoutInflater inflater;
    private ViewGroup container;
    private Bundle savedInstanceState;
    /**
     * The empty frame of a page not yet shown; null when the content was made at once.
     */
    private FrameLayout lazyLayout;
    private View contentView;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        this.savedInstanceState = savedInstanceState;
        if (getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        } else {
            lazyLayout = new FrameLayout(inflater.getContext());
            contentView = lazyLayout;
        }
        return contentView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isInit && lazyLayout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        lazyLayout = null;
        contentView = null;
        inflater = null;
        container = null;
        super.onDestroyView();
    }

    /**
     * Called once the fragment is first shown; subclasses call setContentView here.
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * Called on each resume after the content was made, and when it is made in a resumed fragment.
     */
    protected void onResumeLazy() {
    }

    /**
     * Called when the view goes, if its content had been made.
     */
    protected void onDestroyViewLazy() {
    }

    protected void setContentView(int layoutResID) {
        if (lazyLayout != null) {
            lazyLayout.removeAllViews();
            inflater.inflate(layoutResID, lazyLayout, true);
        } else {
            contentView = inflater.inflate(layoutResID, container, false);
        }
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        return getActivity().getApplicationContext();
    }
}
