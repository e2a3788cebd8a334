// Stand-in for TinyPinyin's com.github.promeg.pinyinhelper.Pinyin (not served by any registry): the platform ICU "Han-Latin" transliterator does the work.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/** Pinyin of single characters. */
public final class Pinyin {
    private static Transliterator hanToLatin;

    private Pinyin() {
    }

    /** Whether c is a Chinese (Han) character. */
    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** The pinyin of c in capitals without tone marks ("张" gives "ZHANG"); other characters come back as they are. */
    public static synchronized String toPinyin(char c) {
        if (!isChinese(c)) return String.valueOf(c);
        if (hanToLatin == null) hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        return hanToLatin.transliterate(String.valueOf(c)).trim();
    }
}
