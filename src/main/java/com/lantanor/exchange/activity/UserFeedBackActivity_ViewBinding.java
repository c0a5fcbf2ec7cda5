/*
 * Connects UserFeedBackActivity's layout views, including the topView status bar spacer, to its
 * fields and routes taps on the back and submit views to onViewClicked; unbind reverses all of it.
 * The two clickable views are also kept in their own fields so unbind can detach their listeners.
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

public class UserFeedBackActivity_ViewBinding implements Unbinder {
  private UserFeedBackActivity target;

  /**
   * Back view, kept so that unbind can clear its click listener.
   */
  private View view2131297520;

  /**
   * Submit view, kept so that unbind can clear its click listener.
   */
  private View view2131297521;

  @UiThread
  public UserFeedBackActivity_ViewBinding(UserFeedBackActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedBackActivity_ViewBinding(final UserFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.userfeedback_iv_back, "field 'userfeedbackIvBack' and method 'onViewClicked'");
    target.userfeedbackIvBack = Utils.castView(view, R.id.userfeedback_iv_back, "field 'userfeedbackIvBack'", ImageView.class);
    view2131297520 = view;
    // Taps on the back view reach onViewClicked, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userfeedback_submit, "field 'userfeedbackSubmit' and method 'onViewClicked'");
    target.userfeedbackSubmit = Utils.castView(view, R.id.userfeedback_submit, "field 'userfeedbackSubmit'", TextView.class);
    view2131297521 = view;
    // Taps on the submit view reach onViewClicked, which checks the content and then submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userfeedbackContent = Utils.findRequiredViewAsType(source, R.id.userfeedback_content, "field 'userfeedbackContent'", EditText.class);
    target.userfeedbackImage = Utils.findRequiredViewAsType(source, R.id.userfeedback_image, "field 'userfeedbackImage'", ImageGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedBackActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.userfeedbackIvBack = null;
    target.userfeedbackSubmit = null;
    target.userfeedbackContent = null;
    target.userfeedbackImage = null;

    // Detaching the listeners stops these views from calling into the cleared activity.
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297521.setOnClickListener(null);
    view2131297521 = null;
  }
}
