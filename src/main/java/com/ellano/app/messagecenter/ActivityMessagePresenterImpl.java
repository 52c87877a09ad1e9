/*
 * Fetches activity messages through a MessagePresenter model and hands the outcome to the view. A
 * response code of 1 shows the data list, and any other code shows the response message as an
 * error.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.MessagePresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ActivityMessagePresenterImpl implements ActivityMessageContract.ActivityMessagePresenter {

	private ActivityMessageContract.ActivityMessageView view;
	private MessagePresenter model;

	public ActivityMessagePresenterImpl(ActivityMessageContract.ActivityMessageView view) {
		this.view = view;
		model = new MessagePresenter();
	}

	@Override
	public void release() {
		// With the view cleared first, a response that arrives after release is dropped by the
		// null checks in the callback.
		view = null;
		model.release();
	}

	public void loadActivityMessages(MessageParams params) {
		model.loadActivityMessages(params, new Consumer<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>>() {
			@Override
			public void accept(ApiResponse<List<ActivityMessageResponse.ActivityMessage>> response) {
				if (response.getCode() == 1) {
					if (view != null) {
						view.showActivityMessages(response.getData());
					}
				} else {
					if (view != null) {
						view.showError(response.getMessage());
					}
				}
			}
		});
	}
}
