/*
 * Connects GoldRuleActivity's view fields to views in its layout and sends clicks on the back icon
 * and the call row to onViewClicked. Each lookup fails at once if the view is missing or has the
 * wrong type. unbind nulls every field, detaches both listeners, and throws if it is called a
 * second time.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GoldRuleActivity_ViewBinding implements Unbinder {
  private GoldRuleActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View ivBackView;

  private View callcsView;

  @UiThread
  public GoldRuleActivity_ViewBinding(GoldRuleActivity target) {
    // With only the activity given, the window's decor view is the root that ids are searched
    // under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldRuleActivity_ViewBinding(final GoldRuleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goldrule_iv_back, "field 'goldruleIvBack' and method 'onViewClicked'");
    target.goldruleIvBack = Utils.castView(view, R.id.goldrule_iv_back, "field 'goldruleIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goldruleWebview = Utils.findRequiredViewAsType(source, R.id.goldrule_webview, "field 'goldruleWebview'", WebView.class);
    target.goldruleTitle = Utils.findRequiredViewAsType(source, R.id.goldrule_title, "field 'goldruleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goldrule_callcs, "field 'goldruleCallcs' and method 'onViewClicked'");
    target.goldruleCallcs = Utils.castView(view, R.id.goldrule_callcs, "field 'goldruleCallcs'", LinearLayout.class);
    callcsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topView needs no cast because the field is a plain View.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldRuleActivity target = this.target;
    // target is cleared before the fields, so any later unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goldruleIvBack = null;
    target.goldruleWebview = null;
    target.goldruleTitle = null;
    target.goldruleCallcs = null;
    target.topView = null;

    // Clearing the listeners stops the views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    callcsView.setOnClickListener(null);
    callcsView = null;
  }
}
