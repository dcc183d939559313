/*
 * Stand-in for the OCR service SDK's GeneralResult (the SDK isn't served): the lines of text from
 * words_result.
 */
package com.baidu.ocr.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GeneralResult extends OcrResponseResult {

    private final List<WordSimple> wordList = new ArrayList<>();

    public GeneralResult(String jsonRes) throws JSONException {
        super(jsonRes);
        JSONArray words = new JSONObject(jsonRes).getJSONArray("words_result");
        for (int i = 0; i < words.length(); i++) {
            wordList.add(new WordSimple(words.getJSONObject(i).getString("words")));
        }
    }

    public List<WordSimple> getWordList() {
        return wordList;
    }
}
