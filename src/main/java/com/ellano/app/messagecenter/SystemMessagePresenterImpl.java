/*
 * Loads system messages through the model and separately turns a message list, such as the one
 * delivered to showSystemMessages, into adapter items off the main thread. Load results reach
 * showSystemMessages or showError depending on whether the code is 1. Converted items reach
 * showItems. Each callback checks the view for null, so results arriving after release are
 * dropped.
 */
package com.ellano.app.messagecenter;

import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.MessagePresenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemMessagePresenterImpl implements SystemMessageContract.SystemMessagePresenter {

	private SystemMessageContract.SystemMessageView view;
	private MessagePresenter model;
	/**
	 * Tracks conversion subscriptions so release can dispose any that are still running.
	 */
	private CompositeDisposable disposables;

	public SystemMessagePresenterImpl(SystemMessageContract.SystemMessageView view) {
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

	public void loadSystemMessages(MessageParams params) {
		model.loadSystemMessages(params, new Consumer<ApiResponse<List<SystemMessageResponse.SystemMessage>>>() {
			@Override
			public void accept(ApiResponse<List<SystemMessageResponse.SystemMessage>> response) {
				if (response.getCode() == 1) {
					if (view != null) {
						view.showSystemMessages(response.getData());
					}
				} else {
					if (view != null) {
						view.showError(response.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Builds the item list on the io scheduler and delivers it on the Android main thread. For
	 * example, messages typed order, coupon and some other string become items of types 1 and 3,
	 * and the third is dropped; null entries are skipped as well.
	 */
	public void convertToItems(final List<SystemMessageResponse.SystemMessage> messages) {
		disposables.add(Observable.create(new ObservableOnSubscribe<List<SystemMessageItem>>() {
			@Override
			public void subscribe(ObservableEmitter<List<SystemMessageItem>> e) {
				List<SystemMessageItem> dataList = new ArrayList<SystemMessageItem>();
				for (SystemMessageResponse.SystemMessage message : messages) {
					if (message != null) {
						SystemMessageItem item = null;

						// map message type to adapter item type; unknown types are skipped
						if ("fx_user".equals(message.getType())) {
							item = new SystemMessageItem(message, 2);
						} else if ("coupon".equals(message.getType())) {
							item = new SystemMessageItem(message, 3);
						} else if ("order".equals(message.getType())) {
							item = new SystemMessageItem(message, 1);
						}

						if (item != null) {
							dataList.add(item);
						}
					}
				}

				// Exactly one list is emitted, possibly empty, and then the stream completes.
				e.onNext(dataList);
				e.onComplete();
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<SystemMessageItem>>() {
			@Override
			public void accept(List<SystemMessageItem> messages) {
				if (view != null) {
					view.showItems(messages);
				}
			}
		}));
	}
}
