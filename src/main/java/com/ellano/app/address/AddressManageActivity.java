/*
 * Lists the user's saved service addresses and lets them add, edit or delete one. onCreate binds
 * the views, creates AddressPresenter, builds the list and starts loading. Results arrive through
 * showAddresses or onLoadFailed, and delete outcomes through onOperationSuccess or
 * onOperationFailed. Adding and editing open AddAddressActivity for a result; result code 1
 * triggers a reload and a local "SelectAddressActivity.update" broadcast. Whether the empty view
 * or the list is shown always follows the adapter's item count.
 */
package com.ellano.app.address;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>地址管理</p>
 */
public class AddressManageActivity extends BaseActivity implements AddressContract.View2 {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadRL)
    RelativeLayout loadRL;
    @BindView(R.id.emptyAddressRL)
    RelativeLayout emptyAddressRL;
    @BindView(R.id.add_address)
    RelativeLayout addAddress;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate and released in onDestroy.
     */
    private AddressPresenter presenter;
    private AddressManageAdapter adapter;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first, because it creates the adapter that setupItemClicks and
        // reloadAddresses use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manage);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new AddressPresenter(this);
        initViews();
        setupItemClicks();
        reloadAddresses();
    }

    private void reloadAddresses() {
        // Clears the rows without a redraw; showAddresses clears them again and refreshes once the
        // reply arrives.
        adapter.getData().clear();
        presenter.loadAddressList();
    }

    private void setupItemClicks() {

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The address is read before any removal, so the delete case still has its id
                // after the row is gone.
                ServiceAddress address = (ServiceAddress) AddressManageActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.editIB:
                        Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                        // Uses the same extra key that AddAddressActivity.loadData reads, which
                        // makes it open in edit mode.
                        intent.putExtra("ServiceAddress", (android.os.Parcelable) address);
                        startActivityForResult(intent, 1);
                        break;
                    case R.id.delIB:
                        // The row is removed before the server call. If deletion fails,
                        // onOperationFailed reloads the list and the row comes back. A null
                        // address removes the row without sending any request.
                        adapter.remove(position);
                        if (address != null) {
                            presenter.deleteAddress(address.id);
                        }
                        break;
                }
            }
        });
    }

    private void initViews() {
        titleTV.setText(getResources().getString(R.string.title_activty_address_manage));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
        // The empty view stays hidden until the first reply decides which view to show.
        emptyAddressRL.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new AddressManageAdapter(new ArrayList<ServiceAddress>());
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);
        LinearDividerDecoration decoration = new LinearDividerDecoration(adapter, new ColorDrawable(getResources()
                .getColor(R.color.col_cccccc)), DisplayUtils.dp2px(getApplicationContext(), 0.5F), DisplayUtils.dp2px
                (getApplicationContext(), 8F), 0);
        // setmDrawLastItem(true) is set on the divider decoration before it is added.
        decoration.setmDrawLastItem(true);
        recyclerView.addItemDecoration(decoration);
    }


    @OnClick({R.id.backIB, R.id.add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.add_address:
                // Caps the list at 20 addresses: with 19 loaded the add screen opens, while with
                // 20 or more a toast asks the user to remove one first.
                if (adapter.getData().size() < 20) {
                    openAddAddress();
                } else {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_remove_address_to_add));
                }
                break;
        }
    }

    private void openAddAddress() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Only resultCode is checked on return, so request code 1 is shared with the edit path.
        startActivityForResult(intent, 1);

    }

    @Override
    public void onOperationSuccess() {
        // Runs after a delete, when the adapter already lacks the row. It refreshes the empty view
        // and broadcasts so that other screens listening for "SelectAddressActivity.update" can
        // reload.
        if (adapter.getData().size() <= 0) {
            emptyAddressRL.setVisibility(View.VISIBLE);
        } else {
            emptyAddressRL.setVisibility(View.GONE);
        }
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("SelectAddressActivity.update"));
        updateEmptyState();
    }

    @Override
    public void onLoadFailed(String msg) {
        // Hides the loading view but leaves any rows as they were.
        showList();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.get_address_list_fail));
        } else {
            ToastUtils.show(getBaseContext(), msg);
        }
    }

    @Override
    public void showAddresses(List<ServiceAddress> address) {
        // Replaces the whole list; a null or empty reply leaves it empty, and the empty view is
        // shown.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        showList();
        if (address != null && address.size() > 0) {
            adapter.addData(address);
        }
        updateEmptyState();
    }

    @Override
    public void onOperationFailed(String msg) {
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.delete_address_fail));
        } else {
            ToastUtils.show(getBaseContext(), msg);
        }
        // Reloads from the server so the list matches again after a removal that failed.
        presenter.loadAddressList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddAddressActivity returns 1 only after a successful save; leaving it any other way
        // returns a different code, so no reload happens.
        if (1 == resultCode) {
            presenter.loadAddressList();
            LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(new Intent("SelectAddressActivity.update"));
        }
    }

    /**
     * Shows either the empty view or the list, never both.
     */
    private void updateEmptyState() {
        if (adapter.getData().size() <= 0) {
            emptyAddressRL.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyAddressRL.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void showList() {
        // Removes the loading overlay and shows the add button after a load reply, whether it
        // succeeded or failed.
        loadRL.setVisibility(View.GONE);
        addAddress.setVisibility(View.VISIBLE);
    }
}
