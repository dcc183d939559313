/*
 * Stand-in for the OCR service SDK's IDCardResult (the SDK isn't served): the ID card's fields
 * from words_result.
 */
package com.baidu.ocr.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads only five front-side fields, while the SDK's result also has others, such as ethnic group
 * and issuing authority.
 */
public class IDCardResult extends OcrResponseResult {

    private final Word name;
    private final Word gender;
    private final Word birthday;
    private final Word address;
    private final Word idNumber;

    public IDCardResult(String jsonRes) throws JSONException {
        super(jsonRes);
        JSONObject words = new JSONObject(jsonRes).getJSONObject("words_result");
        name = new Word(words.optJSONObject("姓名"));
        gender = new Word(words.optJSONObject("性别"));
        birthday = new Word(words.optJSONObject("出生"));
        address = new Word(words.optJSONObject("住址"));
        idNumber = new Word(words.optJSONObject("公民身份号码"));
    }

    public Word getName() {
        return name;
    }

    public Word getGender() {
        return gender;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getAddress() {
        return address;
    }

    public Word getIdNumber() {
        return idNumber;
    }
}
