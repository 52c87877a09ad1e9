/*
 * Collects free-text feedback and posts it with OkGo to the feedback endpoint, together with the
 * stored user's nickname and mobile number. The user is read once from UserStorage in onCreate and
 * reused when feedback is submitted. A successful response shows a confirmation dialog whose
 * button closes the screen. A failed request gets no handling beyond StringCallback's own onError.
 */
package com.ellano.app.help;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.User;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.CustomDialog;

public class IdeaFeedbackActivity extends BaseActivity {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.feedback_desc)
    EditText feedback_desc;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.toolbarFL)
    FrameLayout toolbarFL;

    /**
     * Read once in onCreate, so a change of user while this screen is open is not picked up.
     */
    private User user;
    private ImmersionBar immersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_feedback);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initToolbar();
        loadUser();
    }

    private void loadUser(){
        user =UserStorage.getUser(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.idea_feedback));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Sets the toolbar's top margin to the status bar height, so the toolbar starts below the
        // status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
    }

    private void submitFeedback(){
        final String info = feedback_desc.getText().toString();
        // Empty input stops here with a toast and sends nothing. Text made only of spaces is not
        // empty, so it passes.
        if(TextUtils.isEmpty(info)){
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.plase_input_content));
            return;
        }

        // The nickname is sent as user_name, the mobile number as contact and the typed text as
        // description.
        PostRequest request = OkGo.<String>post(ApiUrls.FEEDBACK)
                .params("user_name",user.getNick())
                .params("contact",user.getMobile())
                .params("description",info);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is only logged. The success path is chosen by the HTTP callback, not by
                // the body's content.
                String json = response.body();
                LogUtils.log("http", ApiUrls.FEEDBACK+"--json="+json);

                // The dialog is built on this activity, so it is shown only if the user has not
                // left the screen before the response arrives.
                if (isFinishing()) {
                    return;
                }
                new CustomDialog.Builder(IdeaFeedbackActivity.this).setMessage("提交成功!").setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Dismisses the dialog first and then leaves the screen once the user
                        // confirms.
                        onBackPressed();
                    }
                }).create().show();
            }

            @Override
            public void onError(Response<String> response) {
                // Only the base handling runs here, so the user sees no message when the request
                // fails.
                super.onError(response);
            }
        });
    }

    @OnClick({R.id.backIB, R.id.submit})
    public void onViewClicked(View view) {
        // Dispatches on the view id because one handler serves both bound buttons.
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.submit:
                submitFeedback();
                break;
        }
    }

}
