/*
 * Builds TLV hex text for tag 9C: the tag, then the type's byte length through Util.toHexString,
 * then the type.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Util;

/**
 * 
 * 交易类型
 *
 */
public class TransationType {
	private String tag = "9C";
	private String type = "00";
	
	public String getTag() {
		return tag;
	}
	private void setTag(String tag) {
		this.tag = tag;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * The default "00" is two characters, so the length is 1.
	 */
	public int getLength()
	{
		return getType().length()/2;
	}
	public String getData(){
		return getTag()+ Util.toHexString(getLength()) +getType();
	}
}
