/*
 * Binds a ReleaseFragment's views from a source view and sends clicks on four of them to the
 * fragment's onViewClicked. The constructor looks up each required view and casts it into the
 * fragment's field. It keeps each clickable view in a field of its own and attaches a debouncing
 * click listener to it. unbind undoes all of this and may run only once, because it clears the
 * held target and a second call throws.
 */
package com.lantanor.exchange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class ReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value means the bindings are already
   * cleared, which unbind checks first.
   */
  private ReleaseFragment target;

  /**
   * Holds the clicked view so unbind can detach its listener later; the three fields below do the
   * same for the other clickable views.
   */
  private View view2131297324;

  private View view2131297315;

  private View view2131297313;

  private View view2131297314;

  @UiThread
  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field in its message, when the id is absent from source;
    // topView is only bound and gets no click listener.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.releasei_fragment_myrelease, "field 'releaseiFragmentMyrelease' and method 'onViewClicked'");
    target.releaseiFragmentMyrelease = Utils.castView(view, R.id.releasei_fragment_myrelease, "field 'releaseiFragmentMyrelease'", TextView.class);
    view2131297324 = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views route to the same method, so the fragment must tell them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_fragment_goods, "field 'releaseFragmentGoods' and method 'onViewClicked'");
    target.releaseFragmentGoods = Utils.castView(view, R.id.release_fragment_goods, "field 'releaseFragmentGoods'", LinearLayout.class);
    view2131297315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_fragment_buy, "field 'releaseFragmentBuy' and method 'onViewClicked'");
    target.releaseFragmentBuy = Utils.castView(view, R.id.release_fragment_buy, "field 'releaseFragmentBuy'", LinearLayout.class);
    view2131297313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_fragment_complaint, "field 'releaseFragmentComplaint' and method 'onViewClicked'");
    target.releaseFragmentComplaint = Utils.castView(view, R.id.release_fragment_complaint, "field 'releaseFragmentComplaint'", LinearLayout.class);
    view2131297314 = view;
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
    // Copying to a local and nulling the field first makes any later call hit the exception above.
    ReleaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.releaseiFragmentMyrelease = null;
    target.releaseFragmentGoods = null;
    target.releaseFragmentBuy = null;
    target.releaseFragmentComplaint = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
    view2131297315.setOnClickListener(null);
    view2131297315 = null;
    view2131297313.setOnClickListener(null);
    view2131297313 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
