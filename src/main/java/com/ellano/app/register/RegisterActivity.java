/*
 * Drives a phone registration screen: the user enters a mobile number, requests a verification
 * code and sets a password, and the activity checks these locally before handing them to
 * RegisterPresenter, which answers through the RegisterContract.View2 callbacks. onCreate binds
 * views, styles the status bar, builds the presenter, resets the toolbar, attaches text watchers
 * and then restores a saved number, in that order. One onViewClicked handler routes every tap.
 * Requesting a code starts a 60-second countdown that locks the code button, and a register
 * attempt shows a modal loading dialog that stays until a register callback or onDestroy dismisses
 * it.
 */
package com.ellano.app.register;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.activity.MZActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.WeChatUtils;

public class RegisterActivity extends BaseActivity implements RegisterContract.View2 {
    private RegisterPresenter presenter;
    private ImmersionBar immersionBar;

    /**
     * A new loadingDialog is built on each showLoadingDialog call and is read by both register
     * callbacks and onDestroy; successDialog is only read by its own confirm button.
     */
    private AlertDialog loadingDialog;
    private AlertDialog successDialog;

    @BindView(R.id.loginTV)
    TextView loginTV;
    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R.id.deleteAccountIB)
    ImageButton deleteAccountIB;
    @BindView(R.id.setPswET)
    EditText setPswET;
    @BindView(R.id.setPswIB)
    ImageButton setPswIB;
    @BindView(R.id.verifyET)
    EditText verifyET;
    @BindView(R.id.verifyIB)
    ImageButton verifyIB;
    @BindView(R.id.get_security_code)
    TextView getSecurityCode;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.verifyLL)
    LinearLayout verifyLL;
    @BindView(R.id.resetPasswordTV)
    TextView resetPasswordTV;
    @BindView(R.id.pswLoginLL)
    LinearLayout pswLoginLL;
    @BindView(R.id.cutVerifyLoginTV)
    TextView cutVerifyLoginTV;
    @BindView(R.id.weiChatTV)
    TextView weiChatTV;
    @BindView(R.id.registerTV)
    TextView registerTV;
    @BindView(R.id.agreement)
    LinearLayout agreement;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.bingdingNameTV)
    TextView bingdingNameTV;

    /**
     * Non-null only while a countdown is set up or running; onAnimationEnd resets it to null, so
     * onDestroy skips a timer that has finished.
     */
    private ValueAnimator countDownAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new RegisterPresenter(getApplicationContext(), this);

        // setupToolbar hides the clear buttons before the watchers exist, and restoreMobile runs
        // after bindTextWatchers, so a restored number fires the mobile watcher and brings its
        // clear button back.
        setupToolbar();

        bindTextWatchers();

        restoreMobile();
    }

    private void restoreMobile() {
        // Reads the number saved under "mobile" in the private "userInfo" preferences; a missing
        // key yields "" and leaves the field empty.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String phone = sp.getString("mobile", "");
        if (!TextUtils.isEmpty(phone)) {
            mobileEdt.setText(phone);
            mobileEdt.setSelection(phone.length());
        }
    }

    /**
     * The inputs arrive already trimmed from onViewClicked. The checks run phone, then code, then
     * password, and stop at the first failure with one toast, so with all three blank the user
     * sees only the phone prompt.
     */
    private void submitRegister(final String phone, final String verifyCode, final String password) {
        if (validatePhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_verify));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_psw));
            return;
        } else if (password.length() < 6) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_psw_greater_than_six));
            return;
        }
        // The dialog appears before the 300 ms delay starts, so it already covers the form while
        // the register call is pending; being non-cancelable, it closes only through a register
        // callback or onDestroy.
        showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // plid is read when the delayed task runs, not when the button was tapped.
                presenter.register(phone, verifyCode, password, EllanoApplication.getInstance().plid);
            }
        }, 300);
    }

    /**
     * All three watchers follow one rule: the clear button is visible only while its field has
     * text, and each edit moves the cursor to the end, so an edit made in mid-text leaves the
     * cursor at the end.
     */
    private void bindTextWatchers() {
        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    deleteAccountIB.setVisibility(View.GONE);
                } else {
                    deleteAccountIB.setVisibility(View.VISIBLE);
                    mobileEdt.setSelection(text.length());
                }
            }

        });

        setPswET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    setPswIB.setVisibility(View.GONE);
                    setPswET.setCursorVisible(true);
                } else {
                    setPswIB.setVisibility(View.VISIBLE);
                    setPswET.setSelection(text.length());
                }
            }

        });

        verifyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    verifyIB.setVisibility(View.GONE);
                } else {
                    verifyIB.setVisibility(View.VISIBLE);
                    verifyET.setSelection(text.length());
                }
            }

        });

    }

    /**
     * Runs once from onCreate; the fields start empty, so hiding the clear buttons here matches
     * what the watchers would show.
     */
    private void setupToolbar() {
        titleTV.setVisibility(View.GONE);
        deleteAccountIB.setVisibility(View.GONE);
        verifyIB.setVisibility(View.GONE);
        setPswIB.setVisibility(View.GONE);

        backIB.setImageResource(R.drawable.login_icons_close);

        // Pushes the toolbar down by the status bar height, so it sits below the bar that
        // ImmersionBar styles in onCreate.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
    }

    private void loginWithWeChat() {
        WeChatUtils.weChatLogin(getApplicationContext());
    }

    private void openAgreement() {
        Intent intent = new Intent();
        intent.setClass(this, MZActivity.class);
        startActivity(intent);
    }

    /**
     * An invalid number does neither step; otherwise the countdown starts at once, without waiting
     * for onCodeSuccess or onCodeFailure, so the button stays locked for the full 60 s either way.
     */
    private void requestVerifyCode(String phone) {

        if (validatePhone(phone)) {
            return;
        }

        presenter.sendCode(phone);

        startCountDown();
    }

    /**
     * Builds a fresh non-cancelable dialog on each call; the window background and size are set
     * only after show().
     */
    private void showLoadingDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);

        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        loadingDialog.show();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        // The width is the screen width less 60 dp: a 1080 px screen at density 3 gives 1080 − 180
        // = 900 px, and the height wraps the content.
        params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(params);
    }

    // returns true when the phone number is invalid
    private boolean validatePhone(String phone) {
        // Only emptiness and a minimum of 11 characters are checked: a 10-character entry gets the
        // length toast, while 12 or more characters pass.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_phone));
            return true;
        } else if (phone.length() < 11) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_greater_than_11));
            return true;
        }
        return false;
    }

    private void startCountDown() {
        // Locking the button first means a second tap cannot start another countdown or another
        // code request.
        getSecurityCode.setClickable(false);

        // Counts 60 down to 0 over 60,000 ms on a linear interpolator, so 15 s in, the label reads
        // prefix(45); the text is rewritten on every animation frame, not once per second.
        countDownAnimator = ValueAnimator.ofInt(60, 0);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.setDuration(60 * 1000);
        final String prefix = getResources().getString(R.string.send_verify_code_end);
        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentTime = (Integer) animation.getAnimatedValue();
                getSecurityCode.setText(prefix + "(" + currentTime + ")");
            }
        });

        countDownAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Runs on a natural finish and also after cancel(), restoring the button's label
                // and clickability and clearing the field.
                getSecurityCode.setClickable(true);
                getSecurityCode.setText(getResources().getString(R.string.get_security_code));
                countDownAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });

        countDownAnimator.start();
    }

    @Override
    public void onRegisterSuccess(final String message) {
        loadingDialog.dismiss();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showRegisterSuccess(message);
            }
        }, 100);
    }

    /**
     * Falls back to the register_success string when the message is empty. Because the dialog is
     * non-cancelable, its confirm button is the only way out, and it closes the dialog and leaves
     * the screen.
     */
    private void showRegisterSuccess(String message) {
        View view = getLayoutInflater().inflate(R.layout.dialog_register_success, null);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        if (TextUtils.isEmpty(message)) {
            contentTV.setText(getResources().getString(R.string.register_success));
        } else {
            contentTV.setText(message);
        }

        // successDialog is assigned below, before show(), so the field is already set by the time
        // a click can arrive.
        view.findViewById(R.id.confirmBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                successDialog.dismiss();
                hideKeyboardAndBack();
            }
        });

        successDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        successDialog.show();
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = successDialog.getWindow().getAttributes();
        params.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        successDialog.getWindow().setAttributes(params);
    }

    private void hideKeyboardAndBack() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Any view attached to this window supplies a usable token; onBackPressed then runs the
        // normal back handling.
        manager.hideSoftInputFromWindow(loginTV.getWindowToken(), 0);
        onBackPressed();
    }

    @Override
    public void onRegisterFailure(String message) {
        // The form keeps its input, so the user can correct it and tap register again, which
        // builds a new loading dialog.
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.register_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onCodeSuccess(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.send_verify_code_success));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onCodeFailure(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.send_verify_code_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing loading dialog keeps it from outliving the activity, and cancelling
        // a running countdown also fires onAnimationEnd, which clears countDownAnimator.
        super.onDestroy();
        presenter.release();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (countDownAnimator != null) {
            if (countDownAnimator.isRunning()) {
                countDownAnimator.cancel();
            }
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled here, hiding the keyboard before going back;
        // repeat events from a held key fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hideKeyboardAndBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @OnClick({R.id.loginTV, R.id.weiChatTV, R.id.backIB,
            R.id.get_security_code, R.id.registerTV, R.id.deleteAccountIB, R.id.setPswIB,
            R.id.verifyIB, R.id.agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.loginTV:
                hideKeyboardAndBack();
                break;
            case R.id.weiChatTV:
                loginWithWeChat();
                break;
            case R.id.agreement:
                openAgreement();
                break;
            case R.id.backIB:
                hideKeyboardAndBack();
                break;
            case R.id.get_security_code:
                requestVerifyCode(mobileEdt.getText().toString().trim());
                break;
            case R.id.registerTV:
                // Hiding the keyboard is wrapped so that any exception it throws cannot stop the
                // submit that follows.
                try {
                    InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    manager.hideSoftInputFromWindow(registerTV.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                submitRegister(mobileEdt.getText().toString().trim(), verifyET.getText().toString().trim(),
                        setPswET.getText().toString().trim());
                break;
            // Clearing a field fires its watcher, which hides this same clear button again.
            case R.id.deleteAccountIB:
                mobileEdt.setText("");
                break;
            case R.id.verifyIB:
                verifyET.setText("");
                break;
            case R.id.setPswIB:
                setPswET.setText("");
                break;

        }
    }


}
