/*
 * Shows a two-column grid of products for one category type, taken from the launching intent, and
 * lets the user narrow it. Every control writes into the single searchParams object: the sort
 * popup, the child-category popup, the price-order toggle, the price filter dialog,
 * pull-to-refresh and load-more. Each then asks the presenter to load. Controls that start a new
 * query set the page back to 1 first. showProducts clears the grid for page 1 and moves the page
 * forward after a non-empty result, so load-more asks for the next page. Both popups drop down
 * below lineV and show maskingV while open.
 */
package com.ellano.app.category;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.ellano.app.city.DefaultCity;
import com.ellano.app.citylist.City;
import com.ellano.app.entity.CategorySearchResponse;
import com.ellano.app.entity.ProductChildCategory;
import com.ellano.app.product.NewProductDetailActivity;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.SpUtils;
import com.ellano.app.utils.ToastUtils;
import com.ellano.app.widget.DividerDecoration;
import com.ellano.app.widget.SpaceDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view: showProducts, showChildCategories and showError receive the load
 * results. It is also the adapter's load-more listener.
 */
public class CategoryProductActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener,CategoryProductContract.View2 {
    @BindView(R.id.backIB)
    ImageButton backIB;
    @BindView(R.id.synthesizeSortTV)
    TextView synthesizeSortTV;
    @BindView(R.id.categorySortTV)
    TextView categorySortTV;
    @BindView(R.id.priceCircleTV)
    TextView priceCircleTV;
    @BindView(R.id.filterTV)
    TextView filterTV;
    @BindView(R.id.lineV)
    View lineV;
    /**
     * Visible only while a popup is open. Tapping it dismisses whichever popup is showing.
     */
    @BindView(R.id.maskingV)
    View maskingV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.filterLL)
    LinearLayout filterLL;
    @BindView(R.id.toolbarRL)
    RelativeLayout toolbarRL;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private CategoryProductPresenter presenter;

    /**
     * Holds the whole query state (city, category ids, page, sort, price range) and is reused and
     * changed in place by every control.
     */
    private CategoryProductParams searchParams;
    /**
     * Built once on first use, together with filterView, then shown again on later taps.
     */
    private AlertDialog filterDialog;
    private CategoryProductAdapter productAdapter;
    private View filterView;
    /**
     * The int "type" extra from the intent, defaulting to 0. It is also sent as the category id.
     */
    private int categoryType;
    private  ImmersionBar immersionBar;

    /**
     * The child-category list last handed over by the presenter. It stays null until that result
     * arrives.
     */
    private List<ProductChildCategory> categories;
    private View categoryPopupView;
    private CategoryAdapter categoryAdapter;
    private PopupWindow categoryPopup;
    /**
     * The category last tapped in the popup. Dismissing the popup copies its name onto
     * categorySortTV.
     */
    private ProductChildCategory selectedCategory;
    /**
     * Raw entry from R.array.priceSection for the tapped price row, split later on ",". It is set
     * back to null whenever either price field is edited, so typed prices take over.
     */
    private String selectedPriceSection;
    private TextView popupSynthesizeSortTV;
    private TextView popupSalesVolumeTV;
    private TextView popupGoodCommentTV;
    private TextView popupMostNewPublishTV;
    private EditText lowestPriceInput;
    private EditText highestPriceInput;
    private PriceSectionAdapter priceSectionAdapter;

    private View synthesizePopupView;
    private PopupWindow synthesizePopup;

    /**
     * Indexes R.array.priceSection by position, so the position must lie inside that array.
     */
    private String getPriceSection(int position){
        return getResources().getStringArray(R.array.priceSection)[position];
    }

    private void bindListeners(){
        // The click position is used directly as an index into the adapter's data list, and the
        // entry is cast to Product.
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CategorySearchResponse.Product product = (CategorySearchResponse.Product) productAdapter.getData().get(position);
                openProductDetail(product);
            }
        });
        // Both popups are set to not close on outside touch, so this masking view is what closes
        // them on a tap.
        maskingV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(synthesizePopup != null){
                    synthesizePopup.dismiss();
                }
                if(categoryPopup != null){
                    categoryPopup.dismiss();
                }
            }
        });
    }



    /**
     * Passes the id to the detail screen as a string under "product_id". A null product does
     * nothing.
     */
    private void openProductDetail(CategorySearchResponse.Product product){
        if(product != null){
            Intent intent = new Intent(this,NewProductDetailActivity.class);
            intent.putExtra("product_id",String.valueOf(product.getId()));
            startActivity(intent);
        }
    }

    /**
     * Starts again from page 1 so the filtered results replace the grid instead of being appended.
     */
    private void applyPriceFilter(String lowestPrice,String highestPrice){
        searchParams.setPage(1);
        searchParams.setPriceStart(lowestPrice);
        searchParams.setPriceEnd(highestPrice);
        presenter.loadProducts(searchParams);
    }

    private void initViews(){
        // Pushes the toolbar down by the status bar height, so it sits below the bar rather than
        // under it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)toolbarRL.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(this);
        toolbarRL.setLayoutParams(layoutParams);

        recyclerView.setLayoutManager(new GridLayoutManager(getBaseContext(),2));
        productAdapter = new CategoryProductAdapter(new ArrayList<CategorySearchResponse.Product>());

        int space = DisplayUtils.getScreenWidth(this);
        // Sizes images for two columns with three 10dp gaps. For example, a 1080px-wide screen
        // where dp2px(10) gives 30 yields (1080 - 90) / 2 = 495px.
        int itemWidth = (space  - DisplayUtils.dp2px(this.getBaseContext(), 10) * 3) / 2;
        productAdapter.setImageSize(itemWidth);

        recyclerView.setAdapter(productAdapter);
        DividerDecoration divider = new DividerDecoration<>(productAdapter, getResources().getColor(R.color.col_cccccc), DisplayUtils.dp2px(this
                .getBaseContext(), 0.5f));
        divider.setDrawLastItem(false);
        recyclerView.addItemDecoration(divider);
        SpaceDecoration spaceDecoration = new SpaceDecoration(DisplayUtils.dp2px(getApplicationContext(), 10));
        recyclerView.addItemDecoration(spaceDecoration);

        // Load-more calls onLoadMoreRequested, which reloads with the page number that
        // showProducts last advanced to.
        productAdapter.setOnLoadMoreListener(this,recyclerView);
        // The loading layout shows until the first result. showProducts swaps it for a different
        // layout if nothing comes back.
        productAdapter.setEmptyView(R.layout.layout_loading);
        productAdapter.openLoadAnimation();

        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.red_E70034));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, which makes showProducts clear the grid before
                // adding the results.
                searchParams.setPage(1);
                presenter.loadProducts(searchParams);
            }
        });
    }

    /**
     * Runs after initViews because the results land in productAdapter, and after the presenter
     * exists because it starts both loads.
     */
    private void initData(){
        searchParams = new CategoryProductParams();
        // The saved city is JSON that Gson turns into a City. A city_id of 0 is treated as no
        // city, the same as a missing or empty entry.
        String cityStr = SpUtils.getInstance("ELLANO").getString("selectedCity");
        if(!TextUtils.isEmpty(cityStr)){
            Gson gson = new Gson();
            City city = gson.fromJson(cityStr, City.class);
            if(city != null && city.city_id != 0){
                searchParams.setCity(String.valueOf(city.city_id));
            }
        }
        // Falls back to DefaultCity whenever the saved value gave no city, so a city is always
        // sent.
        if(TextUtils.isEmpty(searchParams.getCity())){
            searchParams.setCity(String.valueOf(new DefaultCity().getCity_id()));
        }

        Intent intent = getIntent();
        categoryType = intent.getIntExtra("type",0);
        searchParams.setCateId(String.valueOf(categoryType));
        // Only these five type values set a title. Any other value, including the default 0,
        // leaves the title as the layout gives it.
        if(categoryType == 1){
            titleTV.setText(getResources().getString(R.string.makeup));
        }else if(categoryType == 64){
            titleTV.setText(getResources().getString(R.string.beautify_eyelash));
        }else if(categoryType == 128){
            titleTV.setText(getResources().getString(R.string.half_ever));
        }else if(categoryType == 512){
            titleTV.setText(getResources().getString(R.string.train));
        }else if(categoryType == 2048){
            titleTV.setText(getResources().getString(R.string.beauty_clinic));
        }
        // The child categories are only stored when they arrive and are shown when the category
        // popup is next built or refilled.
        presenter.loadChildCategories(categoryType);
        presenter.loadProducts(searchParams);
    }

    private void showFilterDialog(){
        // The view, listeners, adapter and dialog are made only on the first call. Later calls
        // reuse them, so the dialog keeps earlier input.
        if(filterView == null){
            filterView = getLayoutInflater().inflate(R.layout.dialog_multiple_filter,null);
            filterView.findViewById(R.id.closeIB).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });
            lowestPriceInput = (EditText)filterView.findViewById(R.id.lowestPriceEt);
            highestPriceInput = (EditText)filterView.findViewById(R.id.highestPriceEt);

            lowestPriceInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Any edit to a price field drops the chosen price row, so the typed range is
                    // used on confirm. Programmatic setText("") triggers this as well.
                    priceSectionAdapter.clearSelection();
                    selectedPriceSection = null;
                }
            });

            highestPriceInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    priceSectionAdapter.clearSelection();
                    selectedPriceSection = null;
                }
            });

            // Reset clears the row choice and both fields and writes the range from the first
            // entry of R.array.priceSection into searchParams. It starts no load, so the change
            // only takes effect with the next query.
            filterView.findViewById(R.id.resetBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    priceSectionAdapter.clearSelection();
                    selectedPriceSection = null;
                    lowestPriceInput.setText("");
                    highestPriceInput.setText("");
                    String priceSection = getPriceSection(0);
                    // The entry must hold at least two comma-separated parts, or indexing [1]
                    // throws.
                    String[] priceSections = priceSection.split(",");
                    searchParams.setPriceStart(priceSections[0]);
                    searchParams.setPriceEnd(priceSections[1]);
                }
            });

            filterView.findViewById(R.id.confirmBt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                    String lowestPrice = null;
                    String highestPrice = null;
                    // A chosen price row wins over the text fields. Otherwise the trimmed field
                    // values are used and may be empty strings.
                    if(!TextUtils.isEmpty(selectedPriceSection)){
                        String[] priceSections = selectedPriceSection.split(",");
                        lowestPrice = priceSections[0];
                        highestPrice = priceSections[1];
                    }else{
                        lowestPrice = lowestPriceInput.getText().toString().trim();
                        highestPrice = highestPriceInput.getText().toString().trim();
                    }
                    // The filter label is highlighted on every confirm, even when both prices are
                    // empty.
                    highlightFilter();
                    applyPriceFilter(lowestPrice,highestPrice);
                }
            });

            RecyclerView priceRV = (RecyclerView)filterView.findViewById(R.id.priceRV);
            priceRV.setLayoutManager(new LinearLayoutManager(getBaseContext()));
            priceRV.setHasFixedSize(true);

            String[] priceSections = getResources().getStringArray(R.array.moreFilterPrice);
            // The rows come from R.array.moreFilterPrice, while the chosen value is looked up by
            // the same position in R.array.priceSection.
            priceSectionAdapter = new PriceSectionAdapter(Arrays.asList(priceSections));
            priceRV.setAdapter(priceSectionAdapter);

            priceSectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The fields are cleared before the row is selected. Their watchers clear the
                    // selection, so doing this afterwards would wipe the row just chosen.
                    lowestPriceInput.setText("");
                    highestPriceInput.setText("");

                    priceSectionAdapter.select(position);

                    selectedPriceSection = getPriceSection(position);
                }
            });
            filterDialog = new AlertDialog.Builder(this)
                    .setView(filterView)
                    .setCancelable(true)
                    .create();
        }
        filterDialog.show();

        // The window is adjusted after show(). It spans the screen width less 80dp, fills the
        // height and is pinned to the right edge.
        filterDialog.getWindow().setWindowAnimations(R.style.anima_dialog_price_section_filter);
        filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = filterDialog.getWindow().getAttributes();
        layoutParams.width = DisplayUtils.getScreenWidth(this) - DisplayUtils.dp2px(getBaseContext(),80);
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.RIGHT;
        filterDialog.getWindow().setAttributes(layoutParams);
    }

    private void showCategoryPopup(){
        // The adapter is built once, from the stored categories or an empty list when none have
        // arrived yet.
        if(categoryAdapter == null){
            categoryPopupView = getLayoutInflater().inflate(R.layout.popup_category_filter,null);
            RecyclerView categoryRV = (RecyclerView)categoryPopupView.findViewById(R.id.categoryRV);
            categoryRV.setLayoutManager(new GridLayoutManager(getBaseContext(),2));
            if(categories == null) categories = new ArrayList<>();
            categoryAdapter = new CategoryAdapter(categories);

            categoryRV.setHasFixedSize(true);
            categoryRV.setAdapter(categoryAdapter);
            categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped category is stored and ticked before the check for null. Only a
                    // non-null category changes cateId2 and reloads from page 1.
                    selectedCategory = categoryAdapter.getData().get(position);
                    categoryAdapter.select(position);
                    if(selectedCategory != null){
                        highlightCategorySort();
                        searchParams.setPage(1);
                        int categoryId2 = selectedCategory.getId().intValue();
                        searchParams.setCateId2(categoryId2);
                        presenter.loadProducts(searchParams);
                    }
                    // Dismissing fires the dismiss listener, which hides the mask and writes the
                    // category name onto categorySortTV.
                    categoryPopup.dismiss();
                }
            });
        }else{
            // On later openings, categories are added only when the adapter's data is empty.
            if(categoryAdapter.getData().isEmpty() && categories != null){
                categoryAdapter.addData(categories);
            }
        }
        // A new PopupWindow is made on every call around the same content view.
        categoryPopup = new PopupWindow();
        categoryPopup.setContentView(categoryPopupView);
        categoryPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        categoryPopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // The popup does not close on outside touch. maskingV and the toolbar buttons close it.
        categoryPopup.setOutsideTouchable(false);
        categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskingV.setVisibility(View.GONE);
                if(selectedCategory != null){
                    categorySortTV.setText(selectedCategory.getName());
                }
            }
        });
        categoryPopup.showAsDropDown(lineV);
        maskingV.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the category header as active with the red colour and the selected icon. No path here
     * restores its plain look.
     */
    private void highlightCategorySort(){
        categorySortTV.setTextColor(getResources().getColor(R.color.red_E70034));
        Drawable icon = getResources().getDrawable(R.drawable.classify_icon_choose_sel);
        categorySortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
    }

    private void highlightFilter(){
        filterTV.setTextColor(getResources().getColor(R.color.red_E70034));
        Drawable icon = getResources().getDrawable(R.drawable.classify_icon_screen_sel);
        filterTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
    }

    private void highlightPriceCircle(){
        priceCircleTV.setTextColor(getResources().getColor(R.color.red_E70034));
        Drawable icon = getResources().getDrawable(R.drawable.classify_icon_choose_sel);
        priceCircleTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
    }

    private void highlightSynthesizeSort(){
        synthesizeSortTV.setTextColor(getResources().getColor(R.color.red_E70034));
        Drawable icon = getResources().getDrawable(R.drawable.classify_icon_choose_sel);
        synthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
    }

    private void showSynthesizePopup(){
        if(synthesizePopupView == null){
            synthesizePopupView = getLayoutInflater().inflate(R.layout.popup_category_product_synthesize,null);
            popupSynthesizeSortTV = (TextView)synthesizePopupView.findViewById(R.id.synthesizeSortTV);
            // Each sort option ticks itself and clears the other three, highlights the header and
            // shows the option's label there. It then dismisses the popup and reloads from page 1,
            // descending, with its own sortBy field. This option sends an empty sortBy.
            popupSynthesizeSortTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highlightSynthesizeSort();
                    Drawable icon = getResources().getDrawable(R.drawable.classify_icon_tick);
                    popupSynthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
                    popupSalesVolumeTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupGoodCommentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupMostNewPublishTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    synthesizePopup.dismiss();
                    synthesizeSortTV.setText(getResources().getString(R.string.synthesize_sort));
                    searchParams.setPage(1);
                    searchParams.setSortRule("desc");
                    searchParams.setSortBy("");
                    presenter.loadProducts(searchParams);
                }
            });
            popupSalesVolumeTV = (TextView)synthesizePopupView.findViewById(R.id.salesVolumeTV);
            // Sorts by "sell_count", descending.
            popupSalesVolumeTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highlightSynthesizeSort();
                    popupSynthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    Drawable icon = getResources().getDrawable(R.drawable.classify_icon_tick);
                    popupSalesVolumeTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
                    popupGoodCommentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupMostNewPublishTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    synthesizePopup.dismiss();
                    synthesizeSortTV.setText(getResources().getString(R.string.sales_volume_highest));
                    searchParams.setPage(1);
                    searchParams.setSortRule("desc");
                    searchParams.setSortBy("sell_count");
                    presenter.loadProducts(searchParams);
                }
            });
            popupGoodCommentTV = (TextView)synthesizePopupView.findViewById(R.id.goodCommentTV);
            // Sorts by "score", descending.
            popupGoodCommentTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highlightSynthesizeSort();
                    popupSynthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupSalesVolumeTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    Drawable icon = getResources().getDrawable(R.drawable.classify_icon_tick);
                    popupGoodCommentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
                    popupMostNewPublishTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    synthesizePopup.dismiss();
                    synthesizeSortTV.setText(getResources().getString(R.string.good_comment_highest));
                    searchParams.setPage(1);
                    searchParams.setSortRule("desc");
                    searchParams.setSortBy("score");
                    presenter.loadProducts(searchParams);
                }
            });
            popupMostNewPublishTV= (TextView)synthesizePopupView.findViewById(R.id.mostNewPublishTV);
            // Sorts by "created_at", descending.
            popupMostNewPublishTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    highlightSynthesizeSort();
                    popupSynthesizeSortTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupSalesVolumeTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    popupGoodCommentTV.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                    Drawable icon = getResources().getDrawable(R.drawable.classify_icon_tick);
                    popupMostNewPublishTV.setCompoundDrawablesWithIntrinsicBounds(null,null,icon,null);
                    synthesizePopup.dismiss();
                    synthesizeSortTV.setText(getResources().getString(R.string.most_new));
                    searchParams.setPage(1);
                    searchParams.setSortRule("desc");
                    searchParams.setSortBy("created_at");
                    presenter.loadProducts(searchParams);
                }
            });
        }
        // The options already set above are reused. Only the window is made again, and its dismiss
        // listener hides the mask.
        synthesizePopup = new PopupWindow();
        synthesizePopup.setContentView(synthesizePopupView);
        synthesizePopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        synthesizePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        synthesizePopup.setOutsideTouchable(false);
        synthesizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                maskingV.setVisibility(View.GONE);
            }
        });
        synthesizePopup.showAsDropDown(lineV);
        maskingV.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String error) {
        // Stops the refresh spinner and marks load-more as failed, so the user can try the same
        // page again. A null or empty message falls back to the get_data_fail string.
        swipeRefreshLayout.setRefreshing(false);
        productAdapter.loadMoreFail();
        if(TextUtils.isEmpty(error)){
            ToastUtils.show(this.getBaseContext(),getResources().getString(R.string.get_data_fail));
        }else{
            ToastUtils.show(this.getBaseContext(),error);
        }
    }

    @Override
    public void showChildCategories(List<ProductChildCategory> childCategories) {
        // Only stores the list. It reaches the popup only if the category adapter is created
        // afterwards or finds its data empty.
        this.categories = childCategories;
    }

    @Override
    public void showProducts(List<CategorySearchResponse.Product> products) {
        swipeRefreshLayout.setRefreshing(false);
        // The page is still 1 when a fresh query returns, because it only advances below. That is
        // how the grid knows to replace rather than append.
        if(searchParams.getPage() == 1){
            productAdapter.getData().clear();
            productAdapter.notifyDataSetChanged();
        }
        if(products != null && products.size() > 0){
            // A short page ends loading. For example, with a page size of 10, 7 results call
            // loadMoreEnd, while 10 results call loadMoreComplete and the page moves from 1 to 2.
            if(products.size() < searchParams.getPageSize()){
                productAdapter.loadMoreEnd();
            }else{
                productAdapter.loadMoreComplete();
            }
            productAdapter.addData(products);
            int page = searchParams.getPage();
            searchParams.setPage(++page);
        }else{
            productAdapter.loadMoreEnd();
        }
        // When nothing is shown after this result, the loading view is replaced by the not_comment
        // layout.
        if(productAdapter.getData().size() <= 0){
            productAdapter.setEmptyView(R.layout.layout_not_comment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_product);
        // Views must be bound before initViews and initData touch them. bindListeners must run
        // after initViews, which creates productAdapter.
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true,0.2f)
                ;
        immersionBar.init();

        presenter = new CategoryProductPresenter(this);
        initViews();
        bindListeners();

        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter as the screen goes away.
        presenter.release();
        if(immersionBar != null){
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.backIB, R.id.synthesizeSortTV, R.id.categorySortTV, R.id.priceCircleTV, R.id.filterTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backIB:
                if(synthesizePopup != null){
                    synthesizePopup.dismiss();
                }
                if(categoryPopup != null){
                    categoryPopup.dismiss();
                }
                finish();
                break;
            case R.id.synthesizeSortTV:
                if(categoryPopup != null){
                    categoryPopup.dismiss();
                }
                // The view is only attached while the popup is open, so isShown() decides between
                // opening and closing it.
                if(synthesizePopupView == null || !synthesizePopupView.isShown()){
                    showSynthesizePopup();
                }else{
                    synthesizePopup.dismiss();
                }
                break;
            case R.id.categorySortTV:
                if(synthesizePopup != null){
                    synthesizePopup.dismiss();
                }
                // Same toggle as the sort popup, decided by whether the category content view is
                // currently on screen.
                if(categoryPopupView == null || !categoryPopupView.isShown()){
                    showCategoryPopup();
                }else{
                    categoryPopup.dismiss();
                }
                break;
            case R.id.priceCircleTV:
                if(synthesizePopup != null){
                    synthesizePopup.dismiss();
                }
                if(categoryPopup != null){
                    categoryPopup.dismiss();
                }
                // Each tap switches the price order: desc becomes asc, and any other rule becomes
                // desc. The list reloads from page 1 sorted by "price".
                searchParams.setPage(1);
                searchParams.setSortBy("price");
                if(searchParams.getSortRule().equals("desc")){
                    searchParams.setSortRule("asc");
                    highlightPriceCircle();
                }else{
                    searchParams.setSortRule("desc");
                    highlightPriceCircle();
                }
                presenter.loadProducts(searchParams);
                break;
            case R.id.filterTV:
                if(synthesizePopup != null){
                    synthesizePopup.dismiss();
                }
                if(categoryPopup != null){
                    categoryPopup.dismiss();
                }
                showFilterDialog();
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current page, which showProducts moved past the last page it received.
        presenter.loadProducts(searchParams);
    }
}
