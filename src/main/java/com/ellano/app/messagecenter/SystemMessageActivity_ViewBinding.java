/*
 * Binds a SystemMessageActivity's layout views to its fields and wires the back button's click to
 * onViewClicked, then undoes all of it in unbind. The constructor must run before unbind, and
 * unbind works once. A second call throws IllegalStateException because the target reference has
 * already been cleared.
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

public class SystemMessageActivity_ViewBinding implements Unbinder {
	private SystemMessageActivity target;

	private View backIBView;

	public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
		this.target = target;

		View view;
		// The back button is first looked up as a plain View so the same reference can be kept in
		// backIBView and have its listener removed during unbind.
		view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
		target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
		backIBView = view;
		// Butter Knife's debouncing listener filters rapid repeated taps before calling
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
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
		SystemMessageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.backIB = null;
		target.titleTV = null;
		target.toolbarRL = null;
		target.toolbar = null;
		target.recyclerView = null;
		target.refreshLayout = null;

		// Detaching the listener drops the anonymous listener's reference to the activity.
		backIBView.setOnClickListener(null);
		backIBView = null;
	}
}
