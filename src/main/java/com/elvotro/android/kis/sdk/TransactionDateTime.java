/*
 * Produces the hex text of a TLV element with tag 9A, taking its date from Util.getCurrentDate
 * when the object is made unless setDateTime replaces it.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Util;

/**
 * 
 * 交易的日期和时间
 *
 */
public class TransactionDateTime {

	
	
	
	private String tag = "9A";
	private String dateTime = Util.getCurrentDate();
	
	public String getTag() {
		return tag;
	}
	private void setTag(String tag) {
		this.tag = tag;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	/**
	 * Counts hex characters in pairs; getData does not use it and always writes 03.
	 */
	public int getLength()
	{
		return getDateTime().length()/2;
	}
	/**
	 * Fits the date text to the length 03: longer text drops its first two characters, so
	 * "12345678" gives "9A03345678"; shorter text gets "16" in front, so "0102" gives
	 * "9A03160102"; text of exactly six characters passes unchanged.
	 */
	public String getData(){
		if (getDateTime().length() > 6) {
			return getTag() + "03" + getDateTime().substring(2);
		} else if (getDateTime().length() < 6) {
			return getTag() + "03" + "16" + getDateTime();
		} else {
			return getTag() + "03" + getDateTime();
		}
	}
	
}
