/*
 * Edits an address passed in the intent, or builds a new one, and submits it through
 * AreaPresenter. The user picks a district and then a street in a bottom dialog. onCreate binds
 * the views, creates the presenter and calls loadData. loadData fills the form, then asks the
 * presenter for the city's districts, which arrive in showAreas. The dialog handlers, the default
 * toggle and validateInput all write into the one shared serviceAddress object. Saving shows a
 * loading dialog and calls presenter.saveAddress after a delay; onAddressSaved returns result code
 * 1 and finishes, while onAddressSaveFailed keeps the screen open.
 */
package com.ellano.app.address;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.bean.ServiceAddress;
import com.ellano.app.bean.User;
import com.ellano.app.city.CitySuspension;
import com.ellano.app.city.DefaultCity;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.login.NewLoginActivity;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.LoginUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>修改或添加地址</p>
 */
public class AddAddressActivity extends BaseActivity implements AreaContract.View2 {

    /**
     * These views are injected by ButterKnife.bind in onCreate through the generated binding
     * class, so they are null until that call has run.
     */
    @BindView(R.id.cityNameTV)
    TextView cityNameTV;
    @BindView(R.id.addressContentTV)
    TextView addressContentTV;
    @BindView(R.id.detailAddressTV)
    EditText detailAddressTV;
    @BindView(R.id.available_balance)
    TextView availableBalance;
    @BindView(R.id.available_balance_value)
    TextView availableBalanceValue;
    @BindView(R.id.balance)
    LinearLayout balance;
    @BindView(R.id.setDefaultIB)
    ImageButton setDefaultIB;
    @BindView(R.id.saveAddress)
    Button saveAddress;
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Created in onCreate before loadData, because loadData calls searchArea on it; released in
     * onDestroy.
     */
    private AreaPresenter presenter;
    private ImmersionBar immersionBar;
    /**
     * The one record this screen edits and saves. loadData sets it from the intent extra or
     * creates a new one. District and street clicks, the default toggle and validateInput write
     * into it, and saveAddress sends it. It stays null when the user is not logged in.
     */
    private ServiceAddress serviceAddress;
    /**
     * Districts for the current city, stored by showAreas. If the dialog opens before they arrive,
     * initDialogViews puts an empty list here, so the district list shows nothing.
     */
    private List<SearchAreaResponse.Area> areas;
    private AlertDialog areaDialog;
    /**
     * Current picks in the dialog; a new district pick sets selectedStreet back to null.
     */
    private SearchAreaResponse.Area selectedArea;
    private SearchAreaResponse.Area.Street selectedStreet;
    /**
     * Dialog views and adapters, assigned again each time showAreaDialog inflates and wires a
     * fresh dialog layout.
     */
    private RelativeLayout areaLayout;
    private TextView areaText;
    private View areaLine;
    private RelativeLayout streetLayout;
    private TextView streetText;
    private View streetLine;
    private RecyclerView areaList;
    private RecyclerView streetList;
    private Button cancelButton;
    private Button confirmButton;
    private SelectDistrictAdapter districtAdapter;//区域选择
    private SelectStreetAdapter streetAdapter;
    /**
     * Created on each save attempt and dismissed by whichever of onAddressSaved or
     * onAddressSaveFailed the presenter calls.
     */
    private AlertDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must come before initToolbar and loadData, because both of them touch the
        // injected views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        presenter = new AreaPresenter(this);
        initToolbar();

        // Exceptions from loadData are printed and swallowed, so the screen still opens, possibly
        // with serviceAddress unset.
        try {
            loadData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter, so it should not call back into this screen after it closes.
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void showAreas(List<SearchAreaResponse.Area> areas) {
        // Only stores the list. Nothing is redrawn here; the district list picks it up the next
        // time the dialog is opened.
        this.areas = areas;
    }

    //点击区域弹出的dialog
    private void initDialogViews(View dialogView) {
        // Wires a newly inflated dialog layout; showAreaDialog calls this before it builds the
        // dialog. The flow runs: district list, then street list, then confirm. The street tab
        // starts hidden, and a district click fills and shows the street list. A street click
        // swaps cancel for confirm.
        cancelButton = (Button) dialogView.findViewById(R.id.cancelBt);
        cancelButton.findViewById(R.id.cancelBt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                areaDialog.dismiss();
            }
        });
        confirmButton = (Button) dialogView.findViewById(R.id.confirmBt);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the district and street names with no separator and shows the result as
                // the chosen area: district "A" and street "B" give "AB". validateInput later
                // requires this text to be non-empty.
                StringBuffer buffer = new StringBuffer();
                buffer.append("");
                if (!TextUtils.isEmpty(selectedArea.getName())) {
                    buffer.append(selectedArea.getName());
                }
                if (!TextUtils.isEmpty(selectedStreet.getName())) {
                    buffer.append(selectedStreet.getName());
                }

