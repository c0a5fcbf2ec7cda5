/*
 * Connects the views of a GetCoinRunningListActivity to its fields and sends clicks on four of
 * them to its onViewClicked. The two-argument constructor finds each required view under a root by
 * id, casts it to the field's type and stores it on the target. The one-argument form uses the
 * activity's window decor view as that root. The four clickable views are also kept in this
 * object's own fields, so unbind can remove their listeners after it clears the target's fields.
 * Only one unbind is allowed per instance; a second call throws.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;

public class GetCoinRunningListActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private GetCoinRunningListActivity target;

  /**
   * Each of these view fields holds one clickable view. It is kept only so unbind can take off the
   * click listener set here.
   */
  private View view2131296637;

  private View view2131296639;

  private View view2131296643;

  private View view2131296647;

  @UiThread
  public GetCoinRunningListActivity_ViewBinding(GetCoinRunningListActivity target) {
    // The decor view is the root of the activity's whole window, so every view in the content
    // layout can be found by id under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinRunningListActivity_ViewBinding(final GetCoinRunningListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is not found under source. The
    // description string names the field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.getcoinrunning_iv_back, "field 'getcoinrunningIvBack' and method 'onViewClicked'");
    target.getcoinrunningIvBack = Utils.castView(view, R.id.getcoinrunning_iv_back, "field 'getcoinrunningIvBack'", ImageView.class);
    view2131296637 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending. It
    // forwards to the activity's shared onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.getcoinrunningRecy = Utils.findRequiredViewAsType(source, R.id.getcoinrunning_recy, "field 'getcoinrunningRecy'", RecyclerView.class);
    target.getcoinrunningSwipe = Utils.findRequiredViewAsType(source, R.id.getcoinrunning_swipe, "field 'getcoinrunningSwipe'", VpSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.getcoinrunning_releasegetcoin, "field 'getcoinrunningReleaseGetCoin' and method 'onViewClicked'");
    target.getcoinrunningReleaseGetCoin = Utils.castView(view, R.id.getcoinrunning_releasegetcoin, "field 'getcoinrunningReleaseGetCoin'", ImageView.class);
    view2131296639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinrunninglistAdminimg = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_adminimg, "field 'getcoinrunninglistAdminimg'", ImageView.class);
    target.getcoinrunninglistAdmintext = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_admintext, "field 'getcoinrunninglistAdmintext'", TextView.class);
    target.getcoinrunninglistAdminline = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_adminline, "field 'getcoinrunninglistAdminline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getcoinrunninglist_adminll, "field 'getcoinrunninglistAdminll' and method 'onViewClicked'");
    target.getcoinrunninglistAdminll = Utils.castView(view, R.id.getcoinrunninglist_adminll, "field 'getcoinrunninglistAdminll'", LinearLayout.class);
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinrunninglistUserimg = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_userimg, "field 'getcoinrunninglistUserimg'", ImageView.class);
    target.getcoinrunninglistUsertext = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_usertext, "field 'getcoinrunninglistUsertext'", TextView.class);
    target.getcoinrunninglistUserline = Utils.findRequiredViewAsType(source, R.id.getcoinrunninglist_userline, "field 'getcoinrunninglistUserline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getcoinrunninglist_userll, "field 'getcoinrunninglistUserll' and method 'onViewClicked'");
    target.getcoinrunninglistUserll = Utils.castView(view, R.id.getcoinrunninglist_userll, "field 'getcoinrunninglistUserll'", LinearLayout.class);
    view2131296647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinurlistRecy = Utils.findRequiredViewAsType(source, R.id.getcoinurlist_recy, "field 'getcoinurlistRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinRunningListActivity target = this.target;
    // A null target means unbind has already run on this instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call hits the guard above even while this call is
    // still clearing fields.
    this.target = null;

    target.getcoinrunningIvBack = null;
    target.getcoinrunningRecy = null;
    target.getcoinrunningSwipe = null;
    target.getcoinrunningReleaseGetCoin = null;
    target.getcoinrunninglistAdminimg = null;
    target.getcoinrunninglistAdmintext = null;
    target.getcoinrunninglistAdminline = null;
    target.getcoinrunninglistAdminll = null;
    target.getcoinrunninglistUserimg = null;
    target.getcoinrunninglistUsertext = null;
    target.getcoinrunninglistUserline = null;
    target.getcoinrunninglistUserll = null;
    target.getcoinurlistRecy = null;

    // Removing the listeners drops the anonymous listeners that hold a reference to the activity.
    view2131296637.setOnClickListener(null);
    view2131296637 = null;
    view2131296639.setOnClickListener(null);
    view2131296639 = null;
    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131296647.setOnClickListener(null);
    view2131296647 = null;
  }
}
