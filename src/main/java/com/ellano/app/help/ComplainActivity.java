/*
 * Lets the user file a complaint against a merchant. A list of reasons from a string array is
 * shown, one reason can be ticked, and the merchant is picked in a separate screen that returns it
 * through onActivityResult. The confirm button checks that a merchant and a reason are set, shows
 * a blocking loading dialog and, after a short delay on the main thread, passes the merchant id
 * and reason text to the presenter. The presenter answers through onSubmitError or
 * onSubmitSuccess, and both dismiss that dialog. onDestroy drops a submit that is still pending
 * and releases the presenter.
 */
package com.ellano.app.help;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.ComplaintMerchant;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.Arrays;

public class ComplainActivity extends BaseActivity implements HelpContract.View {


    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.merchantTV)
    TextView merchantTV;
    @BindView(R.id.selectStoreRL)
    RelativeLayout selectStoreRL;
    @BindView(R.id.tuikuang_btn)
    ImageView tuikuangBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.confirmBt)
    Button confirmBt;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;

    private ComplainAdapter adapter;
    private ImmersionBar immersionBar;
    /**
     * Text of the last tapped reason row. It stays null until the user taps a row, and
     * submitComplaint then rejects it as empty.
     */
    private String selectedReason;
    /**
     * Merchant returned by the selection screen. It is also passed back to that screen when it is
     * reopened.
     */
    private ComplaintMerchant merchant;
    private ComplaintPresenter presenter;
    private AlertDialog loadingDialog;
    /**
     * Created during field initialisation on the UI thread, so it posts to the main looper. It
     * holds the delayed submit so that onDestroy can remove it.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        presenter = new ComplaintPresenter(this);
        initToolbar();
        // Order matters: setupItemClick uses the adapter that initRecyclerView creates, so
        // swapping these two calls would dereference a null adapter.
        initRecyclerView();
        setupItemClick();
    }

    private void submitComplaint(final String shopName, final int id, final String content) {
        // merchantTV still shows the placeholder text when no merchant has been chosen, so
        // comparing against that text catches an unset selection.
        if (getResources().getString(R.string.please_choose).equals(shopName)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.choose_merchant));
            return;
        }

        // Covers both a null selectedReason, when no row was tapped, and an empty string.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "投诉举报原因不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog cannot be cancelled. In this class only onSubmitError, onSubmitSuccess and
        // onDestroy dismiss it.
        showLoadingDialog();
        // The handler is bound to the main looper, so the submit runs on the main thread 300 ms
        // later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.submitComplaint(id, content);
            }
        }, 300);
    }

    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which holds the reason array in
                // order, so position 2 yields the third reason string.
                selectedReason = (String) ComplainActivity.this.adapter.getData().get(position);
                // selectItem clears the tick on the previous row and sets it on this one, so at
                // most one row is marked.
                ComplainActivity.this.adapter.selectItem(position);
            }
        });
    }

    private void initRecyclerView() {
        String[] res = getResources().getStringArray(R.array.complainReason);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        adapter = new ComplainAdapter(Arrays.asList(res));
        recyclerView.setAdapter(adapter);
        // Dividers use a light grey colour and a thickness of 0.5 dp passed through
        // DisplayUtils.dpToPx.
        DividerDecoration divider = new DividerDecoration<ComplainAdapter>(adapter, getResources().getColor(R.color.col_f0f0f0), DisplayUtils.dpToPx(getApplicationContext(), 0.5f));
        divider.setDrawHeaderFooter(true);
        recyclerView.addItemDecoration(divider);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the delayed submit if the screen closes within 300 ms of confirming, so the
        // presenter is not called after it is released below.
        handler.removeCallbacksAndMessages(null);
        // Dismissing here keeps the dialog from outliving its window when the activity ends while
        // a request is still open.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (immersionBar != null)
            immersionBar.destroy();
        if(presenter != null)
            presenter.release();
    }

    @Override
    public void onSubmitError(String msg) {
        loadingDialog.dismiss();
        // A message from the presenter is shown when present, otherwise a generic string resource
        // is shown.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg);
        } else {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.complainActivity3));
        }
    }

    @Override
    public void onSubmitSuccess() {
        loadingDialog.dismiss();
        ToastUtils.show(getBaseContext(), getResources().getString(R.string.complainActivity4));
        // Closes the screen once the complaint has been accepted.
        onBackPressed();
    }

    private void initToolbar() {
        titleTV.setText(getResources().getString(R.string.complainActivity1));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        // Sets the toolbar's top margin to the status bar height, so the toolbar starts below the
        // status bar.
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 1 that comes with data carries a merchant. A cancelled selection,
        // with result code 0, keeps the previous choice.
        if (data != null && 1 == resultCode) {
            merchant = data.getParcelableExtra("ComplaintMerchant");
            merchantTV.setText(merchant.getReal_name()+"");
        }
    }

    private void showLoadingDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false);

        loadingDialog = builder.create();
        loadingDialog.show();
        // Makes the window background transparent, so only the inflated loading layout shows and
        // the default dialog frame does not.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 打开选择商铺界面
     */
    private void openMerchantSelect() {
        Intent intent = new Intent(this, TousujubaoActivity.class);
        if(merchant != null){
            intent.putExtra("ComplaintMerchant", merchant);
        }
        // Opens the selection screen for a result, and the chosen merchant comes back in
        // onActivityResult.
        startActivityForResult(intent, 1);
    }

    @OnClick({R.id.backIB, R.id.selectStoreRL, R.id.confirmBt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.selectStoreRL:
                openMerchantSelect();
                break;
            case R.id.confirmBt:
                // Without this check, merchant.getId() in the call below would throw before
                // submitComplaint runs.
                if(merchant == null){
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.choose_merchant));
                    return;
                }
                submitComplaint(merchantTV.getText().toString(), merchant.getId(), selectedReason);
                break;
        }
    }
}
