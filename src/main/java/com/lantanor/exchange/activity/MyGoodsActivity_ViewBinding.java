/*
 * Finds MyGoodsActivity's back button, list, refresh layout, top view, two order tabs and their
 * two underline views under the given root, and stores them in the activity. Three of these views
 * get debounced click listeners and are kept in view* fields. unbind nulls all eight activity
 * fields, removes those listeners, and throws if the binding was already cleared.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

/**
 * Binds MyGoodsActivity's views; the back tap goes to onViewClicked(), the two order tabs to
 * onViewClicked(View).
 */
public class MyGoodsActivity_ViewBinding implements Unbinder {
  private MyGoodsActivity target;

  private View viewMygoodsIvBack;

  private View viewMygoodsSellorder;

  private View viewMygoodsBuyorder;

  @UiThread
  public MyGoodsActivity_ViewBinding(MyGoodsActivity target) {
    // Using the decor view as the root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoodsActivity_ViewBinding(final MyGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mygoods_iv_back, "field 'mygoodsIvBack' and method 'onViewClicked'");
    target.mygoodsIvBack = Utils.castView(view, R.id.mygoods_iv_back, "field 'mygoodsIvBack'", ImageView.class);
    viewMygoodsIvBack = view;
    // The listener is debounced, so two fast taps on back reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mygoodsRecy = Utils.findRequiredViewAsType(source, R.id.mygoods_recy, "field 'mygoodsRecy'", RecyclerView.class);
    target.mygoodsSwipe = Utils.findRequiredViewAsType(source, R.id.mygoods_swipe, "field 'mygoodsSwipe'", SwipeRefreshLayout.class);
    // topView and the two underline views are bound as plain View, so their type in the layout is
    // not fixed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.mygoods_sellorder, "field 'mygoodsSellorder' and method 'onViewClicked'");
    target.mygoodsSellorder = Utils.castView(view, R.id.mygoods_sellorder, "field 'mygoodsSellorder'", LinearLayout.class);
    viewMygoodsSellorder = view;
    // Both tabs call the same onViewClicked(View), so the id of p0 is all that separates a sell
    // tap from a buy tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mygoods_buyorder, "field 'mygoodsBuyorder' and method 'onViewClicked'");
    target.mygoodsBuyorder = Utils.castView(view, R.id.mygoods_buyorder, "field 'mygoodsBuyorder'", LinearLayout.class);
    viewMygoodsBuyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underlines are bound without listeners, so they need no view* field.
    target.mygoodsSellorderline = Utils.findRequiredView(source, R.id.mygoods_sellorderline, "field 'mygoodsSellorderline'");
    target.mygoodsBuyorderline = Utils.findRequiredView(source, R.id.mygoods_buyorderline, "field 'mygoodsBuyorderline'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsActivity target = this.target;
    // A second call to unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mygoodsIvBack = null;
    target.mygoodsRecy = null;
    target.mygoodsSwipe = null;
    target.topView = null;
    target.mygoodsSellorder = null;
    target.mygoodsBuyorder = null;
    target.mygoodsSellorderline = null;
    target.mygoodsBuyorderline = null;

    // Removing the listeners drops the references to target that they captured.
    viewMygoodsIvBack.setOnClickListener(null);
    viewMygoodsIvBack = null;
    viewMygoodsSellorder.setOnClickListener(null);
    viewMygoodsSellorder = null;
    viewMygoodsBuyorder.setOnClickListener(null);
    viewMygoodsBuyorder = null;
  }
}
