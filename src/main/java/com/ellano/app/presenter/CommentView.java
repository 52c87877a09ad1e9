/*
 * Callbacks from CommentPresenter: one count per filter type, the comment page, and onError for
 * any failure.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.Comment;

import java.util.List;

public interface CommentView {
    void showComments(List<Comment> result);
    void showAllCount(int allCount);
    void showGoodCount(int goodCount);
    void showNormalCount(int normalCount);
    void showBadCount(int badCount);
    void showPictureCount(int pictureCount);
    void onError();
}
