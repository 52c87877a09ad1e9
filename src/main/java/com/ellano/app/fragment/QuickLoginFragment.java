/*
 * Wires a login form's widgets to this fragment's click handling. init looks up the two input
 * fields, the two buttons, the text link and the three layout rows, then setListener registers the
 * fragment as click listener on all six clickable views. Every tap on them therefore reaches
 * onClick, which resets the shared static CODE flag.
 */
package com.ellano.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseFragment;
import com.ellano.app.widget.LineEditText;

public class QuickLoginFragment extends BaseFragment {
    private LineEditText mMobileEdt;
    private LineEditText mVcodeEdt;
    private Button mGetVCodeBtn;
    private Button mLoginBtn;
    private TextView mForgotPsw;
    private LinearLayout login_weixin;
    private LinearLayout login_Weibo;
    private LinearLayout login_QQ;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must run before setListener, because setListener dereferences every field assigned here; an
     * id missing from the layout would leave a field null and fail there.
     */
    private void init(View view) {
        mMobileEdt = (LineEditText) view.findViewById(R.id.mobile_edt);
        mVcodeEdt = (LineEditText) view.findViewById(R.id.vcode_edt);
        mGetVCodeBtn = (Button) view.findViewById(R.id.get_vcode);
        mLoginBtn = (Button) view.findViewById(R.id.login_btn);
        mForgotPsw = (TextView) view.findViewById(R.id.forgot_password);

        login_QQ = (LinearLayout) view.findViewById(R.id.login_qq);
        login_weixin = (LinearLayout) view.findViewById(R.id.login_weixin);
        login_Weibo = (LinearLayout) view.findViewById(R.id.login_sinaweibo);
        setListener();
    }

    private void setListener() {
        mGetVCodeBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mForgotPsw.setOnClickListener(this);
        login_weixin.setOnClickListener(this);
        login_Weibo.setOnClickListener(this);
        login_QQ.setOnClickListener(this);
    }

    /**
     * Static, so one value is shared by all instances and any reader; it starts at 1 and becomes 0
     * once any click reaches onClick.
     */
    public static int CODE = 1;
    @Override
    public void onClick(View v) {
        CODE = 0;
        switch (v.getId()) {
            default:
                return;
        }
    }
}
