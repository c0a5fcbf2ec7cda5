/*
 * Connects NotifyActivity's @BindView fields and its onViewClicked method to the views of its
 * layout, in the form ButterKnife generates. The constructor looks up each id in the source view,
 * fails if one is absent, assigns the fields and attaches click listeners to the four clickable
 * views. It keeps those views so unbind can detach the listeners. unbind clears the activity's
 * fields and listeners and may be called only once.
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

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  /**
   * Kept only so unbind can remove the click listeners added in the constructor.
   */
  private View ivBackView;
  private View systemView;
  private View likeView;
  private View commentView;

  @UiThread
  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyActivity_ViewBinding(final NotifyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.notify_iv_back, "field 'notifyIvBack' and method 'onViewClicked'");
    target.notifyIvBack = Utils.castView(view, R.id.notify_iv_back, "field 'notifyIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that follow one another too closely, then passes the
    // clicked view to onViewClicked so its switch can tell the views apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only found and cast, not kept in this class.
    target.notifyRecy = Utils.findRequiredViewAsType(source, R.id.notify_recy, "field 'notifyRecy'", RecyclerView.class);
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.notifySystemline = Utils.findRequiredView(source, R.id.notify_systemline, "field 'notifySystemline'");
    view = Utils.findRequiredView(source, R.id.notify_system, "field 'notifySystem' and method 'onViewClicked'");
    target.notifySystem = Utils.castView(view, R.id.notify_system, "field 'notifySystem'", LinearLayout.class);
    systemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notifyLikeline = Utils.findRequiredView(source, R.id.notify_likeline, "field 'notifyLikeline'");
    view = Utils.findRequiredView(source, R.id.notify_like, "field 'notifyLike' and method 'onViewClicked'");
    target.notifyLike = Utils.castView(view, R.id.notify_like, "field 'notifyLike'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.notifyCommentline = Utils.findRequiredView(source, R.id.notify_commentline, "field 'notifyCommentline'");
    view = Utils.findRequiredView(source, R.id.notify_comment, "field 'notifyComment' and method 'onViewClicked'");
    target.notifyComment = Utils.castView(view, R.id.notify_comment, "field 'notifyComment'", LinearLayout.class);
    commentView = view;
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
    NotifyActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifyIvBack = null;
    target.notifyRecy = null;
    target.topView = null;
    target.notifySystemline = null;
    target.notifySystem = null;
    target.notifyLikeline = null;
    target.notifyLike = null;
    target.notifyCommentline = null;
    target.notifyComment = null;

    // Removing the listeners cuts the link from these views back to the activity through the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    systemView.setOnClickListener(null);
    systemView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
