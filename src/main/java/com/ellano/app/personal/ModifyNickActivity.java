/*
 * Screen for editing the user's nickname. The current nickname arrives in the launching intent,
 * and Save sends a changed, non-empty value through ModifyNickPresenter while a blocking loading
 * dialog is shown. Results come back through onSaveSuccess or onSaveFailed; on success the screen
 * broadcasts a user-info update, sets result code 4 and closes. onCreate must bind views before
 * initToolbar and loadNickFromIntent, because both touch bound fields.
 */
package com.ellano.app.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

public class ModifyNickActivity extends BaseActivity implements AppraisePaging.ModifyNickView {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbarRootRL)
    RelativeLayout toolbarRootRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.saveTV)
    TextView saveTV;
    @BindView(R.id.nicknameET)
    EditText nicknameET;
    private ImmersionBar immersionBar;
    private ModifyNickPresenter presenter;
    private AlertDialog loadingDialog;
    /**
     * Nickname the screen opened with; Save refuses to submit a value equal to it. It becomes null
     * when the intent has no extra, and then any non-empty entry counts as changed.
     */
    private String originalNick = "";

    private void loadNickFromIntent() {
        originalNick = getIntent().getStringExtra("user_nick");
        if (originalNick != null) {
            nicknameET.setText(originalNick);
            nicknameET.setSelection(originalNick.length());
        }
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.nickname));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRootRL.getLayoutParams();
        // A top margin equal to the status bar height pushes the toolbar below the status bar
        // area.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRootRL.setLayoutParams(layoutParams);
    }

    private void showLoadingDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        // The dialog is not cancelable, so it stays until onSaveSuccess or onSaveFailed dismisses
        // it.
        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false).create();
        loadingDialog.show();
        // The window changes come after show(), once the dialog's window is set up: a transparent
        // background (color 0) and wrap-content size leave only the inflated loading view visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nick);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        // The presenter gets the application context rather than the activity, and it is released
        // in onDestroy.
        presenter = new ModifyNickPresenter(getApplicationContext(), this);
        initToolbar();
        loadNickFromIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
        if (presenter != null)
            presenter.release();
    }

    private void submitNick(String nick) {
        presenter.submitNick(nick);
    }

    @Override
    public void onSaveSuccess(String nick) {
        // loadingDialog is the one made by the Save path in onViewClicked, so both result
        // callbacks expect showLoadingDialog to have run first.
        loadingDialog.dismiss();
        nicknameET.setText(nick);
        nicknameET.setSelection(nick.length());
        // Receivers registered on the local broadcast manager for this action can refresh user
        // info; the caller receives 4 as the result code.
        Intent intent = new Intent("com.ellano.app.update_userinfo");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        setResult(4);
        onBackPressed();
    }

    @Override
    public void onSaveFailed(String message) {
        loadingDialog.dismiss();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.modify_fail));
        } else {
            ToastUtils.show(getBaseContext(), message);
        }
    }

    @Override
    public void onClick(View view) {
        // A view with id back_btn closes the screen; the back and save buttons in this layout go
        // through onViewClicked instead.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }


    @OnClick({R.id.backIB, R.id.saveTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.saveTV:
                // Empty input shows a fixed message, and an unchanged nickname shows
                // nickname_equal; only a different, non-empty value opens the dialog and is
                // submitted.
                final String nick = nicknameET.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.show(getBaseContext(), "昵称不能为空");
                } else if (nick.equals(originalNick)) {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.nickname_equal));
                } else {
                    showLoadingDialog();
                    submitNick(nick);
                }
                break;
        }
    }
}
