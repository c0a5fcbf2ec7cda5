/*
 * Connects a ResetPwdActivity instance to its back icon, three password fields and reset button,
 * and undoes that connection in unbind. Both clickable views get debounced listeners that call the
 * activity's onViewClicked, which switches on the view id. The views holding listeners are also
 * kept here, because unbind must detach them after clearing the activity's fields. unbind may be
 * called once; a second call throws.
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

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  /**
   * Kept only so unbind can later clear the click listeners set on the back icon and the reset
   * button.
   */
  private View view7f080311;

  private View view7f080310;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // The decor view covers the whole window, so this form needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws with this description in its message when the id is missing from the layout,
    // and castView throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.resetpwd_iv_back, "field 'resetpwdIvBack' and method 'onViewClicked'");
    target.resetpwdIvBack = Utils.castView(view, R.id.resetpwd_iv_back, "field 'resetpwdIvBack'", ImageView.class);
    view7f080311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookup in one step; these fields take no listener because the activity reads their
    // text only when reset is clicked.
    target.resetpwdOldpassword = Utils.findRequiredViewAsType(source, R.id.resetpwd_oldpassword, "field 'resetpwdOldpassword'", EditText.class);
    target.resetpwdNewpassword = Utils.findRequiredViewAsType(source, R.id.resetpwd_newpassword, "field 'resetpwdNewpassword'", EditText.class);
    target.resetpwdRenewpassword = Utils.findRequiredViewAsType(source, R.id.resetpwd_renewpassword, "field 'resetpwdRenewpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetpwd_btn_reset, "field 'resetpwdBtnReset' and method 'onViewClicked'");
    target.resetpwdBtnReset = Utils.castView(view, R.id.resetpwd_btn_reset, "field 'resetpwdBtnReset'", TextView.class);
    view7f080310 = view;
    // Same handler as the back icon; debouncing drops a quick repeat tap, so one click sends only
    // one reset request.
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
    ResetPwdActivity target = this.target;
    // target doubles as the bound flag: non-null means fields are still populated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetpwdIvBack = null;
    target.resetpwdOldpassword = null;
    target.resetpwdNewpassword = null;
    target.resetpwdRenewpassword = null;
    target.resetpwdBtnReset = null;

    // Without clearing these listeners the views would keep a reference to the activity through
    // the anonymous classes.
    view7f080311.setOnClickListener(null);
    view7f080311 = null;
    view7f080310.setOnClickListener(null);
    view7f080310 = null;
  }
}
