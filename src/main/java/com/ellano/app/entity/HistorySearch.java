/*
 * Stores one past search term with creation and update times as a LitePal model. The
 * @Column(unique = true) on key makes the key column unique, so two saved rows cannot hold the
 * same key text. toString leaves out id.
 */
package com.ellano.app.entity;

import org.litepal.annotation.Column;
import org.litepal.crud.DataSupport;

public class HistorySearch extends DataSupport {

    private int id;
    @Column(unique = true)
    private String key;
    private long createTime;
    private long updateTime;

    @Override
    public String toString() {
        return "HistorySearch{" +
                "key='" + key + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
