/*
 * Connects GoodsOrderActivity's annotated view fields and its click handler to the views of a
 * layout, using ButterKnife's helper classes. The constructor looks up each required view by id,
 * casts it and stores it in the matching field of the target. The four clickable views also get a
 * debouncing listener that forwards to onViewClicked, and they are kept in fields of this binder
 * so unbind can detach them. unbind clears all of this and can run only once.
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

public class GoodsOrderActivity_ViewBinding implements Unbinder {
  private GoodsOrderActivity target;

  private View goodsorderIvBackView;
  private View goodsorderBuyernoaddLlView;
  private View goodsorderBuyeraddressLlView;
  private View goodsorderOrdersubmitView;

  @UiThread
  public GoodsOrderActivity_ViewBinding(GoodsOrderActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // content; setContentView must have run first or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsOrderActivity_ViewBinding(final GoodsOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the id is missing from the layout,
    // naming both the field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.goodsorder_iv_back, "field 'goodsorderIvBack' and method 'onViewClicked'");
    target.goodsorderIvBack = Utils.castView(view, R.id.goodsorder_iv_back, "field 'goodsorderIvBack'", ImageView.class);
    goodsorderIvBackView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap on submit calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsorder_buyernoadd_ll, "field 'goodsorderBuyernoaddLl' and method 'onViewClicked'");
    target.goodsorderBuyernoaddLl = Utils.castView(view, R.id.goodsorder_buyernoadd_ll, "field 'goodsorderBuyernoaddLl'", LinearLayout.class);
    goodsorderBuyernoaddLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this
    // binder.
    target.goodsorderBuyername = Utils.findRequiredViewAsType(source, R.id.goodsorder_buyername, "field 'goodsorderBuyername'", TextView.class);
    target.goodsorderBuyerphone = Utils.findRequiredViewAsType(source, R.id.goodsorder_buyerphone, "field 'goodsorderBuyerphone'", TextView.class);
    target.goodsorderBuyerLl = Utils.findRequiredViewAsType(source, R.id.goodsorder_buyer_ll, "field 'goodsorderBuyerLl'", LinearLayout.class);
    target.goodsorderBuyeraddress = Utils.findRequiredViewAsType(source, R.id.goodsorder_buyeraddress, "field 'goodsorderBuyeraddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsorder_buyeraddress_ll, "field 'goodsorderBuyeraddressLl' and method 'onViewClicked'");
    target.goodsorderBuyeraddressLl = Utils.castView(view, R.id.goodsorder_buyeraddress_ll, "field 'goodsorderBuyeraddressLl'", LinearLayout.class);
    goodsorderBuyeraddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsorderGoodsimg = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsimg, "field 'goodsorderGoodsimg'", ImageView.class);
    target.goodsorderGoodstitle = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodstitle, "field 'goodsorderGoodstitle'", TextView.class);
    target.goodsorderGoodsnum = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsnum, "field 'goodsorderGoodsnum'", TextView.class);
    target.goodsorderGoodsprice = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsprice, "field 'goodsorderGoodsprice'", TextView.class);
    target.goodsorderGoodsgold = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsgold, "field 'goodsorderGoodsgold'", ImageView.class);
    target.goodsorderPaytype = Utils.findRequiredViewAsType(source, R.id.goodsorder_paytype, "field 'goodsorderPaytype'", TextView.class);
    target.goodsorderPaytypeLl = Utils.findRequiredViewAsType(source, R.id.goodsorder_paytype_ll, "field 'goodsorderPaytypeLl'", LinearLayout.class);
    target.goodsorderGoodsallprice = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsallprice, "field 'goodsorderGoodsallprice'", TextView.class);
    target.goodsorderGoodsallpricegold = Utils.findRequiredViewAsType(source, R.id.goodsorder_goodsallpricegold, "field 'goodsorderGoodsallpricegold'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goodsorder_ordersubmit, "field 'goodsorderOrdersubmit' and method 'onViewClicked'");
    target.goodsorderOrdersubmit = Utils.castView(view, R.id.goodsorder_ordersubmit, "field 'goodsorderOrdersubmit'", TextView.class);
    goodsorderOrdersubmitView = view;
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
    GoodsOrderActivity target = this.target;
    // Nulling target marks the binder as used, so a second unbind throws IllegalStateException
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsorderIvBack = null;
    target.goodsorderBuyernoaddLl = null;
    target.goodsorderBuyername = null;
    target.goodsorderBuyerphone = null;
    target.goodsorderBuyerLl = null;
    target.goodsorderBuyeraddress = null;
    target.goodsorderBuyeraddressLl = null;
    target.goodsorderGoodsimg = null;
    target.goodsorderGoodstitle = null;
    target.goodsorderGoodsnum = null;
    target.goodsorderGoodsprice = null;
    target.goodsorderGoodsgold = null;
    target.goodsorderPaytype = null;
    target.goodsorderPaytypeLl = null;
    target.goodsorderGoodsallprice = null;
    target.goodsorderGoodsallpricegold = null;
    target.goodsorderOrdersubmit = null;

    // Each listener holds the target activity, so removing the listeners drops those references
    // from views that may still be alive.
    goodsorderIvBackView.setOnClickListener(null);
    goodsorderIvBackView = null;
    goodsorderBuyernoaddLlView.setOnClickListener(null);
    goodsorderBuyernoaddLlView = null;
    goodsorderBuyeraddressLlView.setOnClickListener(null);
    goodsorderBuyeraddressLlView = null;
    goodsorderOrdersubmitView.setOnClickListener(null);
    goodsorderOrdersubmitView = null;
  }
}
