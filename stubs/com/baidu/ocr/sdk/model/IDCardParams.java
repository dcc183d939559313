/*
 * Stand-in for the OCR service SDK's IDCardParams (the SDK isn't served).
 */
package com.baidu.ocr.sdk.model;

public class IDCardParams extends OcrRequestParams {

    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    public void setIdCardSide(String idCardSide) {
        putParam("id_card_side", idCardSide);
    }
}
