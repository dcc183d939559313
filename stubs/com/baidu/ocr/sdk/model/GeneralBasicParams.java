/*
 * Stand-in for the OCR service SDK's GeneralBasicParams (the SDK isn't served).
 */
package com.baidu.ocr.sdk.model;

public class GeneralBasicParams extends OcrRequestParams {
}
