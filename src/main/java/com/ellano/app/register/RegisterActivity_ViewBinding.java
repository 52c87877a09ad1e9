/*
 * Wires RegisterActivity's views to its fields and its click handler through ButterKnife. The
 * constructor looks up each view id under source, casts it to the declared widget type and stores
 * it on target. For nine clickable views it also installs a debouncing listener that forwards the
 * tapped view to target.onViewClicked. Those nine views are kept in this object's own fields so
 * unbind can detach their listeners later. unbind may run only once; it nulls every field it set
 * on target and removes every listener it installed.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and non-null until unbind; unbind uses the null value to detect a
     * second call.
     */
    private RegisterActivity target;
    /**
     * The clickable views are held here apart from target's fields because unbind clears target's
     * fields first and still needs these to remove their listeners.
     */
    private View backIBView;
    private View deleteAccountIBView;
    private View getSecurityCodeView;
    private View verifyIBView;
    private View setPswIBView;
    private View registerTVView;
    private View loginTVView;
    private View weiChatTVView;
    private View agreementView;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with this description in the message,
        // when source has no view with this id, so a layout missing any bound view fails at bind
        // time rather than later.
        view = Utils.findRequiredView(source, R.id.backIB, "field 'backIB' and method 'onViewClicked'");
        target.backIB = Utils.castView(view, R.id.backIB, "field 'backIB'", ImageButton.class);
        backIBView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap reaches onViewClicked once; every handler passes the view itself, so onViewClicked
        // must tell the callers apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound with findRequiredViewAsType get no listener; the lookup and the cast happen
        // in one call and fail the same way if the id is absent or the widget type differs.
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
        target.setPswET = Utils.findRequiredViewAsType(source, R.id.setPswET, "field 'setPswET'", EditText.class);
        view = Utils.findRequiredView(source, R.id.setPswIB, "field 'setPswIB' and method 'onViewClicked'");
        target.setPswIB = Utils.castView(view, R.id.setPswIB, "field 'setPswIB'", ImageButton.class);
        setPswIBView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.registerTV, "field 'registerTV' and method 'onViewClicked'");
        target.registerTV = Utils.castView(view, R.id.registerTV, "field 'registerTV'", TextView.class);
        registerTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.loginTV, "field 'loginTV' and method 'onViewClicked'");
        target.loginTV = Utils.castView(view, R.id.loginTV, "field 'loginTV'", TextView.class);
        loginTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views are only read, so no view field is saved for them and unbind just
        // nulls the target fields.
        target.cutVerifyLoginTV = Utils.findRequiredViewAsType(source, R.id.cutVerifyLoginTV, "field 'cutVerifyLoginTV'", TextView.class);
        target.resetPasswordTV = Utils.findRequiredViewAsType(source, R.id.resetPasswordTV, "field 'resetPasswordTV'", TextView.class);
        target.pswLoginLL = Utils.findRequiredViewAsType(source, R.id.pswLoginLL, "field 'pswLoginLL'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.weiChatTV, "field 'weiChatTV' and method 'onViewClicked'");
        target.weiChatTV = Utils.castView(view, R.id.weiChatTV, "field 'weiChatTV'", TextView.class);
        weiChatTVView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onViewClicked'");
        // agreement is a LinearLayout rather than a text view, yet its clicks go to the same
        // handler as the buttons.
        target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", LinearLayout.class);
        agreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared before any cleanup, so a repeated
        // unbind sees null and throws instead of running the cleanup again.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling target's fields drops the activity's references to its views; activity code that
        // touches them after unbind will see null.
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
        target.setPswET = null;
        target.setPswIB = null;
        target.registerTV = null;
        target.loginTV = null;
        target.cutVerifyLoginTV = null;
        target.resetPasswordTV = null;
        target.pswLoginLL = null;
        target.weiChatTV = null;
        target.agreement = null;

        // Each listener captures target, so detaching them stops views that are still attached
        // from calling back into the activity after unbinding.
        backIBView.setOnClickListener(null);
        backIBView = null;
        deleteAccountIBView.setOnClickListener(null);
        deleteAccountIBView = null;
        getSecurityCodeView.setOnClickListener(null);
        getSecurityCodeView = null;
        verifyIBView.setOnClickListener(null);
        verifyIBView = null;
        setPswIBView.setOnClickListener(null);
        setPswIBView = null;
        registerTVView.setOnClickListener(null);
        registerTVView = null;
        loginTVView.setOnClickListener(null);
        loginTVView = null;
        weiChatTVView.setOnClickListener(null);
        weiChatTVView = null;
        agreementView.setOnClickListener(null);
        agreementView = null;
    }
}
