/*
 * Connects PaymentTicketIssuanceActivity to its layout. Twelve views are looked up under a root
 * view and stored in the activity's fields. Four of them, back, letter, submit and select-all, get
 * debounced click listeners that all call onViewClicked, so that method has to branch on the view
 * id. The other eight are bound by type only and get no listener. The four clickable views are
 * also kept here so unbind can detach their listeners. unbind may run once, nulls all twelve
 * fields and throws if called again.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

/**
 * Binds PaymentTicketIssuanceActivity's views and routes the back, submit, letter and
 * select-all taps to onViewClicked.
 */
public class PaymentTicketIssuanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private PaymentTicketIssuanceActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener; views without
   * listeners are not kept here.
   */
  private View viewPtissueBack;

  private View viewPtissueLetter;

  private View viewPtissueSubmit;

  private View viewPtissueSelectall;

  @UiThread
  public PaymentTicketIssuanceActivity_ViewBinding(PaymentTicketIssuanceActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentTicketIssuanceActivity_ViewBinding(final PaymentTicketIssuanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ptissue_back, "field 'ptissueBack' and method 'onViewClicked'");
    target.ptissueBack = Utils.castView(view, R.id.ptissue_back, "field 'ptissueBack'", ImageView.class);
    viewPtissueBack = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first,
    // so a quick double tap on back does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType finds and casts in one step and throws if the id is missing or the
    // view has another type; it is used for the views with no click handler.
    target.ptissueGoodslist = Utils.findRequiredViewAsType(source, R.id.ptissue_goodslist, "field 'ptissueGoodslist'", RecyclerView.class);
    target.ptissueGoodsall = Utils.findRequiredViewAsType(source, R.id.ptissue_goodsall, "field 'ptissueGoodsall'", TextView.class);
    target.ptissueTicketall = Utils.findRequiredViewAsType(source, R.id.ptissue_ticketall, "field 'ptissueTicketall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ptissue_letter, "field 'ptissueLetter' and method 'onViewClicked'");
    target.ptissueLetter = Utils.castView(view, R.id.ptissue_letter, "field 'ptissueLetter'", TextView.class);
    viewPtissueLetter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ptissueCheckbox1 = Utils.findRequiredViewAsType(source, R.id.ptissue_checkbox1, "field 'ptissueCheckbox1'", CheckBox.class);
    target.ptissueCheckbox2 = Utils.findRequiredViewAsType(source, R.id.ptissue_checkbox2, "field 'ptissueCheckbox2'", CheckBox.class);
    target.ptissueTicketnumber = Utils.findRequiredViewAsType(source, R.id.ptissue_ticketnumber, "field 'ptissueTicketnumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ptissue_submit, "field 'ptissueSubmit' and method 'onViewClicked'");
    target.ptissueSubmit = Utils.castView(view, R.id.ptissue_submit, "field 'ptissueSubmit'", TextView.class);
    viewPtissueSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler; only the id of p0 separates them.
        target.onViewClicked(p0);
      }
    });
    target.ptissueBottomLl = Utils.findRequiredViewAsType(source, R.id.ptissue_bottomll, "field 'ptissueBottomLl'", LinearLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    // Select-all is a LinearLayout row rather than a CheckBox, so the listener sits on the whole
    // row.
    view = Utils.findRequiredView(source, R.id.ptissue_selectall, "field 'ptissueSelectall' and method 'onViewClicked'");
    target.ptissueSelectall = Utils.castView(view, R.id.ptissue_selectall, "field 'ptissueSelectall'", LinearLayout.class);
    viewPtissueSelectall = view;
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
    PaymentTicketIssuanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so that calling unbind a second time reaches the check above and throws.
    this.target = null;

    target.ptissueBack = null;
    target.ptissueGoodslist = null;
    target.ptissueGoodsall = null;
    target.ptissueTicketall = null;
    target.ptissueLetter = null;
    target.ptissueCheckbox1 = null;
    target.ptissueCheckbox2 = null;
    target.ptissueTicketnumber = null;
    target.ptissueSubmit = null;
    target.ptissueBottomLl = null;
    target.topView = null;
    target.ptissueSelectall = null;

    // Only the four kept views carry listeners, so only they are detached, which removes the
    // listeners' hold on the activity through target.
    viewPtissueBack.setOnClickListener(null);
    viewPtissueBack = null;
    viewPtissueLetter.setOnClickListener(null);
    viewPtissueLetter = null;
    viewPtissueSubmit.setOnClickListener(null);
    viewPtissueSubmit = null;
    viewPtissueSelectall.setOnClickListener(null);
    viewPtissueSelectall = null;
  }
}
