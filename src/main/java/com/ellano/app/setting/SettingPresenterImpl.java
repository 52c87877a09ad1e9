package com.ellano.app.setting;

import android.content.Context;
import android.os.Environment;

import c.a.c_2;
import c.a.d.d_2;
import c.a.e_2;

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
    private c.a.b.a_2 disposables;

    public SettingPresenterImpl(Context context, SettingContract.SettingView view) {
        this.view = view;
        this.context = context;
        model = new UserRepository();
        disposables = new c.a.b.a_2();
    }

    @Override
    public void release() {
        view = null;
        context = null;
        model.release();
        disposables.c();
    }

    public void logout() {
        model.logout(context, new d_2<ApiResponse<String>>() {
            @Override
            public void a(ApiResponse<String> httpResult) {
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
        disposables.a(c_2.a(new e_2<String>() {
            @Override
            public void a(c.a.d_2<String> e) {
                String result = "0.00";
                try {
                    long imageCacheSize = ImageLoader.getCacheSize();//图片缓存大小
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+File.separator+"pic_caches";
                    long fileSize=FileUtils.getDirSize(new File(path));
                    LogUtils.log("kxm","imageCacheSize="+imageCacheSize+",fileSize="+fileSize);
                    result = NumberFormatUtils.formatPrice((imageCacheSize+fileSize) / 1024.0 / 1024.0);//换算单位MB
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.a(result);
                e.b_();
            }
        }).b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(new d_2<String>() {
                    @Override
                    public void a(String s) {
                        if (view != null) {
                            view.showCacheSize(s);
                        }
                    }
                }));
    }

    public void clearCache() {
        disposables.a(c_2.a(new e_2<Boolean>() {
            @Override
            public void a(c.a.d_2<Boolean> e) {
                boolean flag =false;
                try {
                    ImageLoader.clearCache();//清除图片缓存
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath().toString()+File.separator+"pic_caches";
                    flag=FileUtils.deleteRecursively(path,false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                e.a(flag);
                e.b_();
            }
        }).b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(new d_2<Boolean>() {
                    @Override
                    public void a(Boolean flag) {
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
