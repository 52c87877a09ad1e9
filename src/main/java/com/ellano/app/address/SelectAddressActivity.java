/*
 * Lets the user pick one saved service address and returns it to the caller. On create it binds
 * views, sets up the adapter and listeners, asks the presenter for the address list and listens
 * for a local update broadcast. Each reload arrives in showAddresses, which switches between the
 * list and the empty state. Tapping a row's select button marks that row, then after a short delay
 * finishes with result code 11 and the address as a Parcelable extra. The edit button opens
 * address management, and the add row opens the add-address screen for a result.
 */
package com.ellano.app.address;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import java.util.ArrayList;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements SelectAddressContract.View2 {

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
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadRL)
    RelativeLayout loadRL;
    @BindView(R.id.editBt)
    Button editBt;
    @BindView(R.id.add_address)
    RelativeLayout addAddress;
    @BindView(R.id.emptyAddressRL)
    RelativeLayout emptyAddressRL;
    private ImmersionBar immersionBar;
    private AddressPresenter2 presenter;
    private SelectAddressAdapter addressAdapter;
    private UpdateReceiver updateReceiver;

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app with the action
     * "SelectAddressActivity.update" reach the receiver.
     */
    private void registerUpdateReceiver() {
        updateReceiver = new UpdateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("SelectAddressActivity.update");
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(updateReceiver, filter);
    }

    private void loadAddressList() {
        presenter.loadAddresses();
    }

    private void initListeners() {
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is drawn first so the chosen row shows its selected icon; the 200
                // ms delay below leaves time for that redraw before the activity closes.
                addressAdapter.selectPosition(position);
                final ServiceAddress address = (ServiceAddress) addressAdapter.getData().get(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // The cast requires ServiceAddress to be Parcelable; the result carries it
                        // under the key "ServiceAddress" with result code 11.
                        intent.putExtra("ServiceAddress", (android.os.Parcelable) address);
                        setResult(11, intent);
                        finish();
                    }
                }, 200);
            }
        });
        editBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressManage();
            }
        });
    }

    private void openAddressManage() {
        Intent intent = new Intent(this, AddressManageActivity.class);
        startActivity(intent);
    }

    private void initView() {
        titleTV.setText(getResources().getString(R.string.title_select_address));
        // Pushes the toolbar root down by the status bar height so the toolbar starts below the
        // status bar, which the immersion bar lets content draw under.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbarRootRL.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRootRL.setLayoutParams(layoutParams);

        // The list and the add row stay hidden until the first load answers; showContent then
        // reveals the add row, and showAddresses decides whether the list is shown.
        recyclerView.setVisibility(View.GONE);
        addAddress.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter starts empty, so its selection map has size zero until addData resets it for
        // the loaded items.
        addressAdapter = new SelectAddressAdapter(new ArrayList());
        recyclerView.setAdapter(addressAdapter);

    }

    @OnClick({R.id.backIB, R.id.add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                onBackPressed();
                break;
            case R.id.add_address:
                openAddAddress();
                break;
        }
    }

    private void openAddAddress() {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // Request code 1 is not checked on return, because onActivityResult reloads on result code
        // 1 from any child.
        startActivityForResult(intent, 1);
    }

    /**
     * Hides the loading view on both success and failure, so the user can still add an address
     * when loading failed.
     */
    private void showContent() {
        loadRL.setVisibility(View.GONE);
        addAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed(String error) {
        showContent();
        // An empty or null message falls back to the generic address-list failure string.
        if (TextUtils.isEmpty(error)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.get_address_list_fail));
        } else {
            ToastUtils.show(getBaseContext(), error);
        }
    }

    @Override
    public void showAddresses(List<ServiceAddress> addresses) {
        // The old items are cleared and notified before the new ones are added, so each load
        // replaces the list instead of appending to it.
        addressAdapter.getData().clear();
        addressAdapter.notifyDataSetChanged();
        showContent();
        if (addresses != null && addresses.size() > 0) {
            addressAdapter.addData(addresses);
        }
        // The empty state covers a null or empty list: it shows the empty view and hides the list
        // and the edit button.
        if (addressAdapter.getData().size() <= 0) {
            emptyAddressRL.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            editBt.setVisibility(View.GONE);
        } else {
            emptyAddressRL.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            editBt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload depends only on result code 1, whatever request it answers.
        if (1 == resultCode) {
            presenter.loadAddresses();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Binding must happen before initView and initListeners, which use the bound fields, and
        // the presenter must exist before loadAddressList calls it.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new AddressPresenter2(this);
        initView();
        initListeners();
        loadAddressList();
        registerUpdateReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        // Unregisters the same receiver instance registered in onCreate, so it no longer triggers
        // reloads after destruction.
        LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(updateReceiver);
    }

    private class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("SelectAddressActivity.update")) {
                presenter.loadAddresses();
            }
        }
    }
}
