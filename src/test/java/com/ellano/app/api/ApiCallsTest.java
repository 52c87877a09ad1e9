package com.ellano.app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellano.app.Ui;
import com.ellano.app.appraise.AppraiseParams;
import com.ellano.app.bean.Comment;
import com.ellano.app.bean.ProductCommend;
import com.ellano.app.bean.StoreAppraiseResponse;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.entity.ServicePromiseResponse;
import com.ellano.app.entity.SignInCatFood;
import com.ellano.app.entity.WEChatResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.order.OrderListParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The app's api classes against the stand-in server, one test per kind of call. Calls the screen
 * tests take are left to them. Order writes are made as 13700137003, whose seeded orders stand in
 * the two states the order calls move on from (in service; paid and waiting).
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    private final UserRemoteSource users = new UserRemoteSource();
    private final OrderApi orders = new OrderApi();
    private final ProductApi products = new ProductApi();

    @Before
    public void server() {
        Ui.server();
    }

    private void login(String mobile) {
        ApiResponse<?> login = users.login(mobile, "123456");
        assertEquals(login.getMessage(), 1, login.getCode());
    }

    private static void assertRefused(String message, ApiResponse<?> reply) {
        assertEquals(2, reply.getCode());
        assertEquals(message, reply.getMessage());
    }

    private static OrderListParams orderPage(String status, int commentStatus) {
        OrderListParams params = new OrderListParams();
        params.setPage(1);
        params.setOrderStatus(status);
        params.setCommentStatus(commentStatus);
        return params;
    }

    private List<Integer> orderIds(String status, int commentStatus) {
        ApiResponse<OrderListResponse.Result> reply = orders.listOrders(orderPage(status, commentStatus));
        assertEquals(1, reply.getCode());
        List<Integer> ids = new ArrayList<>();
        for (OrderListResponse.Result.OrderList order : reply.getData().getResult()) ids.add(order.getId());
        return ids;
    }

    private static List<String> promiseTitles(ApiResponse<ServicePromiseResponse> reply) {
        List<String> titles = new ArrayList<>();
        for (ServicePromiseResponse.ServicePromise promise : reply.getData().getData()) titles.add(promise.getTitle());
        return titles;
    }

    private OrderDetailResponse.Order order(String id, String sn) {
        ApiResponse<OrderDetailResponse> reply = orders.orderDetail(id, sn);
        assertEquals(1, reply.getCode());
        return reply.getData().getData().get(0);
    }

    private static AppraiseParams appraisal(String content, int parentId) {
        AppraiseParams params = new AppraiseParams();
        params.setOrderId(9003);
        params.setProductId(1007);
        params.setContent(content);
        params.setScore(4);
        params.setImages(Arrays.asList("/comment/a.png", "/comment/b.png"));
        params.setParentId(parentId);
        params.setTopParentId(parentId);
        return params;
    }

    private static com.ellano.app.store.AppraiseParams appraisalPage(int stylistId, int page) {
        com.ellano.app.store.AppraiseParams params = new com.ellano.app.store.AppraiseParams();
        params.setStylistId(stylistId);
        params.setPage(page);
        return params;
    }

    /** Reads answer what the request names: a category's promises, a store's appraisals by page, who asks. */
    @Test
    public void readsAnswerWhatWasAsked() {
        List<String> makeup = promiseTitles(products.servicePromise(1, 1001));
        List<String> medical = promiseTitles(products.servicePromise(2048, 1007));
        assertTrue(makeup.toString(), makeup.contains("准时上门") && !makeup.contains("正规资质"));
        assertTrue(medical.toString(), medical.contains("正规资质") && !medical.contains("准时上门"));

        StoreRemoteSource stores = new StoreRemoteSource();
        List<StoreAppraiseResponse.StoreAppraise> appraisals = stores.getStoreAppraises(appraisalPage(102, 1)).getData();
        assertEquals(1, appraisals.size());
        assertEquals("自然款嫁接睫毛", appraisals.get(0).getGoods().getName());
        assertEquals(2, appraisals.get(0).getUser_info().getImages().size());
        assertEquals(Collections.emptyList(), stores.getStoreAppraises(appraisalPage(102, 2)).getData());

        // recommendations: best sellers first; a user's favourite products go last
        List<ProductCommend> forGuest = products.productCommend().getData().getData();
        assertEquals(8, forGuest.size());
        assertEquals("雾眉", forGuest.get(0).getName());
        login("13800138000");
        List<ProductCommend> forUser = products.productCommend().getData().getData();
        assertEquals("自然款嫁接睫毛", forUser.get(forUser.size() - 1).getName());
    }

    /** Writes are stored and read back: sign-in points, an order's way to its end, a WeChat binding. */
    @Test
    public void writesAreStoredAndReadBack() {
        login("13700137003");

        // signing in adds points, listed first in the cat food records (one a page); a second
        // time the reply comes in its other shape
        SignInCatFood.Response signIn = new SignInApi().signIn().getData();
        assertEquals("ok", signIn.getStatus());
        assertEquals(5, signIn.getData().getPonits());
        assertEquals("签到奖励", users.getCatFoods(1, 1).getData().get(0).getMessage());
        assertEquals("注册赠送", users.getCatFoods(2, 1).getData().get(0).getMessage());
        assertEquals(Collections.emptyList(), users.getCatFoods(3, 1).getData());
        assertEquals("105", users.getUserInfo().getData().points);
        SignInCatFood.Response again = new SignInApi().signIn().getData();
        assertEquals("今天已经签到过了", again.getMsg());
        assertEquals(1, again.getData().getCount());

        // an order in service is confirmed, finished, appraised (then appended) and deleted
        assertEquals(Collections.singletonList(9003), orderIds("300", 0));
        assertEquals(301, orders.confirmOrder(9003, "E201708200003").getData().getOrder_status());
        assertEquals(1000, orders.finishService(9003, "E201708200003").getData().getOrder_status());
        assertEquals(Collections.singletonList(9003), orderIds("1000,1200", 1));
        assertEquals(1, new CommentApi().publishComment(appraisal("补水效果很好", 0)).getCode());
        Comment comment = order("9003", null).getComments().get(0);
        assertEquals("补水效果很好", comment.getComment());
        assertEquals(4, comment.getScore());
        assertEquals("/comment/a.png,/comment/b.png", comment.getImages());
        new CommentApi().publishComment(appraisal("一周后依然水润", comment.getId()));
        StoreAppraiseResponse.StoreAppraise appraised = new StoreRemoteSource().getStoreAppraises(appraisalPage(104, 1)).getData().get(0);
        assertEquals("补水效果很好", appraised.getUser_info().getComment());
        assertEquals("一周后依然水润", appraised.getZhuijia().getComment());
        assertEquals(Collections.emptyList(), orderIds("1000,1200", 1));
        assertEquals(1000, orders.deleteOrder(9003, "E201708200003").getData().getOrder_status());
        assertEquals(Collections.singletonList(9004), orderIds(null, 0));

        // a paid order waiting for its stylist is cancelled: the balance gets the money back
        assertEquals(10000, orders.cancelOrder(9004, "E201708200004", "1", "时间冲突").getData().getOrder_status());
        assertEquals(Collections.singletonList(9004), orderIds("10000,11000", 0));
        assertEquals("298.00", users.getUserInfo().getData().balance);

        // WeChat bound to this user; after logging out the same WeChat logs them in
        assertEquals(1, users.wechatLogin("wx-auth-5", "bind", "").getCode());
        assertEquals(1, users.logout().getCode());
        assertEquals(1, users.wechatLogin("wx-auth-5", "", "").getCode());
        assertEquals("13700137003", users.getUserInfo().getData().mobile);
    }

    /** Without login: the 13000 reply where the code checks it, the server's words where it parses. */
    @Test
    public void callsNeedingLoginWithoutIt() {
        assertEquals(3, orders.listOrders(orderPage(null, 0)).getCode());
        assertEquals(3, new SignInApi().signIn().getCode());
        assertEquals(3, new StoreRemoteSource().followStylist(101).getCode());
        assertEquals(3, users.getLoginUser().getCode());
        // browsing a product needs no login, ordering it does
        assertEquals(1, products.productDetail(101, "1001", 0).getCode());
        assertEquals(3, products.productDetail(101, "1001", 1).getCode());
        ApiResponse<?> follows = new StoreRemoteSource().getAttentionStores();
        assertEquals(0, follows.getCode());
        assertNull(follows.getData());
        assertRefused("账号未登录", users.getCatFoods(1, 10));
        assertRefused("账号未登录", orders.orderDetail("9001", "E201708010001"));
    }

    /** What the server refuses comes back with its reason (the seeded user's orders stay as they are). */
    @Test
    public void refusedRequestsGetTheServersReason() {
        login("13800138000");
        assertRefused("订单不存在", orders.orderDetail("9999", "E0"));
        assertRefused("订单当前状态不能取消", orders.cancelOrder(9001, "E201708010001", "1", "不想要了"));
        assertRefused("进行中的订单不能删除", orders.deleteOrder(9002, "E201708100002"));
        assertRefused("订单当前状态不能进行此操作", orders.finishService(9002, "E201708100002"));
        // following a store followed already: code 2 from the reply's text
        assertEquals(2, new StoreRemoteSource().followStylist(101).getCode());
        // a WeChat no one bound: refused, with its profile for the binding screen
        ApiResponse<WEChatResponse.WeChatInfo> weChat = users.wechatLogin("wx-never-bound", "", "");
        assertRefused("该微信未绑定手机号", weChat);
        assertEquals("微信用户", weChat.getData().getNickname().substring(0, 4));
    }
}
