/*
 * Fetches pages of account records by POST and hands the parsed list, or an error message, to an
 * AccountRecordView. It counts full pages loaded, which the list screen uses to choose the next
 * page; release must be called on destroy so late responses reach no view.
 */
package com.ellano.app.walletcenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.ellano.app.base.Releasable;
import com.ellano.app.entity.AccountRecord;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * 账户流水记录 Presenter
 */

public class AccountRecordPresenter implements Releasable {

    private Context context;
    private AccountRecordView view;
    private int pageSize = 15;  // 每页显示的数量
    /**
     * Rises only when a successful page holds at least pageSize records.
     */
    private int pageCount = 0;  // 已加载的完整页数


    public AccountRecordPresenter(AccountRecordView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void release() {
        context = null;
        view = null;
    }


    public void setPageSize(int pageSize){
        this.pageSize = pageSize;
    }

    public void loadPage(int page, String uid) {
        // page, uid and page_size go as form parameters; page_size is read at call time, so
        // setPageSize must come before loadPage.
        PostRequest<String> request = OkGo.<String>post(ApiUrls.accountRecordUrl).params("page", page).params("uid", uid).params("page_size",pageSize);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view!=null){
                    // An empty message makes the list screen skip its toast.
                    view.onLoadError("");
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                String responseStr = response.body();
                LogUtils.d("http", ApiUrls.accountRecordUrl + "----" + responseStr);
                AccountRecord.Response response1 = new Gson().fromJson(responseStr,AccountRecord.Response.class);
                if (response1.getStatus().equals("ok")){
                    List<AccountRecord> recordList = response1.getData().getResult();
                    // With pageSize 15, a reply of 15 rows raises pageCount from 0 to 1, while 14
                    // rows or a null list leave it at 0.
                    if (recordList!=null && recordList.size()>=pageSize){
                        pageCount ++;
                    }
                    if (view!=null){
                        view.onRecordsLoaded(recordList);
                    }
                }else {
                    if (view!=null){
                        // Any status other than ok reports the server's msg field.
                        view.onLoadError(response1.getMsg());
                    }
                }
            }
        });
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }
}
