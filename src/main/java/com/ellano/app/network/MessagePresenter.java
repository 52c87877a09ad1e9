/*
 * Wraps MessageApi calls for the message center: marking a message read, loading the center
 * summary, loading activity and system message lists, and counting unread summary entries. Each
 * call runs on the IO scheduler, and its ApiResponse reaches the caller's Consumer on the main
 * thread. Each Disposable is added to the inherited presenter field. countUnread reuses
 * getMessageCenter and reduces its summary to a number instead of passing it through.
 */
package com.ellano.app.network;

import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.entity.MessageCenterResponse;
import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.messagecenter.MessageParams;
import com.ellano.app.api.MessageApi;

import java.util.List;

public class MessagePresenter extends PresenterHolder{


    /**
     * One instance per presenter, shared by every request method.
     */
    private MessageApi repository;

    public MessagePresenter(){
        repository = new MessageApi();
    }

    /**
     * type and id go to markMessageRead as given; the Boolean data comes straight from the
     * repository.
     */
    public void markMessageRead(final int type, final int id, io.reactivex.functions.Consumer<ApiResponse<Boolean>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<Boolean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<Boolean>> e) {
                e.onNext(repository.markMessageRead(type, id));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Passes the raw summary through; countUnread makes the same request and derives a number from
     * it.
     */
    public void loadMessageCenter(io.reactivex.functions.Consumer<ApiResponse<MessageCenterResponse.DataBean>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<MessageCenterResponse.DataBean>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<MessageCenterResponse.DataBean>> e) {
                e.onNext(repository.getMessageCenter());
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void loadActivityMessages(final MessageParams params, io.reactivex.functions.Consumer<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>> e) {
                e.onNext(repository.getActivityMessages(params));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    public void countUnread(io.reactivex.functions.Consumer<ApiResponse<Integer>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<Integer>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<Integer>> e) {
                // The count covers at most two entries, the topic summary and the system summary,
                // so the result is 0, 1 or 2.
                int unReadCount = 0;
                ApiResponse<MessageCenterResponse.DataBean> result = repository.getMessageCenter();
                ApiResponse<Integer> unread = new ApiResponse<>();
                // Only a code of 1 is read. Any other code yields a count of 0, but the original
                // code is still copied below so callers can tell a failure from having no unread
                // messages.
                if (result.getCode() == 1) {
                    MessageCenterResponse.DataBean dataBean = result.getData();
                    if (dataBean != null) {
                        MessageCenterResponse.DataBean.MessageBean activityMessage = dataBean.getTopic();
                        // An is_read value of 0 counts as unread; any other value, or a missing
                        // summary, counts as read. Example: topic is_read 0 and system is_read 1
                        // give a count of 1.
                        if (activityMessage != null && activityMessage.getIs_read() == 0) {
                            unReadCount++;
                        }
                        MessageCenterResponse.DataBean.MessageBean systemMessage = dataBean.getSystem();
                        if (systemMessage != null && systemMessage.getIs_read() == 0) {
                            unReadCount++;
                        }
                    }
                }
                // Only the code and the count are copied; the server message is not, so getMessage
                // on this response returns null.
                unread.setCode(result.getCode());
                unread.setData(unReadCount);
                e.onNext(unread);
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }

    /**
     * Same shape as loadActivityMessages but goes through getSystemMessages; params is read on the
     * IO thread when the call runs.
     */
    public void loadSystemMessages(final MessageParams params, io.reactivex.functions.Consumer<ApiResponse<List<SystemMessageResponse.SystemMessage>>> consumer) {
        presenter.add(io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<ApiResponse<List<SystemMessageResponse.SystemMessage>>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ApiResponse<List<SystemMessageResponse.SystemMessage>>> e) {
                e.onNext(repository.getSystemMessages(params));
                e.onComplete();
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer));
    }
}
