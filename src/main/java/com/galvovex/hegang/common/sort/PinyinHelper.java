package com.galvovex.hegang.common.sort;

import android.icu.text.Transliterator;

/** Chinese text to its pinyin in Latin letters (e.g. for A-Z sorting); other text stays as it is. */
public class PinyinHelper {

    private static PinyinHelper instance;
    /**
     * The chain first turns Han characters into Latin pinyin, then reduces them to plain ASCII
     * letters without tone marks.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinHelper getInstance() {
        if (instance == null) {
            instance = new PinyinHelper();
        }
        return instance;
    }

    public String toPinyin(String text) {
        // A null input gives "" instead of throwing.
        return text == null ? "" : transliterator.transliterate(text);
    }
}
