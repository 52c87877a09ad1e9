/*
 * Loads a page of coupons filtered by a status code from COUPON_LIST, fifteen per page, and
 * reports the list plus a total count to CouponListView. A text search for an ok status screens
 * each reply before parsing. For any other reply, the message is pulled out with
 * JsonUtils.parseField. pageCount counts non-empty pages, and firstLoad turns false once a reply
 * has reached onSuccess.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.ellano.app.utils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.bean.CouponsResult;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.JsonUtils;

import org.json.JSONException;

public class CouponListPresenter implements Releasable {

    private CouponListView view;

    private Context context;
    private int pageSize=15;
    private int pageCount=0;
    /**
     * Set true in the constructor and cleared after the first reply reaches onSuccess, whatever
     * its content; a network error leaves it true.
     */
    private boolean firstLoad;
    public CouponListPresenter(CouponListView view, Context context) {
        this.view = view;
        this.context = context;
        firstLoad = true;
    }

    /**
     * Only the view is cleared; the context stays referenced.
     */
    @Override
    public void release() {
        view=null;
    }

    public void loadCoupons(int type,int page){
        OkGo.<String>post(ApiUrls.COUPON_LIST)
                .params("page",page)
                .params("status",new Integer(type))
                .params("page_size",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.COUPON_LIST+"---json="+json);
                        if (json.contains("\"status\":\"ok\"")){
                            CouponsResult result = new Gson().fromJson(json, CouponsResult.class);
                            if (view!=null)
                                view.onCouponsLoaded(result.data.all,result.data.count);
                            // pageCount changes only after the view has been called, so a view
                            // that reads getPageCount() inside onCouponsLoaded sees the old value.
                            if (result.data.all!=null&&result.data.all.size()>0){
                                    pageCount++;
                            }
                        }else {
                            try {
                                if (view!=null)
                                    view.onLoadFailed(JsonUtils.parseField(json));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                if (view!=null)
                                    view.onLoadFailed("");
                            }
                        }
                        firstLoad=false;
                    }

                    // Network errors are reported to the view with an empty message.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view!=null)
                            view.onLoadFailed("");
                    }
                });

    }
    public int getPageCount(){

        return pageCount;
    }
}
