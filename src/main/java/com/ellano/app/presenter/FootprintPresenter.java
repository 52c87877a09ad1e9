/*
 * Fetches one page of footprint entries from FOOTPRINT_LIST, twelve per page, keyed by the uid
 * parameter, and delivers them to FootprintView. Gson parses the reply inside a try, so bad JSON
 * becomes a plain failure. A status of exactly ok passes the list on; anything else reports an
 * empty message. pageCount rises for each non-empty page. release() clears view and context, so
 * late replies are ignored.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.entity.Footprint;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class FootprintPresenter implements Releasable {
    private FootprintView view;
    private Context context;
    private int pageCount=0;
    private int pageSize=12;
    public FootprintPresenter(FootprintView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void release() {
        view = null;
        context = null;
    }

    public void loadFootprints(final String userId,final int page)
    {
        // Logs the request inputs under the params tag before sending, apart from the http tag
        // used for replies.
        LogUtils.log("params", ApiUrls.FOOTPRINT_LIST+"----" + "userId=" + userId + ",page=" + page);
        OkGo.<String>post(ApiUrls.FOOTPRINT_LIST)
                .params("uid",userId)
                .params("page",page)
                .params("page_size",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.FOOTPRINT_LIST+"----"+json);

                        Footprint.FootprintResponse footprintResponse = null;
                        try {
                            // On JsonSyntaxException the response stays null, and the check below
                            // reports that as a failure; Gson also gives null for an empty body.
                            footprintResponse = new Gson().fromJson(json, Footprint.FootprintResponse.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        /**
                         * 返回格式正确
                         */
                        if (footprintResponse != null && footprintResponse.getStatus().equals("ok")) {
                            // The status check above is case-sensitive, so "OK" counts as failure.
                            // Once past it, getData() is dereferenced directly.
                            List<Footprint> footprintList = footprintResponse.getData().getResult();
                            if (footprintList != null && footprintList.size() > 0) {

                                pageCount++;
                            }
                            // The view gets the list even when it is null or empty; only pageCount
                            // skips those pages.
                            if (view != null) {
                                view.onFootprintsLoaded(footprintList);
                            }
                        } else {
                            if (view != null)
                                view.onLoadFailed("");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        try {
                            // Here the message is the raw response body, passed on as is. The try
                            // catches anything thrown by reading the body or by the view, and only
                            // logs it.
                            if (view != null)
                                view.onLoadFailed(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public int getPageCount(){
        return pageCount;
    }

    public int getPageSize(){
        return pageSize;
    }
}
