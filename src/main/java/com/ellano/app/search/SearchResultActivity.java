/*
 * Shows product search results for a keyword and lets the user query them again by sort order,
 * price direction, store area or street, and extra filters. One SearchParams object holds the
 * query state and is built in initSearchFromIntent. Every tab, popup and filter edits it, calls
 * resetPaging to restart from page 1, then passes it to the presenter's searchProducts. The
 * presenter answers through showProducts, showEmpty, showMessage and showAreas, which fill the
 * adapter and drive its load-more footer. The four tabs stay mutually exclusive through paired
 * highlight and reset helpers, and each popup clears its tab and the dim overlay when it is
 * dismissed.
 */
package com.ellano.app.search;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.SearchAreaResponse;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 商品搜索结果界面
 */
public class SearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SearchResultContract.SearchResultView {

    /**
     * Given a top margin equal to the status-bar height in initViews, so it sits below the
     * immersive status bar.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    /**
     * Clear button whose visibility follows the text in the afterTextChanged listener: it is shown
     * only while the field is non-empty.
     */
    @BindView(R.id.iv_del_product_name)
    ImageButton ivDelProductName;
    @BindView(R.id.searchBt)
    Button searchBt;
    /**
     * Tab that opens the sort popup; its label is replaced by the name of the option chosen there.
     */
    @BindView(R.id.synthesizeSortTV)
    TextView synthesizeSortTV;
    /**
     * Price tab whose selected state also records the current price direction, which
     * togglePriceSort reads before the tab changes.
     */
    @BindView(R.id.priceSortTV)
    TextView priceSortTV;
    @BindView(R.id.storeCircleTV)
    TextView storeCircleTV;
    @BindView(R.id.filterTV)
    TextView filterTV;
    /**
     * Anchor row below which all three popups drop down.
     */
    @BindView(R.id.filterLL)
    LinearLayout filterLL;
    @BindView(R.id.resultRV)
    RecyclerView resultRV;
    /**
     * Dim overlay made visible when a popup opens and hidden again by that popup's dismiss
     * listener.
     */
    @BindView(R.id.maskingV)
    View maskingV;

    /**
     * Holds the product list; showProducts clears or appends to its data, and item clicks index
     * into that same list.
     */
    private SearchResultAdapter resultAdapter;
    /**
     * Options inside the sort popup, looked up when the popup is first built; at most one of them
     * shows the check icon at a time.
     */
    private TextView synthesizeOptionTV;
    private TextView salesSortTV;
    private TextView goodCommentSortTV;

