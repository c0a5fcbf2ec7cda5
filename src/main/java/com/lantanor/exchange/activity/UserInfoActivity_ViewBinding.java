/*
 * Looks up the views of a UserInfoActivity layout, stores 17 of them in the activity's fields, and
 * routes clicks on 13 of them to the activity's single onViewClicked(View) handler, which tells
 * them apart by the view passed in. The two-argument constructor does all the binding in one pass.
 * The one-argument form uses the activity window's decor view as the root to search. Each
 * clickable view is also kept in a viewSource field so that unbind() can detach its listener
 * later, and unbind() nulls the target first, so a second call throws.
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

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets it to null, and that null is how a repeat
     * unbind is detected.
     */
    private UserInfoActivity target;

    /**
     * Clicked views are held only so unbind() can remove their listeners. viewSource to
     * viewSource13 follow the order in which the clickable views are bound below, from the back
     * icon to userinfo_tv9.
     */
    private View viewSource;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;
    private View viewSource8;
    private View viewSource9;
    private View viewSource10;
    private View viewSource11;
    private View viewSource12;
    private View viewSource13;

    /**
     * Convenience form for binding an activity directly. All lookups search from the decor view,
     * so the activity's content view must already be set or the required lookups fail.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is missing from source, or a view has the wrong type for
     * its field, Utils throws and the quoted field description names which binding failed. Each
     * view with a click method is fetched once as a plain View, cast for the field, then given a
     * listener, so the field and the listener share the same instance.
     */
    @UiThread
    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // topView is stored as a plain View, with no cast and no listener.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.userinfo_iv_back, "field 'userinfoIvBack' and method 'onViewClicked'");
        target.userinfoIvBack = Utils.castView(view, R.id.userinfo_iv_back, "field 'userinfoIvBack'", ImageView.class);
        viewSource = view;
        // The debouncing listener ignores a click that arrives before the previous debounced click
        // has been released on the main thread, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so that one handler can switch on its id for
                // all 13 clickable views.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_submit, "field 'userinfoSubmit' and method 'onViewClicked'");
        target.userinfoSubmit = Utils.castView(view, R.id.userinfo_submit, "field 'userinfoSubmit'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sex and city text views are bound as fields only; here only the LinearLayout rows
        // userinfo_changesex and userinfo_changecity get click listeners.
        target.userinfoTvSex = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_sex, "field 'userinfoTvSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userinfo_changesex, "field 'userinfoChangesex' and method 'onViewClicked'");
        target.userinfoChangesex = Utils.castView(view, R.id.userinfo_changesex, "field 'userinfoChangesex'", LinearLayout.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.userinfoTvCity = Utils.findRequiredViewAsType(source, R.id.userinfo_tv_city, "field 'userinfoTvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.userinfo_changecity, "field 'userinfoChangecity' and method 'onViewClicked'");
        target.userinfoChangecity = Utils.castView(view, R.id.userinfo_changecity, "field 'userinfoChangecity'", LinearLayout.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // userinfoUsername is an EditText bound as a field only, with no listener.
        target.userinfoUsername = Utils.findRequiredViewAsType(source, R.id.userinfo_username, "field 'userinfoUsername'", EditText.class);
        // userinfo_tv1 to userinfo_tv9 are each bound as a TextView and as a click source, and
        // they take viewSource5 to viewSource13 in that order.
        view = Utils.findRequiredView(source, R.id.userinfo_tv1, "field 'userinfoTv1' and method 'onViewClicked'");
        target.userinfoTv1 = Utils.castView(view, R.id.userinfo_tv1, "field 'userinfoTv1'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv2, "field 'userinfoTv2' and method 'onViewClicked'");
        target.userinfoTv2 = Utils.castView(view, R.id.userinfo_tv2, "field 'userinfoTv2'", TextView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv3, "field 'userinfoTv3' and method 'onViewClicked'");
        target.userinfoTv3 = Utils.castView(view, R.id.userinfo_tv3, "field 'userinfoTv3'", TextView.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv4, "field 'userinfoTv4' and method 'onViewClicked'");
        target.userinfoTv4 = Utils.castView(view, R.id.userinfo_tv4, "field 'userinfoTv4'", TextView.class);
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv5, "field 'userinfoTv5' and method 'onViewClicked'");
        target.userinfoTv5 = Utils.castView(view, R.id.userinfo_tv5, "field 'userinfoTv5'", TextView.class);
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv6, "field 'userinfoTv6' and method 'onViewClicked'");
        target.userinfoTv6 = Utils.castView(view, R.id.userinfo_tv6, "field 'userinfoTv6'", TextView.class);
        viewSource10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv7, "field 'userinfoTv7' and method 'onViewClicked'");
        target.userinfoTv7 = Utils.castView(view, R.id.userinfo_tv7, "field 'userinfoTv7'", TextView.class);
        viewSource11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv8, "field 'userinfoTv8' and method 'onViewClicked'");
        target.userinfoTv8 = Utils.castView(view, R.id.userinfo_tv8, "field 'userinfoTv8'", TextView.class);
        viewSource12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.userinfo_tv9, "field 'userinfoTv9' and method 'onViewClicked'");
        target.userinfoTv9 = Utils.castView(view, R.id.userinfo_tv9, "field 'userinfoTv9'", TextView.class);
        viewSource13 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reads and nulls target before anything else, so a second call fails fast with
     * IllegalStateException instead of touching cleared state.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each of the 17 bound fields drops the activity's references into the view tree.
        target.topView = null;
        target.userinfoIvBack = null;
        target.userinfoSubmit = null;
        target.userinfoTvSex = null;
        target.userinfoChangesex = null;
        target.userinfoTvCity = null;
        target.userinfoChangecity = null;
        target.userinfoUsername = null;
        target.userinfoTv1 = null;
        target.userinfoTv2 = null;
        target.userinfoTv3 = null;
        target.userinfoTv4 = null;
        target.userinfoTv5 = null;
        target.userinfoTv6 = null;
        target.userinfoTv7 = null;
        target.userinfoTv8 = null;
        target.userinfoTv9 = null;

        // Each listener is removed before its reference is dropped, because the listener's inner
        // class holds the final target captured in the constructor and would otherwise keep the
        // activity reachable from the view.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
        viewSource11.setOnClickListener(null);
        viewSource11 = null;
        viewSource12.setOnClickListener(null);
        viewSource12 = null;
        viewSource13.setOnClickListener(null);
        viewSource13 = null;
    }
}
