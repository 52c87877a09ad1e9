package com.ellano.app.utils;

/**
 * ApiUrl 配置地址
 */

public class ApiUrls2 {

    public static String apiHost;
    public static String imgTextDetailUrl;
    public static String monUploadUrl;
    public static String shoppingDetailUrl;
    public static String streetUrl;
    public static String orderPaymentUrl;
    public static String alipayNotifyUrl;
    public static String mmBaseUrl;
    public static String appDownloadUrl;
    public static String crmUrl;
    public static String crmBaseUrl;

    /**测试环境*/
    private static void useTestUrls() {
        apiHost = "api-mm-test.shop.example";
        imgTextDetailUrl = "http://mmtest.shop.example/detail/imgtext/";
        monUploadUrl = "http://api-mm-test.shop.example/mon/mon_app_uploads";
        shoppingDetailUrl = "http://mmtest.shop.example/detail/shopping/";
        streetUrl = "http://api-mm-test.shop.example/shop/get_street";
        orderPaymentUrl = "http://crm2test.shop.example/payment/order/";
        alipayNotifyUrl = "http://crm2test.shop.example/payment/notify/gateway/alipay";
        mmBaseUrl = "http://mmtest.shop.example/";
        appDownloadUrl = "http://mmtest.shop.example?app=android";
        crmUrl = "http://tmp-crm.shop.example/";
        crmBaseUrl = "http://crm.shop.example/";
    }

    /**正式环境*/
    private static void useReleaseUrls() {
        apiHost = "api-mm.shop.example";
        imgTextDetailUrl = "http://mm.shop.example/detail/imgtext/";
        monUploadUrl = "http://api-mm.shop.example/mon/mon_app_uploads";
        shoppingDetailUrl = "http://mm.shop.example/detail/shopping/";
        streetUrl = "http://api-mm.shop.example/shop/get_street";
        orderPaymentUrl = "http://crm.shop.example/payment/order/";
        alipayNotifyUrl = "http://crm.shop.example/payment/notify/gateway/alipay";
        mmBaseUrl = "http://mm.shop.example/";
        appDownloadUrl = "http://mm.shop.example?app=android";
        crmUrl = "http://crm.shop.example/";
        crmBaseUrl = "http://crm.shop.example/";
    }


    /**
     * 切换环境：1 为正式环境，其他为测试环境
     */
    public static void setEnvironment(int env) {
        if (env == 1) {
            useReleaseUrls();
        } else {
            useTestUrls();
        }
        ApiUrls.refresh();
    }

}
