/*
 * Publishes a comment built from AppraiseParams by running CommentApi.publishComment on the IO
 * scheduler. Its ApiResponse is delivered to the caller's Consumer on the main thread. The
 * Disposable is added to the inherited presenter field, and release cancels OkGo requests tagged
 * with the repository.
 */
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
        OkGo.getInstance().cancelTag(repository);
    }


    public void publishComment(final AppraiseParams params, io.reactivex.functions.Consumer<ApiResponse<PublishCommentResponse>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<PublishCommentResponse>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<PublishCommentResponse>> e) {
                // params is read on the IO thread when this runs, so the caller should not change
                // it after calling publishComment.
                e.onNext(repository.publishComment(params));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));

    }
}
