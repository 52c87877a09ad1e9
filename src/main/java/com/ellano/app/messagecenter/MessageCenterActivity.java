package com.ellano.app.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.MessageCenterResponse;
import com.ellano.app.utils.DisplayUtils;

/**
 * Shows the latest activity and system message with unread dots; opening one asks to mark it read.
 */
public class MessageCenterActivity extends BaseActivity implements MessageCenterContract.MessageCenterView {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activityMessagePointIV)
    ImageView activityMessagePointIV;
    @BindView(R.id.activityMessageContentTV)
    TextView activityMessageContentTV;
    @BindView(R.id.activityMessageDataTV)
    TextView activityMessageDataTV;
    @BindView(R.id.systemMessagePointIV)
    ImageView systemMessagePointIV;
    @BindView(R.id.systemMessageContentTV)
    TextView systemMessageContentTV;
    @BindView(R.id.systemMessageDataTV)
    TextView systemMessageDataTV;

    private ImmersionBar immersionBar;
    private MessageCenterPresenterImpl presenter;
    /**
     * Set from the last showMessageCenter result; null until that arrives or when the data has no
     * such message.
     */
    private MessageCenterResponse.DataBean.MessageBean activityMessage;
    private MessageCenterResponse.DataBean.MessageBean systemMessage;

    /**
     * 查询消息中心数据
     */
    private void requestMessages() {
        presenter.loadMessageCenter();
    }

    @Override
    public void onMessageDeleted(int type) {
        // Type 1 is the activity message and 2 the system message, matching the codes
        // onViewClicked passes to deleteMessage.
        if (type == 1) {
            // Marked read locally so the dot hides without a reload.
            activityMessage.setIs_read(1);
            setPointVisibility(activityMessagePointIV, activityMessage.getIs_read());
        } else if (type == 2) {
            systemMessage.setIs_read(1);
            setPointVisibility(systemMessagePointIV, systemMessage.getIs_read());
        }
        // Sent for every type value, so listeners recount unread messages.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("update_main_message_number"));
    }

    @Override
    public void onMessageDeleteFailed(int type) {

    }

    private void setPointVisibility(ImageView imageView, int isRead) {
        // Only 0 counts as unread; any other value hides the dot.
        if (isRead == 0) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    private void initView() {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        marginLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(marginLayoutParams);
        titleTV.setText(getResources().getString(R.string.message_center));
        // Both dots stay hidden until showMessageCenter reports is_read.
        activityMessagePointIV.setVisibility(View.GONE);
        systemMessagePointIV.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessageCenter(MessageCenterResponse.DataBean data) {
        if (data != null) {
            activityMessage = data.getTopic();
            if (activityMessage != null) {
                // A null content keeps whatever the text view already shows.
                if (activityMessage.getContent() != null) {
                    activityMessageContentTV.setText(activityMessage.getContent());
                }
                if (activityMessage.getCreate_time() != null) {
                    String dateTime = activityMessage.getCreate_time();
                    if (!TextUtils.isEmpty(dateTime)) {
                        // Shows only the text before the first space; a value with no space is
                        // shown whole.
                        String[] values = dateTime.split(" ");
                        if (values != null && values.length > 0) {
                            activityMessageDataTV.setText(values[0]);
                        }
                    }
                }
                setPointVisibility(activityMessagePointIV, activityMessage.getIs_read());
            }
            systemMessage = data.getSystem();
            if (systemMessage != null) {
                if (systemMessage.getContent() != null) {
                    systemMessageContentTV.setText(systemMessage.getContent());
                }
                if (systemMessage.getCreate_time() != null) {
                    String dateTime = systemMessage.getCreate_time();
                    if (!TextUtils.isEmpty(dateTime)) {
                        String[] values = dateTime.split(" ");
                        if (values != null && values.length > 0) {
                            systemMessageDataTV.setText(values[0]);
                        }
                    }
                }
                setPointVisibility(systemMessagePointIV, systemMessage.getIs_read());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message_center);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new MessageCenterPresenterImpl(this);
        initView();

        requestMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @OnClick({R.id.backIB, R.id.activityMessageLL, R.id.systemMessageLL})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.activityMessageLL:
                // The read request is sent only for an unread message, and the list screen opens
                // either way without waiting for its result.
                if (activityMessage != null && activityMessage.getIs_read() == 0) {
                    presenter.deleteMessage(1, activityMessage.getId());
                }
                startActivity(new Intent(MessageCenterActivity.this, ActivityMessageActivity.class));
                break;
            case R.id.systemMessageLL:
                if (systemMessage != null && systemMessage.getIs_read() == 0) {
                    presenter.deleteMessage(2, systemMessage.getId());
                }
                startActivity(new Intent(MessageCenterActivity.this, SystemMessageActivity.class));
                break;
            default:
                break;
        }
    }
}
