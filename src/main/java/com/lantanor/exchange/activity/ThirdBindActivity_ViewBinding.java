/*
 * Binds a ThirdBindActivity's views to its fields and sends clicks on the back icon and the three
 * bind rows to one onViewClicked handler, which must tell them apart by the clicked view. Every
 * lookup is required, so the activity's layout must already be set when the constructor runs, or
 * ButterKnife's Utils throws for the missing id. The four stored View fields exist only so that
 * unbind can detach those click listeners after it has cleared the target's fields.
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

public class ThirdBindActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null target is what marks the bindings as already
   * cleared.
   */
  private ThirdBindActivity target;

  private View thirdbindIvBackView;

  private View thirdbindPhoneBindView;

  private View thirdbindWxBindView;

  private View thirdbindWeiboBindView;

  @UiThread
  public ThirdBindActivity_ViewBinding(ThirdBindActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdBindActivity_ViewBinding(final ThirdBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.thirdbind_iv_back, "field 'thirdbindIvBack' and method 'onViewClicked'");
    target.thirdbindIvBack = Utils.castView(view, R.id.thirdbind_iv_back, "field 'thirdbindIvBack'", ImageView.class);
    thirdbindIvBackView = view;
    // ButterKnife's debouncing listener ignores a click that repeats too quickly, so a rapid
    // double tap on the back icon reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status text views take no clicks, so they are found by type alone and need no stored
    // View for unbind.
    target.thirdbindIsphone = Utils.findRequiredViewAsType(source, R.id.thirdbind_isphone, "field 'thirdbindIsphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thirdbind_phonebind, "field 'thirdbindPhonebind' and method 'onViewClicked'");
    target.thirdbindPhonebind = Utils.castView(view, R.id.thirdbind_phonebind, "field 'thirdbindPhonebind'", LinearLayout.class);
    thirdbindPhoneBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thirdbindIswx = Utils.findRequiredViewAsType(source, R.id.thirdbind_iswx, "field 'thirdbindIswx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thirdbind_wxbind, "field 'thirdbindWxbind' and method 'onViewClicked'");
    target.thirdbindWxbind = Utils.castView(view, R.id.thirdbind_wxbind, "field 'thirdbindWxbind'", LinearLayout.class);
    thirdbindWxBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.thirdbindIsweibo = Utils.findRequiredViewAsType(source, R.id.thirdbind_isweibo, "field 'thirdbindIsweibo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.thirdbind_weibobind, "field 'thirdbindWeibobind' and method 'onViewClicked'");
    target.thirdbindWeibobind = Utils.castView(view, R.id.thirdbind_weibobind, "field 'thirdbindWeibobind'", LinearLayout.class);
    thirdbindWeiboBindView = view;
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
    ThirdBindActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thirdbindIvBack = null;
    target.thirdbindIsphone = null;
    target.thirdbindPhonebind = null;
    target.thirdbindIswx = null;
    target.thirdbindWxbind = null;
    target.thirdbindIsweibo = null;
    target.thirdbindWeibobind = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so the
    // views would otherwise still reference it.
    thirdbindIvBackView.setOnClickListener(null);
    thirdbindIvBackView = null;
    thirdbindPhoneBindView.setOnClickListener(null);
    thirdbindPhoneBindView = null;
    thirdbindWxBindView.setOnClickListener(null);
    thirdbindWxBindView = null;
    thirdbindWeiboBindView.setOnClickListener(null);
    thirdbindWeiboBindView = null;
  }
}
