/*
 * Binds GetCoinListActivity's views from a root view into the activity's fields, and attaches
 * debounced click listeners to the back icon and the "my get coin" text. The constructor does all
 * lookups and listener wiring, and unbind later clears both the fields and the listeners. The
 * instance keeps the target and the two clickable views as shared state, so unbind can run only
 * once per binding.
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

public class GetCoinListActivity_ViewBinding implements Unbinder {
  private GetCoinListActivity target;

  private View getcoinlistIvBackView;

  private View getcoinlistMygetcoinView;

  @UiThread
  public GetCoinListActivity_ViewBinding(GetCoinListActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinListActivity_ViewBinding(final GetCoinListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is what ButterKnife puts
    // in that error.
    view = Utils.findRequiredView(source, R.id.getcoinlist_iv_back, "field 'getcoinlistIvBack', method 'onViewClicked', and method 'onViewClicked'");
    target.getcoinlistIvBack = Utils.castView(view, R.id.getcoinlist_iv_back, "field 'getcoinlistIvBack'", ImageView.class);
    // Kept so unbind can detach the listener after the target's own field has been nulled.
    getcoinlistIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back icon fires both onViewClicked overloads, in this order: first the one taking
        // the view, then the no-argument one.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
    target.getcoinlistTitle = Utils.findRequiredViewAsType(source, R.id.getcoinlist_title, "field 'getcoinlistTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getcoinlist_mygetcoin, "field 'getcoinlistMygetcoin' and method 'onViewClicked'");
    target.getcoinlistMygetcoin = Utils.castView(view, R.id.getcoinlist_mygetcoin, "field 'getcoinlistMygetcoin'", TextView.class);
    getcoinlistMygetcoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinlistRecy = Utils.findRequiredViewAsType(source, R.id.getcoinlist_recy, "field 'getcoinlistRecy'", RecyclerView.class);
    target.getcoinlistSwipe = Utils.findRequiredViewAsType(source, R.id.getcoinlist_swipe, "field 'getcoinlistSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinListActivity target = this.target;
    // A second unbind call fails here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getcoinlistIvBack = null;
    target.getcoinlistTitle = null;
    target.getcoinlistMygetcoin = null;
    target.getcoinlistRecy = null;
    target.getcoinlistSwipe = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    getcoinlistIvBackView.setOnClickListener(null);
    getcoinlistIvBackView = null;
    getcoinlistMygetcoinView.setOnClickListener(null);
    getcoinlistMygetcoinView = null;
  }
}
