/*
 * Mutable holder for eight merchant and terminal string values, such as names, an address, phone
 * numbers and a key. Each field is public and has a getter and a setter that only read or write
 * it. There is no validation, so null, empty or repeated values are stored as given and returned
 * unchanged.
 */
package com.dallario.Module;

public class StoreInfo {
    /**
     * The fields are public, so callers can read or write them directly, and the accessors below
     * behave exactly like direct access.
     */
    public String catId;
    public String merchantName;
    public String merchantAddr;
    public String chipName;
    public String outBusinessNo;
    public String telephoneNo;
    public String agencyTelephoneNumber;
    /**
     * Held as a plain String like the other fields, and the setter stores whatever it is passed.
     */
    public String workingKey;

    public String getCatId() {
        return catId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getMerchantAddr() {
        return merchantAddr;
    }

    public String getChipName() {
        return chipName;
    }

    public String getOutBusinessNo() {
        return outBusinessNo;
    }

    public String getTelephoneNo() {
        return telephoneNo;
    }

    public String getAgencyTelephoneNumber() {
        return agencyTelephoneNumber;
    }

    public String getWorkingKey() {
        return workingKey;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMerchantAddr(String merchantAddr) {
        this.merchantAddr = merchantAddr;
    }

    public void setChipName(String chipName) {
        this.chipName = chipName;
    }

    public void setOutBusinessNo(String outBusinessNo) {
        this.outBusinessNo = outBusinessNo;
    }

    public void setTelephoneNo(String telephoneNo) {
        this.telephoneNo = telephoneNo;
    }

    public void setAgencyTelephoneNumber(String agencyTelephoneNumber) {
        this.agencyTelephoneNumber = agencyTelephoneNumber;
    }

    public void setWorkingKey(String workingKey) {
        this.workingKey = workingKey;
    }
}
