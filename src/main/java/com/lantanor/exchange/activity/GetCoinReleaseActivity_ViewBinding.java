/*
 * Looks up GetCoinReleaseActivity's views in a root view and assigns them to its fields. Taps on
 * the back and release images go to onViewClicked. The number input and the two price texts are
 * bound without listeners. unbind nulls the fields, then detaches both listeners through views
 * kept here, and throws if called a second time.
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

/**
 * Binds GetCoinReleaseActivity's views to its fields and routes the back and release taps to
 * onViewClicked.
 */
public class GetCoinReleaseActivity_ViewBinding implements Unbinder {
  private GetCoinReleaseActivity target;

  /**
   * Kept here as well as in the target's field, because unbind nulls the target's field before
   * removing the listener.
   */
  private View viewGetcoinreleaseIvBack;

  private View viewGetcoinreleaseRelease;

  @UiThread
  public GetCoinReleaseActivity_ViewBinding(GetCoinReleaseActivity target) {
    // The decor view is the root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinReleaseActivity_ViewBinding(final GetCoinReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the string names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.getcoinrelease_iv_back, "field 'getcoinreleaseIvBack' and method 'onViewClicked'");
    target.getcoinreleaseIvBack = Utils.castView(view, R.id.getcoinrelease_iv_back, "field 'getcoinreleaseIvBack'", ImageView.class);
    viewGetcoinreleaseIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views forward to the same onViewClicked, which is expected to branch on
        // the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getcoinrelease_release, "field 'getcoinreleaseRelease' and method 'onViewClicked'");
    target.getcoinreleaseRelease = Utils.castView(view, R.id.getcoinrelease_release, "field 'getcoinreleaseRelease'", ImageView.class);
    viewGetcoinreleaseRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity input, an EditText; a view of another type fails the type check.
    target.getcoinreleaseNum = Utils.findRequiredViewAsType(source, R.id.getcoinrelease_num, "field 'getcoinreleaseNum'", EditText.class);
    target.getcoinreleasePrice = Utils.findRequiredViewAsType(source, R.id.getcoinrelease_price, "field 'getcoinreleasePrice'", TextView.class);
    target.getcoinreleasePprice = Utils.findRequiredViewAsType(source, R.id.getcoinrelease_pprice, "field 'getcoinreleasePprice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinReleaseActivity target = this.target;
    // A second unbind throws, so a stale binding cannot be cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getcoinreleaseIvBack = null;
    target.getcoinreleaseRelease = null;
    target.getcoinreleaseNum = null;
    target.getcoinreleasePrice = null;
    target.getcoinreleasePprice = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    viewGetcoinreleaseIvBack.setOnClickListener(null);
    viewGetcoinreleaseIvBack = null;
    viewGetcoinreleaseRelease.setOnClickListener(null);
    viewGetcoinreleaseRelease = null;
  }
}
