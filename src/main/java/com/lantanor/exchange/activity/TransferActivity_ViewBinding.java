/*
 * Binds TransferActivity's six view fields from the given root and sends clicks on the back icon
 * and submit button to onViewClicked, which switches on the view id. Each lookup is required, so a
 * layout lacking one of these ids makes the constructor throw. unbind clears the target's fields,
 * then detaches the two stored click listeners; a second call throws because target is already
 * null.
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

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View transferBackView;

  private View transferSubmitView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    // topView needs no cast because the activity uses it only as a plain View for the status bar
    // spacer.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.transfer_back, "field 'transferBack' and method 'onViewClicked'");
    target.transferBack = Utils.castView(view, R.id.transfer_back, "field 'transferBack'", ImageView.class);
    // Kept only so unbind can remove this view's click listener.
    transferBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.transferImg = Utils.findRequiredViewAsType(source, R.id.transfer_img, "field 'transferImg'", ImageView.class);
    target.transferName = Utils.findRequiredViewAsType(source, R.id.transfer_name, "field 'transferName'", TextView.class);
    // The amount field is bound as an EditText so the activity can attach its text watcher and
    // read the typed amount.
    target.transferNumber = Utils.findRequiredViewAsType(source, R.id.transfer_number, "field 'transferNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.transfer_submit, "field 'transferSubmit' and method 'onViewClicked'");
    target.transferSubmit = Utils.castView(view, R.id.transfer_submit, "field 'transferSubmit'", TextView.class);
    transferSubmitView = view;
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
    TransferActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled stored
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.transferBack = null;
    target.transferImg = null;
    target.transferName = null;
    target.transferNumber = null;
    target.transferSubmit = null;

    // Detaching the listeners drops the views' references to the anonymous listeners that capture
    // the activity.
    transferBackView.setOnClickListener(null);
    transferBackView = null;
    transferSubmitView.setOnClickListener(null);
    transferSubmitView = null;
  }
}
