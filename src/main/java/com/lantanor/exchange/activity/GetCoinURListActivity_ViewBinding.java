/*
 * Connects the five view fields of a GetCoinURListActivity to views found under a root, and sends
 * clicks on the back button to its onViewClicked. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so a missing id makes construction throw.
 * unbind clears the fields and the back button's listener, and it may run only once per instance.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;

public class GetCoinURListActivity_ViewBinding implements Unbinder {
  private GetCoinURListActivity target;

  /**
   * The back-button view is kept only so unbind can remove the click listener set on it.
   */
  private View view2131296649;

  @UiThread
  public GetCoinURListActivity_ViewBinding(GetCoinURListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinURListActivity_ViewBinding(final GetCoinURListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.getcoinurlist_iv_back, "field 'getcoinurlistIvBack' and method 'onViewClicked'");
    target.getcoinurlistIvBack = Utils.castView(view, R.id.getcoinurlist_iv_back, "field 'getcoinurlistIvBack'", ImageView.class);
    view2131296649 = view;
    // The debounced listener forwards to onViewClicked, where the back button's id finishes the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinurlistTitle = Utils.findRequiredViewAsType(source, R.id.getcoinurlist_title, "field 'getcoinurlistTitle'", TextView.class);
    target.getcoinurlistMygetcoin = Utils.findRequiredViewAsType(source, R.id.getcoinurlist_mygetcoin, "field 'getcoinurlistMygetcoin'", TextView.class);
    target.getcoinurlistRecy = Utils.findRequiredViewAsType(source, R.id.getcoinurlist_recy, "field 'getcoinurlistRecy'", RecyclerView.class);
    target.getcoinurlistSwipe = Utils.findRequiredViewAsType(source, R.id.getcoinurlist_swipe, "field 'getcoinurlistSwipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinURListActivity target = this.target;
    // A null target means this binding was already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so every later call fails the guard above.
    this.target = null;

    target.getcoinurlistIvBack = null;
    target.getcoinurlistTitle = null;
    target.getcoinurlistMygetcoin = null;
    target.getcoinurlistRecy = null;
    target.getcoinurlistSwipe = null;

    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
