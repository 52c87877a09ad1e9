/*
 * Contract between the issue-list screen and its presenter, in which the view receives either the
 * loaded issues or an error text.
 */
package com.ellano.app.help;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.IssueResponse;

import java.util.List;

public interface IssueContract {
  interface View {
    void onError(String msg);
    void onIssuesLoaded(List<IssueResponse.Issue> data);
  }

  interface Presenter extends Releasable { }
}
