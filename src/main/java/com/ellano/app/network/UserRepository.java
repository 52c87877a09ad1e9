/*
 * Wraps each user-account operation in an RxJava Observable whose subscribe body makes blocking
 * calls on remoteApi, runs on the io scheduler and hands one ApiResponse to the caller's Consumer
 * on the Android main thread. Every resulting Disposable is added to the inherited presenter.
 * release() runs the superclass release and also cancels OkGo requests under the remoteApi tag, so
 * the holder should be released when its caller goes away. Profile edits and getUser read and
 * write the stored User through UserStorage and userCache, and both reach the same storage. Only
 * onNext values reach the consumer: an exception thrown inside a subscribe body goes down the
 * error path, which the single-Consumer subscribe does not pass to it.
 */
package com.ellano.app.network;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.User;
import com.ellano.app.entity.CatFoodListResponse;
import com.ellano.app.entity.LoginResponse;
import com.ellano.app.entity.ModifyPersonalDataResponse;
import com.ellano.app.entity.WEChatResponse;
import com.ellano.app.api.UserRemoteSource;
import com.ellano.app.network.cache.UserCache;
import com.ellano.app.user.UserStorage;
import com.ellano.app.utils.AccountUtil;
import com.ellano.app.utils.SpUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 人的数据管理类
 */
public class UserRepository extends PresenterHolder {

    /**
     * Thin wrapper over UserStorage. Saving through it after a successful edit keeps later
     * UserStorage.getUser reads matching the value the server echoed back.
     */
    private UserCache userCache;
    /**
     * Source of every blocking network call here, and also the tag that release() cancels in OkGo.
     */
    private UserRemoteSource remoteApi;

    public UserRepository() {
        userCache = new UserCache();
        remoteApi = new UserRemoteSource();
    }


    @Override
    public void release() {
        super.release();
        // Cancels any OkGo requests registered under the remoteApi tag, after the superclass
        // release has run.
        OkGo.getInstance().cancelTag(remoteApi);
    }