    /**
     * Popups are created on first tap and reused afterwards, so their adapters and listeners are
     * built once.
     */
    private MoreFilterPopup filterPopup;
    private PopupWindow synthesizeSortPopup;
    private PopupWindow storeCirclePopup;
    private SearchAreaAdapter areaAdapter;
    private SearchStreetAdapter streetAdapter;
    /**
     * Shared by the sort, price and store-circle tabs: up when highlighted, down when reset.
     */
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    private int redColor;
    private int grayColor;
    /**
     * The single query object for every request. It is created in initSearchFromIntent, so it
     * stays null until onCreate reaches that call.
     */
    private SearchParams searchParams;
    private SearchResultPresenterImpl searchPresenter;
    private ImmersionBar immersionBar;
    /**
     * Last area tapped in the store-circle popup. The street list fills only after an area tap, so
     * this is set whenever a street can be clicked.
     */
    private SearchAreaResponse.Area selectedArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2f);
        immersionBar.init();
        searchPresenter = new SearchResultPresenterImpl(this, getApplicationContext());
        // initViews must run before initListeners, because initListeners registers the item click
        // on resultAdapter, which initViews creates. initSearchFromIntent runs last because it
        // builds searchParams and sends the first query.
        initViews();
        initListeners();
        initSearchFromIntent();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the activity is destroyed.
        searchPresenter.release();
        if (null != immersionBar) {
            immersionBar.destroy();
        }
    }

    /**
     * 加主搜索
     */
    public void applySearchParams(SearchParams params) {
        // Paging is reset first so the filtered query starts at page 1. A value of -1 in params
        // means the field was left unset, and the current value is kept; sex is the exception and
        // is always copied. The price bounds are copied as a pair when either is set: start 100
        // with end -1 stores both, leaving end at -1.
        resetPaging();
        if (params.getPrice_start() != -1 || params.getPrice_end() != -1) {
            searchParams.setPrice_start(params.getPrice_start());
            searchParams.setPrice_end(params.getPrice_end());
        }

        searchParams.setSex(params.getSex());
        if (params.getLevel() != -1) {
            searchParams.setLevel(params.getLevel());
        }

        if (params.getService_form() != -1) {
            searchParams.setService_form(params.getService_form());
        }

        searchPresenter.searchProducts(searchParams);
    }

    @OnClick({R.id.back_btn, R.id.filterTV, R.id.priceSortTV, R.id.storeCircleTV, R.id.iv_del_product_name, R.id.searchBt, R.id.synthesizeSortTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBt:
                // An empty or whitespace-only keyword shows a hint toast and sends no query.
                String keyWord = etProductName.getText().toString().trim();
                if (TextUtils.isEmpty(keyWord)) {
                    ToastUtils.showToast(getBaseContext(),
                            getResources().getString(R.string.please_input_search_content));
                    return;
                }

                // The keyword is saved and set on the query. Paging is then reset, which keeps the
                // other filters but puts the order rule back to desc.
                searchPresenter.saveKeyword(keyWord);
                searchParams.setKeyword(keyWord);
                // 重置查询的页码
                resetPaging();
                // 刷新数据
                searchPresenter.searchProducts(searchParams);
                // The visible list is emptied at once so old results do not linger while the new
                // first page loads.
                resultAdapter.getData().clear();
                resultAdapter.notifyDataSetChanged();
                break;
            case R.id.synthesizeSortTV:
                // Highlights only the sort tab, builds its popup on first use, and shows the
                // overlay until the popup is dismissed.
                highlightSynthesizeSortTab();
                resetPriceSortTab();
                resetStoreCircleTab();
                resetFilterTab();
                if (null == synthesizeSortPopup) {
                    initSynthesizeSortPopup();
                }
                synthesizeSortPopup.showAsDropDown(filterLL);
                maskingV.setVisibility(View.VISIBLE);
                break;
            case R.id.priceSortTV:
                // togglePriceSort reads the selected state before the tab is updated. From
                // unselected, it queries price asc and then highlights the tab. The next tap sees
                // the tab selected, queries price desc and resets it, so taps alternate asc, desc,
                // asc.
                togglePriceSort();
                if (priceSortTV.isSelected()) {
                    resetPriceSortTab();
                } else {
                    resetSynthesizeSortTab();
                    highlightPriceSortTab();
                    resetStoreCircleTab();
                    resetFilterTab();
                }
                break;
            case R.id.storeCircleTV:
                // Same exclusive-highlight pattern as the sort tab, for the area and street popup.
                resetSynthesizeSortTab();
                resetPriceSortTab();
                highlightStoreCircleTab();
                resetFilterTab();
                if (null == storeCirclePopup) {
                    initStoreCirclePopup();
                }
                storeCirclePopup.showAsDropDown(filterLL);
                maskingV.setVisibility(View.VISIBLE);
                break;
            case R.id.filterTV:
                resetSynthesizeSortTab();
                resetPriceSortTab();
                resetStoreCircleTab();
                highlightFilterTab();
                if (null == filterPopup) {
                    initFilterPopup();
                }
                filterPopup.showAsDropDown(filterLL);
                maskingV.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_del_product_name:
                // Clearing the text also hides this button through the text watcher.
                etProductName.setText("");
                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    /**
     * 根据ID打开商品详情页
     */
    private void openProductDetail(int productId) {
        // The product id is sent as a string extra under product_id.
        Intent intent = new Intent(SearchResultActivity.this, NewProductDetailActivity.class);
        intent.putExtra("product_id", String.valueOf(productId));
        startActivity(intent);
    }

    /**
     * 从搜索首页进入当前页时初始化搜索数据
     */
    private void initSearchFromIntent() {
        // The keyword comes from the key extra, and the cursor is placed after its last character.
        String keyword = getIntent().getStringExtra("key");
        etProductName.setText(keyword);
        etProductName.setSelection(keyword.length());

        // A new query object is created here, so the first search starts with default fields apart
        // from keyword and paging.
        searchParams = new SearchParams();
        searchParams.setKeyword(keyword);
        // 页码加1
        int page = searchPresenter.getPage();
        searchParams.setPage(page + 1);
        // The page size comes from the presenter; showProducts compares each result count against
        // it to detect the last page.
        searchParams.setPage_size(searchPresenter.getPageSize());
        // 搜索内容
        searchPresenter.searchProducts(searchParams);
        // Area and street data for the store-circle popup are fetched alongside the first search
        // and arrive in showAreas.
        searchPresenter.loadStreets();
    }

    private void initListeners() {
        // 使光标在点击文本框是显示
        etProductName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cursor starts hidden (see initViews) and appears only once the field is
                // tapped.
                if (!etProductName.isCursorVisible()) {
                    etProductName.setCursorVisible(true);
                }
            }
        });

        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes the adapter's current data list, which showProducts
                // fills.
                SearchProductResponse.Result.Product logicalProduct = (SearchProductResponse.Result.Product) resultAdapter.getData().get(position);
                openProductDetail(logicalProduct.getId());
            }
        });

        etProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelProductName.setVisibility(View.GONE);
                } else {
                    ivDelProductName.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        // The toolbar is pushed down by the status-bar height because the immersive bar draws
        // content under the status bar.
        int statusBarHeight = DisplayUtils.getStatusBarHeight(SearchResultActivity.this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        toolbar.setLayoutParams(layoutParams);

        etProductName.setCursorVisible(false);

        resultRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        // Registering this activity makes the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        resultAdapter.setOnLoadMoreListener(this, resultRV);
        // The loading layout shows until a response either adds data or swaps in the no-results
        // layout.
        resultAdapter.setEmptyView(R.layout.layout_loading);
        resultRV.setAdapter(resultAdapter);
        DividerDecoration decoration = new DividerDecoration<>(resultAdapter,
                getResources().getColor(R.color.col_cccccc),
                DisplayUtils.dpToPx(getApplicationContext(), 0.5f));

        // 0.5 dp gray dividers go between items, with none after the last item.
        decoration.setDrawLastItem(false);
        resultRV.addItemDecoration(decoration);

        priceSortTV.setSelected(true);
        arrowUpDrawable = getResources().getDrawable(R.drawable.list_btn_retract_sel);
        arrowDownDrawable =  getResources().getDrawable(R.drawable.list_btn_retract);
        redColor = getResources().getColor(R.color.red_E70034);
        grayColor = getResources().getColor(R.color.col_333333);

        // All four tabs start unhighlighted, so the first price tap sorts ascending.
        synthesizeSortTV.setSelected(false);
        priceSortTV.setSelected(false);
        storeCircleTV.setSelected(false);
        filterTV.setSelected(false);
    }

    /**
     * The filter tab uses its own icon pair, loaded on each call, rather than the shared arrow
     * drawables.
     */
    private void resetFilterTab() {
        filterTV.setSelected(false);
        filterTV.setTextColor(grayColor);
        Drawable drawable = getResources().getDrawable(R.drawable.list_btn_filter);
        filterTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void highlightFilterTab() {
        filterTV.setSelected(true);
        filterTV.setTextColor(redColor);
        Drawable drawable = getResources().getDrawable(R.drawable.list_btn_filter_sel);
        filterTV.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    private void resetStoreCircleTab() {
        storeCircleTV.setSelected(false);
        storeCircleTV.setTextColor(grayColor);
        storeCircleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
    }

    private void highlightStoreCircleTab() {
        storeCircleTV.setSelected(true);
        storeCircleTV.setTextColor(redColor);
        storeCircleTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
    }

    private void resetPriceSortTab() {
        priceSortTV.setSelected(false);
        priceSortTV.setTextColor(grayColor);
        priceSortTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
    }

    private void highlightPriceSortTab() {
        priceSortTV.setSelected(true);
        priceSortTV.setTextColor(redColor);
        priceSortTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
    }

    private void highlightSynthesizeSortTab() {
        synthesizeSortTV.setSelected(true);
        synthesizeSortTV.setTextColor(redColor);
        synthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowUpDrawable, null);
    }

    private void resetSynthesizeSortTab() {
        synthesizeSortTV.setSelected(false);
        synthesizeSortTV.setTextColor(grayColor);
        synthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDownDrawable, null);
    }

    /**
     * 商品价格
     */
    private void togglePriceSort() {
        // resetPaging sets order_rule to desc, so the rule must be set after it. Setting the rule
        // first would make the asc branch query desc.
        if (priceSortTV.isSelected()) {
            searchParams.setOrder_by("price");
            resetPaging();
            searchParams.setOrder_rule("desc");
        } else {
            searchParams.setOrder_by("price");
            resetPaging();
            searchParams.setOrder_rule("asc");
        }

        // Every price tap sends a new query, whichever direction is chosen.
        searchPresenter.searchProducts(searchParams);
    }

    /**
     * 更多筛选
     */
    private void initFilterPopup() {
        // Only dismissal is wired here: closing the popup resets the filter tab and hides the
        // overlay.
        filterPopup = new MoreFilterPopup(SearchResultActivity.this);
        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetFilterTab();
                maskingV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 店铺商圈
     */
    private void initStoreCirclePopup() {
        // Inflated without a parent; the PopupWindow settings below give the layout its size.
        View popupLayout = getLayoutInflater().inflate(R.layout.popup_store_circle, null);
        // 创建区域
        RecyclerView areaRV = (RecyclerView)popupLayout.findViewById(R.id.areaRV);
        areaRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        areaAdapter = new SearchAreaAdapter(new ArrayList<>());
        areaRV.setAdapter(areaAdapter);
        DividerDecoration decoration = new DividerDecoration<>(areaAdapter,
                getResources().getColor(R.color.col_cccccc),
                DisplayUtils.dpToPx(getApplicationContext(), 0.5f));
        decoration.setDrawLastItem(false);
        areaRV.addItemDecoration(decoration);
        areaRV.setHasFixedSize(true);

        // 创建街道
        RecyclerView streetRV = (RecyclerView)popupLayout.findViewById(R.id.streetRV);
        streetRV.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        streetAdapter = new SearchStreetAdapter(new ArrayList<>());
        streetRV.setAdapter(streetAdapter);
        DividerDecoration decoration2 = new DividerDecoration<>(streetAdapter,
                getResources().getColor(R.color.col_cccccc),
                DisplayUtils.dpToPx(getApplicationContext(), 0.5f));
        decoration2.setDrawLastItem(false);
        streetRV.addItemDecoration(decoration2);
        streetRV.setHasFixedSize(true);

        // 区域单击事件监听器
        areaAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped area is remembered so a later street "unlimit" choice can fall back
                // to its code.
                selectedArea = (SearchAreaResponse.Area)areaAdapter.getData().get(position);
                areaAdapter.setSelectedPosition(position);
                // An area named with the unlimit string clears the street filter to an empty
                // string, searches and closes the popup. Any other area replaces the street list
                // with its streets and leaves the popup open for a street choice.
                if (selectedArea.getName().equals(getResources().getString(R.string.unlimit))) {
                    resetPaging();
                    searchParams.setServer_street("");
                    searchPresenter.searchProducts(searchParams);
                    storeCirclePopup.dismiss();
                } else {
                    List<SearchAreaResponse.Area.Street> streetList = selectedArea.getStreet();
                    // The list is cleared before adding, so only the tapped area's streets are
                    // shown.
                    streetAdapter.getData().clear();
                    streetAdapter.addData(streetList);
                }
            }
        });

        // 街道单击事件监听器
        streetAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchAreaResponse.Area.Street selectedStreet = (SearchAreaResponse.Area.Street)streetAdapter.getData().get(position);
                streetAdapter.selectPosition(position);
                // 重置页码参数
                resetPaging();
                // A street named with the unlimit string filters by the enclosing area's code
                // instead of a street id, so results cover every street in that area.
                if (selectedStreet.getName().equals(getResources().getString(R.string.unlimit))) {
                    // 查询一级区域下的所有二级区域的所有商品
                    searchParams.setServer_street(selectedArea.getCode());
                } else {
                    // 设置二级区域
                    searchParams.setServer_street(selectedStreet.getStreet_id());
                }

                // 查询对应区域下的所有商品
                searchPresenter.searchProducts(searchParams);
                storeCirclePopup.dismiss();
            }
        });

        // Focusable plus outside-touchable lets a tap outside close the popup, which runs the
        // dismiss listener below.
        storeCirclePopup = new PopupWindow();
        storeCirclePopup.setContentView(popupLayout);
        storeCirclePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        storeCirclePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        storeCirclePopup.setFocusable(true);
        storeCirclePopup.setOutsideTouchable(true);
        storeCirclePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetStoreCircleTab();
                maskingV.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 重置分页数据
     */
    private void resetPaging() {
        // 重置查询参数
        searchParams.setPage(1);
        // Every new query also resets the order rule to desc, so a caller that needs another rule
        // must set it afterwards, as togglePriceSort does. The presenter page goes back to 0, at
        // or below the threshold of 1 at which showProducts clears the list before adding results.
        searchParams.setOrder_rule("desc");
        searchPresenter.setPage(0);
    }

    /**
     * 综合排序
     */
    private void initSynthesizeSortPopup() {
        View popupLayout = getLayoutInflater().inflate(R.layout.popup_synthesize_sort, null);
        synthesizeOptionTV = (TextView)popupLayout.findViewById(R.id.synthesizeSortTV);
        salesSortTV = (TextView)popupLayout.findViewById(R.id.SalesSortTV);
        goodCommentSortTV = (TextView)popupLayout.findViewById(R.id.goodCommentSortTV);

        final Drawable chooseIcon = getResources().getDrawable(R.drawable.btn_choose_sel);
        // Bounds are required because setCompoundDrawables draws with the drawable's own bounds;
        // without them the check icon would have no size.
        chooseIcon.setBounds(0, 0, chooseIcon.getMinimumWidth(), chooseIcon.getMinimumHeight());

        synthesizeOptionTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option moves the check icon to itself, renames the tab and sets order_by:
                // id here, sell_count for sales, score for good comments. It then queries again
                // from page 1 in desc order through resetPaging.
                synthesizeOptionTV.setCompoundDrawables(null, null, chooseIcon, null);
                salesSortTV.setCompoundDrawables(null, null, null, null);
                goodCommentSortTV.setCompoundDrawables(null, null, null, null);
                synthesizeSortTV.setText(getResources().getString(R.string.synthesize));
                // 设置查询参数
                searchParams.setOrder_by("id");
                // 重置分页参数
                resetPaging();
                // 查询
                searchPresenter.searchProducts(searchParams);
                // Dismissing runs the popup's listener, which un-highlights the tab but keeps the
                // new label.
                synthesizeSortPopup.dismiss();
            }
        });

        salesSortTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synthesizeOptionTV.setCompoundDrawables(null, null, null, null);
                salesSortTV.setCompoundDrawables(null, null, chooseIcon, null);
                goodCommentSortTV.setCompoundDrawables(null, null, null, null);
                synthesizeSortTV.setText(getResources().getString(R.string.sales));
                // 设置查询参数
                searchParams.setOrder_by("sell_count");
                // 重置分页参数
                resetPaging();
                // 查询
                searchPresenter.searchProducts(searchParams);
                synthesizeSortPopup.dismiss();
            }
        });

        goodCommentSortTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                synthesizeOptionTV.setCompoundDrawables(null, null, null, null);
                salesSortTV.setCompoundDrawables(null, null, null, null);
                goodCommentSortTV.setCompoundDrawables(null, null, chooseIcon, null);
                synthesizeSortTV.setText(getResources().getString(R.string.good_comment));

                // 设置查询参数
                searchParams.setOrder_by("score");

                // 重置分页参数
                resetPaging();

                // 查询
                searchPresenter.searchProducts(searchParams);
                synthesizeSortPopup.dismiss();
            }
        });

        synthesizeSortPopup = new PopupWindow();
        synthesizeSortPopup.setContentView(popupLayout);
        synthesizeSortPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        synthesizeSortPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置点击空白处消失
        synthesizeSortPopup.setOutsideTouchable(true);
        // Outside touches close the popup, and the dismiss listener then restores the tab and
        // hides the overlay.
        synthesizeSortPopup.setFocusable(true);
        synthesizeSortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetSynthesizeSortTab();
                maskingV.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showEmpty() {
        // Marks the load-more footer as failed. The no-results layout replaces the loading view
        // only when the list holds nothing.
        resultAdapter.loadMoreFail();
        if (resultAdapter.getData().size() <= 0) {
            resultAdapter.setEmptyView(R.layout.layout_not_search_content);
        }
    }

    @Override
    public void showAreas(SearchAreaResponse response) {
        // Builds the store-circle popup if needed, so areaAdapter exists before data is added.
        // Areas are appended to any already shown.
        List<SearchAreaResponse.Area> areaList = response.getArea();
        if (null == storeCirclePopup) {
            initStoreCirclePopup();
        }
        areaAdapter.addData(areaList);
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(getBaseContext(), message);
        // Ends load-more, so no further page requests follow the message.
        resultAdapter.loadMoreEnd();
        if (resultAdapter.getData().size() <= 0) {
            resultAdapter.setEmptyView(R.layout.layout_not_search_content);
        }
    }

    /**
     * Clears the list when the presenter is on page 1 or lower, then appends the results. With a
     * page size of 10, a response of 10 items calls loadMoreComplete, while 7 items or a null
     * result call loadMoreEnd. The no-results layout is set only when the list ends up empty.
     */
    @Override
    public void showProducts(List<SearchProductResponse.Result.Product> result) {
        // 如果是第一页, 则表明按条件查询, 需要首先清空列表
        if (searchPresenter.getPage() <= 1) {
            // 清空已有数据
            resultAdapter.getData().clear();
        }

        // 加入新获得的数据
        resultAdapter.addData(result);

        // 当获得的数据少于希望的每页大小时, 则表明是最后一页, 不需要继续加载数据
        if (null != result && result.size() >= searchPresenter.getPageSize()) {
            resultAdapter.loadMoreComplete();
        } else {
            resultAdapter.loadMoreEnd();
        }

        if (resultAdapter.getData().size() <= 0) {
            resultAdapter.setEmptyView(R.layout.layout_not_search_content);
        }
    }

    /**
     * Requests the page after the presenter's current one and keeps every other query field, so
     * showProducts appends the results instead of clearing.
     */
    @Override
    public void onLoadMoreRequested() {
        // 页码加1
        int page = searchPresenter.getPage();
        searchParams.setPage(page + 1);
        // 之后查询商品
        searchPresenter.searchProducts(searchParams);
    }

}
