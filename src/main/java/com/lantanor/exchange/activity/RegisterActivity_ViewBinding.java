/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view under the
 * source view, casts it to the field's widget type and stores it on the activity. For five
 * clickable views it also keeps its own reference and installs a debouncing click listener that
 * forwards to target.onViewClicked. unbind reverses this by nulling the activity's fields and
 * detaching those listeners. It can succeed once per instance, since it throws when the target is
 * already cleared.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set in the constructor and nulled by unbind, which uses that null
   * to detect a second call.
   */
  private RegisterActivity target;

  /**
   * Views that received click listeners are held here, apart from the activity's fields, so unbind
   * can still detach their listeners after it has nulled the activity fields.
   */
  private View registerIvBackView;

  private View registerGetcodeView;

  private View registerBtnRegisterView;

  private View registerSexselectView;

  private View privacypolicyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so every id below must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent,
    // rather than returning null. castView then checks the widget type.
    view = Utils.findRequiredView(source, R.id.register_iv_back, "field 'registerIvBack' and method 'onViewClicked'");
    target.registerIvBack = Utils.castView(view, R.id.register_iv_back, "field 'registerIvBack'", ImageView.class);
    registerIvBackView = view;
    // Repeated taps in quick succession reach onViewClicked once. All five listeners call the same
    // method, and the activity tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in one step and are not kept in this class.
    target.registerPhonenumber = Utils.findRequiredViewAsType(source, R.id.register_phonenumber, "field 'registerPhonenumber'", EditText.class);
    target.registerPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'registerPassword'", EditText.class);
    target.registerCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'registerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_getcode, "field 'registerGetcode' and method 'onViewClicked'");
    target.registerGetcode = Utils.castView(view, R.id.register_getcode, "field 'registerGetcode'", TextView.class);
    registerGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn_register, "field 'registerBtnRegister' and method 'onViewClicked'");
    target.registerBtnRegister = Utils.castView(view, R.id.register_btn_register, "field 'registerBtnRegister'", TextView.class);
    registerBtnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerNickname = Utils.findRequiredViewAsType(source, R.id.register_nickname, "field 'registerNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_sexselect, "field 'registerSexselect' and method 'onViewClicked'");
    target.registerSexselect = Utils.castView(view, R.id.register_sexselect, "field 'registerSexselect'", TextView.class);
    registerSexselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerCheckbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'registerCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacypolicy, "field 'privacypolicy' and method 'onViewClicked'");
    target.privacypolicy = Utils.castView(view, R.id.privacypolicy, "field 'privacypolicy'", TextView.class);
    privacypolicyView = view;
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
    RegisterActivity target = this.target;
    // Clearing the target before anything else means any later call fails here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerIvBack = null;
    target.registerPhonenumber = null;
    target.registerPassword = null;
    target.registerCode = null;
    target.registerGetcode = null;
    target.registerBtnRegister = null;
    target.registerNickname = null;
    target.registerSexselect = null;
    target.registerCheckbox = null;
    target.privacypolicy = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity, so
    // the views no longer keep it reachable.
    registerIvBackView.setOnClickListener(null);
    registerIvBackView = null;
    registerGetcodeView.setOnClickListener(null);
    registerGetcodeView = null;
    registerBtnRegisterView.setOnClickListener(null);
    registerBtnRegisterView = null;
    registerSexselectView.setOnClickListener(null);
    registerSexselectView = null;
    privacypolicyView.setOnClickListener(null);
    privacypolicyView = null;
  }
}
