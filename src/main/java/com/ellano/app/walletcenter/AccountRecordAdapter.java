/*
 * Binds each AccountRecord to one row of item_account_record, filling the note, amount and
 * creation-time text views; both wallet screens share it.
 */
package com.ellano.app.walletcenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellano.app.R;
import com.ellano.app.entity.AccountRecord;

import java.util.List;

/**
 * 账户流水Adapter
 */

public class AccountRecordAdapter extends BaseQuickAdapter<AccountRecord, BaseViewHolder> {


    public AccountRecordAdapter(List<AccountRecord> mDatas) {
        super(R.layout.item_account_record,mDatas);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AccountRecord accountRecord) {
        // Appending "" turns each value into a String, so a null field appears as the text null.
        baseViewHolder.setText(R.id.noteTV, accountRecord.getNote() + "");
        baseViewHolder.setText(R.id.moneyTV, accountRecord.getAmount() + "");
        baseViewHolder.setText(R.id.dateTV, accountRecord.getCreated_at() + "");
    }

}
