/*
 * Connects RechargeActivity's annotated fields and its onViewClicked handler to the views in its
 * layout. The constructor looks up each required view by id and casts it to the field's type. The
 * three clickable views get a debouncing listener that forwards to onViewClicked, and they are
 * kept in fields so unbind can detach those listeners. unbind clears every bound field and
 * listener, and a second call throws because target is already null.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View view2131297301;

  private View view2131297300;

  private View view2131297298;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // With only the activity given, views are searched from its window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, with a message naming the field and method, when the id is not in
    // the layout, instead of leaving the field null.
    view = Utils.findRequiredView(source, R.id.recharge_iv_back, "field 'rechargeIvBack' and method 'onViewClicked'");
    target.rechargeIvBack = Utils.castView(view, R.id.recharge_iv_back, "field 'rechargeIvBack'", ImageView.class);
    view2131297301 = view;
    // The debouncing listener drops rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeHavenum = Utils.findRequiredViewAsType(source, R.id.recharge_havenum, "field 'rechargeHavenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.recharge_help, "field 'rechargeHelp' and method 'onViewClicked'");
    target.rechargeHelp = Utils.castView(view, R.id.recharge_help, "field 'rechargeHelp'", TextView.class);
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_chat, "field 'rechargeChat' and method 'onViewClicked'");
    target.rechargeChat = Utils.castView(view, R.id.recharge_chat, "field 'rechargeChat'", TextView.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rechargeRecy = Utils.findRequiredViewAsType(source, R.id.recharge_recy, "field 'rechargeRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind fails the check above.
    this.target = null;

    target.rechargeIvBack = null;
    target.rechargeHavenum = null;
    target.rechargeHelp = null;
    target.rechargeChat = null;
    target.rechargeRecy = null;

    // Detaching the listeners drops their references to the activity held by the views.
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
  }
}
