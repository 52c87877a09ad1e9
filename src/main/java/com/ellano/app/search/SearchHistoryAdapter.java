/*
 * Shows each past search's key text in a list row.
 */
package com.ellano.app.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.HistorySearch;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter {
    public SearchHistoryAdapter(List data) {
        super(R.layout.item_search_history, data);
    }

    protected void bindHistoryItem(BaseViewHolder helper, HistorySearch item) {
        // Text is written only when both the item and its key are non-null. Otherwise the row's
        // text view is left unchanged.
        if (item != null && item.getKey() != null) {
            helper.setText(R.id.historyTV, item.getKey());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindHistoryItem(helper, (HistorySearch) item);
    }
}
