/*
 * Defines the system message view, which accepts raw messages, adapter-ready items or an error,
 * plus a presenter whose only added duty is release.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.SystemMessageResponse;

import java.util.List;

public interface SystemMessageContract {

	interface SystemMessageView {
		void showSystemMessages(List<SystemMessageResponse.SystemMessage> messages);

		void showItems(List<SystemMessageItem> messages);

		void showError(String msg);
	}

	interface SystemMessagePresenter extends Releasable {
	}
}
