/*
 * Defines the contract between the search screen and its presenter. The presenter only has to be
 * releasable. The view receives history pages, a single added entry, a reordered list, hot
 * products, empty states and messages.
 */
package com.ellano.app.search;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.SearchProductResponse;

import java.util.List;

public interface SearchContract {

    interface SearchPresenter extends Releasable {

    }

    interface SearchView {
        void showHistory(List<HistorySearch> history);

        // 没有更多历史记录
        void showHistoryEmpty();

        // 显示添加进来的历史记录
        void showHistoryItem(HistorySearch item);

        // 显示更新后的历史记录列表
        void showUpdatedHistory(List<HistorySearch> updatedHistory);
        void showHotProducts(List<SearchProductResponse.Result.HotProduct> hotProducts);
        void showHotEmpty();

        void showMessage(String msg);
    }
}
