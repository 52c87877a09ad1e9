package com.ellano.app.timeswitch;

/**
 * 使用适配器填充轮的内容 
 */
public interface WheelViewAdapter {
	/**
	 * 定义Wheel中的TimeSlot总数
	 *
	 * @return the items count
	 */
	int getItemsCount();

	/**
	 * 为给定的index返回一个wheel的文本TimeSlot数据.
	 * 
	 * @param index Wheel的当前TimeSlot
	 * @return the wheel item text: 如果index值小于0或者大于或者等于getItemsCount()，返回null
	 */
	String getItem(int index);

	/**
	 * 返回最大长度
	 */
	int getMaximumLength();
}
