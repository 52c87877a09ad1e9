/*
 * Exposes a list of TimeSlot objects to a wheel. The count is the list size, each item is the
 * slot's text, and the maximum length is whatever the caller passed in.
 */
package com.ellano.app.timeswitch;

import java.util.ArrayList;

/**
 * 自定义的数组适配器 
 *
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
	
	/**
	 * Held by reference, so later changes the pickers make to this list show up here.
	 */
	private ArrayList<TimeSlot> items;
	private int maximumLength;
	
	public ArrayWheelAdapter(ArrayList<TimeSlot> items, int maxLength) {
		this.items = items;
		this.maximumLength = maxLength;
        
	}

	@Override
	public int getItemsCount() {
		return items.size();
	}

	@Override
	public String getItem(int index) {
		// An out-of-range index gives null instead of throwing.
		if (index >= 0 && index < items.size()) {
			return items.get(index).getText();
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		return maximumLength;
	}

}
