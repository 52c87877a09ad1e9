/*
 * Connects PersonalCenterFragment's annotated fields to the views in its layout. The constructor
 * looks up each view by id, checks its type and assigns it to the fragment. It also attaches
 * debounced click listeners on the settings button and the avatar, both forwarding to
 * onViewClicked. unbind clears the fields and those listeners.
 */
package com.ellano.app.personal;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellano.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private PersonalCenterFragment target;

    /**
     * Kept so unbind can remove the click listeners it attached.
     */
    private View backIBView;
    private View userHeadImgView;

    /**
     * A missing view or a view of the wrong type fails here with the given field description. The
     * debounced listeners suppress rapid repeat clicks before forwarding to onViewClicked.
     */
    public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
        View backView = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
        target.backIB = Utils.castView(backView, R.id.backIB, "field 'backIB'", ImageButton.class);
        backIBView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View userHeadView = Utils.findRequiredView(source, R.id.user_head_img, "field 'userHeadImg' and method 'onViewClicked'");
        target.userHeadImg = Utils.castView(userHeadView, R.id.user_head_img, "field 'userHeadImg'", SimpleDraweeView.class);
        userHeadImgView = userHeadView;
        userHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.userNameTV = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTV'", TextView.class);
        target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
        target.mProductRV = Utils.findRequiredViewAsType(source, R.id.product_name_list, "field 'mProductRV'", RecyclerView.class);
    }


    /**
     * Valid only once. A second call throws IllegalStateException because target has already been
     * cleared. The fields are nulled and the two click listeners detached so the views no longer
     * refer back to the fragment.
     */
    @Override
    public void unbind() {
        PersonalCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.refreshLayout = null;
        target.nestedScrollView = null;
        target.headIV = null;
        target.backIB = null;
        target.toolbarRL = null;
        target.titleTV = null;
        target.toolbar = null;
        target.userHeadImg = null;
        target.userNameTV = null;
        target.lineView = null;
        target.mProductRV = null;

        backIBView.setOnClickListener(null);
        backIBView = null;
        userHeadImgView.setOnClickListener(null);
        userHeadImgView = null;

    }
}
