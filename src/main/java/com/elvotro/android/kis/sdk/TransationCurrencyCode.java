/*
 * Builds the hex text of the TLV element 5F2A: the tag, then the code's byte length passed through
 * Util.toHexString, then the code.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Util;

/**
 * 
 * 交易的货币代码
 *
 */
public class TransationCurrencyCode {
	

	private String tag = "5F2A";
	private String code = "0156";
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	/**
	 * Counts two hex characters per byte: the default "0156" gives 2.
	 */
	public int getLength(){
		return getCode().length()/2;
	}
	public String getData(){
		return getTag()+Util.toHexString(getLength())+getCode();
	}
	public String getTag() {
		return tag;
	}	
	private void setTag(String tag) {
		this.tag = tag;
	}
	
	
	
}
