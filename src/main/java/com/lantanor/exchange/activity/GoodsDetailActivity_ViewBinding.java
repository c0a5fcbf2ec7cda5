/*
 * Connects ten view fields of GoodsDetailActivity to views in its layout and sends clicks from
 * four of them (the comment row, collect row, back icon and buy row) to its single onViewClicked.
 * The constructor does one lookup per view, failing on a missing id or wrong type. For a clickable
 * view, that one lookup supplies both the field and the listener. unbind reverses the work: it
 * nulls all ten fields, then detaches and forgets the four listeners, and throws if the bindings
 * were already cleared.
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

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * Only the four clickable views are stored here, because unbind needs them to remove listeners
   * after the activity's fields are nulled.
   */
  private View commentllView;

  private View collectllView;

  private View back2View;

  private View buyView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // With only the activity given, lookups search under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // topView is bound as a plain View, so no type check is made on it.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.goodsdetailCommentrecy = Utils.findRequiredViewAsType(source, R.id.goodsdetail_commentrecy, "field 'goodsdetailCommentrecy'", RecyclerView.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.goodsdetail_commentll, "field 'goodsdetailCommentll' and method 'onViewClicked'");
    target.goodsdetailCommentll = Utils.castView(view, R.id.goodsdetail_commentll, "field 'goodsdetailCommentll'", LinearLayout.class);
    commentllView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap reaches onViewClicked
    // only once. All four clickable views share this pattern and the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsdetail_collectll, "field 'goodsdetailCollectll' and method 'onViewClicked'");
    target.goodsdetailCollectll = Utils.castView(view, R.id.goodsdetail_collectll, "field 'goodsdetailCollectll'", LinearLayout.class);
    collectllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect and buy labels are bound separately from their clickable rows, so the text can
    // change while clicks stay on the surrounding row.
    target.goodsdetailCollecttext = Utils.findRequiredViewAsType(source, R.id.goodsdetail_collecttext, "field 'goodsdetailCollecttext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsdetail_back2, "field 'goodsdetailBack2' and method 'onViewClicked'");
    target.goodsdetailBack2 = Utils.castView(view, R.id.goodsdetail_back2, "field 'goodsdetailBack2'", ImageView.class);
    back2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goodsdetailBuytext = Utils.findRequiredViewAsType(source, R.id.goodsdetail_buytext, "field 'goodsdetailBuytext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goodsdetail_buy, "field 'goodsdetailBuy' and method 'onViewClicked'");
    target.goodsdetailBuy = Utils.castView(view, R.id.goodsdetail_buy, "field 'goodsdetailBuy'", LinearLayout.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The content and empty containers are bound only as fields and have no click handling.
    target.goodsdetailContentLl = Utils.findRequiredViewAsType(source, R.id.goodsdetail_contentll, "field 'goodsdetailContentLl'", LinearLayout.class);
    target.goodsdetailEmpty = Utils.findRequiredViewAsType(source, R.id.goodsdetail_empty, "field 'goodsdetailEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Because target is cleared before any field is touched, a repeated unbind fails at this check
    // instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.goodsdetailCommentrecy = null;
    target.goodsdetailCommentll = null;
    target.goodsdetailCollectll = null;
    target.goodsdetailCollecttext = null;
    target.goodsdetailBack2 = null;
    target.goodsdetailBuytext = null;
    target.goodsdetailBuy = null;
    target.goodsdetailContentLl = null;
    target.goodsdetailEmpty = null;

    // The listeners are removed after the fields are nulled, using the stored view references, so
    // no view keeps the activity through onViewClicked.
    commentllView.setOnClickListener(null);
    commentllView = null;
    collectllView.setOnClickListener(null);
    collectllView = null;
    back2View.setOnClickListener(null);
    back2View = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
