/*
 * Holds one reply record as 32 public String fields, with init to reset them and a bean-style
 * getter and setter for each. Every field is reachable both directly and through its accessors, so
 * callers may mix the two styles. Nothing here validates, parses or derives a value. The only
 * ordering that matters is that init overwrites whatever setters stored before it.
 */
package com.dallario.Model;

import unnamed.StringDecryptor;

/**
 * Not a Realm model: instances live only in memory, and nothing in this class stores a field
 * anywhere.
 */
public class WelbeniaResponse {

    /**
     * Every field starts as null until init or a setter assigns it, so a getter on a fresh
     * instance returns null.
     */
    public String catID;
    public String tradeNumber;
    public String replyDate;
    public String replyCode;
    public String authNo;
    public String issuerCode;
    public String issuerName;
    public String merchantRegNo;
    public String merchantName;
    /**
     * The amount and point fields from janAmt through totalPoint are text, so any arithmetic needs
     * the caller to parse them and to handle blank or non-numeric values.
     */
    public String janAmt;
    public String addedPoint;
    public String usablePoint;
    public String totalPoint;
    public String replyMsg1;
    public String replyMsg2;
    public String cardNo;
    public String accepterCode;
    public String accepterName;
    public String vanCode;
    public String authDate;
    public String barcodeNumber;
    public String filler;
    public String vanKey;
    public String telephoneNo;
    public String merchantAddr;
    public String chipName;
    public String businessNo;
    public String limitAmt;
    public String cardBrand;
    /**
     * inTotalAmt, inSvcAmt and inVatAmt are also plain strings; this class does not check that
     * they relate to each other in any way.
     */
    public String inTotalAmt;
    public String inSvcAmt;
    public String inVatAmt;

    /**
     * Assigns all 32 fields, in declaration order. Each comes from a StringDecryptor.decrypt call
     * with the same four numbers, an empty byte array and the same flag, so each field gets
     * whatever that identical call returns. Calling init after any setter discards what the setter
     * stored.
     */
    public void init(){
        // A new zero-length array is allocated on every line, so one init call creates 32
        // short-lived arrays.
        catID = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        tradeNumber = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        replyDate = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        replyCode = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        authNo = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        issuerCode = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        issuerName = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        merchantRegNo = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        merchantName = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        janAmt = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        addedPoint = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        usablePoint = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        totalPoint = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        replyMsg1 = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        replyMsg2 = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        cardNo = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        accepterCode = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        accepterName = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        vanCode = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        authDate = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        barcodeNumber = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        filler = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        vanKey = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        telephoneNo = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        merchantAddr = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        chipName = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        businessNo = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        limitAmt = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        cardBrand = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        inTotalAmt = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        inSvcAmt = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
        // Last assignment; a field added to the class needs its own line here, or init will leave
        // it untouched.
        inVatAmt = StringDecryptor.decrypt(-474222285, 1980708576, new byte[0], 1480141492, false);
    }

    /**
     * Getters return the stored reference with no default, so a null field comes back as null.
     */
    public String getAccepterCode() {
        return accepterCode;
    }

    public String getAccepterName() {
        return accepterName;
    }

    public String getAddedPoint() {
        return addedPoint;
    }

    public String getAuthDate() {
        return authDate;
    }

    public String getAuthNo() {
        return authNo;
    }

    public String getBarcodeNumber() {
        return barcodeNumber;
    }

