/*
 * Wraps one system message with its list item type so the multi-layout adapter can choose a layout
 * through getItemType; both values are set once at construction.
 */
package com.ellano.app.messagecenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellano.app.entity.SystemMessageResponse;

public class SystemMessageItem implements MultiItemEntity{

	private SystemMessageResponse.SystemMessage message;
	private int itemType;

	public SystemMessageItem(SystemMessageResponse.SystemMessage message, int itemType) {
		this.message = message;
		this.itemType = itemType;
	}

	public SystemMessageResponse.SystemMessage getMessage() {
		return message;
	}

	@Override
	public int getItemType() {
		return itemType;
	}
}
