/*
 * Mirrors the JSON of a VAT-invoice recognition answer. The top-level words_result object maps to
 * WordsResultBean, whose fields hold the invoice's parts as strings. Both classes are Serializable
 * so the whole tree can go in a Bundle. A key missing from the answer leaves its field null.
 */
package com.evvemex.evvemex.bean;

import java.io.Serializable;

/**
 * The OCR service's VAT-invoice answer, read by fastjson; passed to ScanActivity in a Bundle.
 */
public class Fapiao_bean implements Serializable {
    /**
     * The setter name setWords_result gives fastjson the property name words_result, which must
     * match the answer's key, so the underscore stays.
     */
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public void setWords_result(WordsResultBean words_result) {
        this.words_result = words_result;
    }

    /**
     * Static so fastjson can build it without an outer instance, and Serializable so it is written
     * out along with its parent.
     */
    public static class WordsResultBean implements Serializable {
        /**
         * Field names are capitalized as they appear in the answer, and every value, amounts and
         * dates included, is a String.
         */
        private String InvoiceType;
        private String InvoiceTypeOrg;
        private String InvoiceCode;
        private String InvoiceNum;
        private String InvoiceDate;
        /**
         * TotalAmount and AmountInFiguers are text, so any sum or comparison needs them parsed to
         * numbers first.
         */
        private String TotalAmount;
        private String AmountInFiguers;
        private String PurchaserName;
        private String SellerName;

        public String getInvoiceType() {
            return InvoiceType;
        }

        public void setInvoiceType(String InvoiceType) {
            this.InvoiceType = InvoiceType;
        }

        public String getInvoiceTypeOrg() {
            return InvoiceTypeOrg;
        }

        public void setInvoiceTypeOrg(String InvoiceTypeOrg) {
            this.InvoiceTypeOrg = InvoiceTypeOrg;
        }

        public String getInvoiceCode() {
            return InvoiceCode;
        }

        public void setInvoiceCode(String InvoiceCode) {
            this.InvoiceCode = InvoiceCode;
        }

        public String getInvoiceNum() {
            return InvoiceNum;
        }

        public void setInvoiceNum(String InvoiceNum) {
            this.InvoiceNum = InvoiceNum;
        }

        public String getInvoiceDate() {
            return InvoiceDate;
        }

        public void setInvoiceDate(String InvoiceDate) {
            this.InvoiceDate = InvoiceDate;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public String getAmountInFiguers() {
            return AmountInFiguers;
        }

        /**
         * The setter keeps the Figuers spelling, the same spelling Card_bean uses for its
         * amountInFiguers.
         */
        public void setAmountInFiguers(String AmountInFiguers) {
            this.AmountInFiguers = AmountInFiguers;
        }

        public String getPurchaserName() {
            return PurchaserName;
        }

        public void setPurchaserName(String PurchaserName) {
            this.PurchaserName = PurchaserName;
        }

        public String getSellerName() {
            return SellerName;
        }

        public void setSellerName(String SellerName) {
            this.SellerName = SellerName;
        }
    }
}
