/*
 * Binds the two clickable views of InsertAdActivity into its fields and routes clicks on both to
 * its onViewClicked, and unbind undoes all of it. The constructor looks up and casts each view,
 * then keeps the raw view so its listener can be removed later. unbind may run only once per
 * binding.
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

public class InsertAdActivity_ViewBinding implements Unbinder {
  private InsertAdActivity target;

  /**
   * Held only so unbind can detach the click listener; the activity's own field is cleared
   * separately there.
   */
  private View insertadJumpurlView;

  private View insertadJumphomeView;

  @UiThread
  public InsertAdActivity_ViewBinding(InsertAdActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertAdActivity_ViewBinding(final InsertAdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.insertad_jumpurl, "field 'insertadJumpurl' and method 'onViewClicked'");
    target.insertadJumpurl = Utils.castView(view, R.id.insertad_jumpurl, "field 'insertadJumpurl'", ImageView.class);
    insertadJumpurlView = view;
    // Debounced listener, so several taps arriving together reach onViewClicked once; the activity
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.insertad_jumphome, "field 'insertadJumphome' and method 'onViewClicked'");
    target.insertadJumphome = Utils.castView(view, R.id.insertad_jumphome, "field 'insertadJumphome'", TextView.class);
    insertadJumphomeView = view;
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
    InsertAdActivity target = this.target;
    // A second unbind call fails here because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.insertadJumpurl = null;
    target.insertadJumphome = null;

    insertadJumpurlView.setOnClickListener(null);
    insertadJumpurlView = null;
    insertadJumphomeView.setOnClickListener(null);
    insertadJumphomeView = null;
  }
}
