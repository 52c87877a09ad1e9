/*
 * Posts a new comment, or a reply to one, on an order's product. Image URLs are joined into one
 * string, and parent ids are sent only when they are non-zero. The JSON reply is parsed into a
 * PublishCommentResponse, and its status decides the code.
 */
package com.ellano.app.api;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.ellano.app.appraise.AppraiseParams;
import com.ellano.app.entity.PublishCommentResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import okhttp3.Response;

import java.util.List;

// Result codes: 1 success, 2 failure reported by the server, 4 request failed
public class CommentApi {

    /**
     * Joins the items with commas and no trailing comma. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg",
     * one item gives itself, and an empty list gives "". A null list must not be passed in, which
     * publishComment checks first.
     */
    private String joinImages(List<String> strings) {
        if (strings.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strings.size(); i++) {
            if (i == strings.size()) {
                sb.append(strings.get(i));
            } else if (i != strings.size() - 1) {
                sb.append(strings.get(i) + ",");
            } else {
                sb.append("" + strings.get(i));
            }
        }

        return sb.toString();
    }

    /**
     * 发布评论
     */
    public ApiResponse<PublishCommentResponse> publishComment(AppraiseParams params) {
        ApiResponse<PublishCommentResponse> result = new ApiResponse<>();

        List<String> images = params.getImages();

        LogUtils.log("http", ApiUrls.PUBLISH_COMMENT + "---AppraiseParams=" + params.toString());
        // A null image list is sent as an empty string, the same as an empty list.
        String imgs = "";
        if (images != null) {
            imgs = joinImages(images);
        }

        int parentId = params.getParentId();
        // Zero means the comment has no parent, and it is sent as null instead of "0". For
        // example, parentId 0 gives null and 12 gives "12".
        String parent_id = parentId == 0 ? null : String.valueOf(parentId);

        Integer topParentId = params.getTopParentId();
        // The same zero-to-null rule applies to the top-level parent id, which is unboxed for the
        // comparison.
        String top_parent_id = topParentId == 0 ? null : String.valueOf(topParentId);

        Response response = null;
        try {
            response = OkGo.post(ApiUrls.PUBLISH_COMMENT)
                    .tag(this)
                    .params("order_id", params.getOrderId())
                    .params("product_id", params.getProductId())
                    .params("content", params.getContent())
                    .params("score", params.getScore())
                    .params("images", imgs)
                    .params("parent_id", parent_id)
                    .params("top_parent_id", top_parent_id)
                    .execute();
            String json = response.body().string();
            LogUtils.log("http", ApiUrls.PUBLISH_COMMENT + "---json=" + json);

            PublishCommentResponse publishCommentResponse = new Gson().fromJson(json, PublishCommentResponse.class);

            if (publishCommentResponse.getStatus().equalsIgnoreCase("ok")) {
                result.setCode(1);
                // On success the whole parsed response becomes the data, not just an inner data
                // field.
                result.setData(publishCommentResponse);
            } else {
                result.setCode(2);
                result.setMessage(publishCommentResponse.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setCode(4);
        }

        return result;
    }


}
