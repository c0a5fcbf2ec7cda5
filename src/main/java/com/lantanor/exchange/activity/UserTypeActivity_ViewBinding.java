/*
 * Binds the views of UserTypeActivity's layout into its fields and sends clicks on the personal
 * and business choices to its onViewClicked, using Butterknife helpers. The constructor looks up
 * each view by id and fails at once if a required one is missing. unbind later clears those fields
 * and listeners, and may run only once per binding.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class UserTypeActivity_ViewBinding implements Unbinder {
  private UserTypeActivity target;

  /**
   * Kept here so unbind can remove the click listener after the activity's own field has been set
   * to null.
   */
  private View usertypePersonalView;

  private View usertypeBussinessView;

  @UiThread
  public UserTypeActivity_ViewBinding(UserTypeActivity target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserTypeActivity_ViewBinding(final UserTypeActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.usertypeTip = Utils.findRequiredViewAsType(source, R.id.usertype_tip, "field 'usertypeTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usertype_personal, "field 'usertypePersonal' and method 'onViewClicked'");
    target.usertypePersonal = Utils.castView(view, R.id.usertype_personal, "field 'usertypePersonal'", TextView.class);
    usertypePersonalView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.usertype_bussiness, "field 'usertypeBussiness' and method 'onViewClicked'");
    target.usertypeBussiness = Utils.castView(view, R.id.usertype_bussiness, "field 'usertypeBussiness'", TextView.class);
    usertypeBussinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserTypeActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.usertypeTip = null;
    target.usertypePersonal = null;
    target.usertypeBussiness = null;

    usertypePersonalView.setOnClickListener(null);
    usertypePersonalView = null;
    usertypeBussinessView.setOnClickListener(null);
    usertypeBussinessView = null;
  }
}
