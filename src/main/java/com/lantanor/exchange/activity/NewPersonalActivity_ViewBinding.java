/*
 * Generated Butter Knife binding for NewPersonalActivity. The constructor finds every annotated
 * view under the given root, assigns it to the activity's fields, and routes clicks on the back,
 * follow and chat views to onViewClicked(View). unbind clears the fields and those three
 * listeners, and may run only once.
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

public class NewPersonalActivity_ViewBinding implements Unbinder {
  private NewPersonalActivity target;

  /**
   * These three fields hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131297118;

  private View view2131297117;

  private View view2131297114;

  @UiThread
  public NewPersonalActivity_ViewBinding(NewPersonalActivity target) {
    // The decor view is the lookup root, so setContentView must already have run; onCreate calls
    // it before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonalActivity_ViewBinding(final NewPersonalActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.newpersonal_iv_back, "field 'newpersonalIvBack' and method 'onViewClicked'");
    target.newpersonalIvBack = Utils.castView(view, R.id.newpersonal_iv_back, "field 'newpersonalIvBack'", ImageView.class);
    view2131297118 = view;
    // Each click passes the clicked view, so onViewClicked can tell the three views apart by id.
    // The debouncing base class drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType checks both that the id exists and that the view has the expected
    // class, and throws otherwise.
    target.newpersonalTitle = Utils.findRequiredViewAsType(source, R.id.newpersonal_title, "field 'newpersonalTitle'", TextView.class);
    target.newpersonalBlack = Utils.findRequiredViewAsType(source, R.id.newpersonal_black, "field 'newpersonalBlack'", TextView.class);
    target.newpersonalDynamicRecy = Utils.findRequiredViewAsType(source, R.id.newpersonal_dynamic_recy, "field 'newpersonalDynamicRecy'", RecyclerView.class);
    target.newpersonalDynamicSwipe = Utils.findRequiredViewAsType(source, R.id.newpersonal_dynamic_swipe, "field 'newpersonalDynamicSwipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.newpersonal_follow, "field 'newpersonalFollow' and method 'onViewClicked'");
    target.newpersonalFollow = Utils.castView(view, R.id.newpersonal_follow, "field 'newpersonalFollow'", TextView.class);
    view2131297117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newpersonal_chat, "field 'newpersonalChat' and method 'onViewClicked'");
    target.newpersonalChat = Utils.castView(view, R.id.newpersonal_chat, "field 'newpersonalChat'", TextView.class);
    view2131297114 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newpersonalLl = Utils.findRequiredViewAsType(source, R.id.newpersonal_ll, "field 'newpersonalLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPersonalActivity target = this.target;
    // A second call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpersonalIvBack = null;
    target.newpersonalTitle = null;
    target.newpersonalBlack = null;
    target.newpersonalDynamicRecy = null;
    target.newpersonalDynamicSwipe = null;
    target.newpersonalFollow = null;
    target.newpersonalChat = null;
    target.newpersonalLl = null;

    // Detaching the listeners drops the references to the activity that the anonymous listeners
    // captured.
    view2131297118.setOnClickListener(null);
    view2131297118 = null;
    view2131297117.setOnClickListener(null);
    view2131297117 = null;
    view2131297114.setOnClickListener(null);
    view2131297114 = null;
  }
}
