/*
 * Holds every server address the app requests as mutable static strings, filled in two stages.
 * setEnvironment first assigns the test or release host set through a private method, then refresh
 * derives the endpoint fields from those hosts. Most endpoints are a crm method name appended to
 * crmUrl. A few are paths on apiHost, and some are copied straight from a host field. Until
 * setEnvironment has run, every field here is null, so code that reads an endpoint earlier gets
 * null.
 */
package com.ellano.app.utils;

/**
 * 接口地址：由 setEnvironment 选定的主机拼出，切换环境后调用 refresh() 重新生成。
 * crm 接口为 crmUrl + "open/api?method=mall...."，其余为 api 主机、mm 页面主机上的路径。
 */
public class ApiUrls {

    // ApiUrl 配置地址
    public static String apiHost;
    /**
     * Only useTestUrls and useReleaseUrls write these host and base fields. crmUrl, crmBaseUrl and
     * mmBaseUrl keep a trailing slash because refresh appends relative paths to them directly.
     * apiHost has neither a scheme nor a slash, since api() adds both.
     */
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

    /**
     * Endpoint fields stay null until refresh runs, and each call recomputes all of them. Several
     * share one address: MODIFY_PERSONAL_DATA, MODIFY_SEX_URL and MODIFY_BIRTHDAY all resolve to
     * the profile save method.
     */
    public static String ACTIVITY_MESSAGES;
    public static String ADDRESS_LIST;
    public static String ADVERT_SPECIAL_URL;
    public static String APP_UPDATE;
    public static String ATTENTION_PRODUCT_LIST;
    public static String ATTENTION_STORES;
    public static String ATTENTION_STORE_LIST;
    public static String CANCEL_ORDER;
    public static String CATEGORY_SEARCH;
    public static String CAT_FOOD_LIST;
    public static String CHECK_VERIFY_CODE;
    public static String CHILD_CATEGORY;
    public static String COMPLAINT_ISSUES;
    public static String COMPLAINT_MERCHANT_LIST;
    public static String CONFIRM_ORDER;
    public static String COUPON_CENTER_LIST;
    public static String COUPON_LIST;
    public static String COUPON_URL;
    public static String DELETE_ADDRESS;
    public static String DELETE_ORDER;
    public static String DEVICE_REPORT;
    public static String DISCLAIMER_URL;
    public static String FAVORITE_PRODUCT;
    public static String FEEDBACK;
    public static String FOLLOW_STYLIST;
    public static String FOOTPRINT_LIST;
    public static String HOME;
    public static String LOGIN;
    public static String LOGIN_WITH_VERIFY_CODE;
    public static String LOGOUT;
    public static String MAIN_NAVIGATION_URL;
    public static String MARK_MESSAGE_READ;
    public static String MESSAGE_CENTER;
    public static String MODIFY_BIRTHDAY;
    public static String MODIFY_PERSONAL_DATA;
    public static String MODIFY_SEX_URL;
    public static String ORDER_DETAIL;
    public static String ORDER_LIST;
    public static String ORDER_PAY_URL;
    public static String PRODUCT_ACTION;
    public static String PRODUCT_COMMEND;
    public static String PRODUCT_COMMENTS;
    public static String PRODUCT_DETAIL;
    public static String PRODUCT_SHARE_URL;
    public static String PUBLISH_COMMENT;
    public static String RECEIVE_COUPON;
    public static String RECOMMEND_PRODUCTS;
    public static String REGISTER;
    public static String RESET_PASSWORD;
    public static String SAVE_ADDRESS;
    public static String SEARCH_AREA;
    public static String SEARCH_PRODUCT;
    public static String SEND_VERIFY_CODE;
    public static String SERVICE_FINISH;
    public static String SERVICE_PROMISE;
    public static String SHOP_KNOW;
    public static String SIGN_IN;
    public static String STORE_APPRAISES;
    public static String STORE_DETAIL;
    public static String STORE_INTRODUCE;
    public static String STORE_SERVICE_PRODUCTS;
    public static String STORE_SERVICE_STREET;
    public static String STREETS_BY_AREA;
    public static String STYLIST_LIST;
    public static String SUBMIT_COMPLAINT;
    public static String SUBMIT_ORDER;
    public static String SYSTEM_MESSAGES;
    public static String TODAY_STYLISTS;
    public static String UNFOLLOW_STYLIST;
    public static String UPLOAD_URL;
    public static String USER_INFO;
    public static String WECHAT_LOGIN;
    public static String accountRecordUrl;
    public static String detailBaseUrl;
    public static String loginUrl;
    public static String orderDetailUrl;

