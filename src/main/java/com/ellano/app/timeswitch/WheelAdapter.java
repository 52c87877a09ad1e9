package com.ellano.app.timeswitch;

/**
 * getMaximumLength scales the wheel, so it should cover the longest text getItem returns.
 */
public interface WheelAdapter {

    /**
     * @return the count of the datas
     */
    public int getItemsCount();

    /**
     * @return the max length of the item,used to scale the wheel
     */
    public int getMaximumLength();

    /**
     * Gets a specified item in the wheel,used to display
     *
     * @param index the item index
     * @return the wheel item text or empty view
     */
    public String getItem(int index);

}
