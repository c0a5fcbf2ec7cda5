/*
 * Connects EvaluationActivity's annotated fields to views in its layout and routes clicks on back,
 * skip and submit to onViewClicked. The constructor looks up each view under the given root and
 * fails fast if one is missing or of the wrong type. It keeps the three clickable views so that
 * unbind can later detach their listeners and null every field.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.MyRadioGroup;
import com.lantanor.exchange.view.RatingBar;

public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EvaluationActivity target;

  /**
   * These three hold the clickable views only so that unbind can remove their listeners.
   */
  private View view2131296492;

  private View view2131296505;

  private View view2131296494;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as root, so lookups search the whole activity layout; the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView, so a layout mismatch surfaces here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.evaluation_back, "field 'evaluationBack' and method 'onViewClicked'");
    target.evaluationBack = Utils.castView(view, R.id.evaluation_back, "field 'evaluationBack'", ImageView.class);
    view2131296492 = view;
    // The debouncing listener drops rapid repeat taps, then passes the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_jump, "field 'evaluationJump' and method 'onViewClicked'");
    target.evaluationJump = Utils.castView(view, R.id.evaluation_jump, "field 'evaluationJump'", TextView.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and type-checked in one call.
    target.evaluationName = Utils.findRequiredViewAsType(source, R.id.evaluation_name, "field 'evaluationName'", TextView.class);
    target.evaluationRadiogroup = Utils.findRequiredViewAsType(source, R.id.evaluation_radiogroup, "field 'evaluationRadiogroup'", MyRadioGroup.class);
    target.evaluationRatb1 = Utils.findRequiredViewAsType(source, R.id.evaluation_ratb1, "field 'evaluationRatb1'", RatingBar.class);
    target.evaluationRatb2 = Utils.findRequiredViewAsType(source, R.id.evaluation_ratb2, "field 'evaluationRatb2'", RatingBar.class);
    target.evaluationRatb3 = Utils.findRequiredViewAsType(source, R.id.evaluation_ratb3, "field 'evaluationRatb3'", RatingBar.class);
    target.evaluationContent = Utils.findRequiredViewAsType(source, R.id.evaluation_content, "field 'evaluationContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.evaluation_submit, "field 'evaluationSubmit' and method 'onViewClicked'");
    target.evaluationSubmit = Utils.castView(view, R.id.evaluation_submit, "field 'evaluationSubmit'", LinearLayout.class);
    view2131296505 = view;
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
    EvaluationActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines, any access the activity makes to a bound view hits null.
    target.topView = null;
    target.evaluationBack = null;
    target.evaluationJump = null;
    target.evaluationName = null;
    target.evaluationRadiogroup = null;
    target.evaluationRatb1 = null;
    target.evaluationRatb2 = null;
    target.evaluationRatb3 = null;
    target.evaluationContent = null;
    target.evaluationSubmit = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131296492.setOnClickListener(null);
    view2131296492 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
  }
}