                addressContentTV.setText(buffer.toString());
                areaDialog.dismiss();
            }
        });
        // The district list is backed by the areas list held at the moment the dialog opens.
        areaList = (RecyclerView) dialogView.findViewById(R.id.areaRV);
        areaList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        if (areas == null) {
            areas = new ArrayList<>();
        }
        districtAdapter = new SelectDistrictAdapter(areas);
        areaList.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The row is highlighted at once. After 200 ms the pick is applied and the view
                // switches to streets; position is final so the delayed Runnable can read it.
                districtAdapter.selectPosition(position);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the adapter's data again when the delay ends, and skips the pick
                        // if the list is empty by then.
                        if (districtAdapter.getData() != null && districtAdapter.getData().size() > 0) {
                            selectedArea = (SearchAreaResponse.Area) districtAdapter.getData().get(position);
                            if (selectedArea != null) {
                                areaText.setText(selectedArea.getName());
                                // Choosing a district writes its id and name into the address
                                // being saved and clears any earlier street. The street list is
                                // replaced by that district's streets.
                                serviceAddress.district_name = selectedArea.getName();
                                serviceAddress.district = selectedArea.getArea_id();
                                serviceAddress.street_name = null;
                                serviceAddress.street = null;
                                selectedStreet = null;
                                // Confirm stays hidden until a street is picked, so each change of
                                // district needs a new street before the dialog can be confirmed.
                                confirmButton.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.VISIBLE);
                                // Clearing the list and then adding the new streets replaces the
                                // previous district's streets instead of appending to them.
                                streetAdapter.getData().clear();
                                streetAdapter.addData(selectedArea.getStreet());
                                showStreetList();
                            }
                        }
                    }
                }, 200);
            }
        });
        //街道列表
        streetList = (RecyclerView) dialogView.findViewById(R.id.streetRV);
        streetList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        if (areas == null) {
            areas = new ArrayList<>();
        }
        // Starts empty; only district clicks fill it.
        streetAdapter = new SelectStreetAdapter(new ArrayList<SearchAreaResponse.Area.Street>());
        streetList.setAdapter(streetAdapter);
        streetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the street's id and name into serviceAddress right away. Confirming
                // afterwards only updates the visible area text.
                selectedStreet = (SearchAreaResponse.Area.Street) streetAdapter.getData().get(position);
                if (selectedStreet != null) {
                    streetText.setText(selectedStreet.getName());
                    serviceAddress.street_name = selectedStreet.getName();
                    serviceAddress.street = selectedStreet.getStreet_id();
                }
                streetAdapter.selectPosition(position);
                confirmButton.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.GONE);
            }
        });
        // Tapping the district tab returns to the district list, and tapping the street tab
        // reopens the street list. INVISIBLE keeps the street tab's space in the layout until
        // showStreetList makes it visible.
        areaLayout = (RelativeLayout) dialogView.findViewById(R.id.areaRL);
        areaText = (TextView) dialogView.findViewById(R.id.areaTV);
        areaLine = dialogView.findViewById(R.id.areaLineV);
        areaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAreaList();
            }
        });

        streetLayout = (RelativeLayout) dialogView.findViewById(R.id.streetRL);
        streetText = (TextView) dialogView.findViewById(R.id.streetTV);
        streetLine = dialogView.findViewById(R.id.streetLineV);
        streetLayout.setVisibility(View.INVISIBLE);
        streetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStreetList();
            }
        });
        streetLayout.setVisibility(View.INVISIBLE);

    }

    /**
     * The caller passes trimmed text, and the checks run in order: the area first, then the
     * detail. The first empty field shows its toast and the method returns false. For example,
     * area "AB" with detail "" gives the please_input_detail_address toast. Only on success is the
     * detail copied into serviceAddress.address, so this must run before saveAddress.
     */
    private boolean validateInput(String address, String detailAddress) {
        boolean result = false;
        if (TextUtils.isEmpty(address)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_select_area));
        } else if (TextUtils.isEmpty(detailAddress)) {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.please_input_detail_address));
        } else {
            result = true;
            serviceAddress.address = detailAddress;
        }
        return result;
    }

    //初始化顶栏
    private void initToolbar() {
        // Shifts the toolbar down by the status bar height, so that it starts below the status
        // bar.
        titleTV.setText(getResources().getString(R.string.title_add_new_address));
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbarRL.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbarRL.setLayoutParams(params);
    }


    @OnClick({R.id.backIB, R.id.setDefaultIB, R.id.saveAddress, R.id.addressContentTV})
    public void onViewClicked(View view) {
        // Reached through the debouncing click listeners that the generated binding attaches to
        // these four views.
        switch (view.getId()) {
            case R.id.backIB:
                finish();
                break;
            case R.id.setDefaultIB:
                // The button's selected state decides the toggle. showDefault and hideDefault keep
                // the icon and the selected state in step, and is_default is set to match: 1 when
                // on, 0 when off.
                if (setDefaultIB.isSelected()) {
                    hideDefault();
                    serviceAddress.is_default = 0;
                } else {
                    showDefault();
                    serviceAddress.is_default = 1;
                }

                break;
            case R.id.saveAddress://保存地址按钮
                // After validation the loading dialog appears. The save call waits 300 ms, and its
                // outcome comes back through onAddressSaved or onAddressSaveFailed.
                if (validateInput(addressContentTV.getText().toString().trim(), detailAddressTV.getText().toString().trim())) {
                    showLoadingDialog();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.saveAddress(serviceAddress);
                        }
                    }, 300);
                }
                break;
            case R.id.addressContentTV:
                showAreaDialog();
                break;
        }
    }

    /**
     * Does nothing, so a failed district request leaves areas as it was. On the first load that is
     * null, and the dialog then opens with an empty district list.
     */
    @Override
    public void onAreaFailed() {


    }


    private void loadData() {
        // An address extra under the key "ServiceAddress" means an edit (AddressManageActivity
        // sends one); without it a new address is built. The default toggle always starts off and
        // is turned on below only for a default address.
        serviceAddress = (ServiceAddress) getIntent().getParcelableExtra("ServiceAddress");
        hideDefault();
        // When not logged in, the login screen opens, this screen closes and nothing is prepared:
        // no districts are requested.
        if (!LoginUtils.isLogin(getBaseContext())) {
            Intent intent = new Intent(this, NewLoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            // The city comes from Gson-parsed JSON stored under "selectedCity" in the "ELLANO"
            // preferences. When there is nothing stored, Gson yields null and DefaultCity supplies
            // the city id.
            User user = UserStorage.getUser(getBaseContext());
            String cityId;
            String jsonCity = SpUtils.getInstance("ELLANO").getString("selectedCity");
            CitySuspension currentCity = new Gson().fromJson(jsonCity, CitySuspension.class);
            if (currentCity != null) {
                cityId = String.valueOf(currentCity.getCity_id());
                if (!TextUtils.isEmpty(currentCity.getCity())) {
                    cityNameTV.setText(currentCity.getCity());
                }
            } else {
                currentCity = new DefaultCity();
                cityId = String.valueOf(currentCity.getCity_id());
            }

            if (serviceAddress != null) {
                LogUtils.log("bzf", "serviceAddress=" + serviceAddress.toString());
                // For an edit, the address's own city replaces the stored city, so districts are
                // loaded for the city the address belongs to.
                cityId = String.valueOf(serviceAddress.city);
                if (serviceAddress.is_default == 1) {
                    showDefault();
                }
                if (!TextUtils.isEmpty(serviceAddress.district_name)) {
                    String address = serviceAddress.district_name;
                    if (!TextUtils.isEmpty(serviceAddress.street_name)) {
                        // Builds the same district-plus-street text that the dialog's confirm
                        // button produces, so validateInput passes without reopening the dialog.
                        address = address + serviceAddress.street_name;
                    }
                    addressContentTV.setText(address);
                }

                if (!TextUtils.isEmpty(serviceAddress.address)) {
                    detailAddressTV.setText(serviceAddress.address);
                    // Puts the cursor at the end of the existing detail text.
                    detailAddressTV.setSelection(serviceAddress.address.length());
                }
                if (!TextUtils.isEmpty(serviceAddress.city_name)) {
                    cityNameTV.setText(serviceAddress.city_name);
                }
            } else {
                // A new address starts as non-default, with id 0, the logged-in user's mobile, and
                // the province and city of the resolved city.
                serviceAddress = new ServiceAddress();
                serviceAddress.is_default = 0;
                serviceAddress.mobile = user.mobile;
                serviceAddress.id = 0;
                if (currentCity != null) {
                    serviceAddress.province = currentCity.getProvince_id();
                    serviceAddress.city = currentCity.getCity_id();
                    serviceAddress.city_name = currentCity.getCity();
                }

            }
            // The reply arrives through showAreas on success or onAreaFailed on failure.
            presenter.searchArea(cityId);
        }
    }

    //显示默认地址按钮
    private void showDefault() {
        // Toggles the icon and the selected flag together; onViewClicked reads the flag to decide
        // the next state.
        setDefaultIB.setImageResource(R.drawable.pay_btn_on);
        setDefaultIB.setSelected(true);
    }

    private void hideDefault() {
        setDefaultIB.setImageResource(R.drawable.pay_btn_off);
        setDefaultIB.setSelected(false);
    }

    // 显示加载中dialog
    private void showLoadingDialog() {
        // The loading dialog cannot be cancelled, so it stays up until a save callback dismisses
        // it. Its background is transparent, and its width is the screen width minus 60 dp: a 1080
        // px screen where 60 dp is 180 px gives 900 px.
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_loading, null);
        loadingDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(false)
                .create();

        loadingDialog.show();
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = loadingDialog.getWindow().getAttributes();
        // Window attributes are changed after show(), once the dialog window has been created.
        lp.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(), 60F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        loadingDialog.getWindow().setAttributes(lp);
    }

    //点击区域弹出dialog
    private void showAreaDialog() {
        // Every opening inflates and wires a new layout, so earlier highlights and tab states do
        // not carry over. The dialog is cancelable, full width, 340 dp high and anchored to the
        // bottom of the screen.
        View view = getLayoutInflater().inflate(R.layout.dialog_select_area, null);
        initDialogViews(view);

        areaDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setCancelable(true)
                .create();

        areaDialog.show();
        areaDialog.getWindow().setWindowAnimations(R.style.anima_dialog_select_photo);
        areaDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        WindowManager.LayoutParams lp = areaDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DisplayUtils.dp2px(getBaseContext(), 340F);
        lp.gravity = Gravity.BOTTOM;
        areaDialog.getWindow().setAttributes(lp);
    }

    private void showStreetList() {
        // Shows streets in place of districts, moves the underline to the street tab and makes
        // both tabs visible.
        streetList.setVisibility(View.VISIBLE);
        areaList.setVisibility(View.GONE);
        areaLine.setVisibility(View.INVISIBLE);
        streetLine.setVisibility(View.VISIBLE);
        areaLine.setVisibility(View.INVISIBLE);
        streetLayout.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
    }

    private void showAreaList() {
        // The reverse of showStreetList: districts are shown and the underline moves back to the
        // district tab.
        streetList.setVisibility(View.GONE);
        areaList.setVisibility(View.VISIBLE);
        streetLayout.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        streetLine.setVisibility(View.INVISIBLE);
        areaLine.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddressSaved(String msg) {
        // Depends on showLoadingDialog having set loadingDialog on the save path.
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg);
        }
        // Result code 1 is the value AddressManageActivity.onActivityResult checks before it
        // reloads its list.
        setResult(1, new Intent());
        finish();

    }

    @Override
    public void onAddressSaveFailed(String msg) {
        // The screen stays open so the user can retry; when no message is given, the save_fail
        // string is shown.
        loadingDialog.dismiss();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(getBaseContext(), msg);
        } else {
            ToastUtils.show(getBaseContext(), getResources().getString(R.string.save_fail));
        }
    }
}
