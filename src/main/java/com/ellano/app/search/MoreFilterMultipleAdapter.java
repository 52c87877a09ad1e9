/*
 * Builds the "more filters" panel as a list of four sections of item types 1 to 4: price, sex,
 * grade and service. Each section holds its own nested grid of MoreFilterAdapter chips. Binding a
 * section creates a fresh chip adapter, stores it in the matching field and adds a click listener
 * that marks the tapped chip. buildSearchParams later reads the chosen position from each field
 * and turns the chosen chip's text into numeric query values by comparing it with string-array
 * resources. clearSelections resets all four sections. Both methods dereference all four fields,
 * so every section must have been bound first.
 */
package com.ellano.app.search;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.MoreFilterMultipleItem;
import com.ellano.app.entity.SearchParams;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.SpaceDecoration;

import java.util.List;

public class MoreFilterMultipleAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each field is set when its section is bound. A rebind replaces the adapter with a new one,
     * which starts with nothing chosen, so any earlier choice in that section is lost.
     */
    private MoreFilterAdapter priceAdapter;
    private MoreFilterAdapter sexAdapter;
    private MoreFilterAdapter gradeAdapter;
    private MoreFilterAdapter serviceAdapter;

    public MoreFilterMultipleAdapter(List data) {
        super(data);
        // These type numbers must match getItemType of the MoreFilterMultipleItem entries, and
        // bindItem switches on the same numbers.
        addItemType(1, R.layout.multiple_more_filter_price);
        addItemType(2, R.layout.multiple_more_filter_sex);
        addItemType(3, R.layout.multiple_more_filter_grade);
        addItemType(4, R.layout.multiple_more_filter_service);
    }

    private void bindServiceFilter(BaseViewHolder helper, List<String> list) {
        serviceAdapter = createFilterList(helper, list);
        // The tap is marked through the field rather than the adapter argument. Both refer to the
        // same chip adapter until the section is bound again.
        serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                serviceAdapter.setSelectedPosition(position);
            }
        });
    }

    private void bindGradeFilter(BaseViewHolder helper, List<String> list) {
        gradeAdapter = createFilterList(helper, list);
        gradeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gradeAdapter.setSelectedPosition(position);
            }
        });
    }

    private void bindSexFilter(BaseViewHolder helper, List<String> list) {
        sexAdapter = createFilterList(helper, list);
        sexAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sexAdapter.setSelectedPosition(position);
            }
        });
    }

    private void bindPriceFilter(BaseViewHolder helper, List<String> list) {
        priceAdapter = createFilterList(helper, list);
        priceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                priceAdapter.setSelectedPosition(position);
            }
        });
    }

    /**
     * Lays the chips out four to a row and attaches a new chip adapter to the section's
     * RecyclerView.
     */
    private MoreFilterAdapter createFilterList(BaseViewHolder helper, List<String> list) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setFocusable(true);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        MoreFilterAdapter adapter = new MoreFilterAdapter(list);
        recyclerView.setAdapter(adapter);
        // The tag keyed by R.id.recyclerView records that the 6dp spacing decoration was already
        // added. Without it, a recycled section view would stack more spacing on every rebind.
        if (recyclerView.getTag(R.id.recyclerView) == null) {
            recyclerView.addItemDecoration(new SpaceDecoration(DisplayUtils.dp2px(recyclerView.getContext(), 6.0F)));
            recyclerView.setTag(R.id.recyclerView, Boolean.TRUE);
        }
        return adapter;
    }

    /**
     * For each section, a selected position of -1 writes a "no choice" value: -1, or 2 for sex.
     * Otherwise the chosen chip's text is compared in turn with the resource array entries. Text
     * that matches no entry leaves that field as SearchParams sets it by default.
     */
    public SearchParams buildSearchParams(Context context) {
        Resources res = context.getResources();
        SearchParams params = new SearchParams();

        int pos = priceAdapter.getSelectedPosition();
        if (pos != -1) {
            String price = (String) priceAdapter.getData().get(pos);
            String[] priceTitle = res.getStringArray(R.array.moreFilterPrice);
            // Entry 0 maps to 0 to 100000 and entry 2 to 100 to 500. Entry 5 sets only a start of
            // 5000 and leaves the end as SearchParams sets it.
            if (priceTitle[0].equals(price)) {
                params.setPrice_start(0);
                params.setPrice_end(100000);
            } else if (priceTitle[1].equals(price)) {
                params.setPrice_start(0);
                params.setPrice_end(100);
            } else if (priceTitle[2].equals(price)) {
                params.setPrice_start(100);
                params.setPrice_end(500);
            } else if (priceTitle[3].equals(price)) {
                params.setPrice_start(500);
                params.setPrice_end(1000);
            } else if (priceTitle[4].equals(price)) {
                params.setPrice_start(1000);
                params.setPrice_end(5000);
            } else if (priceTitle[5].equals(price)) {
                params.setPrice_start(5000);
            }
        } else {
            params.setPrice_start(-1);
            params.setPrice_end(-1);
        }

        pos = sexAdapter.getSelectedPosition();
        if (pos != -1) {
            String sex = (String) sexAdapter.getData().get(pos);
            String[] sexTitle = res.getStringArray(R.array.sex);
            // The first sex entry maps to 1 and the second to 0, while no choice maps to 2.
            if (sexTitle[0].equals(sex)) {
                params.setSex(1);
            } else if (sexTitle[1].equals(sex)) {
                params.setSex(0);
            }
        } else {
            params.setSex(2);
        }

        pos = gradeAdapter.getSelectedPosition();
        if (pos != -1) {
            String grade = (String) gradeAdapter.getData().get(pos);
            String[] gradeTitle = res.getStringArray(R.array.moreFilterGrade);
            // Grade entry i maps to level i, for i from 0 to 5. For example, the fourth entry
            // gives level 3.
            if (gradeTitle[0].equals(grade)) {
                params.setLevel(0);
            } else if (gradeTitle[1].equals(grade)) {
                params.setLevel(1);
            } else if (gradeTitle[2].equals(grade)) {
                params.setLevel(2);
            } else if (gradeTitle[3].equals(grade)) {
                params.setLevel(3);
            } else if (gradeTitle[4].equals(grade)) {
                params.setLevel(4);
            } else if (gradeTitle[5].equals(grade)) {
                params.setLevel(5);
            }
        } else {
            params.setLevel(-1);
        }

        pos = serviceAdapter.getSelectedPosition();
        if (pos != -1) {
            String service = (String) serviceAdapter.getData().get(pos);
            String[] serviceTitle = res.getStringArray(R.array.moreFilterService);
            // Service entry i maps to service_form i, for i from 0 to 2.
            if (serviceTitle[0].equals(service)) {
                params.setService_form(0);
            } else if (serviceTitle[1].equals(service)) {
                params.setService_form(1);
            } else if (serviceTitle[2].equals(service)) {
                params.setService_form(2);
            }
        } else {
            params.setService_form(-1);
        }
        return params;
    }

    public void clearSelections() {
        // Each chip adapter redraws only its previously chosen chip.
        priceAdapter.clearSelection();
        sexAdapter.clearSelection();
        gradeAdapter.clearSelection();
        serviceAdapter.clearSelection();
    }

    protected void bindItem(BaseViewHolder helper, MoreFilterMultipleItem item) {
        // An item type outside 1 to 4 binds nothing, so its section's adapter field stays as it
        // was.
        switch (item.getItemType()) {
            case 1:
                bindPriceFilter(helper, item.getList());
                break;
            case 2:
                bindSexFilter(helper, item.getList());
                break;
            case 3:
                bindGradeFilter(helper, item.getList());
                break;
            case 4:
                bindServiceFilter(helper, item.getList());
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (MoreFilterMultipleItem) item);
    }
}
