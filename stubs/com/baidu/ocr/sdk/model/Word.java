/*
 * Stand-in for the OCR service SDK's Word (the SDK isn't served): one recognised field's text.
 */
package com.baidu.ocr.sdk.model;

import org.json.JSONObject;

public class Word {

    private final String words;

    Word(JSONObject field) {
        words = field == null ? null : field.optString("words", null);
    }

    public String getWords() {
        return words;
    }
}
