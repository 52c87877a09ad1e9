/*
 * Runs a phone registration screen where the user enters a mobile number, password and SMS code.
 * getCode validates the input and requests a code; on success it starts a one-second Timer whose
 * ticks pass through the Handler to count the request button down from 60. register validates all
 * fields before toRegister posts them. On a reply with status "ok", the returned user and
 * credentials are written to the "userInfo" preferences and a dialog closes the activity;
 * otherwise the preferences are reset to the mobile number and the login screen opens. The
 * countdown, the timer task and the preferences editor are fields shared across these callbacks.
 */
package com.ellano.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.activity.LoginActivity;
import com.ellano.app.activity.MZActivity;
import com.ellano.app.bean.LoginResult;
import com.ellano.app.bean.User;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.ToastUtil;
import com.ellano.app.widget.CustomDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifImageView;

public class RegisterFragment extends Fragment implements View.OnClickListener {
    private EditText mMobileNum;
    private EditText mPassword;
    private TextView mConfirmBtn;
    private TextView mNowLogin;
    private Timer mTimer;
    private TimerTask mTimerTask;
    private Context mContext;
    /**
     * Shared by all instances, set through setChannel, and read only when toRegister builds the
     * ad_source parameter.
     */
    public static String channel = null;//广告商id
    private EditText mSecurityCode;
    private TextView mGetCodeBtn;
    /**
     * Seconds left before the code button is re-enabled; reset to 60 on each successful code
     * request and decremented once per Handler tick.
     */
    private int countdown = 60;
    private GifImageView mLoadingIcon;
    private TextView mClick;
    private TextView mArr;
    private RelativeLayout mLayout;

    private LoginActivity loginActivity;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loginActivity = new LoginActivity();
        // Mode 0 is Context.MODE_PRIVATE. The editor is kept as a field so toRegister's callback
        // writes to the same "userInfo" file, and it stays null until this method has run.
        preferences = this.getActivity().getSharedPreferences("userInfo", 0);
        editor = preferences.edit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mContext = getActivity();

        mMobileNum = (EditText) view.findViewById(R.id.mobile_edt);
        mPassword = (EditText) view.findViewById(R.id.pass_edit);
        mConfirmBtn = (TextView) view.findViewById(R.id.register_confirm);
        mNowLogin = (TextView) view.findViewById(R.id.tv_register);
        mGetCodeBtn = (TextView) view.findViewById(R.id.get_security_code);
        mSecurityCode = (EditText) view.findViewById(R.id.security_code_edit);
        mLoadingIcon = (GifImageView) view.findViewById(R.id.loading_icon);
        mClick = (TextView) view.findViewById(R.id.tv_click);
        mArr = (TextView) view.findViewById(R.id.tv_arr);
        mLayout = (RelativeLayout) view.findViewById(R.id.rl_reseive);
        mClick.setText("点击\"立即注册\"，即表示你同意");
        mArr.setText("<<星云免责声明>>");

        // The timer's thread is a daemon, so it does not keep the process alive. The task created
        // here is not scheduled; it only gives getCode's success path a non-null task to cancel.
        mTimer = new Timer(true);
        mTimerTask = new MyTimerTask();

