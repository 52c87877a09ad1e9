/*
 * Runs the login screen, which offers login by password, by SMS code or through WeChat, and then
 * sends the user on. Taps arrive in onViewClicked. It checks the mobile number, shows a loading
 * dialog, and passes the credentials to a QuickLoginPresenterImpl that was built with this
 * activity as its view. Results come back through the QuickLoginView methods this class
 * implements. A WeChat authorization code arrives as a local broadcast, which AuthReceiver
 * forwards to the same presenter. After a successful login, finishLogin uses skipTag to decide
 * whether to close, open the ad page or go to MainActivity.
 */
package com.ellano.app.login;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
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
import com.ellano.app.activity.AdDetailActivity;
import com.ellano.app.activity.MZActivity;
import com.ellano.app.activity.OrderConfirmActivity;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.User;
import com.ellano.app.entity.WEChatResponse;
import com.ellano.app.fragment.FaxianFragment;
import com.ellano.app.main.MainActivity;
import com.ellano.app.notification.JPushManager;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.register.RegisterActivity;
import com.ellano.app.register.ResetPswActivity;
import com.ellano.app.store.NewStoreDetailActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.utils.WeChatUtils;

public class NewLoginActivity extends BaseActivity implements QuickLoginContract.QuickLoginView {

    @BindView(R.id.toolbarParentRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.deleteAccountIB)
    ImageButton deleteAccountIB;
    @BindView(R.id.mobile_edt)
    EditText mobileEdt;
    @BindView(R.id.pswET)
    EditText pswET;
    @BindView(R.id.deletePswIB)
    ImageButton deletePswIB;
    @BindView(R.id.pswLL)
    LinearLayout pswLL;
    @BindView(R.id.account_login)
    Button accountLogin;
    @BindView(R.id.verifyET)
    EditText verifyET;
    @BindView(R.id.get_security_code)
    TextView getSecurityCode;
    @BindView(R.id.verifyLL)
    LinearLayout verifyLL;
    @BindView(R.id.quick_login)
    Button quickLogin;
    @BindView(R.id.resetPasswordTV)
    TextView resetPasswordTV;
    @BindView(R.id.registerBt)
    TextView registerBt;
    @BindView(R.id.login_confirm)
    TextView loginConfirm;
    @BindView(R.id.verifyIB)
    ImageButton verifyIB;

    //用户绑定手机顶部
    @BindView(R.id.bingdingNameTV)
    TextView bingdingNameTV;
    @BindView(R.id.activityHintTV)
    TextView activityHintTV;
    @BindView(R.id.cutPswLoginTV)
    TextView cutPswLoginTV;
    @BindView(R.id.pswLoginLL)
    LinearLayout pswLoginLL;
    @BindView(R.id.weiChatTV)
    TextView weiChatTV;
    @BindView(R.id.agreement)
    LinearLayout agreement;

    private QuickLoginPresenterImpl loginPresenter;

    private ImmersionBar statusBar;
    private AlertDialog loadingDialog;
    private final Handler handler = new Handler();

    private ValueAnimator countdownAnimator;

    private AuthReceiver authReceiver;
    //登录成功后，是否跳转到特定Activity，等标识
    public String skipTag;


    /**
     * The order of these calls matters. ButterKnife.bind must run before initViews, because every
     * view used there is a bound field. addTextWatchers runs before readSkipTag, so when
     * fillSavedMobile fills mobileEdt the watcher already reacts and shows the clear button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        ButterKnife.bind(this);
        loginPresenter = new QuickLoginPresenterImpl(getApplication(), this);
        // statusBar is kept so onDestroy can call destroy() on the same instance.
        statusBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        statusBar.init();
        initViews();
        registerAuthReceiver();
        addTextWatchers();
        readSkipTag();
    }

    /**
     * The registration here is paired with the unregister call in onDestroy, and both use the
     * application context's LocalBroadcastManager. Only local broadcasts with the
     * authorization_login action reach AuthReceiver.
     */
    private void registerAuthReceiver() {
        authReceiver = new AuthReceiver();
        IntentFilter intentFilter = new IntentFilter("LoginActivity.authorization_login");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(
                authReceiver, intentFilter);
    }

