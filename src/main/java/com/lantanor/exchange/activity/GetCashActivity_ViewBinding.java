/*
 * Connects GetCashActivity's annotated fields to its layout views and forwards clicks on the back,
 * withdraw-all, withdraw and rules views to its onViewClicked. The constructor fills all six
 * fields and keeps a reference to each of the four clickable views. unbind clears the fields,
 * removes those four listeners and throws if the bindings were already cleared.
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

public class GetCashActivity_ViewBinding implements Unbinder {
    private GetCashActivity target;

    /**
     * One field for each clickable view (back, withdraw-all, withdraw and rules), kept so unbind
     * can detach each listener.
     */
    private View view2131296569;
    private View view2131296565;
    private View view2131296566;
    private View view2131296568;

    @UiThread
    public GetCashActivity_ViewBinding(GetCashActivity target) {
        // Searches from the activity window's decor view, which contains the content view set in
        // onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GetCashActivity_ViewBinding(final GetCashActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.getcash_iv_back, "field 'getcashIvBack' and method 'onViewClicked'");
        target.getcashIvBack = Utils.castView(view, R.id.getcash_iv_back, "field 'getcashIvBack'", ImageView.class);
        view2131296569 = view;
        // Each listener forwards to the one onViewClicked, which chooses its case by view id; the
        // debouncing base class drops a click that follows right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The amount field and the balance label are only looked up, with no listener, because
        // neither is handled in onViewClicked.
        target.getcashGetcashnum = Utils.findRequiredViewAsType(source, R.id.getcash_getcashnum, "field 'getcashGetcashnum'", EditText.class);
        target.getcashAllcashnum = Utils.findRequiredViewAsType(source, R.id.getcash_allcashnum, "field 'getcashAllcashnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.getcash_getallcash, "field 'getcashGetallcash' and method 'onViewClicked'");
        target.getcashGetallcash = Utils.castView(view, R.id.getcash_getallcash, "field 'getcashGetallcash'", TextView.class);
        view2131296565 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getcash_getcash, "field 'getcashGetcash' and method 'onViewClicked'");
        target.getcashGetcash = Utils.castView(view, R.id.getcash_getcash, "field 'getcashGetcash'", TextView.class);
        view2131296566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getcash_getcashrule, "field 'getcashGetcashrule' and method 'onViewClicked'");
        target.getcashGetcashrule = Utils.castView(view, R.id.getcash_getcashrule, "field 'getcashGetcashrule'", TextView.class);
        view2131296568 = view;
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
        GetCashActivity target = this.target;
        // A second call throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.getcashIvBack = null;
        target.getcashGetcashnum = null;
        target.getcashAllcashnum = null;
        target.getcashGetallcash = null;
        target.getcashGetcash = null;
        target.getcashGetcashrule = null;

        // Listeners are removed as well, so that no listener remains on these views after the
        // fields are cleared.
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
        view2131296565.setOnClickListener(null);
        view2131296565 = null;
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
