/*
 * Wraps a list of strings with one of four row-type constants, so a multi-item list adapter can
 * pick a layout per item through getItemType().
 */
package com.ellano.app.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MoreFilterMultipleItem implements MultiItemEntity {
    public static final int TYPE_PRICE = 1;
    public static final int TYPE_SEX = 2;
    public static final int TYPE_GRADE = 3;
    public static final int TYPE_SERVICE = 4;

    private List<String> list;
    private int itemType;

    /**
     * itemType is stored without checking it against the constants.
     */
    public MoreFilterMultipleItem(List<String> list, int itemType) {
        this.list = list;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public List<String> getList() {
        return list;
    }
}
