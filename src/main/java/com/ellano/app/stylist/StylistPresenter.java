/*
 * Requests a page of stylists through the repository with the given params and forwards the reply
 * to the view: showStylists on a success code, onLoadFailed otherwise.
 */
package com.ellano.app.stylist;

import android.content.Context;

import io.reactivex.functions.Consumer;

import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.StylistRepository;
import com.ellano.app.entity.TodayStylist;

import java.util.List;

public class StylistPresenter implements StylistContract.Presenter {

	/**
	 * Owned by this presenter; release passes the release on to it.
	 */
	private StylistRepository api;
	private StylistContract.View2 view;
	private Context context;

	public StylistPresenter(StylistContract.View2 view, Context context) {
		this.view = view;
		this.context = context;
		api = new StylistRepository();
	}

	@Override
	public void release() {
		// With view null, any reply that arrives later skips both view calls in loadStylists.
		view = null;
		context = null;
		if (api != null) {
			api.release();
		}
	}

	public void loadStylists(StylistParams params) {
		api.getTodayStylists(params, new Consumer<ApiResponse<List<TodayStylist>>>() {
			@Override
			public void accept(ApiResponse<List<TodayStylist>> listApiResponse) {
				// code 1 marks a successful response
				if (listApiResponse.getCode() == 1) {
					if (view != null) {
						// The data passed on may be null or empty; showStylists treats both as the
						// end of the list.
						view.showStylists(listApiResponse.getData());
					}
				} else {
					if (view != null) {
						view.onLoadFailed();
					}
				}
			}
		});
	}
}
