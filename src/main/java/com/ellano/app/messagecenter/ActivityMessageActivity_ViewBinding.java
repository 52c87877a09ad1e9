/*
 * Connects ActivityMessageActivity's bound fields to views found in a source view and routes
 * back-button clicks to onViewClicked through a debouncing listener; unbind undoes both.
 */
package com.ellano.app.messagecenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMessageActivity_ViewBinding implements Unbinder {
    private ActivityMessageActivity target;

    /**
     * This is kept so unbind can detach the back button's click listener after the target's field
     * has been cleared.
     */
    private View backIBView;

    public ActivityMessageActivity_ViewBinding(final ActivityMessageActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with the quoted description when the id is missing, so the layout must
        // contain every one of these ids.
        view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
        target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
        backIBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ActivityMessageActivity target = this.target;
        // A second unbind finds target already null and throws, so unbind may be called only once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIB = null;
        target.titleTV = null;
        target.toolbarRL = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // Removing the listener stops the button from holding the anonymous listener, which
        // references the target activity.
        backIBView.setOnClickListener(null);
        backIBView = null;
    }
}
