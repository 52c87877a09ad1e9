/*
 * Loads the message center data and handles per-row deletion through a MessagePresenter model,
 * reporting each outcome to the view. A response code of 1 counts as success and any other code as
 * failure. Results arriving after release are dropped because the view is nulled.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.entity.MessageCenterResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.MessagePresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class MessageCenterPresenterImpl implements MessageCenterContract.MessageCenterPresenter{

	private MessageCenterContract.MessageCenterView view;
	private MessagePresenter model;
	private CompositeDisposable disposables;

	public MessageCenterPresenterImpl(MessageCenterContract.MessageCenterView view) {
		this.view = view;
		model = new MessagePresenter();
		disposables = new CompositeDisposable();
	}

	@Override
	public void release() {
		view = null;
		model.release();
		disposables.clear();
	}

	/**
	 * Deletion goes through the model's markMessageRead with both position and id. The callback
	 * hands the same position back, so the view knows which row to update: deleted on code 1,
	 * failed otherwise.
	 */
	public void deleteMessage(int position, int id) {
		// The final copy lets the anonymous callback capture the position.
		final int messagePosition = position;
		model.markMessageRead(position, id, new Consumer<ApiResponse<Boolean>>() {
			@Override
			public void accept(ApiResponse<Boolean> response) {
				if (response.getCode() == 1) {
					if (view != null) {
						view.onMessageDeleted(messagePosition);
					}
				} else {
					if (view != null) {
						view.onMessageDeleteFailed(messagePosition);
					}
				}
			}
		});
	}

	public void loadMessageCenter() {
		model.loadMessageCenter(new Consumer<ApiResponse<MessageCenterResponse.DataBean>>() {
			@Override
			public void accept(ApiResponse<MessageCenterResponse.DataBean> response) {
				if (response.getCode() == 1) {
					if (view != null) {
						view.showMessageCenter(response.getData());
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
