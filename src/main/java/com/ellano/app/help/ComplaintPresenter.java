/*
 * Sends a complaint about one merchant through the network-layer issue repository and reports the
 * outcome to a HelpContract view. The constructor creates its own repository, and release() drops
 * the view and releases that repository. A response code of 1 counts as success.
 */
package com.ellano.app.help;

import io.reactivex.functions.Consumer;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.IssuePresenter;

public class ComplaintPresenter implements HelpContract.Presenter {

  private HelpContract.View view;
  private IssuePresenter repository;

  public ComplaintPresenter(HelpContract.View view) {
    this.view = view;
    repository = new IssuePresenter();
  }

  @Override
  public void release() {
    view = null;
    repository.release();
  }

  public void submitComplaint(int merchantId, String content) {
    repository.submitIssue(merchantId, content, new Consumer<ApiResponse<String>>() {
      @Override
      public void accept(ApiResponse<String> response) {
        if (response.getCode() == 1) {
          // The view is null after release(), so a response that arrives later is dropped.
          if (view != null) {
            view.onSubmitSuccess();
          }
        } else {
          if (view != null) {
            view.onSubmitError(response.getMessage());
          }
        }
      }
    });
  }
}
