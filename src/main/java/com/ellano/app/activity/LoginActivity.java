/*
 * Hosts a login or registration fragment in the activity's content root, starting with login.
 */
package com.ellano.app.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ellano.app.base.BaseActivity;
import com.ellano.app.fragment.LoginFragment;
import com.ellano.app.fragment.RegisterFragment;

/**
 * Deprecated host of the older LoginFragment and RegisterFragment.
 */
@Deprecated
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFragment(LoginFragment.TYPE_LOGIN);
    }

    /**
     * 显示登录（TYPE_LOGIN）或注册（TYPE_REGISTER）页面
     */
    public void setFragment(int type) {
        // The chosen type is stored in a static field before the fragment is built; any value
        // other than TYPE_REGISTER gives a login page.
        LoginFragment.currentType = type;
        Fragment fragment = type == LoginFragment.TYPE_REGISTER ? new RegisterFragment() : new LoginFragment(0);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
