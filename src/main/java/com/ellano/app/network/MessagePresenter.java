package com.ellano.app.network;

import com.ellano.app.base.PresenterHolder;
import com.ellano.app.entity.ActivityMessageResponse;
import com.ellano.app.entity.MessageCenterResponse;
import com.ellano.app.entity.SystemMessageResponse;
import com.ellano.app.messagecenter.MessageParams;
import com.ellano.app.api.MessageApi;

import java.util.List;

public class MessagePresenter extends PresenterHolder{


    private MessageApi repository;

    public MessagePresenter(){
        repository = new MessageApi();
    }

    /**
     * type and id are passed straight to markMessageRead, and the Boolean response is forwarded
     * unchanged.
     */
    public void markMessageRead(final int type, final int id, c.a.d.d_2<ApiResponse<Boolean>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<Boolean>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<Boolean>> e) {
                e.a(repository.markMessageRead(type, id));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * Same endpoint as countUnread, but here the raw DataBean is forwarded.
     */
    public void loadMessageCenter(c.a.d.d_2<ApiResponse<MessageCenterResponse.DataBean>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<MessageCenterResponse.DataBean>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<MessageCenterResponse.DataBean>> e) {
                e.a(repository.getMessageCenter());
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * params goes to the repository as given, and the list response is forwarded unchanged.
     */
    public void loadActivityMessages(final MessageParams params, c.a.d.d_2<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<List<ActivityMessageResponse.ActivityMessage>>> e) {
                e.a(repository.getActivityMessages(params));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * Counts unread categories, not messages. Topic and system each add 1 when is_read is 0, so
     * the result is 0, 1 or 2. Example: unread topic with read system gives 1.
     */
    public void countUnread(c.a.d.d_2<ApiResponse<Integer>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<Integer>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<Integer>> e) {
                int unReadCount = 0;
                ApiResponse<MessageCenterResponse.DataBean> result = repository.getMessageCenter();
                ApiResponse<Integer> unread = new ApiResponse<>();
                if (result.getCode() == 1) {
                    MessageCenterResponse.DataBean dataBean = result.getData();
                    // Missing data, or a missing topic or system entry, counts as read.
                    if (dataBean != null) {
                        MessageCenterResponse.DataBean.MessageBean activityMessage = dataBean.getTopic();
                        if (activityMessage != null && activityMessage.getIs_read() == 0) {
                            unReadCount++;
                        }
                        MessageCenterResponse.DataBean.MessageBean systemMessage = dataBean.getSystem();
                        if (systemMessage != null && systemMessage.getIs_read() == 0) {
                            unReadCount++;
                        }
                    }
                }
                // The code is copied even on failure, where data is 0, so check the code before
                // trusting a 0. The message from getMessageCenter is not carried over.
                unread.setCode(result.getCode());
                unread.setData(unReadCount);
                e.a(unread);
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }

    /**
     * params goes to the repository as given, and the system message list is forwarded unchanged.
     */
    public void loadSystemMessages(final MessageParams params, c.a.d.d_2<ApiResponse<List<SystemMessageResponse.SystemMessage>>> consumer) {
        presenter.a(c.a.c_2.a(new c.a.e_2<ApiResponse<List<SystemMessageResponse.SystemMessage>>>() {
            @Override
            public void a(c.a.d_2<ApiResponse<List<SystemMessageResponse.SystemMessage>>> e) {
                e.a(repository.getSystemMessages(params));
                e.b_();
            }
        })
                .b(c.a.g.a_2.a())
                .a(c.a.a.b.a_2.a())
                .a(consumer));
    }
}
