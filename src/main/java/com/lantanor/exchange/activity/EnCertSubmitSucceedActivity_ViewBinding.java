/*
 * Looks up the confirmation screen's top spacer, finish button and text view under a root view and
 * stores them in the activity's fields. It sends taps on the finish button to the no-argument
 * onViewClicked and undoes all of this in unbind. Only the finish button gets a listener, so it is
 * the only view kept in a private field.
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

public class EnCertSubmitSucceedActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private EnCertSubmitSucceedActivity target;

  private View view2131296476;

  @UiThread
  public EnCertSubmitSucceedActivity_ViewBinding(EnCertSubmitSucceedActivity target) {
    // Searches from the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnCertSubmitSucceedActivity_ViewBinding(final EnCertSubmitSucceedActivity target,
      View source) {
    this.target = target;

    View view;
    // topView is bound as a plain View, so no cast or type check is needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.encertsubmit_finish, "field 'encertsubmitFinish' and method 'onViewClicked'");
    target.encertsubmitFinish = Utils.castView(view, R.id.encertsubmit_finish, "field 'encertsubmitFinish'", TextView.class);
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, matching the handler's signature, which takes no
        // arguments.
        target.onViewClicked();
      }
    });
    target.encertsubmitText = Utils.findRequiredViewAsType(source, R.id.encertsubmit_text, "field 'encertsubmitText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnCertSubmitSucceedActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.encertsubmitFinish = null;
    target.encertsubmitText = null;

    // The listener is removed so the button no longer holds the activity through the anonymous
    // class.
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}
