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
        // Cancels OkGo requests tagged with this presenter's repository instance.
        OkGo.getInstance().cancelTag(repository);
    }

    public void submitIssue(final int issueId, final String content, c.a.d.d_2<ApiResponse<String>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<String>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<String>> e) {
                // The user is read from UserStorage when the work runs, not when submitIssue is
                // called. A change to the stored user in between is picked up.
                User user = UserStorage.getUser(EllanoApplication.getContext());
                e.a(repository.submitComplaint(user, issueId, content));
                e.b_();
            }
        }).b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * Forwards the complaint issue list unchanged, with no code check.
     */
    public void loadIssues(c.a.d.d_2<ApiResponse<List<IssueResponse.Issue>>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<List<IssueResponse.Issue>>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<List<IssueResponse.Issue>>> e) {
                e.a(repository.getComplaintIssues());
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }
}
