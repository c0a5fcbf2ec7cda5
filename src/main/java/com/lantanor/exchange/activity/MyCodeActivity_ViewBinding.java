/*
 * Finds mycode_iv_back and mycode_recy under the given root, stores them in MyCodeActivity and
 * sends back taps, debounced, to onViewClicked. unbind clears both fields and the listener, and it
 * throws if it is called a second time.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class MyCodeActivity_ViewBinding implements Unbinder {
  private MyCodeActivity target;

  private View viewMycodeIvBack;

  @UiThread
  public MyCodeActivity_ViewBinding(MyCodeActivity target) {
    // Using the decor view as the root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCodeActivity_ViewBinding(final MyCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mycode_iv_back, "field 'mycodeIvBack' and method 'onViewClicked'");
    target.mycodeIvBack = Utils.castView(view, R.id.mycode_iv_back, "field 'mycodeIvBack'", ImageView.class);
    viewMycodeIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only bound and has no listener, so unbind needs no view field for it.
    target.mycodeRecy = Utils.findRequiredViewAsType(source, R.id.mycode_recy, "field 'mycodeRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycodeIvBack = null;
    target.mycodeRecy = null;

    // Removing the listener releases the reference to target that it captured.
    viewMycodeIvBack.setOnClickListener(null);
    viewMycodeIvBack = null;
  }
}
