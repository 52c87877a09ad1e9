/*
 * Binds the fragment's recyclerView field from the inflated layout by id, failing if the view is
 * missing or is not a RecyclerView, and nulls the field again on unbind.
 */
package com.ellano.app.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class ServiceEvaluationFragment_ViewBinding implements Unbinder{
    private com.ellano.app.fragment.ServiceEvaluationFragment target;

    public ServiceEvaluationFragment_ViewBinding(com.ellano.app.fragment.ServiceEvaluationFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        com.ellano.app.fragment.ServiceEvaluationFragment target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
