/*
 * Defines the message center view callbacks (loaded data, per-position delete success or failure,
 * and errors) and a presenter whose only added duty is release.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.MessageCenterResponse;

public interface MessageCenterContract {

	interface MessageCenterView {

		/**
		 * 数据加载成功
		 */
		void showMessageCenter(MessageCenterResponse.DataBean data);

		/**
		 * 消息被删除
		 */
		void onMessageDeleted(int position);

		/**
		 * 消息被删除失败
		 */
		void onMessageDeleteFailed(int position);

		void showError(String message);
	}

	interface MessageCenterPresenter extends Releasable {
	}
}
