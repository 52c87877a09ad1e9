/*
 * Callbacks through which AccountRecordPresenter delivers a loaded page or a failure message.
 */
package com.ellano.app.walletcenter;

import com.ellano.app.entity.AccountRecord;

import java.util.List;

/**
 * 账户流水记录 View
 */

public interface AccountRecordView {

    void onRecordsLoaded(List<AccountRecord> recordList);

    void onLoadError(String msg);

}
