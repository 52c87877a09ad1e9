/*
 * Loads pages from the ATTENTION_PRODUCT_LIST endpoint and hands them to an AttentionProductView.
 * loadPage posts the page number and a fixed page size of 12 through OkGo, parses the JSON reply
 * with Gson, and passes on either the AttentionProduct list or the server's message. pageCount
 * goes up by one for each reply that carries at least one item. release() drops the view and the
 * context, so replies that arrive later are ignored.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.bean.AttentionProduct;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class AttentionProductPresenter implements Releasable {
    private AttentionProductView view;
    private Context mContext;
    /**
     * Counts replies whose result list was non-empty; it starts at 0 and nothing in this class
     * resets it.
     */
    private int pageCount=0;
    private int pageSize=12;
    public AttentionProductPresenter(AttentionProductView view, Context mContext) {
        this.view = view;
        this.mContext = mContext;
    }

    @Override
    public void release() {
        mContext=null;
        view=null;
    }

    public void loadPage(final int page){
        OkGo.<String>post(ApiUrls.ATTENTION_PRODUCT_LIST)
                .params("page",page)
                .params("page_size",pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        LogUtils.log("http", ApiUrls.ATTENTION_PRODUCT_LIST+"-----"+json);
                        AttentionProduct.Response attentionProductResponse = new Gson().fromJson(json, AttentionProduct.Response.class);
                        // Status is matched ignoring case, so "OK" also counts as success; any
                        // other status sends the server's msg to loadFailed.
                        if (attentionProductResponse.getStatus().equalsIgnoreCase("ok")) {
                            List<AttentionProduct> attentionProductResult=attentionProductResponse.getData().getResult();
                            if (attentionProductResult!=null&&attentionProductResult.size()>0)
                            {
                                    pageCount++;
                            }
                            // The view receives the list even when it is null or empty; only
                            // pageCount skips empty pages.
                            if (view != null) {
                                view.loadSucceeded(attentionProductResult);
                            }
                        }else{
                            if (view!=null)
                                view.loadFailed(attentionProductResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failures carry no text of their own, so the view gets an
                        // empty string.
                        if (view!=null)
                            view.loadFailed("");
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
