/*
 * Screen where the user enters and confirms a new password for the phone number passed in the
 * launching intent. Typing toggles a clear button beside each field. The confirm button trims both
 * inputs, checks them locally, shows a loading dialog and then asks SetNewPswPresenter to change
 * the password. The presenter answers through onModifySuccess or onModifyFailure, which dismiss
 * the dialog and toast either the server message or a default string; success also closes the
 * screen. onDestroy releases the presenter, so a reply that arrives afterwards is not delivered
 * here.
 */
package com.ellano.app.register;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

public class SetNewPswActivity extends BaseActivity implements SetNewPswContract.View2 {

    private ImmersionBar immersionBar;

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.bingdingNameTV)
    TextView bingdingNameTV;
    @BindView(R.id.setPswET)
    EditText setPswET;
    @BindView(R.id.setPswIB)
    ImageButton setPswIB;
    @BindView(R.id.confirmPswET)
    EditText confirmPswET;
    @BindView(R.id.confirmPswIB)
    ImageButton confirmPswIB;
    @BindView(R.id.confirmTV)
    TextView confirmTV;

    /**
     * Created in onCreate and released in onDestroy; the view callbacks run only while it still
     * holds this activity.
     */
    private SetNewPswPresenter presenter;


    /**
     * Set by showLoadingDialog on each submit; the modify callbacks dismiss it, so they rely on a
     * submit having happened first.
     */
    private AlertDialog loadingDialog;

    /**
     * Phone number from the intent extra "phone"; null if the extra is absent, and passed
     * unchanged to the presenter.
     */
    private String phone;

    /**
     * Each field shows its clear button only while it holds text and hides it again once emptied.
     */
    private void initTextWatchers() {
        setPswET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") from the clear button, which
                // hides that button again.
                if (TextUtils.isEmpty(s.toString())) {
                    setPswET.setCursorVisible(true);
                    setPswIB.setVisibility(View.GONE);
                } else {
                    setPswIB.setVisibility(View.VISIBLE);
                }
            }
        });

        confirmPswET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    confirmPswET.setCursorVisible(true);
                    confirmPswIB.setVisibility(View.GONE);
                } else {
                    confirmPswIB.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_new_psw);
        // Binding must come before initToolbar and initTextWatchers, which use the bound views.
        ButterKnife.bind(this);
        presenter = new SetNewPswPresenter(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        getWindow().setEnterTransition(new Fade().setDuration(500));
        getWindow().setExitTransition(new Fade().setDuration(500));
        initToolbar();
        initTextWatchers();
        initPhone();
    }

    private void initPhone() {
        phone = getIntent().getStringExtra("phone");
    }

    private void initToolbar() {
        titleTV.setVisibility(View.GONE);
        confirmPswIB.setVisibility(View.GONE);
        setPswIB.setVisibility(View.GONE);
        backIB.setImageResource(R.drawable.login_icons_close);
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    /**
     * Because of &&, the confirmation check and its toast run only when the password itself is
     * valid, so at most one toast appears.
     */
    private void submitNewPsw(final String phone, final String psw, final String confirmPsw) {
        if (isPswValid(psw) && isPswSame(psw, confirmPsw)) {
            showModifyLoading();
            // The dialog is shown first, and the request is posted 300 ms later on this thread's
            // handler.
            new Handler().postDelayed(() -> {
                presenter.modifyPsw(phone, psw, confirmPsw);
            }, 300);
        }
    }

    private boolean isPswSame(String psw, String confirmPsw) {
        // An empty confirmation never matches; otherwise the two strings must be equal, so
        // "abc123" against "abc124" fails and shows the not-same toast.
        boolean isPswSame = TextUtils.isEmpty(confirmPsw) ? false : psw.equals(confirmPsw) ? true : false;
        if (!isPswSame) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.input_password_not_same));
        }
        return isPswSame;
    }

    /**
     * Inflates the loading layout into a non-cancelable dialog. After show() it gives the dialog a
     * transparent background and sizes it to wrap its content.
     */
    private void showLoadingDialog(String s) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        loadingDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        loadingDialog.show();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(layoutParams);
    }

    private void showModifyLoading() {
        showLoadingDialog(getResources().getString(R.string.modify_psw_run));
    }

    /**
     * Rejects an empty password or one shorter than 6 characters, each with its own toast; "abc12"
     * (5 characters) fails and "abc123" passes.
     */
    private boolean isPswValid(String psw) {
        boolean isPswValid = false;
        if (TextUtils.isEmpty(psw)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_psw));
        } else if (psw.length() < 6) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_psw_greater_than_six));
        } else {
            isPswValid = true;
        }
        return isPswValid;
    }

    @OnClick({R.id.backIB, R.id.confirmTV, R.id.setPswIB, R.id.confirmPswIB})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.confirmTV:
                // Both inputs are trimmed first, so " abc123 " is checked and sent as "abc123".
                submitNewPsw(phone, setPswET.getText().toString().trim(), confirmPswET.getText().toString().trim());
                break;
            case R.id.setPswIB:
                setPswET.setText("");
                break;
            case R.id.confirmPswIB:
                confirmPswET.setText("");
                break;
        }
    }

    @Override
    public void onModifySuccess(String msg) {
        loadingDialog.dismiss();
        // A null or empty server message falls back to the default success string before the
        // screen finishes.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.modify_psw_success));
        } else {
            ToastUtils.show(getBaseContext(), msg);
        }
        finish();
    }

    @Override
    public void onModifyFailure(String msg) {
        loadingDialog.dismiss();
        // Unlike success, failure keeps the screen open so the user can edit the fields and submit
        // again.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.modify_psw_fail));
        } else {
            ToastUtils.show(getBaseContext(), msg);
        }
    }
}
