/*
 * Orders stylists by the intValue of their score, ascending; equal intValues compare as equal, and
 * the result is always -1, 0 or 1.
 */
package com.ellano.app.policy;

import com.ellano.app.bean.Stylist;

import java.util.Comparator;

/**
 * 按评分规则排序
 */
public class StylistListScoreComparator implements Comparator<Stylist> {

    @Override
    public int compare(Stylist sty01, Stylist sty02) {
        int priceiff = sty01.score.intValue() - sty02.score.intValue();
        return priceiff == 0 ? 0 : priceiff > 0 ? 1 : -1;
    }
}
