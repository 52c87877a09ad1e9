package com.ellano.app.citylist;

import java.util.Comparator;

/**
 * Orders cities by their index letter, A to Z, with "#" after all letters.
 */
public class PinyinComparator implements Comparator<City> {

    @Override
    public int compare(City o1, City o2) {
        String letter1 = o1.getSortLetters();
        String letter2 = o2.getSortLetters();
        if (letter1.equals(letter2)) {
            return 0;
        }
        if ("#".equals(letter1)) {
            return 1;
        }
        if ("#".equals(letter2)) {
            return -1;
        }
        return letter1.compareTo(letter2);
    }
}
