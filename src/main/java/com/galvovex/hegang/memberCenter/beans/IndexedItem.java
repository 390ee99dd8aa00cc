/*
 * Gives an item one text key; CountryCodeMobel returns sortLetters.
 */
package com.galvovex.hegang.memberCenter.beans;

public abstract interface IndexedItem {

    public abstract String getIndex();
}
