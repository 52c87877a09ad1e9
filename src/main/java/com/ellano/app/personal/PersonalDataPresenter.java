/*
 * Changes the avatar in two steps. uploadAvatar first posts the image file on an IO thread and
 * maps the raw upload reply into an ApiResponse. Then, back on the main thread, it passes the
 * returned path to UserRepository.updateAvatar. The sex and birthday each take a single repository
 * call. Every callback checks view first, so after destroy() no result reaches the screen.
 * destroy() also drops the upload subscription, cancels the upload request by its tag and releases
 * the repository.
 */
package com.ellano.app.personal;

import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.PictureUploadResult;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the avatar, sex and birthday of the logged-in user through UserRepository, which also
 * stores the changed user, and tells the view the outcome until destroy() is called. A new avatar
 * is first uploaded as an image; the uploaded path then becomes the user's avatar.
 */
public class PersonalDataPresenter {

    private Context context;
    /**
     * Set to null by destroy(), and every callback tests it before calling it.
     */
    private PersonalDataContract.PersonalDataView view;
    private UserRepository repository;
    /**
     * Holds only the upload subscription; clear() in destroy disposes it, so a finished upload no
     * longer calls back.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public PersonalDataPresenter(Context context, PersonalDataContract.PersonalDataView view) {
        this.context = context;
        this.view = view;
        repository = new UserRepository();
    }

    public void destroy() {
        view = null;
        disposables.clear();
        repository.release();
        // The upload request is tagged with this presenter, so this cancels an upload still in
        // progress.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Full URL of an avatar path, as the personal pages show it.
     */
    private static String avatarUrl(String avatar) {
        // A path that already starts with http: or https: is returned unchanged. Any other path is
        // appended to the image host's upload base, so "/a.jpg" becomes that base followed by
        // "/a.jpg". The caller checks for null before calling, since a null path would fail here.
        return avatar.startsWith("http:") || avatar.startsWith("https:") ? avatar : "http://images.example/upload" + avatar;
    }

    public void uploadAvatar(final File file) {
        disposables.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                // Starts empty; the branches below set code 1 with the path, code 2 with the
                // server message, or code 4.
                ApiResponse<String> response = new ApiResponse<>();
                try {
                    // execute() blocks, which is why this whole body runs on Schedulers.io(). The
                    // tag ties the request to this presenter for cancelTag.
                    String json = OkGo.<String>post(ApiUrls.UPLOAD_URL).tag(PersonalDataPresenter.this)
                            .params("image", file).execute().body().string();
                    LogUtils.log("http", ApiUrls.UPLOAD_URL + "----json=" + json);
                    PictureUploadResult result = new Gson().fromJson(json, PictureUploadResult.class);
                    // The upload succeeds only when status is exactly "ok", compared
                    // case-sensitively.
                    if ("ok".equals(result.getStatus())) {
                        response.setCode(1);
                        response.setData(result.getData());
                    } else {
                        response.setCode(2);
                        response.setMessage(result.getMsg());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    response.setCode(4);
                }
                // Exactly one result is emitted in every case, so the subscriber always runs once.
                e.onNext(response);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ApiResponse<String>>() {
                    @Override
                    public void accept(ApiResponse<String> uploaded) {
                        if (view == null) {
                            return;
                        }
                        // Any code other than 1 stops here, and the server avatar is then left as
                        // it was.
                        if (uploaded.getCode() != 1) {
                            view.onAvatarUpdateFailed(uploaded.getMessage());
                            return;
                        }
                        // This second request runs only after a successful upload and saves the
                        // uploaded path as the avatar.
                        repository.updateAvatar(context, uploaded.getData(), new Consumer<ApiResponse<String>>() {
                            @Override
                            public void accept(ApiResponse<String> response) {
                                if (view == null) {
                                    return;
                                }
                                // Both code 1 and non-null data are needed, because avatarUrl
                                // cannot take a null path.
                                if (response.getCode() == 1 && response.getData() != null) {
                                    view.onAvatarUpdated(avatarUrl(response.getData()));
                                } else {
                                    view.onAvatarUpdateFailed(response.getMessage());
                                }
                            }
                        });
                    }
                }));
    }

    /**
     * sex is 1 or 0, as the sex dialog sends it.
     */
    public void updateSex(int sex) {
        repository.updateSex(context, sex, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if (view == null) {
                    return;
                }
                // Here code 1 alone counts as success, and the data is passed on as received.
                if (response.getCode() == 1) {
                    view.onSexUpdated(response.getData());
                } else {
                    view.onSexUpdateFailed(response.getMessage());
                }
            }
        });
    }

    public void updateBirthday(String birthday) {
        repository.updateBirthday(context, birthday, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                if (view == null) {
                    return;
                }
                // As with sex, code 1 alone is enough, and the saved birthday string goes to the
                // view unchanged.
                if (response.getCode() == 1) {
                    view.onBirthdayUpdated(response.getData());
                } else {
                    view.onBirthdayUpdateFailed(response.getMessage());
                }
            }
        });
    }
}
