/*
 * Looks up the six views that ServiceEvaluationActivity marks with @BindView and writes them into
 * its fields, then sets those fields back to null on unbind. The constructor stops with an
 * exception if any view is missing or has the wrong type.
 */
package com.ellano.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class ServiceEvaluationActivity_ViewBinding implements Unbinder {
  private ServiceEvaluationActivity target;

  public ServiceEvaluationActivity_ViewBinding(ServiceEvaluationActivity target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when a view cannot be found.
    target.backIB = Utils.findRequiredViewAsType(source, R.id.backIB, "field 'backIB'", ImageButton.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields means any second unbind call fails the
    // check above with IllegalStateException.
    this.target = null;

    target.backIB = null;
    target.titleTV = null;
    target.toolbarRL = null;
    target.toolbar = null;
    target.tabLayout = null;
    target.viewpager = null;
  }
}
