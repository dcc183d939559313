/*
 * Stand-in for the OCR service SDK's OCRError (the SDK isn't served): the service's error code and
 * message, or a failed request.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
