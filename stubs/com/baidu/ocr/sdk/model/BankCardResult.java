/*
 * Stand-in for the OCR service SDK's BankCardResult (the SDK isn't served): number, bank and type
 * from result.
 */
package com.baidu.ocr.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCardResult extends OcrResponseResult {

    /**
     * The service's bank_card_type codes 0-4 in order.
     */
    public enum BankCardType {
        Unknown, Debit, Credit, QuasiCredit, Prepaid
    }

    private final String bankCardNumber;
    private final String bankName;
    private final BankCardType bankCardType;

    public BankCardResult(String jsonRes) throws JSONException {
        super(jsonRes);
        JSONObject result = new JSONObject(jsonRes).getJSONObject("result");
        bankCardNumber = result.optString("bank_card_number", null);
        bankName = result.optString("bank_name", null);
        int type = result.optInt("bank_card_type", -1);
        bankCardType = type >= 0 && type < BankCardType.values().length ? BankCardType.values()[type] : null;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public BankCardType getBankCardType() {
        return bankCardType;
    }
}
