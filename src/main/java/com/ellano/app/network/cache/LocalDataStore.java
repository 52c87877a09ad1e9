/*
 * Keeps small pieces of app content in the LitePal database: service-promise JSON keyed by type, a
 * single shop-notice JSON row, and a search history list. Readers parse the stored JSON with Gson
 * into ApiResponse wrappers, using code 1 for a hit and 4 when an exception is caught. The
 * update-date getters fall back to the current time when nothing is stored. Writers stamp rows
 * with System.currentTimeMillis(), which the date getters read back and getSearchHistory uses for
 * newest-first ordering.
 */
package com.ellano.app.network.cache;

import com.google.gson.Gson;
import com.ellano.app.entity.DBServicePromise;
import com.ellano.app.entity.DBShopKnow;
import com.ellano.app.entity.HistorySearch;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.ShopKnowResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class LocalDataStore {

    /**
     * 获取本地保存的服务承诺
     *
     * @param type
     * @return
     */
    public ApiResponse<ServicePromiseResponse> getServicePromise(int type) {

        ApiResponse<ServicePromiseResponse> apiResponse = new ApiResponse<>();
        try {
            List<DBServicePromise> list = DataSupport.where("type=?", String.valueOf(type)).find(DBServicePromise.class);
            // Only the first row for the type is used. With no row, code and data are left unset
            // rather than being marked as a failure.
            if (null != list && list.size() > 0) {
                DBServicePromise servicePromise = list.get(0);
                String json = servicePromise.getData();
                apiResponse.setData(new Gson().fromJson(json, ServicePromiseResponse.class));
                apiResponse.setCode(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            apiResponse.setCode(4);
        }
        return apiResponse;
    }

    /**
     * Re-saving an existing key deletes its first matching row and inserts a fresh one with the
     * current time, which moves the key to the top of the newest-first list. Returns null if any
     * step throws.
     */
    public HistorySearch saveSearchHistory(String key) {
        HistorySearch history = null;
        try {
            List<HistorySearch> list = DataSupport.where("key=?", key).find(HistorySearch.class);
            if (null != list && list.size() > 0) {
                LogUtils.debug("data", "saveHistoryData=" + list.toString());
                DataSupport.delete(HistorySearch.class, list.get(0).getId());
            }
            history = new HistorySearch();
            history.setCreateTime(System.currentTimeMillis());
            history.setKey(key);
            history.save();
        } catch (Exception e) {
            e.printStackTrace();
            history = null;
        }
        return history;
    }

    /**
     * Page numbers start at 1, since offset is size*(page-1). An empty table returns a new empty
     * list without querying.
     */
    public List<HistorySearch> getSearchHistory(int page, int size) {
        List<HistorySearch> searchList;
        int totalCount = DataSupport.count(HistorySearch.class);
        if (totalCount <= 0) {
            searchList = new ArrayList<>();
        } else {
            int limit;
            int offset;
            // Fewer rows than one page: every row comes back from offset 0. For example, total 7
            // and size 10 give limit 7.
            if (totalCount < size) {
                limit = totalCount;
                offset = 0;
            } else if (totalCount > page * size) {
                limit = size;
                offset = size * (page - 1);
            } else {
                // left is the shortfall of this page, so limit is the rows remaining after offset.
                // Example: total 25, size 10, page 3 gives left 5, limit 5, offset 20.
                int left = size * page - totalCount;
                // Pages past the end clamp to zero. For example, total 25, size 10 and page 4 give
                // left 15, limit 0 and offset 30.
                limit = Math.max(size - left, 0);
                offset = size * (page - 1);
            }
            searchList = DataSupport.where().order("createTime desc").limit(limit).offset(offset).find(HistorySearch.class);
            LogUtils.debug("bzf", "page=" + page + ",searchList=" + searchList.toString());
        }
        return searchList;
    }

    public void clearSearchHistory() {
        DataSupport.deleteAll(HistorySearch.class);
    }


    /**
     * Updates the first row for the type, or creates one with that type. It then stamps the time
     * so getServicePromiseUpdateDate reflects this write.
     */
    public void saveServicePromise(int type, String json) {
        try {
            List<DBServicePromise> list = DataSupport.where("type=?", String.valueOf(type)).find(DBServicePromise.class);
            DBServicePromise servicePromise = null;
            if (null != list && list.size() > 0) {
                servicePromise = list.get(0);
            }
            if (null == servicePromise) {
                servicePromise = new DBServicePromise();
                servicePromise.setType(type);
            }
            servicePromise.setUpdateDate(System.currentTimeMillis());
            servicePromise.setData(json);
            servicePromise.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取门店须知的最后更新时期
     *
     * @return
     */
    public long getShopKnowUpdateDate() {
        DBShopKnow shopKnow = null;
        try {
            shopKnow = DataSupport.findFirst(DBShopKnow.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No row, or a failed query, yields the current time rather than 0.
        if (shopKnow == null) {
            return System.currentTimeMillis();
        }
        return shopKnow.getUpdateDate();
    }

    /**
     * 获取服务承诺的最后更新时期
     *
     * @return
     */
    public long getServicePromiseUpdateDate(int type) {
        try {
            List<DBServicePromise> list = DataSupport.where("type=?", String.valueOf(type)).find(DBServicePromise.class);
            if (null != list && list.size() > 0) {
                long updateDate = list.get(0).getUpdateDate();
                return updateDate;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing row and a caught exception both fall back to the current time.
        return System.currentTimeMillis();
    }

    /**
     * 保存门店须知
     *
     * @param json
     */
    public void saveShopKnow(String json) {
        try {
            DBShopKnow shopKnow = DataSupport.findFirst(DBShopKnow.class);
            // Existing rows are removed before the insert, so findFirst in the getters sees only
            // this latest notice.
            if (shopKnow != null) {
                DataSupport.deleteAll(DBShopKnow.class);
            }
            shopKnow = new DBShopKnow();
            shopKnow.setData(json);
            shopKnow.setUpdateDate(System.currentTimeMillis());
            shopKnow.save();
            LogUtils.debug("db", shopKnow.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地缓存的门店须知
     *
     * @return
     */
    public ApiResponse<ShopKnowResponse> getShopKnow() {
        ApiResponse<ShopKnowResponse> apiResponse = new ApiResponse<>();
        try {
            DBShopKnow shopKnow = DataSupport.findFirst(DBShopKnow.class);
            // If no row is stored, shopKnow is null and getData() throws a NullPointerException,
            // which the catch turns into code 4.
            String json = shopKnow.getData();
            ShopKnowResponse knowResponse = new Gson().fromJson(json, ShopKnowResponse.class);
            apiResponse.setData(knowResponse);
            apiResponse.setCode(1);
        } catch (Exception e) {
            e.printStackTrace();
            apiResponse.setCode(4);
        }
        return apiResponse;
    }
}
