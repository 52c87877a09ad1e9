/*
 * Binds MessageCenterActivity's toolbar views and the point, content and date views of its
 * activity and system message rows from a source view. Three click sources, the back button and
 * the two row containers, each get a debouncing listener that calls the same onViewClicked with
 * the clicked view, so that method must tell them apart by the view it receives. unbind clears
 * every field and detaches all three listeners.
 */
package com.ellano.app.messagecenter;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    /**
     * The click views are held here because the row containers have no field on the target, and
     * the back button's field is cleared before its listener is detached.
     */
    private View backIBView;
    private View activityMessageView;
    private View systemMessageView;

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, View source) {
        this.target = target;

        View view;
        // The back button is both a field and a click source, so it is looked up once and then
        // cast rather than looked up twice.
        view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
        target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
        backIBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // findRequiredViewAsType throws when the id is missing or the view is not of the given
        // class, so the layout must match these types.
        target.activityMessagePointIV = Utils.findRequiredViewAsType(source, R.id.activityMessagePointIV, "field 'activityMessagePointIV'", ImageView.class);
        target.activityMessageContentTV = Utils.findRequiredViewAsType(source, R.id.activityMessageContentTV, "field 'activityMessageContentTV'", TextView.class);
        target.activityMessageDataTV = Utils.findRequiredViewAsType(source, R.id.activityMessageDataTV, "field 'activityMessageDataTV'", TextView.class);
        target.systemMessagePointIV = Utils.findRequiredViewAsType(source, R.id.systemMessagePointIV, "field 'systemMessagePointIV'", ImageView.class);
        target.systemMessageContentTV = Utils.findRequiredViewAsType(source, R.id.systemMessageContentTV, "field 'systemMessageContentTV'", TextView.class);
        target.systemMessageDataTV = Utils.findRequiredViewAsType(source, R.id.systemMessageDataTV, "field 'systemMessageDataTV'", TextView.class);

        // The row container is only a click source and is not stored on the target; onViewClicked
        // receives it as p0.
        view = Utils.findRequiredView(source, R.id.activityMessageLL, "method 'onViewClicked'");
        activityMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.systemMessageLL, "method 'onViewClicked'");
        systemMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MessageCenterActivity target = this.target;
        // Without this check a second call would fail with a NullPointerException at the first
        // field write.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIB = null;
        target.titleTV = null;
        target.toolbarRL = null;
        target.toolbar = null;
        target.activityMessagePointIV = null;
        target.activityMessageContentTV = null;
        target.activityMessageDataTV = null;
        target.systemMessagePointIV = null;
        target.systemMessageContentTV = null;
        target.systemMessageDataTV = null;

        // Listeners are detached after the fields are cleared, using the views held on this
        // binding.
        backIBView.setOnClickListener(null);
        backIBView = null;
        activityMessageView.setOnClickListener(null);
        activityMessageView = null;
        systemMessageView.setOnClickListener(null);
        systemMessageView = null;
    }
}