    /**
     * Builds a crm gateway address by plain concatenation, so crmUrl must end with a slash. For
     * "mall.user.login" the result is crmUrl followed by "open/api?method=mall.user.login". If
     * crmUrl is still null, the string starts with "null".
     */
    private static String crm(String method) {
        return crmUrl + "open/api?method=" + method;
    }

    private static String api(String path) {
        return "http://" + apiHost + path;
    }

    /** 按当前的主机重新生成全部地址 */
    public static void refresh() {
        // 用户
        LOGIN = crm("mall.user.login");
        // refresh reads the host fields at the moment it runs, so it must follow useTestUrls or
        // useReleaseUrls. Run on its own before then, it stores strings built from null.
        LOGIN_WITH_VERIFY_CODE = crm("mall.user.login_code");
        WECHAT_LOGIN = crm("mall.user.login_wechat");
        LOGOUT = crm("mall.user.logout");
        REGISTER = crm("mall.user.register_mobile");
        RESET_PASSWORD = crm("mall.user.reset_password");
        SEND_VERIFY_CODE = crm("mall.validate.send_code");
        CHECK_VERIFY_CODE = crm("mall.validate.check");
        USER_INFO = crm("mall.user.info");
        MODIFY_PERSONAL_DATA = crm("mall.user.profile.save");
        MODIFY_SEX_URL = crm("mall.user.profile.save");
        MODIFY_BIRTHDAY = crm("mall.user.profile.save");
        SIGN_IN = crm("mall.user.sign_in");
        CAT_FOOD_LIST = crm("mall.user.catfood.list");
        accountRecordUrl = crm("mall.user.account.records");
        // loginUrl is built from crmBaseUrl with its own query string rather than through crm().
        // In the test set crmBaseUrl and crmUrl differ, so there it points at a different host
        // than the other user endpoints.
        loginUrl = crmBaseUrl + "user/mobile?action=login";

        // 首页、导航、应用
        HOME = crm("mall.app.home");
        MAIN_NAVIGATION_URL = crm("mall.app.navigation");
        ADVERT_SPECIAL_URL = crm("mall.ad.special");
        // APP_UPDATE and DEVICE_REPORT are the only endpoints built on apiHost.
        APP_UPDATE = api("/app/version?platform=android");
        DEVICE_REPORT = api("/app/device");
        // DISCLAIMER_URL and PRODUCT_SHARE_URL are pages under mmBaseUrl. PRODUCT_SHARE_URL ends
        // with "detail/".
        DISCLAIMER_URL = mmBaseUrl + "disclaimer.html";

        // 商品
        PRODUCT_DETAIL = crm("mall.product.detail");
        PRODUCT_COMMEND = crm("mall.product.commend");
        PRODUCT_COMMENTS = crm("mall.product.comment.list");
        PRODUCT_ACTION = crm("mall.product.action");
        FAVORITE_PRODUCT = crm("mall.product.favorite");
        RECOMMEND_PRODUCTS = crm("mall.product.recommend");
        CHILD_CATEGORY = crm("mall.product.category.children");
        CATEGORY_SEARCH = crm("mall.product.category.search");
        SEARCH_PRODUCT = crm("mall.product.search");
        SERVICE_PROMISE = crm("mall.product.promise");
        SHOP_KNOW = crm("mall.product.shop_know");
        PUBLISH_COMMENT = crm("mall.product.comment.publish");
        // UPLOAD_URL, detailBaseUrl, ORDER_PAY_URL and STREETS_BY_AREA copy the current value of a
        // host field. A later change to monUploadUrl or the like does not reach them until refresh
        // runs again.
        UPLOAD_URL = monUploadUrl;
        PRODUCT_SHARE_URL = mmBaseUrl + "detail/";
        detailBaseUrl = imgTextDetailUrl;

        // 店铺、美容师
        STYLIST_LIST = crm("mall.stylist.search");
        TODAY_STYLISTS = crm("mall.stylist.today");
        STORE_DETAIL = crm("mall.stylist.detail");
        STORE_INTRODUCE = crm("mall.stylist.introduce");
        STORE_APPRAISES = crm("mall.stylist.appraises");
        STORE_SERVICE_PRODUCTS = crm("mall.stylist.products");
        STORE_SERVICE_STREET = crm("mall.stylist.streets");
        FOLLOW_STYLIST = crm("mall.user.follow.add");
        UNFOLLOW_STYLIST = crm("mall.user.follow.cancel");
        ATTENTION_STORES = crm("mall.user.follow.list");
        // ATTENTION_STORES and ATTENTION_STORE_LIST resolve to the same follow-list method, as do
        // ORDER_DETAIL and orderDetailUrl.
        ATTENTION_STORE_LIST = crm("mall.user.follow.list");
        ATTENTION_PRODUCT_LIST = crm("mall.user.favorite.list");
        FOOTPRINT_LIST = crm("mall.user.footprint.list");

        // 订单
        ORDER_LIST = crm("mall.order.page");
        ORDER_DETAIL = crm("mall.order.detail");
        orderDetailUrl = crm("mall.order.detail");
        SUBMIT_ORDER = crm("mall.order.submit");
        CANCEL_ORDER = crm("mall.order.cancel");
        CONFIRM_ORDER = crm("mall.order.confirm");
        DELETE_ORDER = crm("mall.order.delete");
        SERVICE_FINISH = crm("mall.order.finish");
        ORDER_PAY_URL = orderPaymentUrl;

        // 地址、城市
        ADDRESS_LIST = crm("mall.user.address.list");
        SAVE_ADDRESS = crm("mall.user.address.edit");
        DELETE_ADDRESS = crm("mall.user.address.delete");
        SEARCH_AREA = crm("mall.city.areas");
        STREETS_BY_AREA = streetUrl;

        // 消息
        MESSAGE_CENTER = crm("mall.user.message.center");
        ACTIVITY_MESSAGES = crm("mall.user.message.activity");
        SYSTEM_MESSAGES = crm("mall.user.message.system");
        MARK_MESSAGE_READ = crm("mall.user.message.read");

        // 优惠券
        COUPON_LIST = crm("mall.user.coupon.all");
        COUPON_CENTER_LIST = crm("mall.coupon.center");
        RECEIVE_COUPON = crm("mall.coupon.receive");
        COUPON_URL = crm("mall.user.coupon.exchange");

        // 帮助、投诉
        FEEDBACK = crm("mall.feedback.submit");
        COMPLAINT_ISSUES = crm("mall.complaint.issues");
        COMPLAINT_MERCHANT_LIST = crm("mall.complaint.stylists");
        SUBMIT_COMPLAINT = crm("mall.complaint.submit");
    }

