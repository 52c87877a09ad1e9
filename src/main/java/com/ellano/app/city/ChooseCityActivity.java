/*
 * Shows a city picker: a list of all cities with a header holding the located city and a
 * three-column grid of host cities, plus a search box whose results appear in an overlay list.
 * onCreate binds the views, then initViews builds the adapters and decorations, bindListeners
 * wires typing and clicks, and initCurrentCity starts the load; later steps use what earlier ones
 * create. The presenter answers through showHostCities, showCities and showSearchResults. Every
 * pick goes through selectCity, which writes CityLocationListener's static fields, saves the
 * choice as JSON, broadcasts update_city locally and closes the screen.
 */
package com.ellano.app.city;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.ellano.app.e.CityLocationListener;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.KeyboardUtil;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends BaseActivity implements CityContract.CityView {

    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.searchCityET)
    EditText searchCityET;
    @BindView(R.id.clearKeyIB)
    ImageButton clearKeyIB;
    @BindView(R.id.cityRV)
    RecyclerView cityRV;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.letterTV)
    TextView letterTV;
    @BindView(R.id.searchFL)
    FrameLayout searchFL;
    @BindView(R.id.searchResultRV)
    RecyclerView searchResultRV;

    /**
     * These live in the header layout inflated in initViews, so they are looked up there rather
     * than bound with the activity's own views in onCreate.
     */
    private TextView gpsCityTV;
    private RecyclerView hostCityRV;
    private View headView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Draws section titles over cityRV; it is built from the list the adapter starts with, is
     * given each new batch in showCities, and is told how many header rows the adapter has.
     */
    private SectionDecoration sectionDecoration;

    /**
     * Created in onCreate with this activity as its view; it drives the show* callbacks and is
     * released in onDestroy.
     */
    private OrderMultiItem presenter;
    private ImmersionBar immersionBar;

    private HostCityAdapter hostCityAdapter;
    private CityAdapter cityAdapter;
    private CityAdapter searchAdapter;

    /**
     * The city offered in the header: the located city when it has a name, otherwise a
     * DefaultCity. Null until initCurrentCity runs; tapping gpsCityTV passes it to selectCity.
     */
    private CitySuspension currentCity;

    /**
     * 初始化当前城市
     */

    private void initCurrentCity() {
        // 检查当前城市
        if (CityLocationListener.citySuspension != null && !TextUtils.isEmpty(CityLocationListener.citySuspension.getCity())) {
            // A located city counts only when its name is non-empty; a null city or a null or
            // empty name falls back to DefaultCity.
            currentCity = CityLocationListener.citySuspension;
        } else
            currentCity = new DefaultCity();

        // When the name is null, the header text stays as the layout set it.
        if (currentCity.getCity() != null)
            gpsCityTV.setText(currentCity.getCity());

        // Loading starts only here, after the adapters exist; results arrive through
        // showHostCities and showCities.
        presenter.loadCities();
    }

    private void selectCity(CitySuspension cityBean) {

        // A null city is ignored and the screen stays open.
        if (cityBean == null) return;

        // set city
        CityLocationListener.city = cityBean.getCity();
        CityLocationListener.latitude = Double.valueOf(cityBean.getLat());
        CityLocationListener.longitude = Double.valueOf(cityBean.getLon());

        // 保存到SharedPreferences
        SpUtils.getInstance("ELLANO").putString2("selectedCity", new Gson().toJson(cityBean));
        // Sent after the static fields and the saved preference are written, so a receiver
        // reacting to update_city finds the new selection.
        LocalBroadcastManager.getInstance(getBaseContext())
                .sendBroadcast(new Intent("update_city"));

        // Closing is the last step; the overridden onBackPressed also hides the keyboard.
        onBackPressed();
    }

    private void bindListeners() {
        searchCityET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The keyword is trimmed, so input of only spaces counts as empty and hides the
                // clear button and the overlay.
                String keyword = s.toString().trim();

                if (!TextUtils.isEmpty(keyword)) {
                    clearKeyIB.setVisibility(View.VISIBLE);
                    searchFL.setVisibility(View.VISIBLE);
                    // Searches the full list's current data, so only cities already delivered by
                    // showCities can match; results come back through showSearchResults.
                    presenter.searchCities(cityAdapter.getData(), keyword);
                } else {
                    clearKeyIB.setVisibility(View.GONE);
                    searchFL.setVisibility(View.GONE);
                }
            }
        });

        clearKeyIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with an empty keyword, which hides the
                // overlay and this button.
                searchCityET.setText("");
                // 隐藏软键盘
                KeyboardUtil.hideKeyboard(
                        ChooseCityActivity.this, searchCityET);
            }
        });

        searchCityET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cursor starts hidden in initViews and appears only after the field is
                // tapped.
                searchCityET.setCursorVisible(true);
            }
        });

        // The host grid, full list and search result listeners all cast the tapped item and hand
        // it to selectCity.
        hostCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CitySuspension cityBean = (CitySuspension) hostCityAdapter.getData().get(position);

                selectCity(cityBean);
            }
        });

        cityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CitySuspension cityBean = (CitySuspension) cityAdapter.getData().get(position);

                selectCity(cityBean);
            }
        });

        gpsCityTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes currentCity as set by initCurrentCity, which may be the DefaultCity.
                selectCity(currentCity);
            }
        });

        searchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CitySuspension cityBean = (CitySuspension) searchAdapter.getData().get(position);

                selectCity(cityBean);
            }
        });
    }

    private void initViews() {
        titleTV.setText(getResources().getString(R.string.choose_city));

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                toolbarRL.getLayoutParams();
        // Moves the toolbar down by the status bar height so it starts below the status bar.
        params.topMargin =
                DisplayUtils.getStatusBarHeight((Context) ChooseCityActivity.this);
        toolbarRL.setLayoutParams(params);

        searchCityET.setCursorVisible(false);

        linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        cityRV.setLayoutManager(linearLayoutManager);
        // cityAdapter and sectionDecoration are both built from this empty list; data arrives
        // later through showCities.
        List<CitySuspension> list = new ArrayList<>();
        cityAdapter = new CityAdapter(list);
        cityRV.setAdapter(cityAdapter);

        // head view
        headView = getLayoutInflater().inflate(R.layout.head_choose_city, null);
        // Inflated without a parent and attached below with setHeaderView, so it becomes the first
        // row of cityRV and scrolls with the list.
        gpsCityTV = (TextView) headView.findViewById(R.id.gpsCityTV);

        hostCityRV = (RecyclerView) headView.findViewById(R.id.hostCityRV);
        // Three columns; the gpsCityTV width computed below matches one cell of this grid.
        hostCityRV.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        hostCityAdapter = new HostCityAdapter(new ArrayList<CitySuspension>());
        // Turns on the load animation, which HostCityAdapter.startAnim staggers per item.
        hostCityAdapter.openLoadAnimation(5);
        hostCityRV.setAdapter(hostCityAdapter);


        // Must come before getHeaderLayoutCount is read for sectionDecoration and indexBar, so
        // both count this header.
        cityAdapter.setHeaderView(headView);

        int spaceHorizontal = DisplayUtils.dp2px(getApplicationContext(), 20.0F);
        SpaceDecoration spaceDecoration = new SpaceDecoration(spaceHorizontal);
        spaceDecoration.setPaddingStart(false);
        hostCityRV.addItemDecoration(spaceDecoration);

        SpaceDecoration secondDecoration = new SpaceDecoration(
                DisplayUtils.dp2px(getApplicationContext(), 1.0F));
        secondDecoration.setPaddingEdgeSide(false);
        secondDecoration.setPaddingHeaderFooter(false);
        secondDecoration.setPaddingStart(false);
        cityRV.addItemDecoration(secondDecoration);

        //把数据源传进去
        sectionDecoration = new SectionDecoration(this, list);
        sectionDecoration.setHeaderCount(cityAdapter.getHeaderLayoutCount());
        sectionDecoration.setBackgroundColor(getResources().getColor(R.color.col_f5f5f5));
        sectionDecoration.setTextSize(DisplayUtils.sp2px(getApplicationContext(), 14.0F));
        sectionDecoration.setTextColor(getResources().getColor(R.color.col_999999));
        cityRV.addItemDecoration(sectionDecoration);

        //设置IndexBar
        indexBar.setIndexEnabled(true)
                .setLayoutManager(linearLayoutManager)
                .setLetterView(letterTV)
                .setHeaderCount(cityAdapter.getHeaderLayoutCount());

        ViewGroup.LayoutParams lps = gpsCityTV.getLayoutParams();
        // Screen width minus a 20dp margin and four horizontal gaps, divided by three. Example: on
        // a 1080px-wide screen where 20dp is 60px, (1080 - 60 - 4 * 60) / 3 = 260px.
        int gridItemW = (DisplayUtils.getScreenWidth(this) -
                DisplayUtils.dp2px(
                        getApplicationContext(), 20.0F) - spaceHorizontal * 4) / 3;
        lps.width = gridItemW;
        gpsCityTV.setLayoutParams(lps);

        // Runs last so the search views start hidden and searchAdapter exists before bindListeners
        // attaches its click listener.
        initSearchView();
    }

    private void initSearchView() {
        searchFL.setVisibility(View.GONE);
        clearKeyIB.setVisibility(View.GONE);

        searchResultRV.setLayoutManager(
                new LinearLayoutManager(getApplicationContext()));
        searchAdapter = new CityAdapter(new ArrayList<CitySuspension>());
        searchResultRV.setAdapter(searchAdapter);

        // Same 1dp divider setup as cityRV, applied to the search results.
        SpaceDecoration secondDecoration = new SpaceDecoration(
                DisplayUtils.dp2px(getApplicationContext(), 1.0F));
        secondDecoration.setPaddingEdgeSide(false);
        secondDecoration.setPaddingHeaderFooter(false);
        secondDecoration.setPaddingStart(false);
        searchResultRV.addItemDecoration(secondDecoration);
    }

    @Override
    public void showHostCities(List<CitySuspension> list) {
        // addData appends, so each call adds to the host cities already shown.
        hostCityAdapter.addData(list);
    }

    @Override
    public void showCities(List<CitySuspension> list) {
        // Appends the batch to the list, hands the same batch to the section decoration and the
        // index bar, then redraws the bar.
        cityAdapter.addData(list);

        sectionDecoration.setData(list);
        indexBar.setData(list).invalidate();
    }

    @Override
    public void showSearchResults(List<CitySuspension> list) {
        // Old results are cleared and redrawn first so each search replaces the last; an empty
        // result leaves the overlay list empty.
        if (searchAdapter.getData().size() > 0) {
            searchAdapter.getData().clear();
            searchAdapter.notifyDataSetChanged();
        }
        searchAdapter.addData(list);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The keyboard is hidden after the parent handles back; any exception is only printed so
        // closing goes on.
        try {
            KeyboardUtil.hideKeyboard(ChooseCityActivity.this,
                    searchCityET);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_city);
        // Must follow setContentView, since the bound views are looked up in that content.
        ButterKnife.bind(this);

        // The status bar helper, set up here and released in onDestroy.
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f);
        immersionBar.init();

        // Created before bindListeners and initCurrentCity, which call it.
        presenter = new OrderMultiItem(this);

        // initViews creates the adapters and header views that bindListeners and initCurrentCity
        // then use, so this order must hold.
        initViews();
        bindListeners();
        initCurrentCity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null checks cover an onCreate that stopped before these fields were set.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (presenter != null) {
            presenter.release();
        }
    }

    @OnClick(R.id.backIB)
    public void onViewClicked() {
        // Same path as the system back key, so the keyboard is hidden too.
        onBackPressed();
    }
}