    public String getBusinessNo() {
        return businessNo;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCatID() {
        return catID;
    }

    public String getChipName() {
        return chipName;
    }

    public String getFiller() {
        return filler;
    }

    /**
     * Accessors are in alphabetical order rather than field order, so look up by name when adding
     * or changing one.
     */
    public String getInSvcAmt() {
        return inSvcAmt;
    }

    public String getInTotalAmt() {
        return inTotalAmt;
    }

    public String getInVatAmt() {
        return inVatAmt;
    }

    public String getIssuerCode() {
        return issuerCode;
    }

    public String getIssuerName() {
        return issuerName;
    }

    public String getJanAmt() {
        return janAmt;
    }

    public String getLimitAmt() {
        return limitAmt;
    }

    public String getMerchantAddr() {
        return merchantAddr;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantRegNo() {
        return merchantRegNo;
    }

    /**
     * Returned verbatim; a caller checking this code must compare strings, since no numeric
     * conversion happens here.
     */
    public String getReplyCode() {
        return replyCode;
    }

    public String getReplyDate() {
        return replyDate;
    }

    public String getReplyMsg1() {
        return replyMsg1;
    }

    public String getReplyMsg2() {
        return replyMsg2;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public String getTotalPoint() {
        return totalPoint;
    }

    public String getTradeNumber() {
        return tradeNumber;
    }

    public String getUsablePoint() {
        return usablePoint;
    }

    public String getVanCode() {
        return vanCode;
    }

    public String getVanKey() {
        return vanKey;
    }

    /**
     * Setters store the argument exactly as given, including null or empty text, with no trimming
     * or length check.
     */
    public void setAccepterCode(String accepterCode) {
        this.accepterCode = accepterCode;
    }

    public void setAccepterName(String accepterName) {
        this.accepterName = accepterName;
    }

    public void setAddedPoint(String addedPoint) {
        this.addedPoint = addedPoint;
    }

    public void setAuthDate(String authDate) {
        this.authDate = authDate;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public void setBarcodeNumber(String barcodeNumber) {
        this.barcodeNumber = barcodeNumber;
    }

    public void setBusinessNo(String businessNo) {
        this.businessNo = businessNo;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    /**
     * Stores the text unchanged; any formatting has to be done before this call or after reading
     * it back.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCatID(String catID) {
        this.catID = catID;
    }

    public void setChipName(String chipName) {
        this.chipName = chipName;
    }

    public void setFiller(String filler) {
        this.filler = filler;
    }

    public void setInSvcAmt(String inSvcAmt) {
        this.inSvcAmt = inSvcAmt;
    }

    public void setInTotalAmt(String inTotalAmt) {
        this.inTotalAmt = inTotalAmt;
    }

    public void setInVatAmt(String inVatAmt) {
        this.inVatAmt = inVatAmt;
    }

    public void setIssuerCode(String issuerCode) {
        this.issuerCode = issuerCode;
    }

    public void setIssuerName(String issuerName) {
        this.issuerName = issuerName;
    }

    public void setJanAmt(String janAmt) {
        this.janAmt = janAmt;
    }

    public void setLimitAmt(String limitAmt) {
        this.limitAmt = limitAmt;
    }

    public void setMerchantAddr(String merchantAddr) {
        this.merchantAddr = merchantAddr;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantRegNo(String merchantRegNo) {
        this.merchantRegNo = merchantRegNo;
    }

    public void setReplyCode(String replyCode) {
        this.replyCode = replyCode;
    }

    public void setReplyDate(String replyDate) {
        this.replyDate = replyDate;
    }

    public void setReplyMsg1(String replyMsg1) {
        this.replyMsg1 = replyMsg1;
    }

    public void setReplyMsg2(String replyMsg2) {
        this.replyMsg2 = replyMsg2;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public void setTotalPoint(String totalPoint) {
        this.totalPoint = totalPoint;
    }

    public void setTradeNumber(String tradeNumber) {
        this.tradeNumber = tradeNumber;
    }

    public void setUsablePoint(String usablePoint) {
        this.usablePoint = usablePoint;
    }

    public void setVanCode(String vanCode) {
        this.vanCode = vanCode;
    }

    /**
     * As with every setter, no other field is updated, so fields only change together if the
     * caller sets each one.
     */
    public void setVanKey(String vanKey) {
        this.vanKey = vanKey;
    }
}
