package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.appraise.AppraiseParams;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.PublishCommentResponse;
import com.ellano.app.api.CommentApi;

public class CommentPresenter extends PresenterHolder {

    private CommentApi repository;

    public CommentPresenter(){
        repository = new CommentApi();
    }

    @Override
    public void release() {
        super.release();
        // Cancels OkGo requests tagged with this presenter's repository, after the base release.
        OkGo.getInstance().cancelTag(repository);
    }


    /**
     * Forwards publishComment's response unchanged. params is final so the anonymous class can
     * capture it.
     */
    public void publishComment(final AppraiseParams params, c.a.d.d_2<ApiResponse<PublishCommentResponse>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<PublishCommentResponse>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<PublishCommentResponse>> e) {
                e.a(repository.publishComment(params));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));

    }
}
