/*
 * Reads the business-licence answer. words_result gives three entries, each an object whose words
 * field holds the text. There are getters but no setters, so Gson fills the private fields
 * directly by reflection.
 */
package com.evvemex.evvemex.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The OCR service's business-licence answer, read by Gson: the serialized names are the answer's
 * keys.
 */
public class Yinyezhizhao {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        @SerializedName("单位名称")
        private WordsBean unitName;
        @SerializedName("社会信用代码")
        private WordsBean unitcredit;
        @SerializedName("地址")
        private WordsBean unitAddress;

        public WordsBean getUnitName() {
            return unitName;
        }

        public WordsBean getUnitcredit() {
            return unitcredit;
        }

        public WordsBean getUnitAddress() {
            return unitAddress;
        }
    }

    /**
     * A shared wrapper: getWords() gives the text, and a key missing from the answer leaves the
     * whole WordsBean null.
     */
    public static class WordsBean {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
