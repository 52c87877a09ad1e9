/*
 * Callback pair through which a presenter delivers a page of AttentionProduct items or an error
 * text.
 */
package com.ellano.app.presenter;

import com.ellano.app.bean.AttentionProduct;

import java.util.List;

public interface AttentionProductView {
    void loadFailed(String msg);
    void loadSucceeded(List<AttentionProduct> sucResult);
}
