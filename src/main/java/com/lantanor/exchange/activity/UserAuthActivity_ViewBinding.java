/*
 * Connects UserAuthActivity's layout views to its fields and routes taps on the back and submit
 * views to onViewClicked; unbind reverses all of it. The two clickable views are also kept in
 * their own fields so unbind can detach their listeners.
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
import com.lantanor.exchange.view.ImageGridView;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  /**
   * Back view, kept so that unbind can clear its click listener.
   */
  private View view2131297511;

  /**
   * Submit view, kept so that unbind can clear its click listener.
   */
  private View view2131297514;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.userauth_iv_back, "field 'userauthIvBack' and method 'onViewClicked'");
    target.userauthIvBack = Utils.castView(view, R.id.userauth_iv_back, "field 'userauthIvBack'", ImageView.class);
    view2131297511 = view;
    // Taps on the back view reach onViewClicked, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userauthContent = Utils.findRequiredViewAsType(source, R.id.userauth_content, "field 'userauthContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.userauth_submit, "field 'userauthSubmit' and method 'onViewClicked'");
    target.userauthSubmit = Utils.castView(view, R.id.userauth_submit, "field 'userauthSubmit'", TextView.class);
    view2131297514 = view;
    // Taps on the submit view reach onViewClicked, which starts authSubmitPre.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userauthPhone = Utils.findRequiredViewAsType(source, R.id.userauth_phone, "field 'userauthPhone'", EditText.class);
    target.userauthWechat = Utils.findRequiredViewAsType(source, R.id.userauth_wechat, "field 'userauthWechat'", EditText.class);
    target.userauthQq = Utils.findRequiredViewAsType(source, R.id.userauth_qq, "field 'userauthQq'", EditText.class);
    target.userauthWeibo = Utils.findRequiredViewAsType(source, R.id.userauth_weibo, "field 'userauthWeibo'", EditText.class);
    target.userauthEmail = Utils.findRequiredViewAsType(source, R.id.userauth_email, "field 'userauthEmail'", EditText.class);
    target.userauthImage = Utils.findRequiredViewAsType(source, R.id.userauth_image, "field 'userauthImage'", ImageGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userauthIvBack = null;
    target.userauthContent = null;
    target.userauthSubmit = null;
    target.userauthPhone = null;
    target.userauthWechat = null;
    target.userauthQq = null;
    target.userauthWeibo = null;
    target.userauthEmail = null;
    target.userauthImage = null;

    // Detaching the listeners stops these views from calling into the cleared activity.
    view2131297511.setOnClickListener(null);
    view2131297511 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
  }
}
