/*
 * Connects PersonListActivity's views to its fields and the back button's clicks to onViewClicked,
 * and unbind undoes both. The two-argument constructor finds each required view by id under the
 * source view and casts it to the field's type. The one-argument form uses the activity window's
 * decor view as the source.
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

public class PersonListActivity_ViewBinding implements Unbinder {
  private PersonListActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View personlistIvBackView;

  @UiThread
  public PersonListActivity_ViewBinding(PersonListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonListActivity_ViewBinding(final PersonListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.personlist_iv_back, "field 'personlistIvBack' and method 'onViewClicked'");
    target.personlistIvBack = Utils.castView(view, R.id.personlist_iv_back, "field 'personlistIvBack'", ImageView.class);
    personlistIvBackView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being dispatched, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personlistTitle = Utils.findRequiredViewAsType(source, R.id.personlist_title, "field 'personlistTitle'", TextView.class);
    target.personlistRtext = Utils.findRequiredViewAsType(source, R.id.personlist_rtext, "field 'personlistRtext'", TextView.class);
    target.personlistRecy = Utils.findRequiredViewAsType(source, R.id.personlist_recy, "field 'personlistRecy'", RecyclerView.class);
    target.personlistAdd = Utils.findRequiredViewAsType(source, R.id.personlist_add, "field 'personlistAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personlistIvBack = null;
    target.personlistTitle = null;
    target.personlistRtext = null;
    target.personlistRecy = null;
    target.personlistAdd = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    personlistIvBackView.setOnClickListener(null);
    personlistIvBackView = null;
  }
}