        mNowLogin.setOnClickListener(this);
        mLayout.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);
        mGetCodeBtn.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the task stops further ticks and purge drops it from the timer's queue.
        // Removing all handler messages discards ticks already posted, so none of them updates
        // mGetCodeBtn after destruction.
        if (mTimer != null && mTimerTask != null) {
            mTimerTask.cancel();
            mTimer.purge();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_security_code:
                getCode();
                break;
            case R.id.register_confirm:
                register();
                break;
            case R.id.rl_reseive:
                Intent intent = new Intent();
                intent.setClass(mContext, MZActivity.class);
                getActivity().startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Checks that the mobile is non-empty and that the trimmed password has at least 6 characters;
     * unlike register, it does not check the mobile's length before requesting a code.
     */
    private void getCode() {
        String mobile = mMobileNum.getText().toString().trim();
        String password =mPassword.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.setMessage(mContext, "请输入手机号~");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.setMessage(mContext, "密码不能为空~");
        } else if (password.length() < 6) {
            ToastUtil.setMessage(mContext, "密码长度至少6位~");
        } else {//登陆密码验证成功进行获取验证码
            getCode(mobile);
        }
    }

    private void register() {
        String mobile = mMobileNum.getText().toString().trim();
        String password =mPassword.getText().toString().trim();
        String securityCode = mSecurityCode.getText().toString();
        // The trimmed mobile must be exactly 11 characters, so a 10-digit entry fails here. The
        // code is read untrimmed, so a code of only spaces passes its empty check.
        if (TextUtils.isEmpty(mobile) || mobile.length() < 11 || mobile.length() > 11 || mobile.trim() == "") {
            ToastUtil.setMessage(mContext, "请检查输入手机号码的合法性");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.setMessage(mContext, "密码不能为空~");
        } else if (password.length() < 6) {
            ToastUtil.setMessage(mContext, "密码长度至少6位~");
        } else if (TextUtils.isEmpty(securityCode)) {
            ToastUtil.setMessage(mContext, "请输入验证码~");
        } else {
            // The loading icon stays visible until toRegister's onError or onSuccess hides it.
            mLoadingIcon.setVisibility(View.VISIBLE);
            toRegister(mobile, password, securityCode);
        }
    }

    private void getCode(String mobile) {
        // The trimmed mobile is appended to the query string as typed, without URL encoding.
        String url = "http://crm.shop.example/open/api?method=mall.validate.send&send_type=mobile&to=" +
                mobile;
        RequestParams params = new RequestParams(url);
        x.http().get(params, new CommonCallback<String>() {

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                ToastUtil.setMessage(mContext, "获取失败～");
            }

            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                System.out.println("获取验证码==========" + json);
                // Any successful response restarts the countdown; the body is not inspected. A
                // TimerTask cannot be scheduled twice, so the old task is cancelled and a fresh
                // MyTimerTask is scheduled to tick at once and then every 1000 ms. A second
                // request during a countdown therefore restarts it at 60.
                if (mTimer != null && mTimerTask != null) {
                    mTimerTask.cancel();
                }
                countdown = 60;
                mTimerTask = new MyTimerTask();
                mTimer.schedule(mTimerTask, 0, 1000);
            }

        });
    }

    private void toRegister(final String mobile, final String psw, String code) {
        String url = "https://crm.shop.example/user/mobile";
        RequestParams params = new RequestParams(url);
        params.addParameter("mobile",mobile);
        params.addParameter("password",psw);
        params.addParameter("validateCode",code);
        // For example, channel "12" sends "A12", and a null channel sends just "A".
        params.addParameter("ad_source", "A" + (channel == null ? "" : channel));
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
            	mLoadingIcon.setVisibility(View.GONE);
                ToastUtil.setMessage(mContext, "网络异常");
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
            	System.out.println("注册 json" + json);
                try {
                    mLoadingIcon.setVisibility(View.GONE);
                    System.out.println("Register-Result=============" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    // getString throws if the reply has no "status" key, which lands in the catch
                    // and shows the failure toast. The match ignores case, so "OK" also counts as
                    // success.
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("ok")) {
                        Gson gson = new Gson();
                        // The whole reply maps onto LoginResult, whose response field holds the
                        // user. If that field is absent, Gson leaves it null, and user.discount
                        // below throws into the catch.
                        LoginResult result = gson.fromJson(json,LoginResult.class);
                        User user = result.response;
                        // Clearing and committing first removes every earlier key in "userInfo",
                        // so only the values written next remain after the following commit.
                        editor.clear().commit();
                        editor.putString("mobile", mobile);
                        editor.putString("password", psw);
                        editor.putBoolean("loginStatus", true);
                        String user_json = new Gson().toJson(user);
                        editor.putString("userLogined", user_json);
                        editor.putString("discount",user.discount);
                        editor.commit();
                        // Touching outside cannot dismiss the dialog, so the user must press
                        // confirm, which finishes the hosting activity.
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("注册成功！")
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        });
                        CustomDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        // The failure path also wipes stored data but keeps the mobile number,
                        // with loginStatus set to false below.
                        editor.clear().commit();
                        editor.putString("mobile", mobile);
                        String msg = jsonObject.getString("message");
                        ToastUtil.setMessage(getActivity(),msg);
                        editor.putBoolean("loginStatus", false);
                        // Opens the login screen, then closes the current activity after showing
                        // the server's message.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        getActivity().finish();
                    }
                    // Persists the failure branch's writes; in the success branch everything was
                    // already committed.
                    editor.commit();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.setMessage(mContext, "注册失败");
                }
            }
        });
    }

    /**
     * Posts to the register method under ApiUrls.crmBaseUrl, without ad_source. Success is
     * detected by the raw reply containing "error_response":false. On failure it stores
     * loginStatus false without clearing the preferences or leaving the screen.
     */
    private void toRegister_test(final String mobile, final String psw, String code) {
        String url = ApiUrls.crmBaseUrl + "open/api?method=mall.user.register";
        RequestParams params = new RequestParams(url);
        params.addParameter("mobile",mobile);
        params.addParameter("password",psw);
        params.addParameter("validateCode",code);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException arg0) {
            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                ToastUtil.setMessage(getActivity(), "注册失败");
                mLoadingIcon.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String json) {
                try {
                    mLoadingIcon.setVisibility(View.GONE);
                    SharedPreferences preferences = getActivity().getSharedPreferences("userInfo", 0);
                    SharedPreferences.Editor editor = preferences.edit();
                    System.out.println("Register-Result=============" + json);
                    JSONObject jsonObject = new JSONObject(json);
                    if (json.contains("\"error_response\":false")) {
                        LoginResult result = new Gson().fromJson(json,LoginResult.class);
                        User user = result.response;
                        editor.clear().commit();
                        editor.putString("mobile", mobile);
                        editor.putString("password", psw);
                        editor.putBoolean("loginStatus", true);
                        String user_json = new Gson().toJson(user);
                        editor.putString("userLogined", user_json);
                        editor.putString("discount",user.discount);
                        editor.commit();
                        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                        builder.setMessage("注册成功！")
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    	getActivity().finish();
                                    }
                                });
                        CustomDialog dialog = builder.create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                    } else {
                        String msg = jsonObject.getString("message");
                        ToastUtil.setMessage(getActivity(), msg);
                        editor.putBoolean("loginStatus", false);
                        editor.commit();
                    }
                } catch (Exception e) {
                    // Exceptions here are only printed; no toast is shown, unlike in toRegister.
                    e.printStackTrace();
                }
            }
        });
    }

    public static void setChannel(String channel1){
        channel = channel1;
    }

    /**
     * Runs on the Timer's background thread, so it only posts message 0 and leaves all view
     * changes to handler.
     */
    private class MyTimerTask extends TimerTask {
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    @SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: after a restart countdown is 60, so the first tick shows 60 and leaves 59,
            // and the 61st tick shows 0 and leaves -1. From the 62nd tick on, the else branch
            // restores the enabled button and its label, repeating on each tick while the task
            // runs.
            if (msg.what == 0 && countdown >= 0) {
                mGetCodeBtn.setEnabled(false);
                mGetCodeBtn.setText(Integer.toString(countdown--) + "s后再次获取");
                mGetCodeBtn.setTextSize(16);
                mGetCodeBtn.setTextColor(Color.WHITE);
            } else {
                mGetCodeBtn.setEnabled(true);
                mGetCodeBtn.setText(R.string.get_security_code);
                mGetCodeBtn.setTextSize(18);
                mGetCodeBtn.setTextColor(Color.WHITE);
            }
        }
    };
}
