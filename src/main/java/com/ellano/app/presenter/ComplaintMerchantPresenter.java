/*
 * Loads the merchant list from COMPLAINT_MERCHANT_LIST and, separately, finds where a given
 * merchant id sits in an already loaded list, reporting both to a ComplaintMerchantView. The index
 * search runs on a worker thread and posts its answer through mainHandler, the Handler created on
 * the constructing thread. release() nulls view, context and the handler. Each callback checks the
 * view or handler before use, so results that come after release are dropped.
 */
package com.ellano.app.presenter;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.entity.ComplaintMerchant;
import com.ellano.app.base.Releasable;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class ComplaintMerchantPresenter implements Releasable {
    private Handler mainHandler;
    private ComplaintMerchantView view;
    private Context context;

    public ComplaintMerchantPresenter(ComplaintMerchantView view, Context context)
    {
        this.view = view;
        this.context = context;
        mainHandler=new Handler();
    }

    @Override
    public void release() {
        view=null;
        context=null;
        mainHandler=null;
    }

    public void findPosition(final List<ComplaintMerchant> bSLocationsList, final int merchantId){
        // A null list produces no callback at all.
        if (bSLocationsList!=null){
            new Thread(new Runnable() {
                // This is a field of the anonymous Runnable so the posted inner Runnable can read
                // it. It is written before the post and not changed afterwards.
                private int position;
                @Override
                public void run() {
                    // Defaults to 0 when no merchant has the id, so a miss looks the same as a
                    // match at the first entry. Ids are compared with ==, and the first match
                    // wins.
                    position=0;
                    for (int i = 0; i < bSLocationsList.size(); i++) {
                        if (bSLocationsList.get(i).getId()==merchantId){
                            position=i;
                            break;
                        }
                    }
                    // Copied to a local so that a release() between the null check and the post
                    // cannot null it mid-call.
                    final Handler handler = mainHandler;
                    if (handler!=null)
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (view!=null)
                                    view.onPositionFound(position);
                            }
                        });
                }
            }).start();
        }
    }

    public void loadMerchants()
    {
        OkGo.<String>post(ApiUrls.COMPLAINT_MERCHANT_LIST).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (view == null) return;
                String json = response.body();
                LogUtils.log("http", ApiUrls.COMPLAINT_MERCHANT_LIST+"-----"+json);
                // Gson returns null for an empty body, and only that case goes to onLoadFailed.
                // The status field is not inspected, so whatever getData() returns, including
                // null, is passed on.
                ComplaintMerchant.ComplaintMerchantResult MerchantsResult = new Gson().fromJson(json, ComplaintMerchant.ComplaintMerchantResult.class);
                if (MerchantsResult != null) {
                    List<ComplaintMerchant> MerchantsList = MerchantsResult.getData();
                    view.onMerchantsLoaded(MerchantsList);
                } else {
                    view.onLoadFailed("");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (view != null)
                    view.onLoadFailed("");
            }
        });
    }
}
