/*
 * Connects PayFailedActivity to its layout. The constructor finds the required views under a root
 * view and stores them in the activity's fields. It gives the back and pay-again views debounced
 * listeners that both call onViewClicked, so that method must tell them apart by view id. The two
 * clickable views are also kept here so unbind can detach their listeners. unbind runs once after
 * binding, clears every field it set, and throws on a second call.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

/**
 * Binds PayFailedActivity's views and routes the back and pay-again taps to onViewClicked.
 */
public class PayFailedActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there relies on this.
   */
  private PayFailedActivity target;

  private View viewPayfailedBack;

  private View viewPayfailedRepay;

  @UiThread
  public PayFailedActivity_ViewBinding(PayFailedActivity target) {
    // Defaults the search root to the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFailedActivity_ViewBinding(final PayFailedActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // findRequiredView throws if the layout has no view with this id; the quoted description names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.payfailed_back, "field 'payfailedBack' and method 'onViewClicked'");
    target.payfailedBack = Utils.castView(view, R.id.payfailed_back, "field 'payfailedBack'", ImageView.class);
    viewPayfailedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payfailed_repay, "field 'payfailedRepay' and method 'onViewClicked'");
    target.payfailedRepay = Utils.castView(view, R.id.payfailed_repay, "field 'payfailedRepay'", TextView.class);
    viewPayfailedRepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFailedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that a second unbind fails the null check above.
    this.target = null;

    target.topView = null;
    target.payfailedBack = null;
    target.payfailedRepay = null;

    // Detaching the listeners drops the reference they capture to the activity.
    viewPayfailedBack.setOnClickListener(null);
    viewPayfailedBack = null;
    viewPayfailedRepay.setOnClickListener(null);
    viewPayfailedRepay = null;
  }
}
