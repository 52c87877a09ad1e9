/*
 * Saves a nickname. submitNick hands the nick to UserRepository, and the reply callback sends
 * either the saved name or the server message to the view. release() clears the view, so a reply
 * that arrives later is dropped.
 */
package com.ellano.app.personal;

import android.content.Context;

import com.ellano.app.base.Releasable;
import com.ellano.app.network.ApiResponse;
import com.ellano.app.network.UserRepository;

import io.reactivex.functions.Consumer;

/**
 * Saves a new nickname through UserRepository, which also stores it with the user, and tells the
 * view the outcome until release() is called.
 */
public class ModifyNickPresenter implements Releasable {

    private Context context;
    private AppraisePaging.ModifyNickView view;
    private UserRepository repository;

    public ModifyNickPresenter(Context context, AppraisePaging.ModifyNickView view) {
        this.context = context;
        this.view = view;
        repository = new UserRepository();
    }

    @Override
    public void release() {
        // Clearing the view makes the submitNick callback return early, so a late reply never
        // reaches a destroyed screen.
        view = null;
        repository.release();
    }

    public void submitNick(String nick) {
        repository.updateNickname(context, nick, new Consumer<ApiResponse<String>>() {
            @Override
            public void accept(ApiResponse<String> response) {
                // This check has to come first, because release() may already have run when the
                // reply arrives.
                if (view == null) {
                    return;
                }
                // Success needs code 1 and a non-null name; code 1 with no data counts as a
                // failure.
                if (response.getCode() == 1 && response.getData() != null) {
                    view.onSaveSuccess(response.getData());
                } else {
                    view.onSaveFailed(response.getMessage());
                }
            }
        });
    }
}
