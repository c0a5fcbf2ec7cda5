/*
 * Connects EnterpriseCertificationActivity to its layout through Butter Knife. The constructor
 * finds each required view and stores it in the activity's field. For the seven clickable views it
 * also keeps the view and attaches a debouncing listener that forwards to onViewClicked. unbind()
 * reverses this by clearing the fields and removing the listeners. It may run only once: target
 * doubles as the marker for whether bindings are still live.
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

public class EnterpriseCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a later unbind() sees null and throws.
   */
  private EnterpriseCertificationActivity target;

  /**
   * Each clickable view is kept so unbind() can detach its listener after the activity's fields
   * have been cleared.
   */
  private View backClickView;
  private View jumpClickView;
  private View businessLicenseClickView;
  private View legalPersonImg1ClickView;
  private View legalPersonImg2ClickView;
  private View addressClickView;
  private View submitClickView;

  @UiThread
  public EnterpriseCertificationActivity_ViewBinding(EnterpriseCertificationActivity target) {
    // The window's decor view serves as the search root, so any view in the activity's layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCertificationActivity_ViewBinding(final EnterpriseCertificationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field in that error.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.enterpise_back, "field 'enterpiseBack' and method 'onViewClicked'");
    // castView checks the found view against the field's type and reports the field name on a
    // mismatch.
    target.enterpiseBack = Utils.castView(view, R.id.enterpise_back, "field 'enterpiseBack'", ImageView.class);
    backClickView = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprisecert_jump, "field 'enterprisecertJump' and method 'onViewClicked'");
    target.enterprisecertJump = Utils.castView(view, R.id.enterprisecert_jump, "field 'enterprisecertJump'", TextView.class);
    jumpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Input fields without a click handler use findRequiredViewAsType, and no view reference is
    // kept for them.
    target.enterprisecertName = Utils.findRequiredViewAsType(source, R.id.enterprisecert_name, "field 'enterprisecertName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.enterprisecert_businesslicense, "field 'enterprisecertBusinesslicense' and method 'onViewClicked'");
    target.enterprisecertBusinesslicense = Utils.castView(view, R.id.enterprisecert_businesslicense, "field 'enterprisecertBusinesslicense'", ImageView.class);
    businessLicenseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprisecert_legalpersonimg1, "field 'enterprisecertLegalpersonimg1' and method 'onViewClicked'");
    target.enterprisecertLegalpersonimg1 = Utils.castView(view, R.id.enterprisecert_legalpersonimg1, "field 'enterprisecertLegalpersonimg1'", ImageView.class);
    legalPersonImg1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprisecert_legalpersonimg2, "field 'enterprisecertLegalpersonimg2' and method 'onViewClicked'");
    target.enterprisecertLegalpersonimg2 = Utils.castView(view, R.id.enterprisecert_legalpersonimg2, "field 'enterprisecertLegalpersonimg2'", ImageView.class);
    legalPersonImg2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.enterprisecertPhone = Utils.findRequiredViewAsType(source, R.id.enterprisecert_phone, "field 'enterprisecertPhone'", EditText.class);
    target.enterprisecertEmail = Utils.findRequiredViewAsType(source, R.id.enterprisecert_email, "field 'enterprisecertEmail'", EditText.class);
    // The address TextView is both a bound field and a click target; tapping it opens the location
    // screen through onViewClicked.
    view = Utils.findRequiredView(source, R.id.enterprisecert_address, "field 'enterprisecertAddress' and method 'onViewClicked'");
    target.enterprisecertAddress = Utils.castView(view, R.id.enterprisecert_address, "field 'enterprisecertAddress'", TextView.class);
    addressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.enterprisecert_submit, "field 'enterprisecertSubmit' and method 'onViewClicked'");
    target.enterprisecertSubmit = Utils.castView(view, R.id.enterprisecert_submit, "field 'enterprisecertSubmit'", TextView.class);
    submitClickView = view;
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
    EnterpriseCertificationActivity target = this.target;
    // Calling unbind() a second time throws, and target is nulled before any fields are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views once bindings are released.
    target.topView = null;
    target.enterpiseBack = null;
    target.enterprisecertJump = null;
    target.enterprisecertName = null;
    target.enterprisecertBusinesslicense = null;
    target.enterprisecertLegalpersonimg1 = null;
    target.enterprisecertLegalpersonimg2 = null;
    target.enterprisecertPhone = null;
    target.enterprisecertEmail = null;
    target.enterprisecertAddress = null;
    target.enterprisecertSubmit = null;

    // Removing each listener releases the anonymous listener, and with it the activity it
    // captured.
    backClickView.setOnClickListener(null);
    backClickView = null;
    jumpClickView.setOnClickListener(null);
    jumpClickView = null;
    businessLicenseClickView.setOnClickListener(null);
    businessLicenseClickView = null;
    legalPersonImg1ClickView.setOnClickListener(null);
    legalPersonImg1ClickView = null;
    legalPersonImg2ClickView.setOnClickListener(null);
    legalPersonImg2ClickView = null;
    addressClickView.setOnClickListener(null);
    addressClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
