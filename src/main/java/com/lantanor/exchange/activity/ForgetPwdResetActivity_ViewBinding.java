/*
 * Connects ForgetPwdResetActivity's annotated fields to the views in its layout and routes clicks
 * on the back, show-password and submit views to its onViewClicked. The constructor fills the
 * fields, installs the listeners and keeps a reference to each clickable view. unbind clears the
 * fields and detaches those listeners, and it can succeed only once per binding.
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

public class ForgetPwdResetActivity_ViewBinding implements Unbinder {
    private ForgetPwdResetActivity target;

    /**
     * Each of these holds one clickable view, so unbind can remove its listener after the target's
     * fields are cleared.
     */
    private View view2131296558;
    private View view2131296560;
    private View view2131296561;

    @UiThread
    public ForgetPwdResetActivity_ViewBinding(ForgetPwdResetActivity target) {
        // With only the activity given, its window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdResetActivity_ViewBinding(final ForgetPwdResetActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, naming the field in the
        // message, so a layout mismatch fails at bind time.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        View view;
        view = Utils.findRequiredView(source, R.id.forgetpwdreset_back, "field 'forgetpwdresetBack' and method 'onViewClicked'");
        // castView also checks the view's class against the declared field type.
        target.forgetpwdresetBack = Utils.castView(view, R.id.forgetpwdreset_back, "field 'forgetpwdresetBack'", ImageView.class);
        view2131296558 = view;
        // DebouncingOnClickListener drops a click that follows right after another one; all three
        // listeners forward to the same onViewClicked, which chooses its case by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password field gets no listener here; the activity adds its own text watcher in
        // initView.
        target.forgetpwdresetNewpassword = Utils.findRequiredViewAsType(source, R.id.forgetpwdreset_newpassword, "field 'forgetpwdresetNewpassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgetpwdreset_pwdhide, "field 'forgetpwdresetPwdhide' and method 'onViewClicked'");
        target.forgetpwdresetPwdhide = Utils.castView(view, R.id.forgetpwdreset_pwdhide, "field 'forgetpwdresetPwdhide'", ImageView.class);
        view2131296560 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetpwdreset_submit, "field 'forgetpwdresetSubmit' and method 'onViewClicked'");
        target.forgetpwdresetSubmit = Utils.castView(view, R.id.forgetpwdreset_submit, "field 'forgetpwdresetSubmit'", TextView.class);
        view2131296561 = view;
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
        ForgetPwdResetActivity target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.forgetpwdresetBack = null;
        target.forgetpwdresetNewpassword = null;
        target.forgetpwdresetPwdhide = null;
        target.forgetpwdresetSubmit = null;

        view2131296558.setOnClickListener(null);
        view2131296558 = null;
        view2131296560.setOnClickListener(null);
        view2131296560 = null;
        view2131296561.setOnClickListener(null);
        view2131296561 = null;
    }
}
