/*
 * Binds the GetCoinActivity layout to that activity's view fields, and routes clicks from nine of
 * those views to its onViewClicked(View) method. The constructors run once. Each one looks up
 * every view by id under a source view, casts it to the field's type, stores it in the activity,
 * and keeps the clickable views in its own fields. unbind() undoes this: it nulls every activity
 * field and detaches each listener. After that the binding is finished, and calling unbind() again
 * throws.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.ImageGridView;

public class GetCoinActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind(); a null value is how unbind() detects a
   * second call.
   */
  private GetCoinActivity target;

  /**
   * This field and the eight like it below hold the views that get a click listener, so that
   * unbind() can remove each listener later; the other bound views are not kept here.
   */
  private View view2131296572;

  private View view2131296570;

  private View view2131296585;

  private View view2131296582;

  private View view2131296586;

  private View view2131296573;

  private View view2131296604;

  private View view2131296610;

  private View view2131296597;

  @UiThread
  public GetCoinActivity_ViewBinding(GetCoinActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout;
    // the layout must already be set on the activity, or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinActivity_ViewBinding(final GetCoinActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views first, so the same instance can be cast into the
    // typed activity field, kept in a binding field, and given a listener.
    view = Utils.findRequiredView(source, R.id.getcoin_iv_back, "field \'getcoinIvBack\' and method \'onViewClicked\'");
    target.getcoinIvBack = Utils.castView(view, R.id.getcoin_iv_back, "field \'getcoinIvBack\'", ImageView.class);
    view2131296585 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All nine listeners forward to
    // the same target.onViewClicked(View), so that method must tell the views apart by the id of
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener are looked up and cast in one call, and no binding field keeps
    // them.
    target.getcoinTitle = Utils.findRequiredViewAsType(source, R.id.getcoin_title, "field \'getcoinTitle\'", TextView.class);
    target.getcoinImage = Utils.findRequiredViewAsType(source, R.id.getcoin_img, "field \'getcoinImage\'", ImageView.class);
    target.getcoinGoodsname = Utils.findRequiredViewAsType(source, R.id.getcoin_goodsname, "field \'getcoinGoodsname\'", TextView.class);
    target.getcoinPrice = Utils.findRequiredViewAsType(source, R.id.getcoin_price, "field \'getcoinPrice\'", TextView.class);
    target.getcoinGetcoinnum = Utils.findRequiredViewAsType(source, R.id.getcoin_getcoinnum, "field \'getcoinGetcoinnum\'", TextView.class);
    target.getcoinProgressbar = Utils.findRequiredViewAsType(source, R.id.getcoin_progressbar, "field \'getcoinProgressbar\'", ProgressBar.class);
    target.getcoinNummax = Utils.findRequiredViewAsType(source, R.id.getcoin_nummax, "field \'getcoinNummax\'", TextView.class);
    target.getcoinNumget = Utils.findRequiredViewAsType(source, R.id.getcoin_numget, "field \'getcoinNumget\'", TextView.class);
    target.getcoinNumrun = Utils.findRequiredViewAsType(source, R.id.getcoin_numrun, "field \'getcoinNumrun\'", LinearLayout.class);
    target.getcoinCoderunning = Utils.findRequiredViewAsType(source, R.id.getcoin_coderunning, "field \'getcoinCoderunning\'", LinearLayout.class);
    target.getcoinCoinnum = Utils.findRequiredViewAsType(source, R.id.getcoin_coinnum, "field \'getcoinCoinnum\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getcoin_calculate, "field \'getcoinCalculate\' and method \'onViewClicked\'");
    target.getcoinCalculate = Utils.castView(view, R.id.getcoin_calculate, "field \'getcoinCalculate\'", TextView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinCodefinish = Utils.findRequiredViewAsType(source, R.id.getcoin_codefinish, "field \'getcoinCodefinish\'", LinearLayout.class);
    // This field is bound as a plain View, with no cast, so any view type with this id is
    // accepted.
    target.getcoinAllgetcoinLine = Utils.findRequiredView(source, R.id.getcoin_allgetcoin_line, "field \'getcoinAllgetcoinLine\'");
    view = Utils.findRequiredView(source, R.id.getcoin_allgetcoin, "field \'getcoinAllgetcoin\' and method \'onViewClicked\'");
    target.getcoinAllgetcoin = Utils.castView(view, R.id.getcoin_allgetcoin, "field \'getcoinAllgetcoin\'", LinearLayout.class);
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only bound here; its adapter and layout manager must be set by the
    // activity itself.
    target.getcoinJoinlist = Utils.findRequiredViewAsType(source, R.id.getcoin_joinlist, "field \'getcoinJoinlist\'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.getcoin_join, "field \'getcoinJoin\' and method \'onViewClicked\'");
    target.getcoinJoin = Utils.castView(view, R.id.getcoin_join, "field \'getcoinJoin\'", TextView.class);
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinCreatetime = Utils.findRequiredViewAsType(source, R.id.getcoin_createtime, "field \'getcoinCreatetime\'", TextView.class);
    // Bound as an untyped View, like the other line view above.
    target.getcoinLuckyline = Utils.findRequiredView(source, R.id.getcoin_luckyline, "field \'getcoinLuckyline\'");
    target.getcoinLuckyuser = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser, "field \'getcoinLuckyuser\'", LinearLayout.class);
    target.getcoinJoinLl = Utils.findRequiredViewAsType(source, R.id.getcoin_join_ll, "field \'getcoinJoinLl\'", LinearLayout.class);
    target.getcoinLuckyuserAvater = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_avater, "field \'getcoinLuckyuserAvater\'", ImageView.class);
    target.getcoinLuckyuserUsername = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_username, "field \'getcoinLuckyuserUsername\'", TextView.class);
    target.getcoinLuckyuserBuynum = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_buynum, "field \'getcoinLuckyuserBuynum\'", TextView.class);
    target.getcoinLuckyuserExpect = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_expect, "field \'getcoinLuckyuserExpect\'", TextView.class);
    target.getcoinLuckyuserSsccode = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_ssccode, "field \'getcoinLuckyuserSsccode\'", TextView.class);
    target.getcoinGoodsdetail = Utils.findRequiredViewAsType(source, R.id.getcoin_goodsdetail, "field \'getcoinGoodsdetail\'", TextView.class);
    target.getcoinLuckyuserUserauth = Utils.findRequiredViewAsType(source, R.id.getcoin_luckyuser_userauth, "field \'getcoinLuckyuserUserauth\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.getcoin_share, "field \'getcoinShare\' and method \'onViewClicked\'");
    target.getcoinShare = Utils.castView(view, R.id.getcoin_share, "field \'getcoinShare\'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getcoin_calculategreen, "field \'getcoinCalculategreen\' and method \'onViewClicked\'");
    target.getcoinCalculategreen = Utils.castView(view, R.id.getcoin_calculategreen, "field \'getcoinCalculategreen\'", TextView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinGold = Utils.findRequiredViewAsType(source, R.id.getcoin_gold, "field \'getcoinGold\'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.getcoin_mycode, "field \'getcoinMycode\' and method \'onViewClicked\'");
    target.getcoinMycode = Utils.castView(view, R.id.getcoin_mycode, "field \'getcoinMycode\'", TextView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The SwipeRefreshLayout is bound without a listener; any refresh handling is left to the
    // activity.
    target.getcoinSwipe = Utils.findRequiredViewAsType(source, R.id.getcoin_swipe, "field \'getcoinSwipe\'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.getcoin_goodsvideo, "field \'getcoinGoodsvideo\' and method \'onViewClicked\'");
    target.getcoinGoodsvideo = Utils.castView(view, R.id.getcoin_goodsvideo, "field \'getcoinGoodsvideo\'", ImageView.class);
    view2131296582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinGoodsvideoll = Utils.findRequiredViewAsType(source, R.id.getcoin_goodsvideoll, "field \'getcoinGoodsvideoll\'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.getcoin_useravatar, "field \'getcoinUseravatar\' and method \'onViewClicked\'");
    target.getcoinUseravatar = Utils.castView(view, R.id.getcoin_useravatar, "field \'getcoinUseravatar\'", ImageView.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.getcoinUsernickname = Utils.findRequiredViewAsType(source, R.id.getcoin_usernickname, "field \'getcoinUsernickname\'", TextView.class);
    target.getcoinUserauth = Utils.findRequiredViewAsType(source, R.id.getcoin_userauth, "field \'getcoinUserauth\'", TextView.class);
    target.getcoinUsercreatetime = Utils.findRequiredViewAsType(source, R.id.getcoin_usercreatetime, "field \'getcoinUsercreatetime\'", TextView.class);
    target.getcoinUruserll = Utils.findRequiredViewAsType(source, R.id.getcoin_uruserll, "field \'getcoinUruserll\'", LinearLayout.class);
    // The cast to the project's ImageGridView fails if the layout uses another view class for this
    // id.
    target.getcoinUrimage = Utils.findRequiredViewAsType(source, R.id.getcoin_urimage, "field \'getcoinUrimage\'", ImageGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // unbind() call finds null and throws instead of clearing twice.
    GetCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so none can be used after
    // unbinding; the activity must not touch these fields after unbind().
    target.getcoinIvBack = null;
    target.getcoinTitle = null;
    target.getcoinImage = null;
    target.getcoinGoodsname = null;
    target.getcoinPrice = null;
    target.getcoinGetcoinnum = null;
    target.getcoinProgressbar = null;
    target.getcoinNummax = null;
    target.getcoinNumget = null;
    target.getcoinNumrun = null;
    target.getcoinCoderunning = null;
    target.getcoinCoinnum = null;
    target.getcoinCalculate = null;
    target.getcoinCodefinish = null;
    target.getcoinAllgetcoinLine = null;
    target.getcoinAllgetcoin = null;
    target.getcoinJoinlist = null;
    target.getcoinJoin = null;
    target.getcoinCreatetime = null;
    target.getcoinLuckyline = null;
    target.getcoinLuckyuser = null;
    target.getcoinJoinLl = null;
    target.getcoinLuckyuserAvater = null;
    target.getcoinLuckyuserUsername = null;
    target.getcoinLuckyuserBuynum = null;
    target.getcoinLuckyuserExpect = null;
    target.getcoinLuckyuserSsccode = null;
    target.getcoinGoodsdetail = null;
    target.getcoinLuckyuserUserauth = null;
    target.getcoinShare = null;
    target.getcoinCalculategreen = null;
    target.getcoinGold = null;
    target.getcoinMycode = null;
    target.getcoinSwipe = null;
    target.getcoinGoodsvideo = null;
    target.getcoinGoodsvideoll = null;
    target.getcoinUseravatar = null;
    target.getcoinUsernickname = null;
    target.getcoinUserauth = null;
    target.getcoinUsercreatetime = null;
    target.getcoinUruserll = null;
    target.getcoinUrimage = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the final target. Each field is then nulled, so this binding holds no views either.
    view2131296585.setOnClickListener(null);
    view2131296585 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296582.setOnClickListener(null);
    view2131296582 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
