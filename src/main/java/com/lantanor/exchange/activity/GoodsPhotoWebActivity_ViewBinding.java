/*
 * Binds the photo-web activity's back button, web view and swipe-refresh layout to its fields, and
 * sends back-button taps to onViewClicked. The one-argument constructor searches under the
 * window's decor view. unbind may run only once; it then drops the target and listener references.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GoodsPhotoWebActivity_ViewBinding implements Unbinder {
    private GoodsPhotoWebActivity target;

    /**
     * Keeps the back-button view so unbind can detach its click listener.
     */
    private View view2131296740;

    @UiThread
    public GoodsPhotoWebActivity_ViewBinding(GoodsPhotoWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsPhotoWebActivity_ViewBinding(final GoodsPhotoWebActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a missing view fails at bind
        // time rather than on first use.
        view = Utils.findRequiredView(source, R.id.goodsphotoweb_iv_back, "field 'goodsphotowebIvBack' and method 'onViewClicked'");
        target.goodsphotowebIvBack = Utils.castView(view, R.id.goodsphotoweb_iv_back, "field 'goodsphotowebIvBack'", ImageView.class);
        view2131296740 = view;
        // The debouncing listener ignores further taps until the current click has been handled
        // and its re-enable has run on the view, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
        target.goodsphotowebWebView = Utils.findRequiredViewAsType(source, R.id.goodsphotoweb_webView, "field 'goodsphotowebWebView'", WebView.class);
        target.goodsphotowebSwipe = Utils.findRequiredViewAsType(source, R.id.goodsphotoweb_swipe, "field 'goodsphotowebSwipe'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsPhotoWebActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goodsphotowebIvBack = null;
        target.goodsphotowebWebView = null;
        target.goodsphotowebSwipe = null;

        view2131296740.setOnClickListener(null);
        view2131296740 = null;
    }
}
