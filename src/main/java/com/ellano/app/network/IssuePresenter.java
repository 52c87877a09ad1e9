/*
 * Loads the complaint issue list and submits one complaint, each as a blocking ComplaintApi call
 * on the IO scheduler. Each ApiResponse reaches the caller's Consumer on the main thread.
 * Submission reads the stored user at execution time rather than taking it as a parameter. release
 * cancels OkGo requests tagged with the repository.
 */
package com.ellano.app.network;

import com.lzy.okgo.OkGo;
import com.ellano.app.base.PresenterHolder;
import com.ellano.app.base.EllanoApplication;
import com.ellano.app.bean.User;
import com.ellano.app.entity.IssueResponse;
import com.ellano.app.api.ComplaintApi;
import com.ellano.app.user.UserStorage;

import java.util.List;

public class IssuePresenter extends PresenterHolder {

    private ComplaintApi repository;

    public IssuePresenter() {
        repository = new ComplaintApi();
    }

    @Override
    public void release() {
        super.release();
        OkGo.getInstance().cancelTag(repository);
    }

    public void submitIssue(final int issueId, final String content, io.reactivex.functions.Consumer<ApiResponse<String>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<String>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<String>> e) {
                // The user is read from UserStorage on the IO thread just before sending, so it
                // reflects storage at that moment rather than when submitIssue was called.
                // Whatever getUser returns goes to submitComplaint unchecked.
                User user = UserStorage.getUser(EllanoApplication.getContext());
                e.onNext(repository.submitComplaint(user, issueId, content));
                e.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void loadIssues(io.reactivex.functions.Consumer<ApiResponse<List<IssueResponse.Issue>>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<List<IssueResponse.Issue>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<List<IssueResponse.Issue>>> e) {
                e.onNext(repository.getComplaintIssues());
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
