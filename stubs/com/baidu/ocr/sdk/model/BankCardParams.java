/*
 * Stand-in for the OCR service SDK's BankCardParams (the SDK isn't served).
 */
package com.baidu.ocr.sdk.model;

public class BankCardParams extends OcrRequestParams {
}
