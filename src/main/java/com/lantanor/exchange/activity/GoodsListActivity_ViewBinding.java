/*
 * Butter Knife binding for GoodsListActivity. It looks up the status-bar spacer, back button,
 * search row, title, list, swipe layout and search box under a root view and assigns them to the
 * activity's fields. Each lookup fails if its id is absent or has the wrong type. Debounced clicks
 * on the back button reach onViewClicked(View), and unbind nulls every field and removes that
 * listener.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
    private GoodsListActivity target;

    /**
     * Holds the back button so unbind can clear its listener after the target fields are gone.
     */
    private View view2131296714;

    @UiThread
    public GoodsListActivity_ViewBinding(GoodsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
        this.target = target;

        View view;
        // topView is bound as a plain View, so no type cast is checked for it.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.goodslist_back, "field 'goodslistBack' and method 'onViewClicked'");
        target.goodslistBack = Utils.castView(view, R.id.goodslist_back, "field 'goodslistBack'", ImageView.class);
        view2131296714 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, letting the activity's handler tell callers
                // apart by id.
                target.onViewClicked(p0);
            }
        });
        target.goodslistLlSearch = Utils.findRequiredViewAsType(source, R.id.goodslist_ll_search, "field 'goodslistLlSearch'", LinearLayout.class);
        target.goodslistTitle = Utils.findRequiredViewAsType(source, R.id.goodslist_title, "field 'goodslistTitle'", TextView.class);
        target.goodlistRecy = Utils.findRequiredViewAsType(source, R.id.goodlist_recy, "field 'goodlistRecy'", RecyclerView.class);
        target.goodslistSwipe = Utils.findRequiredViewAsType(source, R.id.goodslist_swipe, "field 'goodslistSwipe'", SwipeRefreshLayout.class);
        target.goodslistEtSearch = Utils.findRequiredViewAsType(source, R.id.goodslist_et_search, "field 'goodslistEtSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsListActivity target = this.target;
        // Clearing target first makes a repeated unbind fail with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.goodslistBack = null;
        target.goodslistLlSearch = null;
        target.goodslistTitle = null;
        target.goodlistRecy = null;
        target.goodslistSwipe = null;
        target.goodslistEtSearch = null;

        view2131296714.setOnClickListener(null);
        view2131296714 = null;
    }
}
