/*
 * Binds the shop home page's views into fields of a ShopHomepageActivity, and routes clicks on
 * five of them (back, news, follow, transfer, recharge) to its single onViewClicked(View). The
 * search box, list, swipe layout, bottom bar and follow label are only looked up and cast. unbind
 * clears the fields, then detaches the five listeners through the views kept in this class. The
 * same order applies: bind after the content view exists, and unbind once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class ShopHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ShopHomepageActivity target;

  private View view2131297411;

  private View view2131297416;

  private View view2131297413;

  private View view2131297420;

  private View view2131297417;

  @UiThread
  public ShopHomepageActivity_ViewBinding(ShopHomepageActivity target) {
    // Searches from the window's decor view, so construction fails with an IllegalStateException
    // if any id below is missing from the current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomepageActivity_ViewBinding(final ShopHomepageActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View without a type check.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.shophomepage_back, "field 'shophomepageBack' and method 'onViewClicked'");
    target.shophomepageBack = Utils.castView(view, R.id.shophomepage_back, "field 'shophomepageBack'", ImageView.class);
    view2131297411 = view;
    // The anonymous listener keeps a reference to target until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup and cast in one call with no listener, because only views that need a click handler
    // are kept in their own field.
    target.shophomepageSearch = Utils.findRequiredViewAsType(source, R.id.shophomepage_search, "field 'shophomepageSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.shophomepage_news, "field 'shophomepageNews' and method 'onViewClicked'");
    target.shophomepageNews = Utils.castView(view, R.id.shophomepage_news, "field 'shophomepageNews'", ImageView.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView and findRequiredViewAsType throw if the view found is not of the stated class, such
    // as a RecyclerView here.
    target.shophomepageGoodslist = Utils.findRequiredViewAsType(source, R.id.shophomepage_goodslist, "field 'shophomepageGoodslist'", RecyclerView.class);
    target.shophomepageSwipe = Utils.findRequiredViewAsType(source, R.id.shophomepage_swipe, "field 'shophomepageSwipe'", SwipeRefreshLayout.class);
    target.shophomepageBottomLl = Utils.findRequiredViewAsType(source, R.id.shophomepage_bottomll, "field 'shophomepageBottomLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.shophomepage_follow, "field 'shophomepageFollow' and method 'onViewClicked'");
    target.shophomepageFollow = Utils.castView(view, R.id.shophomepage_follow, "field 'shophomepageFollow'", LinearLayout.class);
    view2131297413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shophomepageFollowtext = Utils.findRequiredViewAsType(source, R.id.shophomepage_followtext, "field 'shophomepageFollowtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shophomepage_transfer, "field 'shophomepageTransfer' and method 'onViewClicked'");
    target.shophomepageTransfer = Utils.castView(view, R.id.shophomepage_transfer, "field 'shophomepageTransfer'", LinearLayout.class);
    view2131297420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shophomepage_recharge, "field 'shophomepageRecharge' and method 'onViewClicked'");
    target.shophomepageRecharge = Utils.castView(view, R.id.shophomepage_recharge, "field 'shophomepageRecharge'", LinearLayout.class);
    view2131297417 = view;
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
    ShopHomepageActivity target = this.target;
    // Makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity holds no views after unbind.
    target.topView = null;
    target.shophomepageBack = null;
    target.shophomepageSearch = null;
    target.shophomepageNews = null;
    target.shophomepageGoodslist = null;
    target.shophomepageSwipe = null;
    target.shophomepageBottomLl = null;
    target.shophomepageFollow = null;
    target.shophomepageFollowtext = null;
    target.shophomepageTransfer = null;
    target.shophomepageRecharge = null;

    // Detaches each listener so the views stop referencing the activity, then drops the view
    // itself.
    view2131297411.setOnClickListener(null);
    view2131297411 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297413.setOnClickListener(null);
    view2131297413 = null;
    view2131297420.setOnClickListener(null);
    view2131297420 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
  }
}
