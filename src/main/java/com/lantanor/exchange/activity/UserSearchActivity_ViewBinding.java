/*
 * Binds UserSearchActivity's back icon, result list and search field from its view tree, and
 * routes back-icon clicks to the activity's no-argument onViewClicked(). The back icon is the only
 * clickable view, so a single viewSource field is kept for unbind() to detach its listener. Each
 * lookup is required and throws if the id is missing or the view has the wrong type. unbind()
 * nulls the target first, so calling it twice throws.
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

public class UserSearchActivity_ViewBinding implements Unbinder {
    private UserSearchActivity target;

    private View viewSource;

    @UiThread
    public UserSearchActivity_ViewBinding(UserSearchActivity target) {
        // Searches from the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.usersearch_back, "field 'usersearchBack' and method 'onViewClicked'");
        target.usersearchBack = Utils.castView(view, R.id.usersearch_back, "field 'usersearchBack'", ImageView.class);
        viewSource = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.usersearchList = Utils.findRequiredViewAsType(source, R.id.usersearch_list, "field 'usersearchList'", RecyclerView.class);
        target.usersearchSearch = Utils.findRequiredViewAsType(source, R.id.usersearch_search, "field 'usersearchSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.usersearchBack = null;
        target.usersearchList = null;
        target.usersearchSearch = null;

        // Removing the listener breaks the link from the back icon to the captured activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
