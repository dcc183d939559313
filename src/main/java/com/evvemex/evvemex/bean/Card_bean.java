/*
 * Holds, as plain strings, values from several kinds of scan answer, so that one Serializable
 * object can travel in a Bundle. Every field starts null, and a field nothing sets stays null, so
 * readers must expect null. The field groups share names with Yinyezhizhao's, Fapiao_bean's and
 * Mingpian's fields, but here each value is a single String.
 */
package com.evvemex.evvemex.bean;

import java.io.Serializable;

/**
 * Fields read from a card or document by OCR, handed to Identity_cardActivity in a Bundle.
 */
public class Card_bean implements Serializable {
    private String address;
    private String birthday;
    private String gender;
    private String idNumber;
    private String name;
    private String bankcardnumber;
    private String bankcardtype;
    private String bankName;
    /**
     * unitcredit, unitName and unitAddress share names with Yinyezhizhao.WordsResultBean's
     * getters; there each value is a WordsBean wrapper, here a bare string.
     */
    private String unitcredit;
    private String unitName;
    private String unitAddress;
    /**
     * invoiceNum, invoiceTypeOrg and amountInFiguers match fields of Fapiao_bean.WordsResultBean,
     * including the spelling Figuers, which the accessors keep too.
     */
    private String invoiceNum;
    private String invoiceTypeOrg;
    private String amountInFiguers;
    private String str;
    /**
     * NAME to ADDR match Mingpian.WordsResultBean's fields, where each is a List<String>; here
     * each holds one string.
     */
    private String NAME;
    private String TITLE;
    private String MOBILE;
    private String EMAIL;
    private String ADDR;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    /**
     * getName reads the lower-case name field; getNAME further down reads the separate NAME field,
     * so picking the wrong one gives a different value or null.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankcardnumber() {
        return bankcardnumber;
    }

    public void setBankcardnumber(String bankcardnumber) {
        this.bankcardnumber = bankcardnumber;
    }

    public String getBankcardtype() {
        return bankcardtype;
    }

    public void setBankcardtype(String bankcardtype) {
        this.bankcardtype = bankcardtype;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getUnitcredit() {
        return unitcredit;
    }

    public void setUnitcredit(String unitcredit) {
        this.unitcredit = unitcredit;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public void setUnitAddress(String unitAddress) {
        this.unitAddress = unitAddress;
    }

    public String getInvoiceNum() {
        return invoiceNum;
    }

    public void setInvoiceNum(String invoiceNum) {
        this.invoiceNum = invoiceNum;
    }

    public String getInvoiceTypeOrg() {
        return invoiceTypeOrg;
    }

    public void setInvoiceTypeOrg(String invoiceTypeOrg) {
        this.invoiceTypeOrg = invoiceTypeOrg;
    }

    public String getAmountInFiguers() {
        return amountInFiguers;
    }

    public void setAmountInFiguers(String amountInFiguers) {
        this.amountInFiguers = amountInFiguers;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    /**
     * Separate from getName: NAME and name are two fields that differ only in case, just as ADDR
     * and address are.
     */
    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getADDR() {
        return ADDR;
    }

    public void setADDR(String ADDR) {
        this.ADDR = ADDR;
    }
}
