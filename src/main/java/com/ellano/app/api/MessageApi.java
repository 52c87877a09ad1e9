/*
 * Client for the message center: a summary, marking one message read, and paged lists of activity
 * and system messages. Each method sends one blocking POST tagged with this instance, parses the
 * reply with Gson into its own response class, and maps status "ok" to code 1. The two paged calls
 * send the page number and page size from MessageParams as page_no and per_page.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.entity.MessageCenterResponse;
import com.ellano.app.entity.MessageReadResponse;
import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.messagecenter.MessageParams;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.util.List;

// Result codes: 1 success, 2 status not "ok", 4 request failed
public class MessageApi {
    /**
     * Returns only the data part of the summary reply. The status and msg are consumed here.
     */
    public ApiResponse<MessageCenterResponse.DataBean> getMessageCenter() {
        ApiResponse<MessageCenterResponse.DataBean> result = new ApiResponse<>();
        Response response = null;

        try {
            response = OkGo.post(ApiUrls.MESSAGE_CENTER).tag(this).execute();
            String json = response.body().string();
            LogUtils.log("http", ApiUrls.MESSAGE_CENTER + "----json=" + json);

            MessageCenterResponse messageCenterResponse = new Gson().fromJson(json, MessageCenterResponse.class);
            if (messageCenterResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setData(messageCenterResponse.getData());
                result.setCode(1);
            } else {
                result.setCode(2);
                result.setMessage(messageCenterResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;

    }

    /**
     * Sends type and news_id as form fields. No data or message is set, so only the code carries
     * the outcome and the server's msg is dropped.
     */
    public ApiResponse<Boolean> markMessageRead(int type, int id){
        ApiResponse<Boolean> result = new ApiResponse<>();
        Response response =null;
        LogUtils.log("params","news_type="+type+",id="+id);
        try {
            response = OkGo.post(ApiUrls.MARK_MESSAGE_READ).tag(this)
                    .params("type",type)
                    .params("news_id",id)
                    .execute();
            String json = response.body().string();
            LogUtils.log("http",ApiUrls.MARK_MESSAGE_READ+"---json="+json);

            MessageReadResponse messageReadResponse = new Gson().fromJson(json,MessageReadResponse.class);
            // A reply without a readable status throws here and ends as code 4, not 2.
            if (messageReadResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
            }else {
                result.setCode(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }

    /**
     * The log call sits inside the try, so a null messageParams throws there and returns code 4.
     * The server decides whether the first page is 0 or 1; nothing here adjusts the page number.
     */
    public ApiResponse<List<ActivityMessageResponse.ActivityMessage>> getActivityMessages(MessageParams messageParams) {
        ApiResponse<List<ActivityMessageResponse.ActivityMessage>> result = new ApiResponse<>();
        Response response = null;
        try {
            LogUtils.log("params",ApiUrls.ACTIVITY_MESSAGES+"--params="+messageParams.toString());
            response = OkGo.post(ApiUrls.ACTIVITY_MESSAGES).tag(this)
                    .params("page_no",messageParams.getPage())
                    .params("per_page",messageParams.getPageSize())
                    .execute();
            String json = response.body().string();
            LogUtils.log("http",ApiUrls.ACTIVITY_MESSAGES+"--json="+json);
            ActivityMessageResponse messageResponse = new Gson().fromJson(json, ActivityMessageResponse.class);
            if (messageResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setData(messageResponse.getData());
                result.setCode(1);
            }else {
                result.setCode(2);
                result.setMessage(messageResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }

    /**
     * Same shape as getActivityMessages. Only the URL and the response class differ, so changes to
     * the paging fields should be made in both methods.
     */
    public ApiResponse<List<SystemMessageResponse.SystemMessage>> getSystemMessages(MessageParams messageParams) {
        ApiResponse<List<SystemMessageResponse.SystemMessage>> result = new ApiResponse<>();
        Response response = null;
        try {
            LogUtils.log("params",ApiUrls.SYSTEM_MESSAGES+"---params="+messageParams.toString());
            response = OkGo.post(ApiUrls.SYSTEM_MESSAGES).tag(this)
                    .params("page_no",messageParams.getPage())
                    .params("per_page",messageParams.getPageSize())
                    .execute();
            String json = response.body().string();
            LogUtils.log("http",ApiUrls.SYSTEM_MESSAGES+"---json="+json);
            SystemMessageResponse systemMessageResponse = new Gson().fromJson(json, SystemMessageResponse.class);
            if (systemMessageResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                result.setData(systemMessageResponse.getData());
            }else {
                result.setCode(2);
                result.setMessage(systemMessageResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


}
