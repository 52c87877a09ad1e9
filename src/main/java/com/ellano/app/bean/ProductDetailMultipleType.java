/*
 * Wraps a Product with an item-type code so a list built on the imported MultiItemEntity interface
 * can choose a row layout per entry; the four TYPE_ constants are the codes meant for setItemType.
 */
package com.ellano.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductDetailMultipleType implements MultiItemEntity {
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_DETAIL = 3;
    public static final int TYPE_COMMEND = 4;
    /**
     * Defaults to 0, which matches none of the TYPE_ codes until setItemType is called.
     */
    private int itemType;
    private Product product;

    @Override
    public int getItemType() {
        return itemType;
    }

    public Product getProduct() {
        return product;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setProduct(Product product) {
        this.product = product;
    }
}
