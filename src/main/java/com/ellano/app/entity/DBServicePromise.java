package com.ellano.app.entity;

import org.litepal.crud.DataSupport;

/**
 * A LitePal row caching the service promise JSON of one type. Renaming a field changes the stored
 *  schema.
 */
public class DBServicePromise extends DataSupport {
    private int type;
    private long updateDate;
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
