/*
 * Looks up CommentDetailActivity's views in a root view and stores them in the activity's fields.
 * Taps on the five clickable views go through debouncing listeners to onViewClicked. The clickable
 * views are also kept in this object's own fields, because unbind nulls the activity's fields
 * first and still needs the views to detach their listeners. The binding can be used once; a
 * second unbind throws.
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

/**
 * Binds CommentDetailActivity's views to its fields and routes the back, translate, reply,
 * dynamic and avatar taps to onViewClicked.
 */
public class CommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as cleared.
   */
  private CommentDetailActivity target;

  /**
   * Kept here so unbind can still reach the view after it has nulled target.commentdetailIvBack.
   */
  private View viewCommentdetailIvBack;

  private View viewCommentdetailTranslate;

  private View viewCommentdetailReply;

  private View viewCommentdetailDynamic;

  private View viewCommentdetailUseravatar;

  @UiThread
  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string becomes part of that
    // error message.
    view = Utils.findRequiredView(source, R.id.commentdetail_iv_back, "field 'commentdetailIvBack' and method 'onViewClicked'");
    // Checks the found view's type and fails if it is not an ImageView.
    target.commentdetailIvBack = Utils.castView(view, R.id.commentdetail_iv_back, "field 'commentdetailIvBack'", ImageView.class);
    viewCommentdetailIvBack = view;
    // The debouncing listener filters rapid repeated clicks before doClick forwards them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same method, which must tell them apart by the view's
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentdetail_translate, "field 'commentdetailTranslate' and method 'onViewClicked'");
    target.commentdetailTranslate = Utils.castView(view, R.id.commentdetail_translate, "field 'commentdetailTranslate'", ImageView.class);
    viewCommentdetailTranslate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentdetail_reply, "field 'commentdetailReply' and method 'onViewClicked'");
    target.commentdetailReply = Utils.castView(view, R.id.commentdetail_reply, "field 'commentdetailReply'", ImageView.class);
    viewCommentdetailReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentdetail_dynamic, "field 'commentdetailDynamic' and method 'onViewClicked'");
    // Unlike the other four clickable views, this one is bound as a TextView.
    target.commentdetailDynamic = Utils.castView(view, R.id.commentdetail_dynamic, "field 'commentdetailDynamic'", TextView.class);
    viewCommentdetailDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commentdetail_useravatar, "field 'commentdetailUseravatar' and method 'onViewClicked'");
    target.commentdetailUseravatar = Utils.castView(view, R.id.commentdetail_useravatar, "field 'commentdetailUseravatar'", ImageView.class);
    viewCommentdetailUseravatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views: they are found and type-checked in one call and get no listener, so
    // unbind only nulls them.
    target.commentdetailUsername = Utils.findRequiredViewAsType(source, R.id.commentdetail_username, "field 'commentdetailUsername'", TextView.class);
    target.commentdetailUserauth = Utils.findRequiredViewAsType(source, R.id.commentdetail_userauth, "field 'commentdetailUserauth'", TextView.class);
    target.commentdetailCreatetime = Utils.findRequiredViewAsType(source, R.id.commentdetail_createtime, "field 'commentdetailCreatetime'", TextView.class);
    target.commentdetailContent = Utils.findRequiredViewAsType(source, R.id.commentdetail_content, "field 'commentdetailContent'", TextView.class);
    target.commentdetailReplylist = Utils.findRequiredViewAsType(source, R.id.commentdetail_replylist, "field 'commentdetailReplylist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding counts as released even if a later step throws.
    this.target = null;

    target.commentdetailIvBack = null;
    target.commentdetailTranslate = null;
    target.commentdetailReply = null;
    target.commentdetailDynamic = null;
    target.commentdetailUseravatar = null;
    target.commentdetailUsername = null;
    target.commentdetailUserauth = null;
    target.commentdetailCreatetime = null;
    target.commentdetailContent = null;
    target.commentdetailReplylist = null;

    // Removing the listeners drops the views' references to the activity that each anonymous
    // listener holds through target.
    viewCommentdetailIvBack.setOnClickListener(null);
    viewCommentdetailIvBack = null;
    viewCommentdetailTranslate.setOnClickListener(null);
    viewCommentdetailTranslate = null;
    viewCommentdetailReply.setOnClickListener(null);
    viewCommentdetailReply = null;
    viewCommentdetailDynamic.setOnClickListener(null);
    viewCommentdetailDynamic = null;
    viewCommentdetailUseravatar.setOnClickListener(null);
    viewCommentdetailUseravatar = null;
  }
}
