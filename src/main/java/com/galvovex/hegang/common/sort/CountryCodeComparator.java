/*
 * Orders country-code entries by sort letter: "@" goes before every other letter, "#" goes after,
 * and the rest compare as plain strings.
 */
package com.galvovex.hegang.common.sort;

import com.galvovex.hegang.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

public class CountryCodeComparator implements Comparator<CountryCodeMobel> {
    @Override
    public int compare(CountryCodeMobel o1, CountryCodeMobel o2) {
        // A null sort letter on o1 throws here; equal sort letters compare as 0.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
