/*
 * Stand-in for the OCR service SDK's request params (the SDK isn't served): the photo and the form
 * fields sent with it.
 */
package com.baidu.ocr.sdk.model;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class OcrRequestParams {

    private File imageFile;
    private int imageQuality = -1;
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public File getImageFile() {
        return imageFile;
    }

    /**
     * JPEG quality 0-100 the photo is re-encoded with before it is sent; unset, it goes as it is.
     */
    public void setImageQuality(int imageQuality) {
        this.imageQuality = imageQuality;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public void setDetectDirection(boolean detectDirection) {
        params.put("detect_direction", String.valueOf(detectDirection));
    }

    protected void putParam(String name, String value) {
        params.put(name, value);
    }

    public Map<String, String> getParams() {
        return params;
    }
}
