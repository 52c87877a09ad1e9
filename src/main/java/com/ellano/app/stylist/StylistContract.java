/*
 * Declares the callbacks a stylist list screen receives, success or failure, and a releasable
 * presenter.
 */
package com.ellano.app.stylist;

import com.ellano.app.base.Releasable;
import com.ellano.app.entity.TodayStylist;

import java.util.List;

public interface StylistContract {

	interface View2 {

		void showStylists(List<TodayStylist> list);

		void onLoadFailed();
	}

	interface Presenter extends Releasable {
	}
}
