/*
 * Connects a ReleaseActivity instance to the views in its window and undoes that connection later.
 * The constructor looks up six views by id, stores them in the activity's fields and sends clicks
 * on the back icon and the release text to the activity's single onViewClicked handler. unbind
 * clears those fields and detaches both listeners. It may run only once per binding object. The
 * constructor must run after the activity has set its content view, or the required-view lookups
 * fail.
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
import com.lantanor.exchange.view.ImageGridView;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; set to null by unbind, and that null marks the binding
   * as already cleared.
   */
  private ReleaseActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the activity's own
   * fields have been nulled.
   */
  private View view7f080303;

  private View view7f080304;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and its message carries this description
    // string; castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.releaseimagetext_iv_back, "field 'releaseimagetextIvBack' and method 'onViewClicked'");
    target.releaseimagetextIvBack = Utils.castView(view, R.id.releaseimagetext_iv_back, "field 'releaseimagetextIvBack'", ImageView.class);
    view7f080303 = view;
    // Debounced listener, so a rapid second tap is dropped rather than delivered twice; the
    // activity tells the back and release views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.releaseimagetext_release, "field 'releaseimagetextRelease' and method 'onViewClicked'");
    target.releaseimagetextRelease = Utils.castView(view, R.id.releaseimagetext_release, "field 'releaseimagetextRelease'", TextView.class);
    view7f080304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener and are only stored, typed-checked, in the activity's fields.
    target.releaseimagetextContent = Utils.findRequiredViewAsType(source, R.id.releaseimagetext_content, "field 'releaseimagetextContent'", EditText.class);
    target.releaseimagetextImage = Utils.findRequiredViewAsType(source, R.id.releaseimagetext_image, "field 'releaseimagetextImage'", ImageGridView.class);
    target.releaseimagetextLocation = Utils.findRequiredViewAsType(source, R.id.releaseimagetext_location, "field 'releaseimagetextLocation'", TextView.class);
    // topView is bound as a plain View, so any widget type with this id is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // Reading and nulling target first makes a second unbind call fail here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.releaseimagetextIvBack = null;
    target.releaseimagetextRelease = null;
    target.releaseimagetextContent = null;
    target.releaseimagetextImage = null;
    target.releaseimagetextLocation = null;
    target.topView = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from the views.
    view7f080303.setOnClickListener(null);
    view7f080303 = null;
    view7f080304.setOnClickListener(null);
    view7f080304 = null;
  }
}
