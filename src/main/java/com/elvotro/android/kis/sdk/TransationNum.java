/*
 * Builds TLV hex text for tag 9f41 from the tag, the number's byte length through
 * Util.toHexString, and the number itself.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Util;

/**
 * 
 * 交易编号
 *
 */
public class TransationNum {
	private String tag = "9f41";
	private String num = "393939";
	
	public String getTag() {
		return tag;
	}
	private void setTag(String tag) {
		this.tag = tag;
	}
	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	/**
	 * The default "393939" has six characters, so the length is 3.
	 */
	public int getLength(){
		return getNum().length()/2;
	}
	public String getData(){
		return getTag()+Util.toHexString(getLength())+getNum();
	}
}
