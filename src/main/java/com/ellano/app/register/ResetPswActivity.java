/*
 * Drives the first step of a password reset: the user enters a phone number, requests a
 * verification code and submits it with the number. onCreate binds the views, creates a
 * ForgetPswPresenter with this activity as its View2, and prepares the toolbar, the text watchers
 * and any saved number. onViewClicked routes taps to requestVerifyCode or submitVerify, which both
 * check the number with validatePhone before calling the presenter. The View2 callbacks show
 * toasts, and onResetSuccess hands the trimmed number to SetNewPswActivity and closes this screen.
 * onDestroy releases the presenter and tears down the loading dialog, the countdown animator and
 * the status bar helper.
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
import android.support.v4.app.ActivityOptionsCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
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
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

public class ResetPswActivity extends BaseActivity implements ForgetPswContract.View2 {

    private ForgetPswPresenter presenter;

    @BindView(R.id.backIB)
    ImageButton backIB;

    @BindView(R.id.titleTV)
    TextView titleTV;

    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;

    @BindView(R.id.bingdingNameTV)
    TextView bingdingNameTV;

    @BindView(R.id.mobile_edt)
    EditText mobileEdt;

    @BindView(R.id.deleteAccountIB)
    ImageButton deleteAccountIB;

    @BindView(R.id.get_security_code)
    TextView getSecurityCode;

    @BindView(R.id.verifyET)
    EditText verifyET;

    @BindView(R.id.verifyIB)
    ImageButton verifyIB;

    @BindView(R.id.verifyLL)
    LinearLayout verifyLL;

    @BindView(R.id.confirmTV)
    TextView confirmTV;

    /**
     * Non-null only while a code countdown runs; onAnimationEnd resets it to null.
     */
    private ValueAnimator countDownAnimator;
    private ImmersionBar immersionBar;
    /**
     * Replaced by each showLoadingDialog call and dismissed by the reset callbacks or by
     * onDestroy.
     */
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psw);
        ButterKnife.bind(this);

        presenter = new ForgetPswPresenter(this);
        // Dark status bar icons are requested here; setupToolbar then offsets the toolbar by the
        // status bar height.
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        setupToolbar();
        // Watchers are attached before loadSavedMobile, so filling in a saved number fires
        // afterTextChanged and shows the clear button for it.
        bindInputWatchers();
        loadSavedMobile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (countDownAnimator != null) {
            countDownAnimator.cancel();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void setupToolbar() {
        titleTV.setVisibility(View.GONE);
        backIB.setImageResource(R.drawable.login_icons_close);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // The toolbar's top margin becomes the status bar height, so the toolbar starts below the
        // bar instead of under it.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);

        // The code field's clear button starts hidden because the field starts empty and its
        // watcher only updates the button on a change.
        verifyIB.setVisibility(View.GONE);
    }

    private void bindInputWatchers() {
        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                // An empty number hides the clear button; otherwise the cursor is moved to the
                // end, so text set by code does not leave the cursor at the start.
                if (TextUtils.isEmpty(value)) {
                    deleteAccountIB.setVisibility(View.GONE);
                } else {
                    deleteAccountIB.setVisibility(View.VISIBLE);
                    mobileEdt.setSelection(value.length());
                }
            }
        });

        verifyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (TextUtils.isEmpty(value)) {
                    verifyIB.setVisibility(View.GONE);
                    verifyET.setCursorVisible(true);
                } else {
                    verifyIB.setVisibility(View.VISIBLE);
                    verifyET.setSelection(value.length());
                }
            }
        });
    }

    private void loadSavedMobile() {
        // The number is read from the private userInfo preferences under key mobile; when it is
        // absent the empty default leaves the field untouched.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String mobile = sp.getString("mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdt.setText(mobile);
            mobileEdt.setSelection(mobile.length());
        }
    }

    @Override
    public void onCodeSuccess(String message) {
        // A null or empty message falls back to the app's own string; each result callback below
        // uses the same pattern.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.send_verify_code_success));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onCodeFailure(String message) {
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.send_verify_code_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onResetSuccess(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The phone extra is read from the field at callback time, trimmed, for SetNewPswActivity
        // to use.
        Intent intent = new Intent(this, SetNewPswActivity.class);
        intent.putExtra("phone", mobileEdt.getText().toString().trim());
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle());

        // finish waits 500 ms instead of running at once, so this activity is still present while
        // the scene transition to SetNewPswActivity starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 500);
    }

    @Override
    public void onResetFailure(String message) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.checkout_code_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }


    @OnClick({R.id.backIB, R.id.get_security_code, R.id.deleteAccountIB, R.id.verifyIB, R.id.confirmTV})
    public void onViewClicked(View view) {
        // All five bound views share this handler, so the branch is chosen by view id; the two
        // clear branches empty their field, which hides the clear button again through the
        // watchers.
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.deleteAccountIB:
                mobileEdt.setText("");
                break;
            case R.id.get_security_code:
                requestVerifyCode(mobileEdt.getText().toString().trim());
                break;
            case R.id.verifyIB:
                verifyET.setText("");
                break;
            case R.id.confirmTV:
                submitVerify(mobileEdt.getText().toString().trim(), verifyET.getText().toString().trim());
                break;
        }
    }

    /**
     * Returns true when the number is rejected, after showing a toast, and false when it passes;
     * callers go on only on false. An empty entry or a 10-character one is rejected; length is the
     * only check, so any 11 characters pass.
     */
    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.please_input_phone));
            return true;
        } else if (phone.length() < 11) {
            ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.please_greater_than_11));
            return true;
        } else {
            return false;
        }
    }

    private void requestVerifyCode(String phone) {
        if (!validatePhone(phone)) {
            // The countdown starts right after sendCode is called, without waiting for
            // onCodeSuccess or onCodeFailure.
            presenter.sendCode(phone);
            startCountDown();
        }
    }

    private void submitVerify(final String phone, final String verify) {
        // A valid number with an empty code only shows a toast; with both present the loading
        // dialog appears and resetPsw runs 300 ms later on the main thread through a Handler.
        if (!validatePhone(phone)) {
            if (TextUtils.isEmpty(verify)) {
                ToastUtils.show(getBaseContext(), this.getResources().getString(R.string.please_input_verify));
            } else {
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.resetPsw(phone, verify);
                    }
                }, 300);
            }
        }
    }

    private void showLoading() {
        showLoadingDialog(this.getResources().getString(R.string.check_run));
    }

    private void startCountDown() {
        // Turning off clicks keeps the code button from sending another request while the
        // countdown runs.
        getSecurityCode.setClickable(false);
        // Counts from 60 down to 0 linearly over 60000 ms, about one step per second; the update
        // listener runs every frame, so the label reads the send_verify_code_end text followed by,
        // for example, (42), rewritten with the same number until the value drops.
        countDownAnimator = ValueAnimator.ofInt(60, 0);
        countDownAnimator.setInterpolator(new LinearInterpolator());
        countDownAnimator.setDuration(60 * 1000);
        final String sendingText = this.getResources().getString(R.string.send_verify_code_end);

        countDownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                getSecurityCode.setText(sendingText + "(" + value + ")");
            }
        });

        countDownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Ending restores the button and its text; cancel in onDestroy also ends the
                // animator, which calls this listener too.
                getSecurityCode.setClickable(true);
                getSecurityCode.setText(getResources().getString(R.string.get_security_code));
                countDownAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        countDownAnimator.start();
    }

    private void showLoadingDialog(String message) {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        // setCancelable(false) keeps back presses and outside taps from closing the dialog, so it
        // stays until a reset callback or onDestroy dismisses it.
        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false).create();
        loadingDialog.show();
        // Window background and size are set after show, once the dialog's window exists, making
        // it transparent and only as large as its content.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(layoutParams);

    }
}
