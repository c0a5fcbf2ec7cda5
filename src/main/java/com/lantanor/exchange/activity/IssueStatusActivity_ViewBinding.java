/*
 * Connects IssueStatusActivity's ten annotated fields to views found under the source view. Clicks
 * on the back icon and the promote row are forwarded to its onViewClicked. Views that also carry a
 * listener are kept in fields of this binding so unbind can detach them; the rest are only
 * assigned to the activity. unbind clears every field and listener and may be called only once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ldoublem.ringPregressLibrary.RingProgress;
import com.lantanor.exchange.R;

public class IssueStatusActivity_ViewBinding implements Unbinder {
  private IssueStatusActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View issuestatusBackView;

  private View issuestatusPromoteView;

  @UiThread
  public IssueStatusActivity_ViewBinding(IssueStatusActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueStatusActivity_ViewBinding(final IssueStatusActivity target, View source) {
    this.target = target;

    View view;
    // Looked up without a cast because the field is a plain View.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.issuestatus_back, "field 'issuestatusBack' and method 'onViewClicked'");
    target.issuestatusBack = Utils.castView(view, R.id.issuestatus_back, "field 'issuestatusBack'", ImageView.class);
    issuestatusBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the id is missing or the view has another type, this throws an exception naming the field
    // instead of leaving the field null.
    target.issuestatusPassnumber = Utils.findRequiredViewAsType(source, R.id.issuestatus_passnumber, "field 'issuestatusPassnumber'", TextView.class);
    target.issuestatusApplynumber = Utils.findRequiredViewAsType(source, R.id.issuestatus_applynumber, "field 'issuestatusApplynumber'", TextView.class);
    target.issuestatusProgress = Utils.findRequiredViewAsType(source, R.id.issuestatus_progress, "field 'issuestatusProgress'", RingProgress.class);
    target.issuestatusCredit = Utils.findRequiredViewAsType(source, R.id.issuestatus_credit, "field 'issuestatusCredit'", TextView.class);
    target.issuestatusPhone = Utils.findRequiredViewAsType(source, R.id.issuestatus_phone, "field 'issuestatusPhone'", TextView.class);
    target.issuestatusIntreduction = Utils.findRequiredViewAsType(source, R.id.issuestatus_intreduction, "field 'issuestatusIntreduction'", TextView.class);
    target.issuestatusRule = Utils.findRequiredViewAsType(source, R.id.issuestatus_rule, "field 'issuestatusRule'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.issuestatus_promote, "field 'issuestatusPromote' and method 'onViewClicked'");
    target.issuestatusPromote = Utils.castView(view, R.id.issuestatus_promote, "field 'issuestatusPromote'", LinearLayout.class);
    issuestatusPromoteView = view;
    // Same debounced forwarding as the back icon; onViewClicked switches on the view id.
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
    IssueStatusActivity target = this.target;
    // Stops a second unbind, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.issuestatusBack = null;
    target.issuestatusPassnumber = null;
    target.issuestatusApplynumber = null;
    target.issuestatusProgress = null;
    target.issuestatusCredit = null;
    target.issuestatusPhone = null;
    target.issuestatusIntreduction = null;
    target.issuestatusRule = null;
    target.issuestatusPromote = null;

    // Listeners are removed before the views are dropped, so the views stop referencing the
    // activity through the anonymous listeners.
    issuestatusBackView.setOnClickListener(null);
    issuestatusBackView = null;
    issuestatusPromoteView.setOnClickListener(null);
    issuestatusPromoteView = null;
  }
}
