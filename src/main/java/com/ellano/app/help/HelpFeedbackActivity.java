/*
 * Help and feedback home screen. It shows a list of common issues loaded through IssuePresenter,
 * topped by a header whose three entries open the idea-feedback, complaint and new-user guide
 * screens. onCreate builds the toolbar, list and header before the item click listener is set and
 * before the load starts. Loaded issues arrive in onIssuesLoaded and are appended to the adapter.
 * Tapping an issue sends it in an Intent extra to the detail screen.
 */
package com.ellano.app.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.IssueResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpFeedbackActivity extends BaseActivity implements IssueContract.View {

    @BindView(R.id.backIB)
    ImageButton backBtn;
    @BindView(R.id.titleTV)
    TextView title;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private IssueAdapter adapter;
    private IssuePresenter presenter;
    private ImmersionBar immersionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        // The presenter is created before loadIssues runs, because loading goes through it and
        // results come back to this activity as the contract view.
        presenter = new IssuePresenter(this);
        initViews();
        setupItemClick();
        // This call runs last, so the adapter already exists when onIssuesLoaded appends results.
        loadIssues();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();

    }

    private void loadIssues() {
        presenter.loadIssues();
    }

    private void openIssueDetail(IssueResponse.Issue issue) {
        Intent intent = new Intent(this, IssueDetailActivity.class);
        intent.putExtra("issue", issue);
        startActivity(intent);
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, and the item is cast to an Issue
                // before it is opened.
                openIssueDetail((IssueResponse.Issue) HelpFeedbackActivity.this.adapter.getData().get(position));
            }
        });
    }

    private void initViews() {
        title.setText(getResources().getString(R.string.helpfeedbackactivity1));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Sets the toolbar's top margin to the status bar height, so the toolbar starts below the
        // status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter starts empty and is filled only when the presenter delivers issues.
        adapter = new IssueAdapter(new ArrayList<IssueResponse.Issue>());
        View headerView = createHeaderView();
        // The header is added before the adapter is attached, so its three entries show even while
        // the issue list is empty.
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    private View createHeaderView() {
        // Inflated with no parent, because the adapter places it as its own header row.
        View headerView = getLayoutInflater().inflate(R.layout.head_help_feedback, null);
        headerView.findViewById(R.id.ideaFeedbackTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpFeedbackActivity.this, IdeaFeedbackActivity.class));
            }
        });
        headerView.findViewById(R.id.complainTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpFeedbackActivity.this, ComplainActivity.class));
            }
        });
        headerView.findViewById(R.id.guideTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HelpFeedbackActivity.this, NewGuideActivity.class));
            }
        });
        return headerView;
    }

    @Override
    public void onIssuesLoaded(List<IssueResponse.Issue> issues) {
        // addData appends, so a second delivery adds its issues after the first instead of
        // replacing them.
        adapter.addData(issues);
    }

    @OnClick({R.id.backIB})
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onError(String msg) {
        // A null or empty message is ignored, so such failures show nothing to the user.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg);
        }
    }
}
