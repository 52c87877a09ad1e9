/*
 * Lets the user type a phone number to bind, checks that it is present and well-formed, and passes
 * it on to ValidateMobileActivity. The user can instead skip to MainActivity or close this screen.
 * All three buttons route their clicks to onClick, where BaseActivity's handler runs before the
 * switch.
 */
package com.ellano.app.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.main.MainActivity;
import com.ellano.app.utils.MobileUtils;

/***
 * 绑定手机号码界面
 */
public class BindMobileActivity extends BaseActivity {

    private TextView titleView;
    private Button backButton, bindButton, enterAppButton;
    private EditText mobileEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_bind_mobile);

        initViews();
    }

    @SuppressLint("WrongViewCast")
    private void initViews() {
        // Views are looked up directly rather than bound, so they exist only after setContentView.
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("绑定手机号");

        mobileEdit = (EditText) findViewById(R.id.mobile_edt);

        backButton = (Button) findViewById(R.id.back_btn);
        bindButton = (Button) findViewById(R.id.bind_mobile_btn);
        enterAppButton = (Button) findViewById(R.id.enter_app_btn);

        // Passing this works because BaseActivity is a View.OnClickListener; all three buttons end
        // up in onClick.
        backButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        enterAppButton.setOnClickListener(this);
    }

    /***
     * 跳转验证手机号页面
     */
    private void bindMobile() {
        // Trimmed first, so input of only spaces counts as empty.
        String mobile = mobileEdit.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(getBaseContext(),
                    "请输入手机号",
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (!MobileUtils.isMobile(mobile)) {
            // Reached only for non-empty input that MobileUtils.isMobile rejects.
            Toast.makeText(getBaseContext(),
                    "输入的手机号格式错误",
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            Intent intent = new Intent(getBaseContext(), ValidateMobileActivity.class);
            // The trimmed number goes under the mobile extra for the validation screen.
            intent.putExtra("mobile", mobile);
            startActivity(intent);
        }
    }

    /***
     * 跳转APP主页面
     */
    private void enterApp() {
        // finish is not called, so this screen stays behind MainActivity in the back stack.
        Intent intent = new Intent(getBaseContext(), MainActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first for every click.
        super.onClick(v);
        // Ids not listed here fall through with no action.
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.bind_mobile_btn:
                bindMobile();
                break;
            case R.id.enter_app_btn:
                enterApp();
                break;
        }
    }

}
