/*
 * Fetches one page of a product's comments for a chosen filter type and passes the matching count
 * and the comment list to a CommentView. Each loadComments call posts the product id, page, type
 * and a fixed page size of 15. The response is parsed with Gson only when its body holds an ok
 * status. currentPage is then overwritten from the server's page field and read back through
 * getCurrentPage. release() nulls the view, so callbacks that arrive later skip every view call.
 */
package com.ellano.app.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.ellano.app.base.Releasable;
import com.ellano.app.bean.Comment;
import com.ellano.app.utils.ApiUrls;
import com.ellano.app.utils.LogUtils;

import java.util.List;

public class CommentPresenter implements Releasable {

    /**
     * Cleared by release(), so each callback checks it before use because responses can arrive
     * after the screen is gone.
     */
    private CommentView view;

    private Context context;

    private boolean hasMore = false;

    /**
     * Starts at 1 and afterwards holds the page number the server last reported, not the page last
     * requested.
     */
    private int currentPage = 1;

    public CommentPresenter(Context context, CommentView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void release() {
        view = null;
    }

    public void loadComments(String productId, int page, final String type) {
        LogUtils.log("param", "product_id=" + productId + ",page=" + page);
        // Asking for a page below the last reported one sets hasMore false. For example, with
        // currentPage 3, page 1 gives false and page 3 or 4 gives true.
        if (page < currentPage) {
            hasMore = false;
        } else {
            hasMore = true;
        }
        OkGo.<String>post(ApiUrls.PRODUCT_COMMENTS)
                .params("product_id", productId)
                .params("page", page)
                .params("type", type)
                .params("page_size", 15)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (view != null) {
                            view.onError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String text = response.body();
                        LogUtils.log("bzf", type + "----用户评论列表::" + text);
                        // A plain substring test on the raw body, so only the exact text
                        // "status":"ok" with no spaces counts as success; any other body goes to
                        // onError.
                        if (text.contains("\"status\":\"ok\"")) {
                            Gson gson = new Gson();
                            Comment.CommentResult result = null;
                            try {
                                // A parse failure reports onError and returns before any count or
                                // list reaches the view.
                                result = gson.fromJson(text, Comment.CommentResult.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                if (view != null) {
                                    view.onError();
                                }
                                return;
                            }
                            if (view != null) {
                                // Only the count for the requested type is pushed; an unrecognised
                                // type pushes no count but still shows the list below.
                                if (type.equals("all")) {
                                    view.showAllCount(result.data.all_comments_count);
                                } else if (type.equals("good")) {
                                    view.showGoodCount(result.data.good_comments_count);
                                } else if (type.equals("normal")) {
                                    view.showNormalCount(result.data.normal_comments_count);
                                } else if (type.equals("bad")) {
                                    view.showBadCount(result.data.bad_comments_count);
                                } else if (type.equals("picture")) {
                                    view.showPictureCount(result.data.picture_comments_count);
                                }
                                // Taken from the response, so getCurrentPage reflects what the
                                // server returned for this request.
                                currentPage = Integer.valueOf(result.data.page);
                                List<Comment> comments = result.data.result;
                                view.showComments(comments);
                            }
                        } else {
                            if (view != null) {
                                view.onError();
                            }
                        }
                    }
                });
    }

    public int getCurrentPage() {
        return currentPage;
    }
}
