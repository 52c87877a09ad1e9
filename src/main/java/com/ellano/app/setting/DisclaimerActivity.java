/*
 * Shows a web page under a custom toolbar. onCreate binds the views, sets dark status bar icons,
 * pushes the toolbar below the status bar and then loads the URL from the "url" intent extra with
 * JavaScript enabled. The back button delegates to onBackPressed.
 */
package com.ellano.app.setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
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
import com.tencent.smtt.sdk.WebView;

public class DisclaimerActivity extends BaseActivity {
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;
    private ImmersionBar immersionBar;

    private void loadWebPage() {
        // The caller supplies the page; SettingActivity passes ApiUrls.DISCLAIMER_URL.
        String url = getIntent().getStringExtra("url");
        webview.getSettings().setJavaScriptEnabled(true);
        webview.loadUrl(url);
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.disclaimerActivity1));
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // A top margin equal to the status bar height keeps the toolbar from sitting under the
        // status bar.
        lp.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(lp);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        // Binding must come after setContentView and before initToolbar and loadWebPage, which
        // both use the bound fields.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        initToolbar();
        loadWebPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run without immersionBar having been set.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        onBackPressed();
    }
}
