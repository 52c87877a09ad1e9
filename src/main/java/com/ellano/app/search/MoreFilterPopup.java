/*
 * A full-width popup that offers four multi-choice filter groups, price, sex, grade and service,
 * each built from a string-array resource, with reset and confirm buttons. The constructor
 * inflates the layout and wires the list and buttons before the layout becomes the popup content.
 * The adapter holds all selection state: reset clears it in place, and confirm turns it into
 * search parameters, hands them to the owning SearchResultActivity and dismisses the popup.
 */
package com.ellano.app.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ellano.app.R;
import com.ellano.app.entity.MoreFilterMultipleItem;
import com.ellano.app.utils.DisplayUtils;
import com.ellano.app.widget.DividerDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("deprecation")
public class MoreFilterPopup extends PopupWindow {
    private MoreFilterMultipleAdapter adapter;
    /**
     * Comes from casting the constructor's context, so the popup must be created with a
     * SearchResultActivity context, or the cast throws ClassCastException.
     */
    private SearchResultActivity activity;

    public MoreFilterPopup(Context context) {
        super(context);
        activity = (SearchResultActivity) context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_more_filter, null);
        initViews(rootView);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside touches dismiss the popup on older platform versions;
        // being focusable lets the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    /**
     * Each group wraps its resource strings as a list and pairs them with its own number, 1 to 4,
     * in the order price, sex, grade, service.
     */
    private List<MoreFilterMultipleItem> buildFilterItems(Resources resources) {
        List<MoreFilterMultipleItem> items = new ArrayList<>();
        // 价格
        String[] priceArray = resources.getStringArray(R.array.moreFilterPrice);
        items.add(new MoreFilterMultipleItem(Arrays.asList(priceArray), 1));
        // 性别
        String[] sexArray = resources.getStringArray(R.array.sex);
        items.add(new MoreFilterMultipleItem(Arrays.asList(sexArray), 2));
        // 评级
        String[] gradeArray = resources.getStringArray(R.array.moreFilterGrade);
        items.add(new MoreFilterMultipleItem(Arrays.asList(gradeArray), 3));
        // 服务
        String[] serviceArray = resources.getStringArray(R.array.moreFilterService);
        items.add(new MoreFilterMultipleItem(Arrays.asList(serviceArray), 4));

        return items;
    }

    private void initViews(View rootView) {
        RecyclerView rvFilter = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        Button btnReset = (Button) rootView.findViewById(R.id.btn_reset_sort);
        Button btnConfirm = (Button) rootView.findViewById(R.id.btn_confirm_sort);

        rvFilter.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        List<MoreFilterMultipleItem> items = buildFilterItems(rootView.getContext().getResources());
        adapter = new MoreFilterMultipleAdapter(items);
        // The divider colour comes from a resource, and its thickness of 0.5 dp is converted to
        // pixels for the current screen density.
        DividerDecoration decoration = new DividerDecoration(adapter, rootView.getContext().getResources().getColor(R.color.col_cccccc), DisplayUtils.dp2px(rootView.getContext(), 0.5f));
        decoration.setDrawLastItem(true);
        rvFilter.addItemDecoration(decoration);
        rvFilter.setAdapter(adapter);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the adapter's selections but leaves the popup open and sends nothing to
                // the activity.
                adapter.clearSelections();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter builds the parameters from the current selections, using the
                // activity's base context. The popup closes only after the activity has received
                // them.
                activity.applySearchParams(adapter.buildSearchParams(activity.getBaseContext()));
                dismiss();
            }
        });
    }

}
