/*
 * Handles app updates and a few session tasks for an update-aware view. checkUpdate asks the
 * server for a new version and reports either an update or none. downloadApk fetches the package
 * with OkGo and reports percentage progress and the saved file. reportPushId sends the JPush
 * registration id for a logged-in user, and refreshUser fetches the user and then signals the
 * view. Each view callback checks view for null, so callbacks that arrive after release has
 * cleared the view are skipped.
 */
package com.ellano.app.update;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.ellano.app.bean.AppUPdate;
import com.ellano.app.bean.User;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.AppUpdatePresenter;
import com.ellano.app.network.UserRepository;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.NetworkUtils;

import java.io.File;

public class UpdatePresenter implements UpdateContract.Presenter {

    private Context context;
    private UpdateContract.View2 view;
    private AppUpdatePresenter updateModel;
    private UserRepository userModel;

    public UpdatePresenter(Context context, UpdateContract.View2 view) {
        this.view = view;
        this.context = context;
        updateModel = new AppUpdatePresenter();
        userModel = new UserRepository();
    }

    @Override
    public void release() {
        view = null;
        context = null;
        // Cancels every request tagged with this presenter, which includes the download started in
        // downloadApk.
        OkGo.getInstance().cancelTag(this);
        userModel.release();
        updateModel.release();
    }

    public void downloadApk(String url) {
        // Tagging the request with this presenter is what lets release cancel the download.
        OkGo.<File>get(url).tag(this)
                .headers("Accept-Encoding", "identity")
                .execute(new FileCallback() {
                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        LogUtils.log("http", "downloadProgress----" + progress.currentSize);
                        // totalSize is not positive when the length is unknown, so progress is
                        // skipped instead of dividing by zero.
                        if (view != null && progress.totalSize > 0) {
                            // Multiplying before dividing keeps precision in long arithmetic. For
                            // example, 3,000,000 of 12,000,000 bytes gives 300,000,000 /
                            // 12,000,000 = 25.
                            view.updateProgress((int) (progress.currentSize * 100 / progress.totalSize));
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        LogUtils.log("http", "onError----" + response.message() + "," + response.getException().getMessage());
                        if (view != null) {
                            view.onDownloadError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        LogUtils.log("http", "onSuccess----" + response.body().getAbsolutePath());
                        if (view != null) {
                            view.onDownloadComplete(response.body());
                        }
                    }
                });

    }

    public void checkUpdate() {
        // Without a connection, the view is told at once that no update is available, and no
        // request is made.
        if (!NetworkUtils.isNetworkConnected()) {
            if (view != null)
                view.onUpdateUnavailable();
        } else {
            updateModel.loadAppUpdate(context, new Consumer<ApiResponse<AppUPdate>>() {

                @Override
                public void accept(ApiResponse<AppUPdate> appUPdateApiResponse) {
                    // 1 更新数据， 4 无更新
                    if (appUPdateApiResponse.getCode() == 1) {
                        if (view != null)
                            view.showUpdate(appUPdateApiResponse.getData());
                    } else if (appUPdateApiResponse.getCode() == 4) {
                        if (view != null) {
                            view.onUpdateUnavailable();
                        }
                    }
                }
            });
        }
    }

    public void reportPushId() {
        User user = UserStorage.getUser(context);
        // 未登陆直接返回
        if (user != null && !TextUtils.isEmpty(user.getId())) {
            // The registration id comes from the JPush SDK and is sent together with the user's
            // id.
            String registrationId = JPushInterface.getRegistrationID(context);
            updateModel.submitFeedback(registrationId, user.getId());
        }
    }

    public void refreshUser() {
        // The response is not inspected: any value delivered to this consumer calls onUserInvalid
        // on the view.
        userModel.getUser(context, false, new Consumer<ApiResponse<User>>() {
            @Override
            public void accept(ApiResponse<User> data) {
                if (view != null) {
                    view.onUserInvalid();
                }
            }
        });
    }
}
