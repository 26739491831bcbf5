/*
 * Both methods ignore their argument and always throw UnsupportedOperationException, so neither
 * ever returns a string.
 */
package com.utils;

/**
 * Stand-in: the book's own cipher is not part of this source. Both calls throw, so the callers
 * keep the text as it is, and the pages ship as plain HTML.
 */
public class TextCipher {
    public String decrypt(String text) {
        throw new UnsupportedOperationException("TextCipher is a stand-in");
    }

    public String encrypt(String text) {
        throw new UnsupportedOperationException("TextCipher is a stand-in");
    }
}
