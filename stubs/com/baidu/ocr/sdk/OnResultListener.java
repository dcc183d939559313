/*
 * Stand-in for the OCR service SDK's OnResultListener (the SDK isn't served).
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
