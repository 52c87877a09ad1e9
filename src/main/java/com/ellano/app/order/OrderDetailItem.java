/*
 * Wraps an order detail response together with a fixed row type, so a list adapter with several
 * row types can pick the layout for each row. The type is set only in the constructor, while the
 * detail can be replaced later.
 */
package com.ellano.app.order;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.app.entity.OrderDetailResponse;

public class OrderDetailItem implements MultiItemEntity {
    private OrderDetailResponse detail;
    private int itemType;

    public OrderDetailItem(OrderDetailResponse detail, int itemType) {
        this.detail = detail;
        this.itemType = itemType;
    }

    public OrderDetailResponse getDetail() {
        return detail;
    }

    public void setDetail(OrderDetailResponse detail) {
        this.detail = detail;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
