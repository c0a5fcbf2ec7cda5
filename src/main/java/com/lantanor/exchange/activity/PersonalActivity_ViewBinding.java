/*
 * Connects a PersonalActivity to its layout. The constructor looks up each required view under a
 * root and stores it in the activity's fields. For the back, follow, pay and black views it also
 * keeps the view in a private field and installs a click listener that forwards to the activity's
 * onViewClicked. unbind reverses this by clearing the activity's fields and detaching those four
 * listeners, and it works only once per binding.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that is how a second unbind call is detected.
   */
  private PersonalActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the listener captures the activity, so
   * while it stays attached the view keeps the activity reachable.
   */
  private View view2131297166;

  private View view2131297165;

  private View view2131297168;

  private View view2131297162;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view,
   * or the required lookups fail.
   */
  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personal_iv_back, "field 'personalIvBack' and method 'onViewClicked'");
    target.personalIvBack = Utils.castView(view, R.id.personal_iv_back, "field 'personalIvBack'", ImageView.class);
    view2131297166 = view;
    // The debouncing listener filters out rapid repeated clicks; all four click views call the
    // same onViewClicked, which gets the clicked view and so can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and type-checked; a missing id or a wrong
    // widget type raises an error that names the field.
    target.personalDynamicRecy = Utils.findRequiredViewAsType(source, R.id.personal_dynamic_recy, "field 'personalDynamicRecy'", RecyclerView.class);
    target.personalDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.personal_dynamic_swipe, "field 'personalDynamicSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_follow, "field 'personalFollow' and method 'onViewClicked'");
    target.personalFollow = Utils.castView(view, R.id.personal_follow, "field 'personalFollow'", TextView.class);
    view2131297165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_pay, "field 'personalPay' and method 'onViewClicked'");
    target.personalPay = Utils.castView(view, R.id.personal_pay, "field 'personalPay'", TextView.class);
    view2131297168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personalTitle = Utils.findRequiredViewAsType(source, R.id.personal_title, "field 'personalTitle'", TextView.class);
    target.personalLl = Utils.findRequiredViewAsType(source, R.id.personal_ll, "field 'personalLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_black, "field 'personalBlack' and method 'onViewClicked'");
    target.personalBlack = Utils.castView(view, R.id.personal_black, "field 'personalBlack'", TextView.class);
    view2131297162 = view;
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
    PersonalActivity target = this.target;
    // The target is cleared before anything else, so a repeated call throws here instead of
    // calling setOnClickListener on view fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalIvBack = null;
    target.personalDynamicRecy = null;
    target.personalDynamicSwipe = null;
    target.personalFollow = null;
    target.personalPay = null;
    target.personalTitle = null;
    target.personalLl = null;
    target.personalBlack = null;

    // Detaching each listener drops the reference from that view back to the activity captured by
    // the anonymous listener.
    view2131297166.setOnClickListener(null);
    view2131297166 = null;
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
    view2131297168.setOnClickListener(null);
    view2131297168 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
  }
}