    /**
     * 添加输入监听
     */
    private void addTextWatchers() {
        // Each watcher does the same two things. It shows its clear button only while the field
        // has text, and after every edit it moves the cursor to the end, even when the edit was
        // made in the middle. For example, typing "138" makes deleteAccountIB VISIBLE, and
        // deleting back to "" makes it GONE.
        TextWatcher accountWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                final String accountStr = s.toString();
                if (TextUtils.isEmpty(accountStr))
                    deleteAccountIB.setVisibility(View.GONE);
                else {
                    deleteAccountIB.setVisibility(View.VISIBLE);
                    mobileEdt.setSelection(accountStr.length());
                }
            }
        };
        mobileEdt.addTextChangedListener(accountWatcher);
        // Same rule as the account watcher, applied to the password field and deletePswIB.
        TextWatcher psWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String accountStr = s.toString();
                if (TextUtils.isEmpty(accountStr))
                    deletePswIB.setVisibility(View.GONE);
                else {
                    deletePswIB.setVisibility(View.VISIBLE);
                    pswET.setSelection(accountStr.length());
                }
            }
        };
        pswET.addTextChangedListener(psWatcher);

        // Same rule again, applied to the code field and verifyIB.
        TextWatcher verifyWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                final String accountStr = s.toString();
                if (TextUtils.isEmpty(accountStr))
                    verifyIB.setVisibility(View.GONE);
                else {
                    verifyIB.setVisibility(View.VISIBLE);
                    verifyET.setSelection(accountStr.length());
                }
            }
        };
        verifyET.addTextChangedListener(verifyWatcher);
    }

    /**
     * 读取用户登录前页面
     */
    private void readSkipTag() {
        // skipTag is null when the extra is absent. Later checks call equals on a class name with
        // skipTag as the argument, so a null value simply falls through to the default route.
        skipTag = getIntent().getStringExtra("skipTag");
        fillSavedMobile();
    }

    /**
     * 读取保存的手机
     */
    private void fillSavedMobile() {
        // A missing or empty stored value leaves the field untouched. Otherwise setText fires
        // accountWatcher, which shows the clear button.
        String mobile = SpUtils.getInstance("userInfo").getString("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            mobileEdt.setText(mobile);
            mobileEdt.setSelection(mobile.length());
        }
    }

    /**
     * An invalid number only shows a toast and sends nothing. For a valid number, the countdown
     * starts as soon as the request is handed to the presenter, without waiting for onCodeSent or
     * onCodeFailed.
     */
    private void requestVerifyCode(String mobile) {
        if (isPhoneInvalid(mobile)) return;
        loginPresenter.sendSmsCode(mobile);
        startCountdown();
    }

    private void initViews() {
        //关闭标题栏
        titleTV.setVisibility(View.GONE);
        backIB.setImageResource(R.drawable.login_icons_close);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Pushes the toolbar down by the status bar height, so it sits below the status bar that
        // ImmersionBar set up in onCreate.
        params.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(params);
        // INVISIBLE keeps the space for the clear buttons. The watchers later switch between GONE
        // and VISIBLE.
        deleteAccountIB.setVisibility(View.INVISIBLE);
        deletePswIB.setVisibility(View.INVISIBLE);
        verifyIB.setVisibility(View.INVISIBLE);

        // Sets the starting mode. Which panel appears depends on what verifyLL.isShown() reports
        // at this moment.
        toggleLoginMode();
    }

    /**
     * Returns true when the caller should stop, and shows the reason as a toast. An empty string
     * gets the "input phone" message. "1380013" (7 characters) gets the length message. Any string
     * of 11 or more characters passes, because only the length is checked.
     */
    private boolean isPhoneInvalid(String mobile) {
        boolean isInvalid = false;
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.please_input_phone));
            isInvalid = true;
        } else if (mobile.length() < 11) {
            ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.please_greater_than_11));
            isInvalid = true;
        }
        return isInvalid;
    }

    private void loginWithWeChat() {
        // This call only starts the WeChat flow. Login continues if AuthReceiver later receives a
        // broadcast carrying the code.
        WeChatUtils.weChatLogin(getApplicationContext());
    }

    /**
     * 登录
     */
    private void login() {
        // The mode is inferred from the layout: if pswLL is shown, this is a password login;
        // otherwise it is an SMS-code login. An empty password or code produces a toast and no
        // request.
        final String mobile = mobileEdt.getText().toString().trim();
        if (isPhoneInvalid(mobile)) return;
        //密码登录
        if (pswLL.isShown()) {
            final String password = pswET.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.please_input_psw));
            } else {
                showLoadingDialog();
                // The presenter call runs 300 ms later on the main thread. It uses the captured
                // final values, so edits made during that delay change nothing. onDestroy removes
                // this runnable if it is still pending.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loginPresenter.loginWithPassword(mobile, password);
                    }
                }, 300);
            }
        } else {
            //验证码登录
            final String code = verifyET.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.please_input_verify));
            } else {
                showLoadingDialog();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // plid is read from the application. onLoginSuccess resets it to 0.
                        loginPresenter.loginWithCode(mobile, code, EllanoApplication.getInstance().plid);
                    }
                }, 300);
            }
        }
    }


    /**
     * 显示加载Dialog
     */
    private void showLoadingDialog() {
        // The layout is inflated with no parent and sized by the window's WRAP_CONTENT settings
        // below.
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        // The dialog is not cancelable, so only onLoginSuccess, onError or onDestroy dismisses it.
        // Each call creates a new dialog and replaces the field.
        loadingDialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        loadingDialog.show();
        // These window settings are applied after show(). The transparent background means only
        // the inflated loading view is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setWindowAnimations(R.style.anima_dialog_loading);
        WindowManager.LayoutParams layoutParams = loadingDialog.getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * 查看《用户协议》
     */
    private void openAgreement() {
        Intent intent = new Intent();
        intent.setClass(NewLoginActivity.this, MZActivity.class);
        startActivity(intent);
    }

    /**
     * 重置密码
     */
    private void openResetPassword() {
        Intent intent = new Intent(NewLoginActivity.this, ResetPswActivity.class);
        // Starts ResetPswActivity with a shared-element transition on resetPasswordTV, using the
        // transition name from activity_anima_resetpsw.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(NewLoginActivity.this, resetPasswordTV,
                getResources().getString(R.string.activity_anima_resetpsw)).toBundle());
    }

    /**
     * 注册
     */
    private void openRegister() {
        Intent intent = new Intent(NewLoginActivity.this, RegisterActivity.class);
        // Starts RegisterActivity the same way, sharing registerBt under the
        // activity_anima_register name.
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(NewLoginActivity.this, registerBt,
                getResources().getString(R.string.activity_anima_register)).toBundle());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops delayed login or autoLogin runnables from reaching the
        // presenter after the activity is gone. Dismissing the dialog keeps its window from
        // outliving the activity.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loginPresenter.release();
        if (countdownAnimator != null) {
            // cancel() also triggers onAnimationEnd, which restores the button text and clears the
            // field.
            countdownAnimator.cancel();
        }
        if (statusBar != null) {
            statusBar.destroy();
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(authReceiver);
    }

    /**
     * The countdown counts from 60 to 0 linearly over 60000 ms, about one step per second. For
     * example, halfway through the button reads endText + "(30)".
     */
    private void startCountdown() {
        // While counting down, taps on the button are ignored, so no second code can be requested.
        getSecurityCode.setClickable(false);
        countdownAnimator = ValueAnimator.ofInt(60, 0);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.setDuration(60000);
        final String endText = getResources().getString(R.string.send_verify_code_end);
        countdownAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                getSecurityCode.setText(endText + "(" + value + ")");
            }
        });

        countdownAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Re-enables the button, restores its original label and marks that no countdown
                // is running.
                getSecurityCode.setClickable(true);
                getSecurityCode.setText(getResources().getString(R.string.get_security_code));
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

    /**
     * 切换登录模式
     */
    private void toggleLoginMode() {
        // Switches between the two modes. When verifyLL is shown, password mode is selected: the
        // password panel and pswLoginLL appear, and the hint and cutPswLoginTV are hidden.
        // Otherwise the code panel, the send-code button, the hint and cutPswLoginTV appear.
        if (verifyLL.isShown()) {
            verifyLL.setVisibility(View.GONE);
            pswLL.setVisibility(View.VISIBLE);
            getSecurityCode.setVisibility(View.GONE);
            bingdingNameTV.setText(getResources().getString(R.string.loginActivity_message3));
            activityHintTV.setVisibility(View.GONE);
            cutPswLoginTV.setVisibility(View.GONE);
            pswLoginLL.setVisibility(View.VISIBLE);
        } else {
            pswLL.setVisibility(View.GONE);
            verifyLL.setVisibility(View.VISIBLE);
            getSecurityCode.setVisibility(View.VISIBLE);
            bingdingNameTV.setText(getResources().getString(R.string.loginActivity_message1));
            activityHintTV.setText(getResources().getString(R.string.loginActivity_message2));
            activityHintTV.setVisibility(View.VISIBLE);
            pswLoginLL.setVisibility(View.GONE);
            cutPswLoginTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        // Resets the plid once any login succeeds.
        EllanoApplication.getInstance().plid = 0;
        // The user is stored before any broadcasts go out, so receivers that react to login can
        // read it.
        UserStorage.saveUser(user, this);
        // Tags this device in JPush by its registration ID, then sets the alias to the user's
        // mobile number.
        String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
        new JPushManager(getApplicationContext()).setTags(registrationId);
        new JPushManager(getApplicationContext()).setAlias(user.getMobile());
        //刷新列表
        sendBroadcast(new Intent("com.ellano.app.OrderList_LOGIN_SUCCESS"));
        // Sends two app-wide broadcasts plus a local one that asks the order list fragment to
        // refresh.
        sendBroadcast(new Intent("com.ellano.app.LOGIN_SUCCESS"));
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("NewOrderListMainFragment.refresh"));
        // The dialog is dismissed before finishLogin navigates away.
        loadingDialog.dismiss();
        finishLogin();
    }

    @Override
    public void onWeChatInfo(WEChatResponse.WeChatInfo weChatInfo) {
        // Shows the loading dialog, then calls autoLogin 300 ms later on the main thread.
        // onDestroy cancels the call if it is still pending.
        showLoadingDialog();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loginPresenter.autoLogin();
            }
        }, 300);
    }

    @Override
    public void onError(String msg) {
        // A null or empty message falls back to the generic login_fail text.
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getBaseContext(), msg);
        } else {
            ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.login_fail));
        }
    }

    @Override
    public void onWeChatNotBound(WEChatResponse.WeChatInfo weChatInfo) {
        // A null info does nothing. Otherwise the nickname goes to BindingPhoneActivity, and this
        // screen closes.
        if (weChatInfo == null) return;
        Intent intent = new Intent(NewLoginActivity.this, BindingPhoneActivity.class);
        intent.putExtra("nickname", weChatInfo.getNickname());
        startActivity(intent);
        finish();
    }

    @Override
    public void onCodeSent(String message) {
        // An empty server message is replaced by the default success text.
        if (TextUtils.isEmpty(message)) {
            ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.send_verify_code_success));
        } else {
            ToastUtils.showToast(getBaseContext(), message);
        }
    }

    @Override
    public void onCodeFailed(String msg) {
        // An empty message is replaced by the default failure text.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getBaseContext(), getResources().getString(R.string.send_verify_code_fail));
        } else {
            ToastUtils.showToast(getBaseContext(), msg);
        }
    }

    /**
     * Runs after a successful login and also on back and close. It hides the keyboard, and any
     * exception from doing so is printed while the flow continues. It then sends the local
     * LoginActivity.login broadcast and picks where to go.
     */
    private void finishLogin() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(loginConfirm.getWindowToken(), 0);//强制隐藏键盘
        } catch (Exception e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("LoginActivity.login"));
        // Routing by skipTag: AdDetailActivity opens the ad page and closes. The product,
        // order-confirm and store screens just close, which returns to the caller. Any other
        // value, including null, goes to navigateToMain.
        if (AdDetailActivity.class.getCanonicalName().equals(skipTag)) {
            //跳转到广告详情页
            startActivity(new Intent(NewLoginActivity.this, AdDetailActivity.class));
            finish();
        } else if (NewProductDetailActivity.class.getCanonicalName().equals(skipTag)) {
            //商品详情
            finish();
        } else if (OrderConfirmActivity.class.getCanonicalName().equals(skipTag)) {
            //确认订单
            finish();
        } else if (NewStoreDetailActivity.class.getCanonicalName().equals(skipTag)) {
            finish();
        } else {
            navigateToMain();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not use the default behaviour; it follows the same routing as a completed
        // login.
        finishLogin();
    }

    /**
     * Both cutPswLoginTV and cutVerifyLoginTV call toggleLoginMode. Each one is visible only in
     * the mode it switches away from.
     */
    @OnClick({R.id.backIB, R.id.deleteAccountIB, R.id.deletePswIB, R.id.get_security_code,
            R.id.login_confirm, R.id.resetPasswordTV, R.id.registerBt, R.id.verifyIB,
            R.id.weiChatTV, R.id.agreement, R.id.cutPswLoginTV, R.id.cutVerifyLoginTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                finishLogin();
                break;
            case R.id.deleteAccountIB:
                mobileEdt.setText("");
                break;
            case R.id.deletePswIB:
                pswET.setText("");
                break;
            case R.id.get_security_code:
                requestVerifyCode(mobileEdt.getText().toString().trim());
                break;
            // Hides the keyboard before login() runs, so validation toasts and the dialog are not
            // covered.
            case R.id.login_confirm:
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(loginConfirm.getWindowToken(), 0);//强制隐藏键盘
                login();
                break;
            case R.id.resetPasswordTV:
                openResetPassword();
                break;
            case R.id.registerBt:
                openRegister();
                break;
            case R.id.verifyIB:
                verifyET.setText("");
                break;
            case R.id.weiChatTV:
                loginWithWeChat();
                break;
            case R.id.agreement:
                openAgreement();
                break;
            case R.id.cutPswLoginTV:
                toggleLoginMode();
                break;
            case R.id.cutVerifyLoginTV:
                toggleLoginMode();
                break;
        }
    }

    /**
     * 导航到mainActivity
     */
    private void navigateToMain() {
        // fragmentType is 1 when skipTag names FaxianFragment and 0 otherwise. For example, a null
        // skipTag opens MainActivity with 0.
        Intent intent = new Intent(this, MainActivity.class);
        if (FaxianFragment.class.getCanonicalName().equals(skipTag)) {
            intent.putExtra("fragmentType", 1);
        } else {
            intent.putExtra("fragmentType", 0);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Receives the WeChat authorization code under the extra "code" and passes it to
     * loginWithWeChat. The filter already limits the action, so the equals check only repeats it.
     */
    private class AuthReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("LoginActivity.authorization_login")) {
                final String weChatCode = intent.getStringExtra("code");
                loginPresenter.loginWithWeChat(weChatCode);
            }
        }
    }
}
