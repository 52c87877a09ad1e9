/*
 * Stores one text payload with a long update stamp as a LitePal model, since it extends
 * DataSupport; toString renders both fields on one line.
 */
package com.ellano.app.entity;

import org.litepal.crud.DataSupport;

public class DBShopKnow extends DataSupport{

    private long updateDate;
    private String data;

    public String getData() {
        return data;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        return "DBShopKnow{" +
                "updateDate=" + updateDate +
                ", data='" + data + '\'' +
                '}';
    }
}
