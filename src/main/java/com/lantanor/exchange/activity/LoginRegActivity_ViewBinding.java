/*
 * Looks up the twenty views that LoginRegActivity uses under the given root, casts each one to its
 * field type and stores it in the activity. Ten of them also get a debounced click listener that
 * calls target.onViewClicked with the tapped view, so that method tells them apart by id. The
 * view* fields keep those ten views so that unbind can remove their listeners. unbind may run at
 * most once, and it clears every field it set.
 */
package com.lantanor.exchange.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantanor.exchange.R;

/**
 * Binds the login and register views of LoginRegActivity and routes their taps to
 * onViewClicked.
 */
public class LoginRegActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here marks the binding as released.
   */
  private LoginRegActivity target;

  /**
   * Held only so that unbind can remove this view's click listener; the same holds for every other
   * view* field below.
   */
  private View viewLoginregBack;

  private View viewLoginregLogintype;

  private View viewLoginregRegtype;

  private View viewLoginregForgetpassword;

  private View viewLoginregReggetcode;

  private View viewLoginregRegpwdhide;

  private View viewLoginregRegprotocol;

  private View viewLoginregRegister;

  private View viewLoginregLoginpwdhide;

  private View viewLoginregLogin;

  @UiThread
  public LoginRegActivity_ViewBinding(LoginRegActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginRegActivity_ViewBinding(final LoginRegActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; this text names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.loginreg_back, "field 'loginregBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a type change in the layout fails
    // here at bind time rather than later.
    target.loginregBack = Utils.castView(view, R.id.loginreg_back, "field 'loginregBack'", ImageView.class);
    viewLoginregBack = view;
    // The listener is debounced, so two fast taps on this view reach onViewClicked once; every
    // listener below works the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginreg_logintype, "field 'loginregLogintype' and method 'onViewClicked'");
    target.loginregLogintype = Utils.castView(view, R.id.loginreg_logintype, "field 'loginregLogintype'", LinearLayout.class);
    viewLoginregLogintype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LinearLayout takes the listener directly, so any tap inside it that no child consumes
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.loginreg_regtype, "field 'loginregRegtype' and method 'onViewClicked'");
    target.loginregRegtype = Utils.castView(view, R.id.loginreg_regtype, "field 'loginregRegtype'", LinearLayout.class);
    viewLoginregRegtype = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one call and gets no view* field.
    target.loginregWelcome = Utils.findRequiredViewAsType(source, R.id.loginreg_welcome, "field 'loginregWelcome'", TextView.class);
    target.loginregFhb = Utils.findRequiredViewAsType(source, R.id.loginreg_fhb, "field 'loginregFhb'", TextView.class);
    target.loginregLoginphone = Utils.findRequiredViewAsType(source, R.id.loginreg_loginphone, "field 'loginregLoginphone'", EditText.class);
    target.loginregLoginpassword = Utils.findRequiredViewAsType(source, R.id.loginreg_loginpassword, "field 'loginregLoginpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginreg_forgetpassword, "field 'loginregForgetpassword' and method 'onViewClicked'");
    target.loginregForgetpassword = Utils.castView(view, R.id.loginreg_forgetpassword, "field 'loginregForgetpassword'", TextView.class);
    viewLoginregForgetpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginregLoginll = Utils.findRequiredViewAsType(source, R.id.loginreg_loginll, "field 'loginregLoginll'", LinearLayout.class);
    target.loginregRegphone = Utils.findRequiredViewAsType(source, R.id.loginreg_regphone, "field 'loginregRegphone'", EditText.class);
    target.loginregRegcode = Utils.findRequiredViewAsType(source, R.id.loginreg_regcode, "field 'loginregRegcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginreg_reggetcode, "field 'loginregReggetcode' and method 'onViewClicked'");
    target.loginregReggetcode = Utils.castView(view, R.id.loginreg_reggetcode, "field 'loginregReggetcode'", TextView.class);
    viewLoginregReggetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginregRegpassword = Utils.findRequiredViewAsType(source, R.id.loginreg_regpassword, "field 'loginregRegpassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.loginreg_regpwdhide, "field 'loginregRegpwdhide' and method 'onViewClicked'");
    target.loginregRegpwdhide = Utils.castView(view, R.id.loginreg_regpwdhide, "field 'loginregRegpwdhide'", ImageView.class);
    viewLoginregRegpwdhide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginreg_regprotocol, "field 'loginregRegprotocol' and method 'onViewClicked'");
    target.loginregRegprotocol = Utils.castView(view, R.id.loginreg_regprotocol, "field 'loginregRegprotocol'", TextView.class);
    viewLoginregRegprotocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginreg_register, "field 'loginregRegister' and method 'onViewClicked'");
    target.loginregRegister = Utils.castView(view, R.id.loginreg_register, "field 'loginregRegister'", TextView.class);
    viewLoginregRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginregRegll = Utils.findRequiredViewAsType(source, R.id.loginreg_regll, "field 'loginregRegll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loginreg_loginpwdhide, "field 'loginregLoginpwdhide' and method 'onViewClicked'");
    target.loginregLoginpwdhide = Utils.castView(view, R.id.loginreg_loginpwdhide, "field 'loginregLoginpwdhide'", ImageView.class);
    viewLoginregLoginpwdhide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last clickable view. Adding another one means adding a field, a view* reference,
    // a block like this one and two lines in unbind.
    view = Utils.findRequiredView(source, R.id.loginreg_login, "field 'loginregLogin' and method 'onViewClicked'");
    target.loginregLogin = Utils.castView(view, R.id.loginreg_login, "field 'loginregLogin'", TextView.class);
    viewLoginregLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // topView is kept as a plain View, so any view type under top_view is accepted.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginRegActivity target = this.target;
    // A second call to unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fire on any later call.
    this.target = null;

    // After unbind, any use of these activity fields sees null.
    target.loginregBack = null;
    target.loginregLogintype = null;
    target.loginregRegtype = null;
    target.loginregWelcome = null;
    target.loginregFhb = null;
    target.loginregLoginphone = null;
    target.loginregLoginpassword = null;
    target.loginregForgetpassword = null;
    target.loginregLoginll = null;
    target.loginregRegphone = null;
    target.loginregRegcode = null;
    target.loginregReggetcode = null;
    target.loginregRegpassword = null;
    target.loginregRegpwdhide = null;
    target.loginregRegprotocol = null;
    target.loginregRegister = null;
    target.loginregRegll = null;
    target.loginregLoginpwdhide = null;
    target.loginregLogin = null;
    target.topView = null;

    // Removing each listener drops the reference to target that the anonymous listener captured;
    // each view* field is then cleared as well.
    viewLoginregBack.setOnClickListener(null);
    viewLoginregBack = null;
    viewLoginregLogintype.setOnClickListener(null);
    viewLoginregLogintype = null;
    viewLoginregRegtype.setOnClickListener(null);
    viewLoginregRegtype = null;
    viewLoginregForgetpassword.setOnClickListener(null);
    viewLoginregForgetpassword = null;
    viewLoginregReggetcode.setOnClickListener(null);
    viewLoginregReggetcode = null;
    viewLoginregRegpwdhide.setOnClickListener(null);
    viewLoginregRegpwdhide = null;
    viewLoginregRegprotocol.setOnClickListener(null);
    viewLoginregRegprotocol = null;
    viewLoginregRegister.setOnClickListener(null);
    viewLoginregRegister = null;
    viewLoginregLoginpwdhide.setOnClickListener(null);
    viewLoginregLoginpwdhide = null;
    viewLoginregLogin.setOnClickListener(null);
    viewLoginregLogin = null;
  }
}
