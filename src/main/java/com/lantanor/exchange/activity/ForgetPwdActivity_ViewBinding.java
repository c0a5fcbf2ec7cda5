/*
 * Connects ForgetPwdActivity's annotated fields to views in its layout and sends clicks on back,
 * get-code and next-step to onViewClicked. Each lookup throws if the id is missing or the view has
 * the wrong type. The three clickable views are kept so that unbind can detach their listeners
 * before clearing every field.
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

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private ForgetPwdActivity target;

  private View view2131296555;

  private View view2131296556;

  private View view2131296552;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the whole window's decor view, so it works only after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.forgetpwd_back, "field 'forgetpwdBack' and method 'onViewClicked'");
    target.forgetpwdBack = Utils.castView(view, R.id.forgetpwd_back, "field 'forgetpwdBack'", ImageView.class);
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields get no click listener here; the activity's initView needs them bound
    // before it attaches its text watchers.
    target.forgetpwdPhonenumber = Utils.findRequiredViewAsType(source, R.id.forgetpwd_phonenumber, "field 'forgetpwdPhonenumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd_getcode, "field 'forgetpwdGetcode' and method 'onViewClicked'");
    target.forgetpwdGetcode = Utils.castView(view, R.id.forgetpwd_getcode, "field 'forgetpwdGetcode'", TextView.class);
    view2131296555 = view;
    // Debounced, so a quick repeat tap on get-code is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetpwdCode = Utils.findRequiredViewAsType(source, R.id.forgetpwd_code, "field 'forgetpwdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forgetpwd_nextstep, "field 'forgetpwdNextstep' and method 'onViewClicked'");
    target.forgetpwdNextstep = Utils.castView(view, R.id.forgetpwd_nextstep, "field 'forgetpwdNextstep'", TextView.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only, with no click handler.
    target.forgetpwdCsphone = Utils.findRequiredViewAsType(source, R.id.forgetpwd_csphone, "field 'forgetpwdCsphone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.forgetpwdBack = null;
    target.forgetpwdPhonenumber = null;
    target.forgetpwdGetcode = null;
    target.forgetpwdCode = null;
    target.forgetpwdNextstep = null;
    target.forgetpwdCsphone = null;

    // With the listeners detached, a late tap cannot reach the activity after unbinding.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
  }
}