    /**测试环境*/
    private static void useTestUrls() {
        // In the test set, the upload and street addresses sit on the same host as apiHost. crmUrl
        // and crmBaseUrl differ from each other, so loginUrl and the crm() endpoints land on
        // separate hosts.
        apiHost = "api-mm-test.shop.example";
        imgTextDetailUrl = "http://mmtest.shop.example/detail/imgtext/";
        monUploadUrl = "http://api-mm-test.shop.example/mon/mon_app_uploads";
        // refresh derives nothing from shoppingDetailUrl, alipayNotifyUrl or appDownloadUrl. They
        // are only available as these raw fields.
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
        // The release set assigns the same eleven fields as the test set, so switching environment
        // overwrites every host field. Here crmUrl and crmBaseUrl are equal and are the only https
        // addresses.
        apiHost = "api-mm.shop.example";
        imgTextDetailUrl = "http://mm.shop.example/detail/imgtext/";
        monUploadUrl = "http://api-mm.shop.example/mon/mon_app_uploads";
        shoppingDetailUrl = "http://mm.shop.example/detail/shopping/";
        streetUrl = "http://api-mm.shop.example/shop/get_street";
        orderPaymentUrl = "http://crm.shop.example/payment/order/";
        alipayNotifyUrl = "http://crm.shop.example/payment/notify/gateway/alipay";
        mmBaseUrl = "http://mm.shop.example/";
        appDownloadUrl = "http://mm.shop.example?app=android";
        crmUrl = "https://crm.shop.example/";
        crmBaseUrl = "https://crm.shop.example/";
    }


    /**
     * 切换环境：1 为正式环境，其他为测试环境
     */
    public static void setEnvironment(int env) {
        // Only exactly 1 selects release. 0, 2, a negative value or any other code falls back to
        // the test hosts.
        if (env == 1) {
            useReleaseUrls();
        } else {
            useTestUrls();
        }
        // refresh must come after the host switch because it reads the fields just assigned.
        // Without it, the endpoints would keep addresses from the previous environment, or stay
        // null on the first call.
        ApiUrls.refresh();
    }
}
