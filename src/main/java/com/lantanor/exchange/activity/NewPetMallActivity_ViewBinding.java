/*
 * Fills the activity's three bound view fields by finding each id in a source view and checking
 * its type; unbind sets them back to null.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;
import com.lantanor.exchange.view.VpSwipeRefreshLayout;

public class NewPetMallActivity_ViewBinding implements Unbinder {
  private NewPetMallActivity target;

  @UiThread
  public NewPetMallActivity_ViewBinding(NewPetMallActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPetMallActivity_ViewBinding(NewPetMallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an error naming the field when an id is missing or has the
    // wrong view type.
    target.newpetmallEtSearch = Utils.findRequiredViewAsType(source, R.id.newpetmall_et_search, "field 'newpetmallEtSearch'", EditText.class);
    target.newpetmallRecy = Utils.findRequiredViewAsType(source, R.id.newpetmall_recy, "field 'newpetmallRecy'", RecyclerView.class);
    target.newpetmallSwipe = Utils.findRequiredViewAsType(source, R.id.newpetmall_swipe, "field 'newpetmallSwipe'", VpSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPetMallActivity target = this.target;
    // Unbinding works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newpetmallEtSearch = null;
    target.newpetmallRecy = null;
    target.newpetmallSwipe = null;
  }
}
