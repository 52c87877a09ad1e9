package com.ellano.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ellano.app.entity.Order;
import com.ellano.app.utils.ApiUrls;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.litepal.LitePal;
import org.xutils.x;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用程序：初始化所用的库，保存打开的界面和全局的数据
 */
public class EllanoApplication extends Application {

    private static EllanoApplication instance;

    /** 打开的界面，键为界面类名 */
    private final Map<String, Activity> activities = new LinkedHashMap<>();

    /** 推广 id：广告或店铺链接中的参数值，登录和注册时提交 */
    public int plid;
    /** 当前结算的订单是否为抢单 */
    public boolean robOrder;
    /** 当前结算的订单，支付失败后重新支付时读取 */
    public Order currentOrder;
    /** 是否已打开新版本的安装界面 */
    private boolean installStarted;

    public static EllanoApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
        x.Ext.init(this);
        LitePal.initialize(this);
        // 正式环境
        ApiUrls.setEnvironment(1);
    }

    public void addActivity(String name, Activity activity) {
        activities.put(name, activity);
    }

    public void removeActivity(String name) {
        activities.remove(name);
    }

    /**
     * 退出程序：关闭所有打开的界面
     */
    public void exitApp() {
        List<Activity> opened = new ArrayList<>(activities.values());
        activities.clear();
        for (Activity activity : opened) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void setInstallStarted(boolean installStarted) {
        this.installStarted = installStarted;
    }
}
