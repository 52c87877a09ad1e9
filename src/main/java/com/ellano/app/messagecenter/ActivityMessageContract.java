/*
 * Defines the activity message roles: a view that shows a message list or an error string, and a
 * presenter whose only added duty is release.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.ActivityMessageResponse;

import java.util.List;

public interface ActivityMessageContract {

	interface ActivityMessageView {
		void showActivityMessages(List<ActivityMessageResponse.ActivityMessage> messages);

		void showError(String msg);
	}

	interface ActivityMessagePresenter extends Releasable {
	}
}
