/*
 * Binds a PetMallActivity to its layout in the same way: required views are looked up under the
 * given root and assigned to the activity's fields. The back view and the view stored in
 * petmallTvRelease also get debounced click listeners that call onViewClicked. unbind clears the
 * five fields, removes both listeners and refuses a second call.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;

public class PetMallActivity_ViewBinding implements Unbinder {
  private PetMallActivity target;

  /**
   * Kept so unbind can detach this view's listener, which holds the activity.
   */
  private View view2131297244;

  private View view2131297243;

  /**
   * Roots the lookup at the decor view, so setContentView must come first.
   */
  @UiThread
  public PetMallActivity_ViewBinding(PetMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetMallActivity_ViewBinding(final PetMallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.petmall_iv_back, "field 'petmallIvBack' and method 'onViewClicked'");
    target.petmallIvBack = Utils.castView(view, R.id.petmall_iv_back, "field 'petmallIvBack'", ImageView.class);
    view2131297244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.petmallEtSearch = Utils.findRequiredViewAsType(source, R.id.petmall_et_search, "field 'petmallEtSearch'", EditText.class);
    // The id and the field it fills carry different names; the view is cast to ImageView, so the
    // layout must have an ImageView or a subclass at that id.
    view = Utils.findRequiredView(source, R.id.petmall_img_release, "field 'petmallTvRelease' and method 'onViewClicked'");
    target.petmallTvRelease = Utils.castView(view, R.id.petmall_img_release, "field 'petmallTvRelease'", ImageView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.petmallRecy = Utils.findRequiredViewAsType(source, R.id.petmall_recy, "field 'petmallRecy'", RecyclerView.class);
    // The view at this id must be a VpSwipeRefreshLayout; a plain SwipeRefreshLayout there would
    // fail the type check.
    target.petmallSwipe = Utils.findRequiredViewAsType(source, R.id.petmall_swipe, "field 'petmallSwipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetMallActivity target = this.target;
    // Clearing the target first makes unbind single-use; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petmallIvBack = null;
    target.petmallEtSearch = null;
    target.petmallTvRelease = null;
    target.petmallRecy = null;
    target.petmallSwipe = null;

    view2131297244.setOnClickListener(null);
    view2131297244 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
