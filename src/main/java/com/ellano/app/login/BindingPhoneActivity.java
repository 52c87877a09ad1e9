/*
 * Binds a phone number to a WeChat login. The user enters a phone number, requests an SMS code and
 * confirms, which starts WeChat authorization through WeChatUtils. The authorization result
 * arrives as a local broadcast: its code is kept in authCode, and the presenter logs in with the
 * phone, the SMS code and the application's plid. The presenter answers through the LoginView
 * callbacks. onLoginSuccess stores the user and asks the presenter to bind WeChat, and
 * onWeChatBound saves the user, sets push tags and alias, announces the login and opens
 * MainActivity. The receiver registered in onCreate and any running countdown are released in
 * onDestroy.
 */
package com.ellano.app.login;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.User;
import com.ellano.app.main.MainActivity;
import com.ellano.app.notification.JPushManager;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.WeChatUtils;

public class BindingPhoneActivity extends BaseActivity implements LoginContract.LoginView {
    @BindView(R.id.backIB)
    ImageButton backBtn;
    @BindView(R.id.titleTV)
    TextView title;
    @BindView(R.id.bingdingNameTV)
    TextView bingdingNameTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R.id.deleteAccountIB)
    ImageButton deleteAccountIB;
    @BindView(R.id.get_security_code)
    Button getSecurityCode;
    @BindView(R.id.verifyET)
    EditText verifyET;
    @BindView(R.id.verifyIB)
    ImageButton verifyIB;
    @BindView(R.id.verifyLL)
    LinearLayout verifyLL;
    @BindView(R.id.confirm)
    Button confirm;

    /**
     * Created and initialised in onCreate, destroyed in onDestroy.
     */
    private ImmersionBar immersionBar;
    private LoginAuthReceiver authReceiver;
    private LoginPresenterImpl presenter;
    /**
     * Null until onLoginSuccess sets it; onWeChatBound saves it and uses its mobile as the push
     * alias.
     */
    private User user;
    /**
     * Non-null only while a countdown runs, because startCountdown assigns it and its end listener
     * clears it, so onDestroy only cancels a live countdown.
     */
    private ValueAnimator countdownAnimator;
    /**
     * WeChat authorization code taken from the broadcast in LoginAuthReceiver and handed to
     * presenter.bindWeChat once the phone login succeeds.
     */
    private String authCode;

    /**
     * Each showLoadingDialog call creates a new instance here, and the result callbacks dismiss
     * the latest one.
     */
    private AlertDialog loadingDialog;

    @OnClick({R.id.backIB, R.id.deleteAccountIB, R.id.get_security_code, R.id.verifyIB, R.id.confirm})
    public void onViewClicked(View view) {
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
            // Confirm does not send the code itself. It validates and starts WeChat authorization,
            // and both fields are read again when the authorization broadcast arrives.
            case R.id.confirm:
                String phone = mobileEdt.getText().toString().trim();
                String code = verifyET.getText().toString().trim();
                submitBinding(phone, code);
                break;
        }
    }

    /**
     * Checks the phone first, then that a code was entered, and only then starts WeChat login;
     * each failed check shows its own toast and stops.
     */
    private void submitBinding(String phone, String code) {
        if (isPhoneInvalid(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.activity_binding_phone_message_4));
            return;
        }
        WeChatUtils.weChatLogin(getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_phone);
        ButterKnife.bind(this);

        // The presenter gets the application context and this activity as its view, and is
        // released in onDestroy.
        presenter = new LoginPresenterImpl(getApplicationContext(), this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true);
        immersionBar.init();
        // Registered here and unregistered in onDestroy, so authorization results are received
        // only while this activity exists.
        registerAuthReceiver();

        initToolbar();
        bindTextWatchers();
        showBindingName();

    }

    private void registerAuthReceiver() {
        authReceiver = new LoginAuthReceiver();
        // Only broadcasts with this action, sent through LocalBroadcastManager inside this
        // process, reach the receiver.
        IntentFilter filter = new IntentFilter("LoginActivity.authorization_login");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(authReceiver, filter);
    }

    private void showBindingName() {
        String nickname = getIntent().getStringExtra("nickname");
        // The label is message_2 + nickname + message_3; a missing nickname extra appears as the
        // text "null", because Java string concatenation converts null that way.
        bingdingNameTV.setText(getResources().getString(R.string.activity_binding_phone_message_2)
                + nickname
                + getResources().getString(R.string.activity_binding_phone_message_3));
        restorePhoneNumber();
    }

    private void restorePhoneNumber() {
        // With the empty default the field is left untouched. A stored number is filled in with
        // the cursor at its end, and the text watcher then shows the clear button.
        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String mobile = sp.getString("mobile", "");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdt.setText(mobile);
            mobileEdt.setSelection(mobile.length());
        }
    }

    private void bindTextWatchers() {
        mobileEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text, and the cursor is kept at
                // the end after each change.
                String mobile = s.toString();
                if (TextUtils.isEmpty(mobile)) {
                    deleteAccountIB.setVisibility(View.GONE);
                } else {
                    deleteAccountIB.setVisibility(View.VISIBLE);
                    // Moving the selection does not change the text, so this does not fire the
                    // watcher again.
                    mobileEdt.setSelection(mobile.length());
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
                // The code field follows the same rule with its own clear button.
                String code = s.toString();
                if (TextUtils.isEmpty(code)) {
                    verifyIB.setVisibility(View.GONE);
                } else {
                    verifyIB.setVisibility(View.VISIBLE);
                    verifyET.setSelection(code.length());
                }
            }
        });
    }

    private void requestVerifyCode(String phone) {
        // The SMS request and the countdown start only for a phone that passes the check, and the
        // countdown starts without waiting for the presenter's answer.
        if (isPhoneInvalid(phone)) {
            return;
        }
        presenter.sendSmsCode(phone);
        startCountdown();
    }

    private void initToolbar() {
        title.setText(getResources().getString(R.string.title_binding_phone));
        deleteAccountIB.setVisibility(View.GONE);
        verifyIB.setVisibility(View.GONE);

        backBtn.setImageResource(R.drawable.login_icons_close);
        // Pushes the toolbar down by the status bar height so it sits below the status bar.
        RelativeLayout.MarginLayoutParams params = (RelativeLayout.MarginLayoutParams) toolbarRL.getLayoutParams();
        int statusBarHeight = DisplayUtils.getStatusBarHeight((Context) this);
        params.topMargin = statusBarHeight;
        toolbarRL.setLayoutParams(params);
    }

    /**
     * Returns true after a toast when the phone is empty or shorter than 11 characters. For
     * example, "1380013" (7 characters) gets the too-short toast, while any string of 11 or more
     * characters returns false with no further check.
     */
    private boolean isPhoneInvalid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_phone));
        } else if (phone.length() < 11) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_greater_than_11));
        } else {
            return false;
        }
        return true;
    }

    private void startCountdown() {
        // The button stays unclickable for the whole countdown, so no new code can be requested
        // until it ends.
        getSecurityCode.setClickable(false);

        // Counts from 60 to 0 linearly over 60000 ms, so the value drops about once per second; 30
        // seconds in, the button reads endText + "(30)".
        countdownAnimator = ValueAnimator.ofInt(60, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(60000);

        final String endText = getResources().getString(R.string.send_verify_code_end);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt animates Integer values, so the cast unboxes directly.
                int value = (int) animation.getAnimatedValue();
                getSecurityCode.setText(endText + "(" + value + ")");
            }
        });

        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the button text and clickability, and drops the animator so onDestroy
                // has nothing left to cancel.
                getSecurityCode.setClickable(true);
                getSecurityCode.setText(getResources().getString(R.string.send_verify_code));
                countdownAnimator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        countdownAnimator.start();
    }

    @Override
    public void onWeChatBound() {
        // Relies on the user stored by onLoginSuccess.
        UserStorage.saveUser(user, BindingPhoneActivity.this);

        // The push registration id is used for the tags and the user's mobile for the alias.
        String regId = JPushInterface.getRegistrationID(getApplicationContext());
        new JPushManager(getApplicationContext()).setTags(regId);
        new JPushManager(getApplicationContext()).setAlias(user.getMobile());

        // Login success is announced by two system-wide broadcasts and one local broadcast, each
        // with its own action.
        Intent intent = new Intent("com.ellano.app.OrderList_LOGIN_SUCCESS");
        sendBroadcast(intent);

        Intent intent2 = new Intent("com.ellano.app.LOGIN_SUCCESS");
        sendBroadcast(intent2);

        Intent intent3 = new Intent("NewOrderListMainFragment.refresh");
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(intent3);

        // Closes the dialog shown when the authorization broadcast arrived, then moves to
        // MainActivity and finishes this screen.
        loadingDialog.dismiss();
        Intent intent1 = new Intent(BindingPhoneActivity.this, MainActivity.class);
        startActivity(intent1);
        finish();
    }

    @Override
    public void onLoginSuccess(User user) {
        // Binds WeChat with the code from the authorization broadcast and keeps the user for
        // onWeChatBound.
        presenter.bindWeChat(authCode);
        this.user = user;
    }

    @Override
    public void onCodeSent(String message) {
        // An empty message falls back to the default success text; otherwise the given message is
        // shown.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.send_verify_code_success));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onCodeFailed(String message) {
        // Same fallback, using the failure text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.send_verify_code_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onWeChatFailed(String message) {
        // Both failure callbacks close the loading dialog and show the message as given, leaving
        // the user on this screen to try again.
        loadingDialog.dismiss();
        ToastUtils.show(getBaseContext(), message);
    }

    @Override
    public void onLoginFailed(String message) {
        loadingDialog.dismiss();
        ToastUtils.show(getBaseContext(), message);
    }

    @Override
    public void onBackPressed() {
        // super is not called; back opens the login screen and finishes this one.
        Intent intent = new Intent(BindingPhoneActivity.this, NewLoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        // Only a running countdown has a non-null animator.
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Pairs with registerAuthReceiver in onCreate.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(authReceiver);
    }


    private class LoginAuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits the action; this check repeats it.
            if (intent.getAction().equals("LoginActivity.authorization_login")) {
                authCode = intent.getStringExtra("code");
                showLoadingDialog();
                // Reads both fields as they are now, not as they were when confirm was validated,
                // and logs in with the application's plid.
                presenter.login(mobileEdt.getText().toString().trim(), verifyET.getText().toString().trim(), EllanoApplication.getInstance().plid);
            }
        }
    }

    @SuppressLint("InflateParams")
    private void showLoadingDialog() {
        // Inflated with no parent. The dialog cannot be cancelled by the user, so only the result
        // callbacks close it.
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();
        loadingDialog.show();
        // Window changes are made after show(); the transparent background leaves only the
        // inflated layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置动画
        loadingDialog.getWindow().setWindowAnimations(R.style.anima_dialog_loading);

        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        // Sizes the dialog window to its content instead of the default dialog width.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(layoutParams);
    }
}
