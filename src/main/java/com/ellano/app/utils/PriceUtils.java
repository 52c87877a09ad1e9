/*
 * Converts cat-food points to whole yuan at a fixed rate and works out how much of a price the
 * points may cover.
 */
package com.ellano.app.utils;

/**
 * 猫粮（积分）与金额的换算：100 猫粮抵 1 元，按整元抵扣
 */
public class PriceUtils {

    /** 抵 1 元所需的猫粮数 */
    private static final int POINTS_PER_YUAN = 100;

    /**
     * 猫粮可抵的金额（整元）
     */
    public static int pointsToMoney(int points) {
        // Integer division drops the remainder, so 250 points give 2 yuan and 99 points give 0.
        return points / POINTS_PER_YUAN;
    }

    /**
     * 金额（整元）对应的猫粮数
     */
    public static int moneyToPoints(int money) {
        return money * POINTS_PER_YUAN;
    }

    /**
     * 商品价格不足 1 元时无法用猫粮抵扣
     */
    public static boolean canUseCatFood(double price) {
        // The cast truncates toward zero, so 0.99 gives false and 1.5 gives true.
        return (int) price >= 1;
    }

    /**
     * 本次可抵扣的金额：不超过商品价格的整元部分，也不超过猫粮可抵的金额
     */
    public static int getCatFoodDeduction(double price, int catFoodMoney) {
        // For example, a price of 12.8 with 5 yuan of points gives 5, and with 20 yuan of points
        // gives 12.
        return Math.min((int) price, catFoodMoney);
    }
}
