/*
 * Looks up the detail screen's views under a root view, stores them in the activity's fields, and
 * sends clicks on six of them to the activity's single onViewClicked(View) handler. unbind undoes
 * all of this. The constructor finds each view by resource id and casts it to the field's type. It
 * also keeps every clickable view in a private field, so unbind can later remove its listener
 * without searching the layout again. An instance is built once per bound layout, and unbind may
 * run only once on it.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value is how unbind knows the bindings
   * were already cleared.
   */
  private DynamicDetailActivity target;

  /**
   * This field and the five below each hold a view that was given a click listener. unbind uses
   * them to reach and detach those listeners.
   */
  private View view2131296450;

  private View view2131296437;

  private View view2131296462;

  private View view2131296453;

  private View view2131296452;

  private View view2131296451;

  @UiThread
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id. The description string names the field
    // and method in that error, which makes a missing view easy to trace.
    view = Utils.findRequiredView(source, R.id.dynamicdetail_iv_back, "field 'dynamicdetailIvBack' and method 'onViewClicked'");
    target.dynamicdetailIvBack = Utils.castView(view, R.id.dynamicdetail_iv_back, "field 'dynamicdetailIvBack'", ImageView.class);
    view2131296450 = view;
    // The debouncing listener ignores a second tap that arrives before the first is handled, so a
    // quick double tap fires onViewClicked only once. All six listeners call the same method, and
    // it tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The comment list and the star icon are bound as fields only and get no click listener. Taps
    // go to the surrounding layouts instead.
    target.dynamicdetailCommentrecy = Utils.findRequiredViewAsType(source, R.id.dynamicdetail_commentrecy, "field 'dynamicdetailCommentrecy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dynamicdetail_commentll, "field 'dynamicdetailCommentll' and method 'onViewClicked'");
    target.dynamicdetailCommentll = Utils.castView(view, R.id.dynamicdetail_commentll, "field 'dynamicdetailCommentll'", LinearLayout.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dynamicdetailZanstar = Utils.findRequiredViewAsType(source, R.id.dynamicdetail_zanstar, "field 'dynamicdetailZanstar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.dynamicdetail_zanstarll, "field 'dynamicdetailZanstarll' and method 'onViewClicked'");
    target.dynamicdetailZanstarll = Utils.castView(view, R.id.dynamicdetail_zanstarll, "field 'dynamicdetailZanstarll'", LinearLayout.class);
    view2131296462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicdetail_translatell, "field 'dynamicdetailTranslatell' and method 'onViewClicked'");
    target.dynamicdetailTranslatell = Utils.castView(view, R.id.dynamicdetail_translatell, "field 'dynamicdetailTranslatell'", LinearLayout.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicdetail_sharell, "field 'dynamicdetailSharell' and method 'onViewClicked'");
    target.dynamicdetailSharell = Utils.castView(view, R.id.dynamicdetail_sharell, "field 'dynamicdetailSharell'", LinearLayout.class);
    view2131296452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicdetail_iv_report, "field 'dynamicdetailIvReport' and method 'onViewClicked'");
    target.dynamicdetailIvReport = Utils.castView(view, R.id.dynamicdetail_iv_report, "field 'dynamicdetailIvReport'", ImageView.class);
    view2131296451 = view;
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
    DynamicDetailActivity target = this.target;
    // A second call throws instead of silently doing nothing, so double unbinding is caught at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicdetailIvBack = null;
    target.dynamicdetailCommentrecy = null;
    target.dynamicdetailCommentll = null;
    target.dynamicdetailZanstar = null;
    target.dynamicdetailZanstarll = null;
    target.dynamicdetailTranslatell = null;
    target.dynamicdetailSharell = null;
    target.dynamicdetailIvReport = null;

    // Listeners are removed before the references are dropped. The anonymous listeners capture the
    // activity, so leaving them on the views would keep it reachable.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296462.setOnClickListener(null);
    view2131296462 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
  }
}
