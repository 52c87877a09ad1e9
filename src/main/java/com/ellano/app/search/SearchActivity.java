/*
 * Runs the search screen: a text box with a clear button and a search button, above a list of past
 * searches whose header holds a cloud of hot-product tags and a delete-history button. onCreate
 * binds the views, builds the presenter, sets up the list and its header, attaches listeners, and
 * then asks the presenter for hot products and the next history page. The presenter answers
 * through the SearchView callbacks. A search from the button, a tag or a history row opens
 * SearchResultActivity with the keyword in the "key" extra. The button and tag paths also pass the
 * keyword to presenter.searchKeyword.
 */
package com.ellano.app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.ellano.app.R;
import com.ellano.app.base.BaseActivity;
import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.SearchProductResponse;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.utils.ToastUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements SearchContract.SearchView {
    @BindView(R.id.back_btn)
    ImageButton backBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.iv_del_product_name)
    ImageButton ivDelProductName;
    @BindView(R.id.searchBt)
    Button searchBt;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onCreate and released in onDestroy.
     */
    private SearchPresenterImpl presenter;
    private TagFlowLayout flowLayout;
    private ImageButton deleteHistoryBtn;
    private SearchHistoryAdapter historyAdapter;
    private ImmersionBar immersionBar;

    private void initHistoryViews(View view) {
        flowLayout = (TagFlowLayout) view.findViewById(R.id.flowlayout);
        deleteHistoryBtn = (ImageButton) view.findViewById(R.id.deleteHistoryIB);
    }

    private void openSearchResult(String key) {
        Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
        intent.putExtra("key", key);
        startActivity(intent);
    }

    private void loadHistory() {
        presenter.loadHotProducts();
        loadNextPage();
    }

    /**
     * Requests the page after the presenter's current history page. For example, if it reports 0,
     * page 1 is loaded.
     */
    private void loadNextPage() {
        int nextPage = presenter.getHistoryPage() + 1;
        presenter.loadHistory(nextPage);
    }

    private void bindListeners() {
        etProductName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the box holds text.
                if (TextUtils.isEmpty(s.toString())) {
                    ivDelProductName.setVisibility(View.GONE);
                } else {
                    ivDelProductName.setVisibility(View.VISIBLE);
                }
            }
        });

        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tag position indexes the adapter set in showHotProducts, so the item is a
                // HotProduct.
                SearchProductResponse.Result.HotProduct product =
                        (SearchProductResponse.Result.HotProduct) flowLayout.getAdapter().getItem(position);
                presenter.searchKeyword(product.getName());
                openSearchResult(product.getName());
                return true;
            }
        });
        deleteHistoryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empties the shown list and redraws it, and then asks the presenter to clear its
                // history as well.
                historyAdapter.getData().clear();
                historyAdapter.notifyDataSetChanged();
                presenter.clearHistory();
            }
        });
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HistorySearch history = (HistorySearch) historyAdapter.getData().get(position);
                // A null entry is ignored, so nothing opens.
                if (history != null) {
                    openSearchResult(history.getKey());
                }
            }
        });
    }

    private void initViews() {
        // Pushes the toolbar down by the status bar height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        params.topMargin = DisplayUtils.getStatusBarHeight((Context) this);
        toolbar.setLayoutParams(params);

        ivDelProductName.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        historyAdapter = new SearchHistoryAdapter(new ArrayList<>());
        recyclerView.setAdapter(historyAdapter);
        // The header is inflated without a parent and added to the history adapter, so it scrolls
        // together with the history rows.
        View header = getLayoutInflater().inflate(R.layout.head_search_product, null);
        initHistoryViews(header);
        historyAdapter.addHeaderView(header);
    }

    @Override
    public void showHotEmpty() {

    }

    @Override
    public void showHistoryItem(HistorySearch history) {
        // Hands the adapter's current list and the new entry to the presenter for saving.
        presenter.saveHistory(historyAdapter.getData(), history);
    }

    @Override
    public void showMessage(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(this, msg);
        }
    }

    @Override
    public void showHotProducts(List<SearchProductResponse.Result.HotProduct> hotProducts) {
        flowLayout.setAdapter(new TagAdapter<SearchProductResponse.Result.HotProduct>(hotProducts) {
            @Override
            public View getView(FlowLayout parent, int position, SearchProductResponse.Result.HotProduct hotProduct) {
                // flowLayout is passed only for layout parameters. The false argument leaves
                // attaching the view to the tag layout.
                TextView tv = (TextView) LayoutInflater.from(getBaseContext()).inflate(R.layout.flowlayout_search
                        , flowLayout, false);
                tv.setText(hotProduct.getName());
                return tv;
            }
        });
    }

    @Override
    public void showHistoryEmpty() {

    }

    @Override
    public void showHistory(List<HistorySearch> historyList) {
        // Clears the list before adding, so each call replaces the shown history instead of
        // appending to it.
        historyAdapter.getData().clear();
        historyAdapter.addData(historyList);
    }

    @Override
    public void showUpdatedHistory(List<HistorySearch> history) {
        // The argument is not used. The method only redraws whatever the adapter's list already
        // holds.
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        immersionBar = ImmersionBar.with(this).statusBarDarkFont(true, 0.2F);
        immersionBar.init();
        presenter = new SearchPresenterImpl(this);
        // initViews must run before bindListeners, because the listeners attach to flowLayout,
        // deleteHistoryBtn and historyAdapter, which initViews creates. Loading comes last, so the
        // presenter's callbacks find those views ready.
        initViews();
        bindListeners();
        loadHistory();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @OnClick({R.id.back_btn, R.id.searchBt, R.id.iv_del_product_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.searchBt:
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // prompt toast instead of searching.
                String key = etProductName.getText().toString().trim();
                if (TextUtils.isEmpty(key)) {
                    ToastUtils.show(getBaseContext(), getResources().getString(R.string.pleash_input_content));
                } else {
                    openSearchResult(key);
                    presenter.searchKeyword(key);
                }
                break;
            case R.id.iv_del_product_name:
                // Emptying the text fires the watcher, which hides this clear button.
                etProductName.setText("");
                break;
        }
    }
}
