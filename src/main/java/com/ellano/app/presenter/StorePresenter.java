/*
 * Manages follow state and service details for a StoreView. It checks whether a store is among the
 * user's followed stores, follows or unfollows a stylist, and loads the service street a stylist
 * belongs to. Each operation is a separate POST whose callback reports success or failure to the
 * view behind a null check, because release() clears the view and the context. The followed-store
 * check scans the list on a new thread and posts its boolean back through a Handler.
 */
package com.ellano.app.presenter;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.base.Releasable;
import com.ellano.app.entity.AttentionStore;
import com.ellano.app.entity.StoreServiceStreet;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

/**
 * @desc 用户关注店铺 及 取消关注
 */
public class StorePresenter implements Releasable {
    private StoreView view;
    private Context context;

    /**
     * Bound to the looper of the thread that constructs the presenter, so worker-thread results
     * are posted back onto that thread; the presenter must therefore be constructed on a thread
     * with a Looper, normally the main thread.
     */
    private Handler handler = new Handler();

    public StorePresenter(StoreView view, Context context) {
        this.view = view;
        this.context = context;
    }

    /**
     * 如果store在我的关注店铺列表中，返回true,否则返回false
     */
    private boolean containsStore(int storeId, List<AttentionStore> storeList) {
        // A null or empty list gives false and null entries are skipped. For example, for id 7 the
        // list [null, id 3, id 7] returns true at the third element.
        if (storeList != null && storeList.size() > 0) {
            for (AttentionStore s : storeList) {
                if (s != null && s.getId() == storeId) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void release() {
        context = null;
        view = null;
    }

    /**
     * Requests page 1 with page_size 500, so only stores returned in that first page are checked.
     */
    public void loadAttentionStores(int storeId){
        OkGo.<String>post(ApiUrls.ATTENTION_STORES)
                .params("page", 1)
                .params("page_size", 500)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String text = response.body();
                        LogUtils.log("http", ApiUrls.ATTENTION_STORES+"----" + text);
                        // A body holding the not-logged-in error status is only logged, and the
                        // view gets no result.
                        if (text.contains("\"status\":\"error\",\"msg\":\"账号未登录\"")) {
                            LogUtils.log("http", "账号未登录");
                        }else {
                            try {
                                AttentionStore.Response d = new Gson().fromJson(text,
                                        AttentionStore.Response.class);
                                // The status is compared case-insensitively, so "OK" is accepted
                                // as well.
                                if (d.getStatus().equalsIgnoreCase("ok")) {
                                    final List<AttentionStore> stores = d.getData().getResult();
                                    (new Thread(new Runnable() {

                                        @Override
                                        public void run() {
                                            final boolean containsT = containsStore(storeId, stores);
                                            handler.post(new Runnable() {

                                                @Override
                                                public void run() {
                                                    // Checked again at delivery, because release() may
                                                    // have run while the scan was in progress.
                                                    if (view != null) {
                                                        view.showContainsResult(containsT);
                                                    }
                                                }
                                            });

                                        }
                                    })).start();
                                }
                            } catch (JsonSyntaxException e) {
                                // A malformed body is only printed, and the view receives no
                                // contains result.
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    /**
     * 用户关注商家
     */
    public void followStylist(int stylistId) {
        LogUtils.log("params", ApiUrls.FOLLOW_STYLIST + "----storeId=" + stylistId);
        // Posts the stylist id. A body containing the ok status calls onFollowed; any other body,
        // and any transport error, calls onFollowFailed.
        OkGo.<String>post(ApiUrls.FOLLOW_STYLIST)
                .params("stylistId", stylistId)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            view.onFollowFailed();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String text = response.body();
                        LogUtils.log("http", ApiUrls.FOLLOW_STYLIST + "----" + text);
                        if (text.contains("\"status\":\"ok\"")) {
                            if (view != null) {
                                view.onFollowed();
                            }
                        } else {
                            if (view != null) {
                                view.onFollowFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 用户取消关注商家
     */
    public void unfollowStylist(int stylistId) {
        LogUtils.log("params", ApiUrls.UNFOLLOW_STYLIST + "----storeId=" + stylistId);
        // Works like followStylist against the unfollow endpoint, reporting onUnfollowed or
        // onUnfollowFailed.
        OkGo.<String>post(ApiUrls.UNFOLLOW_STYLIST)
                .params("stylistId", stylistId)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            view.onUnfollowFailed();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String text = response.body();
                        LogUtils.log("http", ApiUrls.UNFOLLOW_STYLIST + "----" + text);
                        if (text.contains("\"status\":\"ok\"")) {
                            if (view != null) {
                                view.onUnfollowed();
                            }
                        } else {
                            if (view != null) {
                                view.onUnfollowFailed();
                            }
                        }
                    }
                });
    }

    /**
     * 获取商家所在的哪个乐街
     */
    public void loadStoreService(int stylistId) {
        OkGo.<String>post(ApiUrls.STORE_SERVICE_STREET)
                .params("stylist_id", stylistId)
                .execute(new StringCallback() {

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            view.onServiceFailed();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String text = response.body();
                        LogUtils.log("http", ApiUrls.STORE_SERVICE_STREET + "-----" + text);
                        // Stays null after a parse failure, so a malformed body falls into the
                        // same onServiceFailed branch as a non-ok status.
                        StoreServiceStreet.Result d = null;
                        try {
                            d = new Gson().fromJson(text,
                                    StoreServiceStreet.Result.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        // Requires a parsed result with a status equal to ok, ignoring case,
                        // before the service street data is shown.
                        if (d != null
                                && d.getStatus().equalsIgnoreCase("ok")) {
                            if (view != null) {
                                view.showStoreService(d.getData());
                            }
                        } else {
                            if (view != null) {
                                view.onServiceFailed();
                            }
                        }
                    }
                });
    }
}
