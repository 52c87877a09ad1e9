/*
 * Lets the user edit their nickname and save it to the server as a JSON body of the form {"nick":
 * name}. The field is filled from the "user_nick" intent extra, and a loading GIF shows while the
 * request runs. On success it broadcasts com.ellano.app.MODIFY_NAME with the new name under
 * "newName" and finishes; a "未登录" error triggers auto-login, and other errors are shown as a
 * toast. Any request still pending is cancelled in onDestroy.
 */
package com.ellano.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.JsonUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.ToastUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ModifyNickActivity extends BaseActivity {
    private TextView mBackBtn;
    private TextView mSaveBtn;
    private EditText mName;
    private String name;
    private GifImageView mLodingIcon;
    private Context mContext;
    private String oldName = "";
    private Callback.Cancelable cancelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_modify_nick);
        init();
    }

    private void init() {
        mContext = this;
        mName = (EditText) findViewById(R.id.name_edt);
        mBackBtn = (TextView) findViewById(R.id.back_btn);
        mSaveBtn = (TextView) findViewById(R.id.save);
        mLodingIcon = (GifImageView) findViewById(R.id.loading_icon);
        mLodingIcon.setVisibility(View.GONE);
        // the layout is shared with personal/ModifyNickActivity: show this screen's group, not its views
        findViewById(R.id.toolbarRootRL).setVisibility(View.GONE);
        findViewById(R.id.nicknameET).setVisibility(View.GONE);
        ((View) mName.getParent()).setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        oldName = getIntent().getStringExtra("user_nick");
        mName.setText(oldName);
        // Moves the cursor after the last character so typing continues the current name.
        mName.setSelection(oldName.length());//光标移到末尾
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.save:
                // Only an empty field is rejected; a name of just spaces has nonzero length and is
                // sent.
                if (TextUtils.isEmpty(mName.getText().toString())) {
                    ToastUtil.setMessage(mContext, "昵称不能为空");
                } else {
                    modifyName(mName.getText().toString());
                }
                break;

        }
    }

    private void modifyName(final String name) {
        mLodingIcon.setVisibility(View.VISIBLE);
        try {
            // If the GIF cannot be loaded the error is only logged, and the loading view stays
            // visible without its animation.
            GifDrawable gifDrawable = new GifDrawable(getResources(), R.drawable.newloading);
            mLodingIcon.setImageDrawable(gifDrawable);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        String url = "http://crm.shop.example/open/api?method=mall.user.modify_base";
        JSONObject object = new JSONObject();
        try {
            object.put("nick", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestParams params = new RequestParams(url);
        params.setAsJsonContent(true);
        params.setBodyContent(object.toString());
        // The handle is kept so onError and onDestroy can cancel the request.
        cancelable = x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                mLodingIcon.setVisibility(View.GONE);
                try {
                    // Success is detected by the substring "error_response":false in the raw
                    // response text.
                    if (json.contains("\"error_response\":false")) {
                        ToastUtil.setMessage(mContext, "保存成功");
                        Intent isModify = new Intent("com.ellano.app.MODIFY_NAME");
                        isModify.putExtra("newName", name);
                        mContext.sendBroadcast(isModify);
                        finish();
                    } else {
                        // Any other response is treated as an error; its message text decides
                        // between auto-login and a toast.
                        String error = JsonUtils.parseField(json);
                        if (error.contains("未登录")) {
                            LoginUtils.autoLogin(ModifyNickActivity.this);
                        } else {
                            ToastUtil.setMessage(mContext, error);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // A network failure hides the spinner and keeps the screen open so the user can
                // try again.
                ToastUtil.setMessage(mContext, "网络异常,保存失败");
                mLodingIcon.setVisibility(View.GONE);
                if (cancelable != null) cancelable.cancel();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cancelable != null) cancelable.cancel();

    }
}
