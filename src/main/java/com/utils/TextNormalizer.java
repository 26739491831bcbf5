/*
 * Three chained char replacements; alef maksura also becomes Persian yeh, so كتاب normalizes to
 * کتاب. A null text throws.
 */
package com.utils;

public class TextNormalizer {
    /**
     * Writes the Arabic forms of yeh and kaf as their Persian forms, so that both spellings of a
     * word compare equal.
     */
    public static String normalize(String text) {
        return text.replace('\u064a', '\u06cc')
                .replace('\u0649', '\u06cc')
                .replace('\u0643', '\u06a9');
    }
}
