/*
 * Wraps the order response together with a row type, so the multi-type adapter picks a layout per
 * row while both rows read the same response.
 */
package com.ellano.app.appraise;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.app.entity.OrderDetailResponse;

public class AppraiseItem implements MultiItemEntity {
    private OrderDetailResponse response;
    /**
     * 1 selects the product row and 2 selects the comment-entry row in AppraiseAdapter.
     */
    private int itemType;

    public AppraiseItem(int itemType , OrderDetailResponse response) {
          this.itemType=itemType;
          this.response=response;
    }

    public OrderDetailResponse getResponse() {
        return response;
    }

    public void setResponse(OrderDetailResponse response) {
        this.response = response;
    }

    /**
     * get the multi item type
     *
     * @return item type
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
