/*
 * Fills FaxianFragment's seven view fields from an inflated layout and clears them again on
 * unbind. The constructor looks up each field by id and type and fails when a required view is
 * absent or has another type. An instance can be unbound only once.
 */
package com.ellano.app.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellano.app.R;
import com.tencent.smtt.sdk.WebView;

public class FaxianFragment_ViewBinding implements Unbinder{
    private FaxianFragment target;

    public FaxianFragment_ViewBinding(FaxianFragment target, View source) {
        this.target = target;

        target.backIB = Utils.findRequiredViewAsType(source, R.id.backIB, "field 'backIB'", ImageButton.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", android.support.v7.widget.Toolbar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.ad_detail_web, "field 'mWebView'", WebView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.loadingRL = Utils.findRequiredViewAsType(source, R.id.loadingRL, "field 'loadingRL'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FaxianFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The fragment reference is dropped before its fields are cleared, so the binding no
        // longer holds the fragment.
        this.target = null;

        target.backIB = null;
        target.titleTV = null;
        target.toolbarRL = null;
        target.toolbar = null;
        target.mWebView = null;
        target.swipeRefreshLayout = null;
        target.loadingRL = null;
    }
}
