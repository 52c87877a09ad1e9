/*
 * Queries STYLIST_LIST in two ways and reports to TodayStylistView. loadStylistsByName sends the
 * caller's sort field and rule plus region ids, with a page size of 12. loadStylists sends a name
 * and a fixed descending rule, with a page size of 30. Each path has its own success and error
 * callbacks on the view, but both add to the same pageCount. release() is empty, so the view stays
 * referenced and late replies still reach it.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.entity.TodayStylist;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class TodayStylistPresenter implements Releasable{

    private TodayStylistView view;
    /**
     * Shared by both loaders: it grows by one for every non-empty page from either of them, and
     * nothing here resets it.
     */
    private int pageCount=0;
    /**
     * Used by loadStylistsByName and returned by getPageSize; loadStylists sends 30 instead.
     */
    private int pageSize=12;
    private Context mContext;
    public TodayStylistPresenter(TodayStylistView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
    }

    /**
     * Nothing is cleared, so the view checks below skip a callback only if the view was null from
     * the start.
     */
    @Override
    public void release() {

    }

    public void loadStylistsByName(String sort_by,String sort_rule,String provinceId,int cityId,String areaId,int page) {
        // The chained params build the form body; nothing is sent until execute is called below.
        PostRequest postRequest = OkGo.<String>post(ApiUrls.STYLIST_LIST)
                .params("sort_by", sort_by)
                .params("sort_rule",sort_rule)
                .params("province_id", provinceId)
                .params("city_id", cityId)
                .params("area_id", areaId)
                .params("page",page)
                .params("page_size",pageSize);
        // The log shows sort and city only; province, area and page are sent but not logged.
        LogUtils.log("params", ApiUrls.STYLIST_LIST+"------" + "sort_by=" + sort_by + ",sort_rule="+sort_rule+",city_id=" + cityId );

        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                LogUtils.log("http", ApiUrls.STYLIST_LIST+"------"+json);
                // Gson returns null for an empty body, which falls through to showLoadError.
                TodayStylist.Response stylistsResponse = new Gson().fromJson(json, TodayStylist.Response.class);

                // Status is compared ignoring case, and once it matches, getData() is dereferenced
                // directly.
                if (stylistsResponse!=null&&stylistsResponse.getStatus().equalsIgnoreCase("ok")) {
                    List<TodayStylist> stylistsResult=stylistsResponse.getData().getResult();
                    if (stylistsResult!=null&&stylistsResult.size()>0)
                        pageCount++;
                    if (view != null) {
                        // The list goes to the view even when null or empty; only pageCount treats
                        // empty pages differently.
                        view.showStylists(stylistsResult);
                    }
                }else {
                    if (view != null) {
                        view.showLoadError();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null) {
                    view.showLoadError();
                }
            }
        });
    }

    public void loadStylists(String sort_by,String name,String provinceId,String cityId,String areaId,int page) {
        // cityId is a String here but an int in loadStylistsByName; both are sent under city_id.
        PostRequest postRequest = OkGo.<String>post(ApiUrls.STYLIST_LIST)
                .params("sort_by", sort_by)
                .params("sort_rule","desc")
                .params("name",name)
                .params("province_id", provinceId)
                .params("city_id", cityId)
                .params("area_id", areaId)
                .params("page", page)
                .params("page_size",30);

        LogUtils.log("params", ApiUrls.STYLIST_LIST+"------" + "page=" + page + ",sort_by=" + sort_by );

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String json = response.body();
                LogUtils.log("http", ApiUrls.STYLIST_LIST+"------"+json);
                TodayStylist.Response stylistsResponse = new Gson().fromJson(json, TodayStylist.Response.class);
                // Uses the same success test as above, but results and failures go to the
                // search-specific view methods.
                if (stylistsResponse!=null&&stylistsResponse.getStatus().equalsIgnoreCase("ok")) {
                    List<TodayStylist> stylistsResult=stylistsResponse.getData().getResult();
                    if (stylistsResult!=null&&stylistsResult.size()>0)
                        pageCount++;
                    if (view != null) {
                        view.showSearchResults(stylistsResult);
                    }
                }else {
                    if (view != null) {
                        view.showSearchError();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null) {
                    view.showSearchError();
                }
            }
        });
    }

    public int getPageCount(){
        return  pageCount;
    }

    /**
     * Reports 12 even after loadStylists, whose requests use 30 per page.
     */
    public int getPageSize(){
        return  pageSize;
    }
}
