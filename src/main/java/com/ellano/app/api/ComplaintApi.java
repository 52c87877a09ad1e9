/*
 * Loads the list of complaint issue types and submits a complaint about a stylist. Both are
 * blocking POSTs whose JSON replies are parsed with Gson and checked for status "ok". Everything
 * from the log call to parsing sits inside the try, so any exception becomes code 4 instead of
 * reaching the caller.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.bean.User;
import com.ellano.app.entity.ComplainResponse;
import com.ellano.app.entity.IssueResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.util.List;

// Result codes: 1 success, 2 status not "ok", 4 request failed
public class ComplaintApi {
    public ApiResponse<List<IssueResponse.Issue>> getComplaintIssues() {
        ApiResponse<List<IssueResponse.Issue>> result = new ApiResponse<>();
        Response response = null;
        try {
            response = OkGo.post(ApiUrls.COMPLAINT_ISSUES).tag(this).execute();
            String json = response.body().string();
            LogUtils.log("http", ApiUrls.COMPLAINT_ISSUES + "---json=" + json);
            IssueResponse issueResponse = new Gson().fromJson(json, IssueResponse.class);
            if (issueResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                // Only the inner issue list is returned, not the wrapper object.
                result.setData(issueResponse.getData());
            }else {
                result.setCode(2);
                result.setMessage(issueResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }


    /**
     * Sends the user's name and mobile from User as the contact details, with the free-text reason
     * as the description. A null user throws inside the try and gives code 4.
     */
    public ApiResponse<String> submitComplaint(User user, int stylistId, String reason) {
        ApiResponse<String> result = new ApiResponse<>();
        Response response = null;
        try {
            LogUtils.log("params",ApiUrls.SUBMIT_COMPLAINT+"---stylistId="+stylistId+",reason="+reason);
            response = OkGo.post(ApiUrls.SUBMIT_COMPLAINT)
                    .tag(this)
                    .params("user_name",user.getUser_name())
                    .params("contact", user.getMobile())
                    .params("stylist_id", stylistId)
                    .params("description", reason)
                    .execute();
            String json = response.body().string();
            LogUtils.log("http",ApiUrls.SUBMIT_COMPLAINT+"--json="+json);
            ComplainResponse complainResponse = new Gson().fromJson(json, ComplainResponse.class);
            if (complainResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                // Success carries an empty string as data, so callers can rely only on the code.
                // The server message is kept only on failure.
                result.setData("");
            }else {
                result.setCode(2);
                result.setMessage(complainResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }
        return result;
    }
}
