/*
 * Connects GetCoinUserListActivity's view fields to views in its layout and sends clicks on the
 * back icon and the cs text to onViewClicked. The constructor looks up each view by id under the
 * source view, or under the window's decor view when none is given, and fails if a required view
 * is missing or has the wrong type. unbind undoes each step and may run only once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GetCoinUserListActivity_ViewBinding implements Unbinder {
  private GetCoinUserListActivity target;

  /**
   * The two clickable views are kept so that unbind can still detach their listeners after the
   * activity's fields have been nulled.
   */
  private View ivBackView;

  private View csView;

  @UiThread
  public GetCoinUserListActivity_ViewBinding(GetCoinUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinUserListActivity_ViewBinding(final GetCoinUserListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.getcoinuserlist_iv_back, "field 'getcoinuserlistIvBack' and method 'onViewClicked'");
    target.getcoinuserlistIvBack = Utils.castView(view, R.id.getcoinuserlist_iv_back, "field 'getcoinuserlistIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call.
    target.getcoinuserlistTitle = Utils.findRequiredViewAsType(source, R.id.getcoinuserlist_title, "field 'getcoinuserlistTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getcoinuserlist_cs, "field 'getcoinuserlistCs' and method 'onViewClicked'");
    target.getcoinuserlistCs = Utils.castView(view, R.id.getcoinuserlist_cs, "field 'getcoinuserlistCs'", TextView.class);
    csView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinuserlistRecy = Utils.findRequiredViewAsType(source, R.id.getcoinuserlist_recy, "field 'getcoinuserlistRecy'", RecyclerView.class);
    target.getcoinuserlistSwipe = Utils.findRequiredViewAsType(source, R.id.getcoinuserlist_swipe, "field 'getcoinuserlistSwipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinUserListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getcoinuserlistIvBack = null;
    target.getcoinuserlistTitle = null;
    target.getcoinuserlistCs = null;
    target.getcoinuserlistRecy = null;
    target.getcoinuserlistSwipe = null;

    // Listeners are cleared so the views no longer hold the activity through onViewClicked.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    csView.setOnClickListener(null);
    csView = null;
  }
}
