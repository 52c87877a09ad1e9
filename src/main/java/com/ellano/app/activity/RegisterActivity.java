/*
 * Deprecated registration screen with only a click handler: the verification-code and register
 * buttons just print to standard output, while the login link opens ThirdLoginActivity and closes
 * this screen.
 */
package com.ellano.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellano.app.R;

@Deprecated
public class RegisterActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_vcode:
			System.out.println("获取验证码");
			break;
		case R.id.tv_login:
			startActivity(new Intent(getApplicationContext(),
					ThirdLoginActivity.class));
			finish();
			break;
		case R.id.login_register:
			System.out.println("注册");
			break;

		default:
			break;
		}
	}
}
