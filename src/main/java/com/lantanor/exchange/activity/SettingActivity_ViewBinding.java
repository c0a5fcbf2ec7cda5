/*
 * Binds the settings screen's views into fields of a SettingActivity and sends clicks on eleven of
 * them to its one onViewClicked(View) handler, which has to tell them apart by view id. The
 * constructor looks up each view under a root view, casts it to its field's type, and keeps each
 * clickable view in its own field. unbind reverses this by nulling the activity's fields and
 * removing those listeners. Construction has to happen after the activity's content view is set,
 * and unbind may run only once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mean the bindings are
   * already cleared.
   */
  private SettingActivity target;

  /**
   * Each of the view fields below holds one view that got a click listener, so that unbind can
   * remove that listener again.
   */
  private View view2131297383;

  private View view2131297388;

  private View view2131297379;

  private View view2131297378;

  private View view2131297377;

  private View view2131297376;

  private View view2131297384;

  private View view2131297386;

  private View view2131297389;

  private View view2131297387;

  private View view2131297385;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this field and method if the id is
    // missing, and castView throws if the view is not an ImageView, so a layout change fails here
    // at bind time.
    view = Utils.findRequiredView(source, R.id.setting_iv_back, "field 'settingIvBack' and method 'onViewClicked'");
    target.settingIvBack = Utils.castView(view, R.id.setting_iv_back, "field 'settingIvBack'", ImageView.class);
    view2131297383 = view;
    // The listener captures target, so the view keeps a reference to the activity until unbind
    // removes the listener. DebouncingOnClickListener drops a rapid repeat click before it reaches
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_resetPwd, "field 'settingResetPwd' and method 'onViewClicked'");
    target.settingResetPwd = Utils.castView(view, R.id.setting_resetPwd, "field 'settingResetPwd'", LinearLayout.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_cache, "field 'settingCache' and method 'onViewClicked'");
    target.settingCache = Utils.castView(view, R.id.setting_cache, "field 'settingCache'", LinearLayout.class);
    view2131297379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_auth, "field 'settingAuth' and method 'onViewClicked'");
    target.settingAuth = Utils.castView(view, R.id.setting_auth, "field 'settingAuth'", LinearLayout.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_advice, "field 'settingAdvice' and method 'onViewClicked'");
    target.settingAdvice = Utils.castView(view, R.id.setting_advice, "field 'settingAdvice'", LinearLayout.class);
    view2131297377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_aboutus, "field 'settingAboutus' and method 'onViewClicked'");
    target.settingAboutus = Utils.castView(view, R.id.setting_aboutus, "field 'settingAboutus'", LinearLayout.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout, "field 'settingLogout' and method 'onViewClicked'");
    target.settingLogout = Utils.castView(view, R.id.setting_logout, "field 'settingLogout'", TextView.class);
    view2131297384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_person, "field 'settingPerson' and method 'onViewClicked'");
    target.settingPerson = Utils.castView(view, R.id.setting_person, "field 'settingPerson'", LinearLayout.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_thirdbind, "field 'settingThirdbind' and method 'onViewClicked'");
    target.settingThirdbind = Utils.castView(view, R.id.setting_thirdbind, "field 'settingThirdbind'", LinearLayout.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this size label are looked up and cast in one step and get no
    // listener, so unbind only nulls them.
    target.settingCleansize = Utils.findRequiredViewAsType(source, R.id.setting_cleansize, "field 'settingCleansize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_recommend, "field 'settingRecommend' and method 'onViewClicked'");
    target.settingRecommend = Utils.castView(view, R.id.setting_recommend, "field 'settingRecommend'", LinearLayout.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.settingIsrecommend = Utils.findRequiredViewAsType(source, R.id.setting_isrecommend, "field 'settingIsrecommend'", TextView.class);
    target.settingIsauth = Utils.findRequiredViewAsType(source, R.id.setting_isauth, "field 'settingIsauth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_payPwd, "field 'settingPayPassword' and method 'onViewClicked'");
    target.settingPayPassword = Utils.castView(view, R.id.setting_payPwd, "field 'settingPayPassword'", LinearLayout.class);
    view2131297385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so an exception later in this method still leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds its views after unbind.
    target.settingIvBack = null;
    target.settingResetPwd = null;
    target.settingCache = null;
    target.settingAuth = null;
    target.settingAdvice = null;
    target.settingAboutus = null;
    target.settingLogout = null;
    target.settingPerson = null;
    target.settingThirdbind = null;
    target.settingCleansize = null;
    target.settingRecommend = null;
    target.settingIsrecommend = null;
    target.settingIsauth = null;
    target.settingPayPassword = null;
    target.topView = null;

    // Removing each listener drops the view's reference back to the activity that the anonymous
    // listener captured.
    view2131297383.setOnClickListener(null);
    view2131297383 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297379.setOnClickListener(null);
    view2131297379 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297384.setOnClickListener(null);
    view2131297384 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
  }
}
