/*
 * Stand-in for the OCR service SDK's WordSimple (the SDK isn't served): one line of text.
 */
package com.baidu.ocr.sdk.model;

public class WordSimple {

    private final String words;

    WordSimple(String words) {
        this.words = words;
    }

    public String getWords() {
        return words;
    }
}
