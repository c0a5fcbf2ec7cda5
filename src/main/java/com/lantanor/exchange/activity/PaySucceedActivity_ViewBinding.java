/*
 * Wires PaySucceedActivity to its layout. Required views are looked up under a root view and
 * written into the activity's fields. The back and done views get debounced listeners that both
 * forward to onViewClicked, so either tap runs the same handler. Those two views are also held
 * here, letting unbind remove their listeners. unbind may run only once after construction; it
 * nulls every field it filled, and calling it again throws.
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
 * Binds PaySucceedActivity's views and routes the back and done taps to onViewClicked.
 */
public class PaySucceedActivity_ViewBinding implements Unbinder {
  private PaySucceedActivity target;

  private View viewPaysucceedBack;

  private View viewPaysucceedDone;

  @UiThread
  public PaySucceedActivity_ViewBinding(PaySucceedActivity target) {
    // Searches from the window's decor view, which works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucceedActivity_ViewBinding(final PaySucceedActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.paysucceed_back, "field 'paysucceedBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so changing this view's type in the
    // layout fails at bind time instead of later.
    target.paysucceedBack = Utils.castView(view, R.id.paysucceed_back, "field 'paysucceedBack'", ImageView.class);
    viewPaysucceedBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.paysucceed_done, "field 'paysucceedDone' and method 'onViewClicked'");
    target.paysucceedDone = Utils.castView(view, R.id.paysucceed_done, "field 'paysucceedDone'", TextView.class);
    viewPaysucceedDone = view;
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
    PaySucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so a repeated unbind hits the check above and throws.
    this.target = null;

    target.topView = null;
    target.paysucceedBack = null;
    target.paysucceedDone = null;

    // Removing the listeners drops the references they hold to the activity through target.
    viewPaysucceedBack.setOnClickListener(null);
    viewPaysucceedBack = null;
    viewPaysucceedDone.setOnClickListener(null);
    viewPaysucceedDone = null;
  }
}
