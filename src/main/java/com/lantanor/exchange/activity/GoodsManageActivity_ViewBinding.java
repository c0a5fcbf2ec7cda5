/*
 * Butter Knife binding for GoodsManageActivity. The constructor looks up the status-bar spacer,
 * back button, title, list and swipe layout under a root view and assigns them to the activity's
 * @BindView fields. It sends debounced back-button clicks to onViewClicked, which finishes the
 * activity. unbind nulls those fields and removes the listener, and may run once per binding.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {
    private GoodsManageActivity target;

    /**
     * Kept only so unbind can remove the back button's click listener.
     */
    private View view2131296719;

    @UiThread
    public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
        // The decor view covers the whole window, so every id in the activity layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.goodsmanage_back, "field 'goodsmanageBack' and method 'onViewClicked'");
        target.goodsmanageBack = Utils.castView(view, R.id.goodsmanage_back, "field 'goodsmanageBack'", ImageView.class);
        view2131296719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onViewClicked takes no argument here, so the clicked view is dropped.
                target.onViewClicked();
            }
        });
        target.goodsmanageTitle = Utils.findRequiredViewAsType(source, R.id.goodsmanage_title, "field 'goodsmanageTitle'", TextView.class);
        target.goodsmanageRecy = Utils.findRequiredViewAsType(source, R.id.goodsmanage_recy, "field 'goodsmanageRecy'", RecyclerView.class);
        target.goodsmanageSwipe = Utils.findRequiredViewAsType(source, R.id.goodsmanage_swipe, "field 'goodsmanageSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsManageActivity target = this.target;
        // A cleared target means unbind already ran; calling it again throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.goodsmanageBack = null;
        target.goodsmanageTitle = null;
        target.goodsmanageRecy = null;
        target.goodsmanageSwipe = null;

        view2131296719.setOnClickListener(null);
        view2131296719 = null;
    }
}
