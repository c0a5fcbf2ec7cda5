/*
 * Looks up the video screen's player and two icons under a root view, stores them in the
 * activity's fields, and sends clicks on both icons to onViewClicked(View). unbind reverses this.
 * The two private view fields keep the clickable icons so unbind can remove their listeners.
 * unbind may run only once; a second call throws.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DynamicVideoActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private DynamicVideoActivity target;

  private View view2131296463;

  private View view2131296464;

  @UiThread
  public DynamicVideoActivity_ViewBinding(DynamicVideoActivity target) {
    // Searches the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicVideoActivity_ViewBinding(final DynamicVideoActivity target, View source) {
    this.target = target;

    View view;
    // The player is bound as a field only and gets no click listener.
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", JCVideoPlayerStandard.class);
    view = Utils.findRequiredView(source, R.id.dynamicvideo_iv_back, "field 'dynamicvideoIvBack' and method 'onViewClicked'");
    target.dynamicvideoIvBack = Utils.castView(view, R.id.dynamicvideo_iv_back, "field 'dynamicvideoIvBack'", ImageView.class);
    view2131296463 = view;
    // Debounced, so a rapid double tap on back or download reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamicvideo_iv_download, "field 'dynamicvideoIvDownload' and method 'onViewClicked'");
    target.dynamicvideoIvDownload = Utils.castView(view, R.id.dynamicvideo_iv_download, "field 'dynamicvideoIvDownload'", ImageView.class);
    view2131296464 = view;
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
    DynamicVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoplayer = null;
    target.dynamicvideoIvBack = null;
    target.dynamicvideoIvDownload = null;

    // Listeners are removed first, since these fields are the only way to reach the icons once the
    // activity's fields are nulled.
    view2131296463.setOnClickListener(null);
    view2131296463 = null;
    view2131296464.setOnClickListener(null);
    view2131296464 = null;
  }
}
