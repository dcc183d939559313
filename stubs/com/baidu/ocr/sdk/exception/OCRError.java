/*
 * Stand-in for the OCR service SDK's OCRError (the SDK isn't served): the service's error message,
 * or why a request failed.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
