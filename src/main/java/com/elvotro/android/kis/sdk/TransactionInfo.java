/*
 * Joins the hex TLV text of the date, time, currency code and type parts, in that order, into one
 * string, then converts it to bytes. getAllData calls getData on each of those four parts, so
 * their setters must run first or a NullPointerException follows. getArrayData passes the string
 * to BXLUtility.hexStringToByteArray, and getLength returns that array's size.
 */
package com.elvotro.android.kis.sdk;

import com.fenvilia.util.BXLUtility;
import com.elvotro.android.kis.lib.Util;

/**
 * 
 * 交易信息
 *
 */
public class TransactionInfo {
	
private TransactionDateTime dateTime; //交易日期和时间
private TransationTime time; //交易的时间
private TransationCurrencyCode currencyCode ;//交易的货币代码 
private TransationType type; //交易类型
private TransationNum num; //交易编号
	


	public String getAllData(){
		StringBuffer buf = new StringBuffer();
		
		buf.append(dateTime.getData());
		buf.append(time.getData());
		buf.append(currencyCode.getData());
		buf.append(type.getData());
		
		
		return buf.toString();
	}
	public byte[] getArrayData(){
		return BXLUtility.hexStringToByteArray(getAllData());
	}
	/**
	 * Rebuilds the string and the byte array on every call, so the result follows the parts'
	 * current values.
	 */
	public int getLength(){
		return getArrayData().length;
	}
	public TransactionDateTime getDateTime() {
		return dateTime;
	}
	public void setDateTime(TransactionDateTime dateTime) {
		this.dateTime = dateTime;
	}
	public TransationTime getTime() {
		return time;
	}
	public void setTime(TransationTime time) {
		this.time = time;
	}
	public TransationCurrencyCode getCurrencyCode() {
		return currencyCode;
	}
	public void setCurrencyCode(TransationCurrencyCode currencyCode) {
		this.currencyCode = currencyCode;
	}
	public TransationType getType() {
		return type;
	}
	public void setType(TransationType type) {
		this.type = type;
	}
	public TransationNum getNum() {
		return num;
	}
	public void setNum(TransationNum num) {
		this.num = num;
	}
	
	
	
}
