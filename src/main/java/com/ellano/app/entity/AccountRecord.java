/*
 * One account record, with note, amount and created_at all kept as strings. The nested Response is
 * the list reply: it adds to CommonResponse's status and msg a data object holding the page under
 * result.
 */
package com.ellano.app.entity;

import java.util.List;

/**
 * 账户流水的一条记录。
 */
public class AccountRecord {
    private String note;
    private String amount;
    private String created_at;

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }


    /**
     * 账户流水列表: status, msg and one page in data.
     */
    public static class Response extends CommonResponse {
        private Result data;

        public Result getData() {
            return data;
        }

        public void setData(Result data) {
            this.data = data;
        }


        /**
         * The list sits one level down, so a page is read as getData().getResult(). Either step is
         * null when never set.
         */
        public static class Result {
            private List<AccountRecord> result;

            public List<AccountRecord> getResult() {
                return result;
            }

            public void setResult(List<AccountRecord> result) {
                this.result = result;
            }
        }
    }
}
