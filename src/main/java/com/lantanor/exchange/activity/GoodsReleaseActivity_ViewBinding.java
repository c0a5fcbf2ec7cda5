/*
 * Wires GoodsReleaseActivity's nine annotated fields to views from its layout. Taps on the back
 * button, release button and type label go to onViewClicked along with the tapped view, which
 * switches on its id. Views are looked up under the window's decor view unless a source view is
 * given. unbind clears the fields and the three click listeners and may run only once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.ImageGridView;

public class GoodsReleaseActivity_ViewBinding implements Unbinder {
    private GoodsReleaseActivity target;

    /**
     * These three hold the clickable views so unbind can remove their listeners; the other six
     * bound views need no stored reference.
     */
    private View view2131297318;
    private View view2131297322;
    private View view2131296670;

    @UiThread
    public GoodsReleaseActivity_ViewBinding(GoodsReleaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsReleaseActivity_ViewBinding(final GoodsReleaseActivity target, View source) {
        this.target = target;

        View view;
        // This view serves both a field and a click handler, so it is found untyped first, then
        // cast, then kept for unbind.
        view = Utils.findRequiredView(source, R.id.releasegoods_iv_back, "field 'releasegoodsIvBack' and method 'onViewClicked'");
        target.releasegoodsIvBack = Utils.castView(view, R.id.releasegoods_iv_back, "field 'releasegoodsIvBack'", ImageView.class);
        view2131297318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view so the one shared handler can tell the three views apart
                // by id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.releasegoods_release, "field 'releasegoodsRelease' and method 'onViewClicked'");
        target.releasegoodsRelease = Utils.castView(view, R.id.releasegoods_release, "field 'releasegoodsRelease'", ImageView.class);
        view2131297322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views without a click handler are found and cast in one step; each lookup throws if the
        // id is missing or the view has another type.
        target.releasegoodsContent = Utils.findRequiredViewAsType(source, R.id.releasegoods_content, "field 'releasegoodsContent'", EditText.class);
        target.releasegoodsImage = Utils.findRequiredViewAsType(source, R.id.releasegoods_image, "field 'releasegoodsImage'", ImageGridView.class);
        target.releasegoodsLocation = Utils.findRequiredViewAsType(source, R.id.releasegoods_location, "field 'releasegoodsLocation'", TextView.class);
        target.releasegoodsTitle = Utils.findRequiredViewAsType(source, R.id.releasegoods_title, "field 'releasegoodsTitle'", EditText.class);
        target.releasegoodsNum = Utils.findRequiredViewAsType(source, R.id.releasegoods_num, "field 'releasegoodsNum'", EditText.class);
        target.releasegoodsPrice = Utils.findRequiredViewAsType(source, R.id.releasegoods_price, "field 'releasegoodsPrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.goods_release_typetext, "field 'releasegoodsType' and method 'onViewClicked'");
        target.releasegoodsType = Utils.castView(view, R.id.goods_release_typetext, "field 'releasegoodsType'", TextView.class);
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsReleaseActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.releasegoodsIvBack = null;
        target.releasegoodsRelease = null;
        target.releasegoodsContent = null;
        target.releasegoodsImage = null;
        target.releasegoodsLocation = null;
        target.releasegoodsTitle = null;
        target.releasegoodsNum = null;
        target.releasegoodsPrice = null;
        target.releasegoodsType = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        view2131297318.setOnClickListener(null);
        view2131297318 = null;
        view2131297322.setOnClickListener(null);
        view2131297322 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
    }
}
