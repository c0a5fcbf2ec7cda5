/*
 * Binds a PhoneBindActivity to its layout: each of the activity's twelve view fields is looked up
 * under the root and assigned. The back, code and bind views also get debounced click listeners
 * that forward to onViewClicked, and these are the ids that method switches on. unbind clears all
 * twelve fields, detaches the three listeners and can run only once.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class PhoneBindActivity_ViewBinding implements Unbinder {
  private PhoneBindActivity target;

  /**
   * Keeps the back view so unbind can remove its listener, which holds the activity.
   */
  private View view2131297262;

  private View view2131297254;

  private View view2131297252;

  /**
   * Searches from the decor view, so it works only after the content view is set; onCreate binds
   * right after setContentView.
   */
  @UiThread
  public PhoneBindActivity_ViewBinding(PhoneBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneBindActivity_ViewBinding(final PhoneBindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phonebind_iv_back, "field 'phonebindIvBack' and method 'onViewClicked'");
    target.phonebindIvBack = Utils.castView(view, R.id.phonebind_iv_back, "field 'phonebindIvBack'", ImageView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imagePhoneBind = Utils.findRequiredViewAsType(source, R.id.image_phone_bind, "field 'imagePhoneBind'", ImageView.class);
    target.phoneBindBindState = Utils.findRequiredViewAsType(source, R.id.phone_bind_bind_state, "field 'phoneBindBindState'", TextView.class);
    target.phoneBindPhoneShow = Utils.findRequiredViewAsType(source, R.id.phone_bind_phone_show, "field 'phoneBindPhoneShow'", TextView.class);
    target.phoneBindPhone = Utils.findRequiredViewAsType(source, R.id.phone_bind_phone, "field 'phoneBindPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.phone_bind_btn_code, "field 'phoneBindBtnCode' and method 'onViewClicked'");
    target.phoneBindBtnCode = Utils.castView(view, R.id.phone_bind_btn_code, "field 'phoneBindBtnCode'", Button.class);
    view2131297254 = view;
    // Clicks on this button reach the code branch of onViewClicked; the countdown started there
    // then keeps the button unclickable until it finishes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.phoneBindCode = Utils.findRequiredViewAsType(source, R.id.phone_bind_code, "field 'phoneBindCode'", EditText.class);
    // The password field and its layout are still required even though onCreate hides them for
    // accounts with a phone; hiding a view leaves it in the layout, so the lookup succeeds.
    target.phoneBindPassword = Utils.findRequiredViewAsType(source, R.id.phone_bind_password, "field 'phoneBindPassword'", EditText.class);
    target.phoneBindPasswordLayout = Utils.findRequiredViewAsType(source, R.id.phone_bind_password_layout, "field 'phoneBindPasswordLayout'", LinearLayout.class);
    // The field is a plain View, so there is no type check beyond the lookup.
    target.phoneBindFirstView = Utils.findRequiredView(source, R.id.phone_bind_first_view, "field 'phoneBindFirstView'");
    target.phoneBindFirstNote = Utils.findRequiredViewAsType(source, R.id.phone_bind_first_note, "field 'phoneBindFirstNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_bind_bind, "field 'phoneBindBind' and method 'onViewClicked'");
    target.phoneBindBind = Utils.castView(view, R.id.phone_bind_bind, "field 'phoneBindBind'", TextView.class);
    view2131297252 = view;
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
    PhoneBindActivity target = this.target;
    // The target is nulled before clearing, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phonebindIvBack = null;
    target.imagePhoneBind = null;
    target.phoneBindBindState = null;
    target.phoneBindPhoneShow = null;
    target.phoneBindPhone = null;
    target.phoneBindBtnCode = null;
    target.phoneBindCode = null;
    target.phoneBindPassword = null;
    target.phoneBindPasswordLayout = null;
    target.phoneBindFirstView = null;
    target.phoneBindFirstNote = null;
    target.phoneBindBind = null;

    // Removing the three listeners breaks the references from those views back to the activity.
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
    view2131297252.setOnClickListener(null);
    view2131297252 = null;
  }
}
