/*
 * Loads the issue list through the network-layer repository, which shares this class's simple name
 * and is therefore written in full. A response code of 1 passes getData() to onIssuesLoaded, and
 * any other code sends getMessage() to onError.
 */
package com.ellano.app.help;

import io.reactivex.functions.Consumer;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.entity.IssueResponse;

import java.util.List;

public class IssuePresenter implements IssueContract.Presenter {
  private IssueContract.View view;
  private com.ellano.app.network.IssuePresenter repository;

  public IssuePresenter(IssueContract.View view) {
    this.view = view;
    this.repository = new com.ellano.app.network.IssuePresenter();
  }

  @Override
  public void release() {
    view = null;
    repository.release();
  }


  public void loadIssues() {
    repository.loadIssues(new Consumer<ApiResponse<List<IssueResponse.Issue>>>() {
      @Override
      public void accept(ApiResponse<List<IssueResponse.Issue>> response) {
        if (response.getCode() == 1) {
          // The view is null after release(), so a reply that arrives later is ignored.
          if (view != null) {
            view.onIssuesLoaded(response.getData());
          }
        } else {
          if (view != null) {
            view.onError(response.getMessage());
          }
        }
      }
    });
  }
}
