/*
 * Receives either a page of AttentionStore items or a failure message from a presenter.
 */
package com.ellano.app.presenter;

import com.ellano.app.entity.AttentionStore;

import java.util.List;

public interface AttentionStoreView {
    void loadFailed(String msg);
    void loadSucceeded(List<AttentionStore> sucResult);
}
