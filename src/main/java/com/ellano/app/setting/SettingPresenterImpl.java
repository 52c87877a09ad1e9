/*
 * Runs the settings screen's logout and cache work and reports back through SettingView. Cache
 * sizing and cache clearing each run as an RxJava Observable on the io scheduler and deliver one
 * value on the main thread, and both subscriptions go into one CompositeDisposable. Logout is
 * handed to UserRepository with a callback. release nulls the view and context, releases the
 * repository and clears the subscriptions. Every callback checks view for null, so results
 * arriving after release are dropped.
 */
package com.ellano.app.setting;

import android.content.Context;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableOnSubscribe;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;
import com.ellano.app.utils.FileUtils;
import com.ellano.app.utils.ImageLoader;
import com.ellano.app.utils.LogUtils;
import com.ellano.app.utils.NumberFormatUtils;

import java.io.File;

public class SettingPresenterImpl implements SettingContract.SettingPresenter {

    private SettingContract.SettingView view;
    private Context context;
    private UserRepository model;
    private io.reactivex.disposables.CompositeDisposable disposables;

    public SettingPresenterImpl(Context context, SettingContract.SettingView view) {
        this.view = view;
        this.context = context;
        model = new UserRepository();
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void release() {
        view = null;
        context = null;
        model.release();
        // clear disposes the current subscriptions but leaves the container usable for later
        // additions.
        disposables.clear();
    }

    public void logout() {
        model.logout(context, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> httpResult) {
                // A code of 1 counts as success. Any other code passes the server message on, and
                // that message may be empty.
                if (httpResult.getCode() == 1) {
                    if (view != null) {
                        view.onLogoutSuccess();
                    }
                } else {
                    if (view != null) {
                        view.onLogoutFailed(httpResult.getMessage());
                    }
                }
            }
        });
    }

    public void calculateCacheSize() {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) {
                // "0.00" is kept if any step throws, so the view always receives a value.
                String result = "0.00";
                try {
                    long imageCacheSize = ImageLoader.getCacheSize();//图片缓存大小
                    // The file cache directory is "pic_caches" at the external storage root.
                    // clearCache builds the same path.
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+File.separator+"pic_caches";
                    long fileSize=FileUtils.getDirSize(new File(path));
                    LogUtils.log("kxm","imageCacheSize="+imageCacheSize+",fileSize="+fileSize);
                    // Converts bytes to MB: 5,242,880 + 1,048,576 = 6,291,456 bytes / 1024 / 1024
                    // = 6.0, which formatPrice then turns into text.
                    result = NumberFormatUtils.formatPrice((imageCacheSize+fileSize) / 1024.0 / 1024.0);//换算单位MB
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Emits exactly one value and completes, so the subscriber runs once per call.
                e.onNext(result);
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        if (view != null) {
                            view.showCacheSize(s);
                        }
                    }
                }));
    }

    public void clearCache() {
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> e) {
                // Stays false unless deleteRecursively returns true. An exception from
                // ImageLoader.clearCache skips the deletion and leaves it false.
                boolean flag =false;
                try {
                    ImageLoader.clearCache();//清除图片缓存
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+File.separator+"pic_caches";
                    flag=FileUtils.deleteRecursively(path,false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.onNext(flag);
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean flag) {
                        // The Boolean is unboxed here. It is never null because the emitter always
                        // sends the primitive flag.
                        if(flag) {
                            if (view != null) {
                                view.onClearCacheSuccess();
                            }
                        }else {
                            if (view != null) {
                                view.onClearCacheFailed();
                            }
                        }
                    }
                }));
    }

}
