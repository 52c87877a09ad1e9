/*
 * Logs a user in by mobile number with either an SMS verification code or a password, and runs the
 * code-request countdown. onCreateView calls init, which binds the views, starts in code mode,
 * creates the countdown timer and refills the fields from the "userInfo" preferences. A confirm
 * click checks the number and calls toLogin; an "ok" reply leads to isLoginSuccess, which saves
 * the login, caches the user, sets up push, posts the device details, broadcasts and finishes the
 * activity. The get-code button requests a code, and a Timer task then ticks once a second through
 * the handler to relabel the button.
 */
package com.ellano.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.bean.LoginResult;
import com.ellano.app.bean.User;
import com.ellano.app.cache.UserInfoCache;
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.notification.PushSet;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class LoginFragment extends Fragment implements View.OnClickListener {
    private int person;

    public static int currentType = 0;
    public static final int TYPE_LOGIN = 0;
    public static final int TYPE_REGISTER = 1;

    private TextView mRegister;
    private TextView mConfirmBtn;
    private TextView mGetCode;
    private EditText mMobile;
    private EditText mVcode;
    private EditText mPassword;

    private GifImageView mLoadingIcon;

    private RelativeLayout passLayout;
    private RelativeLayout securityCode;

    private Context mContext;
    private LoginActivity loginActivity;
    private String securCode = "";

    /**
     * Seconds shown on the get-code button; getCode(String) resets it to 60 on each successful
     * code request, and each handler tick lowers it by one.
     */
    private int countdown = 60;

    public SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String mobileNum;
    /**
     * Limits the re-login-and-resend in setJPushRegistrationID to once per fragment instance;
     * nothing resets it.
     */
    private boolean jpushLoginRetried;

    private Timer mTimer;
    private TimerTask mTimerTask;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // MyTimerTask always sends what 0, so countdown decides the branch: labels run 60 down
            // to 0 (61 ticks), and on the 62nd tick countdown is -1 and the button is restored.
            if (msg.what == 0 && countdown >= 0) {
                mGetCode.setEnabled(false);
                mGetCode.setText(Integer.toString(countdown--)
                        + "s后再次获取");
                mGetCode.setTextColor(Color.WHITE);
            } else {
                // Cancelling the task stops further ticks but keeps mTimer alive, so a later code
                // request can schedule a new task on it.
                mTimerTask.cancel();
                mGetCode.setEnabled(true);
                mGetCode.setText(R.string.get_security_code);
                mGetCode.setTextColor(Color.WHITE);
            }
        }
    };
    /**
     * Set only by the one-argument constructor; isLoginSuccess uses a positive value to pick the
     * order-list broadcast.
     */
    private int orderlist;

    /** The system recreates the fragment through this one; LoginActivity passes 0 as well. */
    public LoginFragment() {
    }

    public LoginFragment(int orderlist) {
        this.orderlist = orderlist;
    }

    /**
     * Runs after onCreateView, so loginActivity and mContext are still null during init; they are
     * used later, from clicks and callbacks. The cast fails if the host activity is not a
     * LoginActivity.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginActivity = (LoginActivity) getActivity();
        mContext = getActivity();
    }

    @SuppressLint("InflateParams")
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accout_login, container, false);

        init(view);
        return view;

    }

    /**
     * Order matters: setQuickLogin needs passLayout and securityCode bound, and lastLogin needs
     * preferences created first.
     */
    private void init(View view) {

        mConfirmBtn = (TextView) view.findViewById(R.id.login_confirm);
        mMobile = (EditText) view.findViewById(R.id.mobile_edt);
        mRegister = (TextView) view.findViewById(R.id.tv_register);
        mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
        passLayout = (RelativeLayout) view.findViewById(R.id.rl_pass_edit);
        securityCode = (RelativeLayout) view.findViewById(R.id.rl_security_code);
        mVcode = (EditText) view.findViewById(R.id.edit_vcode);
        mGetCode = (TextView) view.findViewById(R.id.tv_get_code);
        mPassword = (EditText) view.findViewById(R.id.pass_edit);

        mRegister.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mGetCode.setOnClickListener(this);
        setQuickLogin();

        // A daemon timer, so its thread does not keep the process alive.
        mTimer = new Timer(true);
        // An initial task exists so that the cancel calls in the handler and in getCode(String)
        // have a task to cancel.
        mTimerTask = new MyTimerTask();
        // 获取存储空间
        preferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        editor = preferences.edit();
        // 获取存储数据
        lastLogin();
    }

    /**
     * 获取上次登陆的信息
     **/
    private void lastLogin() {
        // Both default to the empty string when nothing has been saved yet, leaving the fields
        // blank.
        String mobile = preferences.getString("mobile", "");
        String password = preferences.getString("password", "");
        mMobile.setText(mobile);
        mPassword.setText(password);
    }

    /**
     * 登录请求
     **/
    private void toLogin(final String securCode) {
        // The securCode parameter is never read; the request is built from the current field
        // contents instead.
        mLoadingIcon.setVisibility(View.VISIBLE);

        try {
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.newloading);
            mLoadingIcon.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e2) {
            e2.printStackTrace();
        } catch (IOException e3) {
            e3.printStackTrace();
        }

        String url = "";

        String password = mPassword.getText().toString();
        String vcode = mVcode.getText().toString();
        // A non-blank code wins over a password: with code "1234" and password "abc" the code
        // endpoint is used with validateCode only. If both are blank, url stays the empty string.
        if (vcode != null && !vcode.trim().equals("") && !TextUtils.isEmpty(vcode)) {
            url = "https://crm.shop.example/user/mobile?action=login";
        } else if (password != null && !password.trim().equals("") && !TextUtils.isEmpty(password)) {
            url = "https://crm.shop.example/user/mobile";
        }

        // Kept in a field because isLoginSuccess later uses it for the push alias and for the
        // registration post.
        this.mobileNum = mMobile.getText().toString();

        RequestParams params = new RequestParams(url);
        params.addParameter("mobile", this.mobileNum);
        // Repeats the test above so the parameter sent matches the endpoint chosen.
        if (vcode != null && !vcode.trim().equals("") && !TextUtils.isEmpty(vcode)) {
            params.addParameter("validateCode", vcode);
        } else if (password != null && !password.trim().equals("") && !TextUtils.isEmpty(password)) {
            params.addParameter("password", password);
        }
        System.out.println("登陆请求链接---" + url);
        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure clears any stored loginStatus flag.
                mLoadingIcon.setVisibility(View.GONE);
                editor.putBoolean("loginStatus", false);
                editor.commit();
                ToastUtil.setMessage(getActivity(), "网络异常");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                mLoadingIcon.setVisibility(View.GONE);
                try {
                    System.out.println("用户登录：" + result);
                    JSONObject loginResult = new JSONObject(result);
                    // A missing "status" key throws JSONException, which is caught below; the
                    // loading icon is already hidden by then.
                    if (loginResult.getString("status").equalsIgnoreCase("ok")) {
                        DbCookieStore cs = DbCookieStore.INSTANCE;
                        List<HttpCookie> cookies = cs.getCookies();
                        // 输出所有cookie的名称
                        for (HttpCookie c : cookies) {
                            System.out.println("cookie名:" + c.getName());
                        }
                        Gson json = new Gson();
                        // The same response is parsed a second time with Gson so that the profile
                        // object can be passed on as a User.
                        LoginResult info = json.fromJson(result, LoginResult.class);
                        User user = info.profile;
                        isLoginSuccess(result, user);
                    } else {
                        String msg = loginResult.getString("msg");
                        ToastUtil.setMessage(getActivity(), msg);
                        editor.putBoolean("loginStatus", false);
                        editor.commit();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void isLoginSuccess(String json, User user) {

        // Saves the current field texts, which lastLogin restores next time, together with the
        // loginStatus flag.
        editor.putString("mobile", mMobile.getText().toString());
        editor.putString("password", mPassword.getText().toString());
        editor.putBoolean("loginStatus", true);
        editor.commit();

        UserInfoCache.saveUser(user, getActivity());

        // 获取RegistrationID并设置推送的标签和别名
        String registrationID = JPushInterface.getRegistrationID(getActivity().getApplicationContext());
        new PushSet(getActivity().getApplicationContext()).setTag(registrationID);
        new PushSet(getActivity().getApplicationContext()).setAlias(mobileNum);

        // 提交registrationID,设备位置到后台
        setJPushRegistrationID(mobileNum);
        setDeviceInfo(registrationID);

        System.out.println("orderlist" + orderlist + "person" + person);
        // 发送登录成功广播并关闭页面
        if (orderlist > 0) {
            getActivity().sendBroadcast(new Intent("com.ellano.app.OrderList_LOGIN_SUCCESS"));
        } else {
            getActivity().sendBroadcast(new Intent("com.ellano.app.LOGIN_SUCCESS"));
        }
        getActivity().finish();

    }

    // 提交registrationID到后台
    private void setJPushRegistrationID(final String mobileNum) {
        String url = "http://crm.shop.example/open/api?method=mall.user.modify_base";

        RequestParams params = new RequestParams(url);
        params.addParameter("jpush_id", mobileNum);

        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String json) {
                try {
                    System.out.println("Jpush_id：" + json);
                    // Only replies containing "response":false are acted on; any other reply is
                    // just logged.
                    if (json.contains("\"response\":false")) {
                        // The flag is set before the recursive call, so a second reply with the
                        // same marker shows a toast instead of retrying again.
                        if (json.contains("\\u672a\\u767b\\u5f55") && !jpushLoginRetried) {
                            jpushLoginRetried = true;
                            LoginUtils.autoLogin(getActivity());
                            setJPushRegistrationID(mobileNum);
                        } else {
                            ToastUtil.setMessage(getActivity(), JsonUtils.parseField(json));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    // 提交设备位置到后台
    private void setDeviceInfo(final String mobileNum) {
        String url = "http://crm.shop.example/open/api?method=mall.user.geo";

        // If a put fails, the body is still sent with the fields added before it.
        JSONObject postBody = new JSONObject();
        try {
            postBody.put("jpush_id", mobileNum);
            // The coordinates are read from CityLocationListener's static getters at the moment of
            // the call.
            postBody.put("longitude", CityLocationListener.getLongitude());
            postBody.put("latitude", CityLocationListener.getLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(url);
        // Sends the JSON text as the request body rather than as form parameters.
        params.setAsJsonContent(true);
        params.setBodyContent(postBody.toString());

        x.http().post(params, new CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String json) {

                System.out.println("SaveDeviceInfo：" + json);
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops the timer thread so no ticks reach the handler after the fragment is destroyed; a
        // cancelled Timer cannot be used again.
        mTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_register:
                // 跳转到注册页面
                loginActivity.setFragment(1);
                break;
            // 安全登录逻辑
            case R.id.login_confirm:
                String mobile = mMobile.getText().toString().trim();
                String password = mPassword.getText().toString().trim();

                // After trimming, only exactly 11 characters pass; for example, a 10-digit entry
                // is rejected with a toast.
                if (TextUtils.isEmpty(mobile) || mobile.length() > 11 || mobile.length() < 11 || mobile.trim() == "") {
                    ToastUtil.setMessage(getActivity(), "请输入正确的账号");
                    return;
                }

                mLoadingIcon.setVisibility(View.VISIBLE);
                // Both branches end in toLogin, which decides between code and password from the
                // fields themselves.
                securCode = mVcode.getText().toString();

                if (securCode == null || securCode.trim() == null || TextUtils.isEmpty(securCode)) {

                    toLogin("");
                } else {
                    toLogin(securCode);
                }

                break;

            case R.id.tv_get_code:
                getCode();
                break;
            default:
                break;
        }
    }


    /**
     * Unlike login, this checks only that the number is non-empty, not its length.
     */
    private void getCode() {

        String mobile = mMobile.getText().toString().trim();
        if (!TextUtils.isEmpty(mobile)) {
            getCode(mobile);
        } else {
            ToastUtil.setMessage(mContext, "请输入手机号~");
        }
    }


    private void getCode(String mobile) {
        // The number is appended to the query string as typed, after trimming.
        String uri = "http://crm.shop.example/open/api?method=mall.validate.send&send_type=mobile&to=" + mobile;
        RequestParams params = new RequestParams(uri);
        x.http().get(params, new CommonCallback<String>() {


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.setMessage(mContext, "获取失败～");
                ex.printStackTrace();
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {

                System.out.println("获取验证码==========" + result);

                // Cancels any running countdown so that two tasks never decrement countdown
                // together; a cancelled TimerTask cannot be scheduled again, so a new one is made.
                if (mTimer != null && mTimerTask != null) {
                    mTimerTask.cancel();
                }
                countdown = 60;
                mTimerTask = new MyTimerTask();
                // A zero delay shows "60s" at once, then the label updates every 1000 ms.
                mTimer.schedule(mTimerTask, 0, 1000);

            }
        });
    }

    /**
     * Runs on the Timer's thread, so it touches no views and only posts message 0 to the handler.
     */
    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Changes visibility only: the hidden password field keeps its text, so toLogin still sends it
     * when the code field is blank.
     */
    public void setQuickLogin() {
        passLayout.setVisibility(View.GONE);
        securityCode.setVisibility(View.VISIBLE);
    }

    /**
     * The hidden code field keeps its text, and a non-blank code still takes priority in toLogin.
     */
    public void setAccountLogin() {
        passLayout.setVisibility(View.VISIBLE);
        securityCode.setVisibility(View.GONE);
    }
}