    /**
     * Fetches one page of cat food. page and size go straight to the remote call, and the response
     * is emitted unchanged whatever its code.
     */
    public void getCatFoods(final int page, final int size, Consumer<ApiResponse<List<CatFoodListResponse.CatFood>>> consumer) {
        presenter.add(Observable
                .create(new ObservableOnSubscribe<ApiResponse<List<CatFoodListResponse.CatFood>>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<List<CatFoodListResponse.CatFood>>> e) throws Exception {
                        ApiResponse<List<CatFoodListResponse.CatFood>> response = remoteApi.getCatFoods(page, size);
                        e.onNext(response);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * 更新性别
     *
     * @param context
     * @param sex
     * @param consumer
     */
    public void updateSex(final Context context, final int sex, Consumer<ApiResponse<String>> consumer) {
        // Loads the stored user, sets sex as its decimal string, e.g. 2 becomes "2", and sends the
        // whole user to updatePersonalData. The avatar, birthday and nickname updates follow this
        // same pattern with a different field.
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                User user = UserStorage.getUser(context);
                user.sex = String.valueOf(sex);
                ApiResponse<String> apiResponse = new ApiResponse<>();
                ApiResponse<ModifyPersonalDataResponse.UserInfo> response = remoteApi.updatePersonalData(user);
                // Code and message are copied so the caller sees the server's verdict, even though
                // the data type changes from UserInfo to String.
                apiResponse.setCode(response.getCode());
                apiResponse.setMessage(response.getMessage());
                // Code 1 is the only branch that touches storage. On any other code no save
                // happens and data is left unset.
                if (response.getCode() == 1) {
                    ModifyPersonalDataResponse.UserInfo userInfo = response.getData();
                    user.sex = userInfo.getSex();
                    // The field was first overwritten with the server's echoed value, so the saved
                    // user matches what the server accepted rather than what was sent.
                    userCache.saveUser(context, user);
                    apiResponse.setData(userInfo.getSex());
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * Asks the server to log out. Only when it answers code 1 is the local session cleared: login
     * flag off, stored password emptied, all OkGo cookies removed, and the stored user set to
     * null.
     */
    public void logout(final Context context, Consumer<ApiResponse<String>> consumer) {
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                ApiResponse<String> apiResponse = remoteApi.logout();
                if (apiResponse.getCode() == 1) {
                    try {
                        SpUtils spUtils = SpUtils.getInstance("userInfo");
                        spUtils.putBoolean2("loginStatus", false);
                        spUtils.putString2("password", "");
                        OkGo.getInstance().getCookieJar().getCookieStore().removeAllCookie();
                        UserStorage.saveUser(null, context);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // If any clearing step throws, the later steps are skipped and the code is
                        // replaced with 4, so the caller does not see code 1 even though the
                        // server accepted the logout.
                        apiResponse.setCode(4);
                    }
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * 更新头像
     *
     * @param context
     * @param consumer
     */
    public void updateAvatar(final Context context, final String avatar, Consumer<ApiResponse<String>> consumer) {
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                // Same flow as updateSex, with avatar as the changed field and the server's avatar
                // returned as data.
                User user = UserStorage.getUser(context);
                user.avatar = avatar;
                ApiResponse<String> apiResponse = new ApiResponse<>();
                ApiResponse<ModifyPersonalDataResponse.UserInfo> response = remoteApi.updatePersonalData(user);
                apiResponse.setCode(response.getCode());
                apiResponse.setMessage(response.getMessage());
                if (response.getCode() == 1) {
                    ModifyPersonalDataResponse.UserInfo userInfo = response.getData();
                    user.avatar = userInfo.getAvatar();
                    userCache.saveUser(context, user);
                    apiResponse.setData(userInfo.getAvatar());
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * 登录接口
     *
     * @param context  Context  上下文
     * @param username String 用户名
     * @param password String 密码
     */
    public void login(final Context context, final String username, final String password, Consumer<ApiResponse<User>> consumer) {
        // On code 1 the username is saved as the account. User info is then fetched, and the push
        // id and location are reported, one after another on the io thread, before anything is
        // emitted.
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<User>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<User>> e) throws Exception {
                ApiResponse<LoginResponse> loginResponse = remoteApi.login(username, password);
                if (loginResponse.getCode() == 1) {
                    AccountUtil.saveAccount(EllanoApplication.getContext(), username);
                    ApiResponse<User> response = remoteApi.getUserInfo();
                    remoteApi.reportJpushId(username);
                    remoteApi.reportLocation(username);

                    // The emitted code and data come from getUserInfo, not from the login call. A
                    // successful login followed by a failed info fetch therefore reaches the
                    // caller as that fetch's failure.
                    e.onNext(response);
                } else {
                    // Failed login: the login code and message are carried into an empty
                    // ApiResponse<User>, with data unset.
                    ApiResponse<User> response = new ApiResponse<>();
                    response.setCode(loginResponse.getCode());
                    response.setMessage(loginResponse.getMessage());
                    e.onNext(response);
                }
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    public void bindMobile(final Context context, final String mobile, final String password, final String verifyCode, final int type, Consumer<ApiResponse<String>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                        // register runs first. The mobile number is then written to the userInfo
                        // preferences with a synchronous commit before the response is emitted,
                        // and this write does not check the response code.
                        ApiResponse<String> data = remoteApi.register(mobile, password, verifyCode, type);
                        SharedPreferences.Editor editor = context.getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                        editor.putString("mobile", mobile);
                        editor.commit();
                        e.onNext(data);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * With getFromCache true, a stored user is returned as a code-1 response without a network
     * call. Otherwise, or when nothing is stored, the logged-in user is fetched remotely.
     */
    public void getUser(final Context context, final boolean getFromCache, Consumer<ApiResponse<User>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<User>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<User>> e) throws Exception {
                ApiResponse<User> data = new ApiResponse<>();
                if (getFromCache) {
                    User cachedUser = userCache.getUser(context);
                    if (cachedUser == null) {
                        data = remoteApi.getLoginUser();
                        // The remote fallback stores data.getData() through userCache whatever the
                        // response code, so a later cached call returns it.
                        userCache.saveUser(context, data.getData());
                        e.onNext(data);
                    } else {
                        // The cached branch builds its own response: code 1 and the stored user,
                        // with no message.
                        data.setCode(1);
                        data.setData(cachedUser);
                        e.onNext(data);
                    }
                    e.onComplete();
                } else {
                    data = remoteApi.getLoginUser();
                    // With getFromCache false, the cache is skipped for reading but is still
                    // overwritten with the fetched user.
                    userCache.saveUser(context, data.getData());
                    e.onNext(data);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    public void sendSmsCode(final String mobile, Consumer<ApiResponse<String>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                // Requests a verification code for mobile with the first argument fixed at 1, and
                // passes the response through.
                ApiResponse<String> response = remoteApi.sendVerifyCode(1, mobile);
                e.onNext(response);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * Same steps as login, but authentication goes through loginWithVerifyCode with the given code
     * and type. On success the emitted response again comes from getUserInfo.
     */
    public void loginWithCode(final String username, final String code, final int type, Consumer<ApiResponse<User>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<User>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<User>> e) throws Exception {


                        ApiResponse<LoginResponse> loginData = remoteApi.loginWithVerifyCode(username, code, type);

                        if (loginData.getCode() == 1) {
                            AccountUtil.saveAccount(EllanoApplication.getContext(), username);
                            ApiResponse<User> data = remoteApi.getUserInfo();
                            remoteApi.reportJpushId(username);
                            remoteApi.reportLocation(username);
                            e.onNext(data);
                        } else {
                            ApiResponse<User> data = new ApiResponse<>();
                            data.setCode(loginData.getCode());
                            data.setMessage(loginData.getMessage());
                            e.onNext(data);
                        }
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    public void resetPassword(final String mobile, final String password, Consumer<ApiResponse<String>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                // Passes mobile and password to remoteApi.checkVerifyCode and emits that response
                // unchanged. No local state is touched.
                ApiResponse<String> data = remoteApi.checkVerifyCode(mobile, password);
                e.onNext(data);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    public void changePassword(final String oldPwd, final String password, final String verifyPwd, Consumer<ApiResponse<String>> consumer) {
        this.presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                        // Sends the old, new and confirmation passwords to remoteApi.resetPassword
                        // in one call. Its response is emitted as-is and nothing is stored
                        // locally.
                        ApiResponse<String> data = remoteApi.resetPassword(oldPwd, password, verifyPwd);
                        e.onNext(data);
                        e.onComplete();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * 更新生日
     *
     * @param context
     * @param birthday
     * @param consumer
     */
    public void updateBirthday(final Context context, final String birthday, Consumer<ApiResponse<String>> consumer) {
        // Same flow as updateSex for birthday. The string is sent as given, and the server's
        // birthday is what gets stored and returned.
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                User user = UserStorage.getUser(context);
                user.birthday = birthday;
                ApiResponse<String> apiResponse = new ApiResponse<>();
                ApiResponse<ModifyPersonalDataResponse.UserInfo> response = remoteApi.updatePersonalData(user);
                apiResponse.setCode(response.getCode());
                apiResponse.setMessage(response.getMessage());
                if (response.getCode() == 1) {
                    ModifyPersonalDataResponse.UserInfo userInfo = response.getData();
                    user.birthday = userInfo.getBirthday();
                    userCache.saveUser(context, user);
                    apiResponse.setData(userInfo.getBirthday());
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }


    public void fetchWeChatInfo(final String code, Consumer<ApiResponse<WEChatResponse.WeChatInfo>> consumer) {
        presenter.add(Observable
                .create(new ObservableOnSubscribe<ApiResponse<WEChatResponse.WeChatInfo>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<WEChatResponse.WeChatInfo>> e) throws Exception {
                        // Exchanges a WeChat code through wechatLogin with empty second and third
                        // arguments. bindWeChat makes the same call with "bind" as the second
                        // argument.
                        ApiResponse<WEChatResponse.WeChatInfo> response = remoteApi.wechatLogin(code, "", "");
                        e.onNext(response);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    /**
     * 保存新的昵称
     *
     * @param context
     * @param nickname
     * @param consumer
     */
    public void updateNickname(final Context context, final String nickname, Consumer<ApiResponse<String>> consumer) {
        // Same flow as updateSex for nick. On code 1 the server's nick is stored and returned as
        // data.
        presenter.add(Observable.create(new ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(ObservableEmitter<ApiResponse<String>> e) throws Exception {
                User user = UserStorage.getUser(context);
                user.nick = nickname;
                ApiResponse<String> apiResponse = new ApiResponse<>();
                ApiResponse<ModifyPersonalDataResponse.UserInfo> response = remoteApi.updatePersonalData(user);
                apiResponse.setCode(response.getCode());
                apiResponse.setMessage(response.getMessage());
                if (response.getCode() == 1) {
                    ModifyPersonalDataResponse.UserInfo userInfo = response.getData();
                    user.nick = userInfo.getNick();
                    userCache.saveUser(context, user);
                    apiResponse.setData(userInfo.getNick());
                }
                e.onNext(apiResponse);
                e.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }

    public void bindWeChat(final String code, Consumer<ApiResponse<WEChatResponse.WeChatInfo>> consumer) {
        presenter.add(Observable
                .create(new ObservableOnSubscribe<ApiResponse<WEChatResponse.WeChatInfo>>() {
                    @Override
                    public void subscribe(ObservableEmitter<ApiResponse<WEChatResponse.WeChatInfo>> e) throws Exception {
                        // Identical pipeline to fetchWeChatInfo except for the "bind" argument.
                        // Nothing is stored locally.
                        ApiResponse<WEChatResponse.WeChatInfo> response = remoteApi.wechatLogin(code, "bind", "");
                        e.onNext(response);
                        e.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer)
        );
    }
}
