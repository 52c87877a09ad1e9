/*
 * Fetches pages from the ATTENTION_STORE_LIST endpoint, ten items at a time, and reports either
 * the AttentionStore list or an error message to an AttentionStoreView. A raw text search for an
 * ok status screens each reply first. Only a reply that passes is parsed into the success shape;
 * any other reply is parsed into an error shape, and its msg is forwarded. pageCount grows by one
 * per non-empty page. release() clears the view, so replies arriving afterwards are dropped.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class AttentionStorePresenter implements Releasable {
    private Context mContext;
    private AttentionStoreView view;
    /**
     * Incremented only for non-empty pages and never reset here.
     */
    private int pageCount=0;
    private int pageSize=10;

    public AttentionStorePresenter(AttentionStoreView view, Context context) {
        this.view = view;
        mContext = context;
    }

    public void loadStores(final int page){
        OkGo.<String>post(ApiUrls.ATTENTION_STORE_LIST)
                .params("page",page)
                .params("page_size",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.ATTENTION_STORE_LIST+"----"+json);
                        AttentionStore.Response storeResp=null;
                        // This is a plain substring test that matches only when the JSON has no
                        // spaces around the colon, e.g. {"status":"ok",...}. A reply written as
                        // "status": "ok" takes the error branch.
                        if (json.contains("\"status\":\"ok\"")){
                            try {
                                storeResp = new Gson().fromJson(json,AttentionStore.Response.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                // On malformed JSON the method returns without calling the view,
                                // so neither loadSucceeded nor loadFailed fires.
                                return;
                            }
                            // Checked again after parsing, this time case-sensitively. A reply
                            // that held the ok text elsewhere but carries another status goes to
                            // loadFailed with its msg.
                            if (storeResp.getStatus().equals("ok")){
                                List<AttentionStore> stores = storeResp.getData().getResult();
                                if (stores!=null&&stores.size()>0){
                                    pageCount++;
                                }
                                if (view!=null)
                                    view.loadSucceeded(stores);
                            }else{
                                if (view!=null)
                                    view.loadFailed(storeResp.getMsg());
                            }
                        }else{
                            try {
                                // Non-ok replies are read as ErrorResponse only to extract msg. If
                                // that parse fails, the view gets no callback.
                                AttentionStore.ErrorResponse jsonObject = new Gson().fromJson(json, AttentionStore.ErrorResponse.class);
                                if (view!=null)
                                    view.loadFailed(jsonObject.getMsg());
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view!=null)
                            view.loadFailed("");
                    }
                });
    }

    public int getPageCount(){
        return  pageCount;
    }

    public int getPageSize(){
        return  pageSize;
    }

    @Override
    public void release() {
        mContext=null;
        view=null;
    }

}
