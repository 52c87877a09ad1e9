/*
 * Wires ResetPswActivity's views through ButterKnife. The constructor finds each id under source,
 * casts it to the widget type and sets the matching field on target. The five views that take
 * clicks also get a debouncing listener that passes the tapped view to target.onViewClicked. Those
 * five views are kept here as well, so unbind can detach their listeners after it has nulled
 * target's eleven fields. unbind may run only once; a second call finds target already null and
 * throws.
 */
package com.ellano.app.register;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellano.app.R;

public class ResetPswActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; the null value marks the bindings as released.
     */
    private ResetPswActivity target;
    private View backIBView;
    private View deleteAccountIBView;
    private View getSecurityCodeView;
    private View verifyIBView;
    private View confirmTVView;

    public ResetPswActivity_ViewBinding(final ResetPswActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when source has no
        // view with this id, so a layout missing a bound view fails while binding.
        view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
        target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
        backIBView = view;
        // The debouncing listener ignores a click arriving too soon after the previous one, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These four views get no click listener; of them the activity only adjusts titleTV and
        // toolbarRL.
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
        target.toolbarRL = Utils.findRequiredViewAsType(source, R.id.toolbarRL, "field 'toolbarRL'", RelativeLayout.class);
        target.bingdingNameTV = Utils.findRequiredViewAsType(source, R.id.bingdingNameTV, "field 'bingdingNameTV'", TextView.class);
        target.mobileEdt = Utils.findRequiredViewAsType(source, R.id.mobile_edt, "field 'mobileEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.deleteAccountIB, "field 'deleteAccountIB' and method 'onViewClicked'");
        target.deleteAccountIB = Utils.castView(view, R.id.deleteAccountIB, "field 'deleteAccountIB'", ImageButton.class);
        deleteAccountIBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_security_code, "field 'getSecurityCode' and method 'onViewClicked'");
        target.getSecurityCode = Utils.castView(view, R.id.get_security_code, "field 'getSecurityCode'", TextView.class);
        getSecurityCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verifyET = Utils.findRequiredViewAsType(source, R.id.verifyET, "field 'verifyET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.verifyIB, "field 'verifyIB' and method 'onViewClicked'");
        target.verifyIB = Utils.castView(view, R.id.verifyIB, "field 'verifyIB'", ImageButton.class);
        verifyIBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.verifyLL = Utils.findRequiredViewAsType(source, R.id.verifyLL, "field 'verifyLL'", LinearLayout.class);
        // confirmTV's click is routed by onViewClicked to submitVerify in the activity.
        view = Utils.findRequiredView(source, R.id.confirmTV, "field 'confirmTV' and method 'onViewClicked'");
        target.confirmTV = Utils.castView(view, R.id.confirmTV, "field 'confirmTV'", TextView.class);
        confirmTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ResetPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the cleanup, so a repeated call throws rather than touching
        // views that were already released.
        this.target = null;

        target.backIB = null;
        target.titleTV = null;
        target.toolbarRL = null;
        target.bingdingNameTV = null;
        target.mobileEdt = null;
        target.deleteAccountIB = null;
        target.getSecurityCode = null;
        target.verifyET = null;
        target.verifyIB = null;
        target.verifyLL = null;
        target.confirmTV = null;

        // Each listener captures target, so removing them keeps a still-attached view from calling
        // into the activity after unbinding.
        backIBView.setOnClickListener(null);
        backIBView = null;
        deleteAccountIBView.setOnClickListener(null);
        deleteAccountIBView = null;
        getSecurityCodeView.setOnClickListener(null);
        getSecurityCodeView = null;
        verifyIBView.setOnClickListener(null);
        verifyIBView = null;
        confirmTVView.setOnClickListener(null);
        confirmTVView = null;
    }
}
