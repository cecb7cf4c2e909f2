/*
 * Builds TLV hex text for tag 9F21 from a time string that Util.getCurrentTime supplies when the
 * object is made.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Util;

/**
 * 交易时间
 *
 */
public class TransationTime {

	private String time = Util.getCurrentTime();
	
	
	
	private String tag = "9F21";

	public String getTag() {
		return tag;
	}
	private void setTag(String tag) {
		this.tag = tag;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * Uses integer division: a time of 7 characters gives 3, leaving the last character uncounted.
	 */
	public int getLength()
	{
		return getTime().length()/2;
	}
	public String getData(){
		return getTag()+Util.toHexString(getLength())+getTime();
	}
	
}
