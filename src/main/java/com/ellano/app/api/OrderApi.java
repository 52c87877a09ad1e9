/*
 * Wraps the backend's order endpoints in blocking calls. Each call posts form fields with OkGo,
 * reads the reply as text, parses it with Gson and folds the outcome into a fresh ApiResponse.
 * Every method uses the same code scheme: 1 with data when the parsed status is "ok", 2 with the
 * server's msg otherwise, and 4 when anything throws. listOrders alone also returns 3 when the raw
 * body contains "code":13000. No state is kept between calls apart from tagging each request with
 * this instance, and the methods need no particular call order.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.CancelOrderResponse;
import com.ellano.app.entity.ConfirmOrderResponse;
import com.ellano.app.entity.DeleteOrderResponse;
import com.ellano.app.entity.OrderDetailResponse;
import com.ellano.app.entity.OrderListResponse;
import com.ellano.app.entity.ServiceFinishResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.order.OrderListParams;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

public class OrderApi {

    /**
     * 获取订单列表
     */
    public ApiResponse<OrderListResponse.Result> listOrders(OrderListParams orderListParams) {
        // A new result is built per call and returned on every path, so callers inspect getCode()
        // instead of catching exceptions.
        final ApiResponse<OrderListResponse.Result> result = new ApiResponse<>();
        try {
            // A comment status of 0 becomes null and any other value becomes its decimal text, so
            // 2 gives "2". A null Integer throws here and ends as code 4.
            String commentStatus = orderListParams.getCommentStatus().intValue() == 0 ? null : String.valueOf(orderListParams.getCommentStatus());
            LogUtils.debug("params", ApiUrls.ORDER_LIST + "?"+orderListParams.toString());
            // execute() runs the post synchronously on the calling thread, and body().string()
            // reads the whole reply as text. A failed connection throws and is turned into code 4
            // by the catch below.
            String json = OkGo.<String>post(ApiUrls.ORDER_LIST).tag(this)
                    .params("page", orderListParams.getPage())
                    .params("page_size", orderListParams.getPageSize())
                    .params("status", orderListParams.getOrderStatus())
                    .params("comment_status",commentStatus)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.ORDER_LIST +"--json="+json);
            // This test runs on the raw text before any parsing, so it takes priority over the
            // status field. It matches only this exact spelling, with no space after the colon.
            if(json.contains("\"code\":13000")){
                result.setCode(3);
            }else {
                OrderListResponse orderListResponse = new Gson().fromJson(json, OrderListResponse.class);
                // If the reply has no status, getStatus() is null and this call throws, which
                // yields code 4 rather than 2.
                if (orderListResponse.getStatus().equalsIgnoreCase("ok")) {
                    result.setCode(1);
                    result.setData(orderListResponse.getData());
                } else {
                    result.setCode(2);
                    result.setMessage(orderListResponse.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Within this class, only this method also reports the failure through LogUtils.error.
            result.setCode(4);
            LogUtils.error("http", ApiUrls.ORDER_LIST +"--"+ e.getMessage());
        }
        return result;
    }


    /**
     * 订单详情
     */
    public ApiResponse<OrderDetailResponse> orderDetail(String order_id,String order_sn) {
        final ApiResponse<OrderDetailResponse> result = new ApiResponse<>();
        // This logging sits outside the try, so it runs before the request is attempted.
        LogUtils.debug("params", ApiUrls.ORDER_DETAIL +"--orderId="+order_id+",order_sn="+order_sn);
        try {
            String json = OkGo.<String>post(ApiUrls.ORDER_DETAIL).tag(this)
                    .params("order_id", order_id)
                    .params("order_sn", order_sn)
                    .execute().body().string();
            LogUtils.debug("params", ApiUrls.ORDER_DETAIL +"--json="+json);
            // The whole parsed response becomes the data here, not an inner data field as in the
            // other methods.
            OrderDetailResponse orderDetailResponse = new Gson().fromJson(json, OrderDetailResponse.class);
            // Gson returns null for an empty body. In that case the else branch calls getMsg on
            // null, which throws and ends as code 4.
            if (orderDetailResponse!=null && orderDetailResponse.getStatus().equalsIgnoreCase("ok")) {
                    result.setCode(1);
                    result.setData(orderDetailResponse);
                } else {
                    result.setCode(2);
                    result.setMessage(orderDetailResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }



    /**
     * 完成服务
     */
    public ApiResponse<ServiceFinishResponse.Result> finishService(final int order_id, String order_sn) {
        final ApiResponse<ServiceFinishResponse.Result> result = new ApiResponse<>();
        try {
            LogUtils.debug("params", ApiUrls.SERVICE_FINISH +"--orderId="+order_id+",order_sn="+order_sn);
            // Here order_id is an int, while orderDetail takes it as a String. Both forms are
            // passed straight to params.
            String json = OkGo.<String>post(ApiUrls.SERVICE_FINISH).tag(this)
                    .params("order_id", order_id)
                    .params("order_sn", order_sn)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.SERVICE_FINISH +"--json="+json);
            ServiceFinishResponse serviceFinishResponse = new Gson().fromJson(json, ServiceFinishResponse.class);
            // Only the inner data of the response is handed back on success, and msg is kept only
            // on the failure path.
            if (serviceFinishResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setData(serviceFinishResponse.getData());
                result.setCode(1);
            } else {
                result.setCode(2);
                result.setMessage(serviceFinishResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * 确认完成
     * @param order_id 订单ID
     * @param order_sn 订单编号
     * @return ApiResponse<ConfirmOrderResponse.Result>
     */
    public ApiResponse<ConfirmOrderResponse.Result> confirmOrder(int order_id,String order_sn) {
        final ApiResponse<ConfirmOrderResponse.Result> result = new ApiResponse<>();
        try {
            LogUtils.debug("params", ApiUrls.CONFIRM_ORDER +"--orderId="+order_id+",order_sn="+order_sn);
            String json = OkGo.<String>post(ApiUrls.CONFIRM_ORDER).tag(this)
                    .params("order_id", order_id)
                    .params("order_sn", order_sn)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.CONFIRM_ORDER +"--json="+json);
            // Parsing follows the same pattern as the other methods: status "ok" in any letter
            // case means success.
            ConfirmOrderResponse confirmOrderResponse = new Gson().fromJson(json, ConfirmOrderResponse.class);
            if (confirmOrderResponse.getStatus().equalsIgnoreCase("ok")) {
                    result.setCode(1);
                    result.setData(confirmOrderResponse.getData());
            } else {
                    result.setCode(2);
                    result.setMessage(confirmOrderResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }

    /**
     * 取消订单
     * @param order_id 订单ID
     * @param order_sn 订单编号
     * @param type 类型
     * @param reason 原因
     * @return ApiResponse<CancelOrderResponse.Result>
     */
    public ApiResponse<CancelOrderResponse.Result> cancelOrder(int order_id,String order_sn,String type,String reason) {
        final ApiResponse<CancelOrderResponse.Result> result = new ApiResponse<>();
        try {
            LogUtils.debug("params", ApiUrls.CANCEL_ORDER +"---orderId="+order_id+",sn="+order_sn+",reason="+reason);
            // type and reason are forwarded exactly as given, with no checking in this method.
            String json = OkGo.<String>post(ApiUrls.CANCEL_ORDER).tag(this)
                    .params("order_id", order_id)
                    .params("order_sn", order_sn)
                    .params("type", type)
                    .params("reason", reason)
                    .execute().body().string();

            LogUtils.debug("http", ApiUrls.CANCEL_ORDER + "---json="+json);
            CancelOrderResponse cancelOrderResponse = new Gson().fromJson(json, CancelOrderResponse.class);
            // Unlike the other methods, this match is case-sensitive, so a status of "OK" yields
            // code 2.
            if (cancelOrderResponse.getStatus().equals("ok")){
                result.setCode(1);
                result.setData(cancelOrderResponse.getData());
            }else {
                result.setCode(2);
                result.setMessage(cancelOrderResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }

    /**
     * 删除订单
     */
    public ApiResponse<DeleteOrderResponse.Result> deleteOrder(final int order_id,String order_sn) {
        final ApiResponse<DeleteOrderResponse.Result> result = new ApiResponse<>();
        LogUtils.debug("params", ApiUrls.DELETE_ORDER+"--orderId="+order_id+",order_sn="+order_sn);
        try {
            // The request is tagged with this instance, as are all other calls in this class.
            String json = OkGo.<String>post(ApiUrls.DELETE_ORDER).tag(this)
                    .params("order_id", order_id)
                    .params("order_sn", order_sn)
                    .execute().body().string();
            LogUtils.debug("http", ApiUrls.DELETE_ORDER+"--json="+json);
            DeleteOrderResponse deleteOrderResponse = new Gson().fromJson(json, DeleteOrderResponse.class);
            // On success only the data part is returned. Any failure to parse or read ends in the
            // catch with code 4.
            if (deleteOrderResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                result.setData(deleteOrderResponse.getData());
            } else {
                result.setCode(2);
                result.setMessage(deleteOrderResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }
}
