/*
 * Binds GoodsDetailWebActivity's views with Butter Knife. The constructor finds the back image and
 * the WebView under a root view, stores them in the activity's fields, and sends debounced clicks
 * on the back image to onViewClicked. unbind reverses this by nulling the fields and removing the
 * click listener.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GoodsDetailWebActivity_ViewBinding implements Unbinder {
    private GoodsDetailWebActivity target;

    /**
     * Kept so unbind can detach the click listener it set on the back image.
     */
    private View view2131296666;

    @UiThread
    public GoodsDetailWebActivity_ViewBinding(GoodsDetailWebActivity target) {
        // The window's decor view is used as root, so the lookups search the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailWebActivity_ViewBinding(final GoodsDetailWebActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.gooddetailweb_iv_back, "field 'gooddetailwebIvBack' and method 'onViewClicked'");
        target.gooddetailwebIvBack = Utils.castView(view, R.id.gooddetailweb_iv_back, "field 'gooddetailwebIvBack'", ImageView.class);
        view2131296666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.gooddetailwebWebview = Utils.findRequiredViewAsType(source, R.id.gooddetailweb_webview, "field 'gooddetailwebWebview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailWebActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws rather than running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gooddetailwebIvBack = null;
        target.gooddetailwebWebview = null;

        view2131296666.setOnClickListener(null);
        view2131296666 = null;
    }
}
