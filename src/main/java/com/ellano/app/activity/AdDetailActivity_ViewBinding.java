/*
 * Fills AdDetailActivity's view fields from views found by id under the given root, and clears
 * them on unbind.
 */
package com.ellano.app.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.tencent.smtt.sdk.WebView;

public class AdDetailActivity_ViewBinding implements Unbinder {
    private AdDetailActivity target;

    /**
     * Each lookup is required: findRequiredViewAsType throws IllegalStateException naming the
     * field if the id is not found. It also checks the view against the expected class.
     */
    public AdDetailActivity_ViewBinding(AdDetailActivity target, View source) {
        this.target = target;

        target.backIB = Utils.findRequiredViewAsType(source, R.id.backIB, "field 'backIB'", ImageButton.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.shareIV = Utils.findRequiredViewAsType(source, R.id.share, "field 'shareIV'", ImageView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad_detail_web, "field 'mWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        // Nulls the target and every bound field. A second call finds target already null and
        // throws IllegalStateException.
        AdDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIB = null;
        target.titleTV = null;
        target.toolbarRL = null;
        target.toolbar = null;
        target.shareIV = null;
        target.topBar = null;
        target.mWebView = null;
    }
}
