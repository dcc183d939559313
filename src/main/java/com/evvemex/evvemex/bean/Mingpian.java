/*
 * Maps a business-card recognition answer: words_result holds WordsResultBean, whose five fields
 * are each a list, since one card may give several values per field. Unlike Fapiao_bean it is not
 * Serializable. An absent key leaves its list null and a present one may give an empty list, so
 * callers check both before reading element 0.
 */
package com.evvemex.evvemex.bean;

import java.util.List;

/**
 * The OCR service's business-card answer, read by fastjson; each field may hold several values.
 */
public class Mingpian {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    public static class WordsResultBean {
        private List<String> NAME;
        private List<String> TITLE;
        private List<String> MOBILE;
        private List<String> EMAIL;
        private List<String> ADDR;

        public List<String> getNAME() {
            return NAME;
        }

        public void setNAME(List<String> NAME) {
            this.NAME = NAME;
        }

        public List<String> getTITLE() {
            return TITLE;
        }

        public void setTITLE(List<String> TITLE) {
            this.TITLE = TITLE;
        }

        public List<String> getMOBILE() {
            return MOBILE;
        }

        public void setMOBILE(List<String> MOBILE) {
            this.MOBILE = MOBILE;
        }

        public List<String> getEMAIL() {
            return EMAIL;
        }

        public void setEMAIL(List<String> EMAIL) {
            this.EMAIL = EMAIL;
        }

        public List<String> getADDR() {
            return ADDR;
        }

        public void setADDR(List<String> ADDR) {
            this.ADDR = ADDR;
        }
    }
}
