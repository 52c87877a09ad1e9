/*
 * Formats a price with exactly two decimals, using the default locale's separator: 3.5 gives
 * "3.50", and 12 gives "12.00".
 */
package com.ellano.app.utils;

import java.text.DecimalFormat;

public class NumberFormatUtils {

    /** 格式化价格
     * @param price
     * @return
     */
    public static String formatPrice(double price){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");
        String result = decimalFormat.format(price);
        return result;
    }
}
