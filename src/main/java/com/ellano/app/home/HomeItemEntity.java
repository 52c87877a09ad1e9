/*
 * Pairs a row type with a HomeResponse so the multi-item list adapter can pick the row's layout
 * from getItemType and bind that row from the response.
 */
package com.ellano.app.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.app.entity.HomeResponse;

public class HomeItemEntity implements MultiItemEntity {
    private int itemType;
    private HomeResponse response;

    public HomeItemEntity(int itemType, HomeResponse response) {
        this.itemType = itemType;
        this.response = response;
    }

    public HomeResponse getResponse() {
        return response;
    }

    public void setResponse(HomeResponse response) {
        this.response = response;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
