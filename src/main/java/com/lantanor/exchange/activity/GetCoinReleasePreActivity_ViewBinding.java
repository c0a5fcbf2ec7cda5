/*
 * Looks up GetCoinReleasePreActivity's views in a root view, fills its five fields, and routes
 * taps on five views to onViewClicked through one shared debouncing listener. The back and next
 * views have no field in the activity, so they are kept only in this binding, where unbind
 * detaches them. unbind nulls the fields and removes all five listeners, and it throws if called
 * twice.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class GetCoinReleasePreActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GetCoinReleasePreActivity target;

  private View viewGetcoinreleasepreCover;

  private View viewGetcoinreleasepreVideo;

  private View viewGetcoinreleasepreImages;

  /**
   * The back view has no activity field, so this is the only reference used to detach its
   * listener.
   */
  private View viewGetcoinreleasepreIvBack;

  private View viewGetcoinreleasepreNext;

  @UiThread
  public GetCoinReleasePreActivity_ViewBinding(GetCoinReleasePreActivity target) {
    // Uses the decor view as the root, so the layout must already be set, as in the activity's
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCoinReleasePreActivity_ViewBinding(final GetCoinReleasePreActivity target, View source) {
    this.target = target;

    View view;
    // One listener instance serves all five views; onViewClicked tells them apart by the view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The title and content inputs get no listener and are only assigned.
    target.getcoinreleasepreTitle = Utils.findRequiredViewAsType(source, R.id.getcoinreleasepre_title, "field 'getcoinreleasepreTitle'", EditText.class);
    target.getcoinreleasepreContent = Utils.findRequiredViewAsType(source, R.id.getcoinreleasepre_content, "field 'getcoinreleasepreContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getcoinreleasepre_cover, "field 'getcoinreleasepreCover' and method 'onViewClicked'");
    // Throws if the cover view is not an ImageView.
    target.getcoinreleasepreCover = Utils.castView(view, R.id.getcoinreleasepre_cover, "field 'getcoinreleasepreCover'", ImageView.class);
    viewGetcoinreleasepreCover = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.getcoinreleasepre_video, "field 'getcoinreleasepreVideo' and method 'onViewClicked'");
    target.getcoinreleasepreVideo = Utils.castView(view, R.id.getcoinreleasepre_video, "field 'getcoinreleasepreVideo'", TextView.class);
    viewGetcoinreleasepreVideo = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.getcoinreleasepre_images, "field 'getcoinreleasepreImages' and method 'onViewClicked'");
    target.getcoinreleasepreImages = Utils.castView(view, R.id.getcoinreleasepre_images, "field 'getcoinreleasepreImages'", TextView.class);
    viewGetcoinreleasepreImages = view;
    view.setOnClickListener(click);
    // Only the method is bound here, so the view gets a listener but is not assigned to any
    // activity field.
    view = Utils.findRequiredView(source, R.id.getcoinreleasepre_iv_back, "method 'onViewClicked'");
    viewGetcoinreleasepreIvBack = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.getcoinreleasepre_next, "method 'onViewClicked'");
    viewGetcoinreleasepreNext = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCoinReleasePreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before the fields, so a second call stops at the check above.
    this.target = null;

    // Only the five views that have fields are nulled; back and next are handled below.
    target.getcoinreleasepreTitle = null;
    target.getcoinreleasepreContent = null;
    target.getcoinreleasepreCover = null;
    target.getcoinreleasepreVideo = null;
    target.getcoinreleasepreImages = null;

    // Removing the shared listener from every view drops each view's path to the activity through
    // target.
    viewGetcoinreleasepreCover.setOnClickListener(null);
    viewGetcoinreleasepreCover = null;
    viewGetcoinreleasepreVideo.setOnClickListener(null);
    viewGetcoinreleasepreVideo = null;
    viewGetcoinreleasepreImages.setOnClickListener(null);
    viewGetcoinreleasepreImages = null;
    viewGetcoinreleasepreIvBack.setOnClickListener(null);
    viewGetcoinreleasepreIvBack = null;
    viewGetcoinreleasepreNext.setOnClickListener(null);
    viewGetcoinreleasepreNext = null;
  }
}
