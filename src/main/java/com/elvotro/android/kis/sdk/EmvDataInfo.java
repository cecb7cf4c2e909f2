/*
 * Holds raw EMV values for one IC card transaction, one byte array per tag as noted beside each
 * field, with no parsing or checks.
 */
package com.elvotro.android.kis.sdk;

/**
* @ClassName: EmvDataInfo 
* @Description: IC卡交易中emv信息类
*
 */
public class EmvDataInfo {
	public byte[] CvmRslt;//9F34
	public byte[] appCryptogram;//9F26
	public byte[] amountAuthorisedNumeric;//9F02
	public byte[] amountOtherNumeric;//9F03
	public byte[] terminalCountryCode;//9F1A
	public byte[] appVersionNumberTerminal;//9F09
	public byte[] dedicatedFileName;//84
	public byte[] transactionCurrencyCode;//5F2A
	public byte[] applicationInterchangeProfile;//82
	public byte[] terminalVerificationResults;//95
	public byte[] transactionDate;//9A
	public byte[] cardProductIdatification;//9F6E
	public byte[] transactionSequenceCounter;//9F41
	public byte[] transactionType;//9C
	/**
	 * No tag is noted here; it sits apart from CvmRslt (9F34).
	 */
	public byte[] CardholderVerficationMethod;
	public byte[] unpredictableNumber;//9F37
	public byte[] issuerApplicationData;//9F10
	public byte[] terminalType;//9F35
	public byte[] appTransactionCounter;//9F36
	public byte[] terminal_capabilities;//9F33
	public byte[] issuerAuthenticationData;//91
	/**
	 * Two fields both carry tag 71, so a second script template can be stored.
	 */
	public byte[] issuerScriptTemplate1;//71
	public byte[] issuerScriptTemplate2;//71
	public byte[] scriptExecuteRslt;//des:71保存的脚本执行结果
	public byte[] interface_device_serial_number;//9F1E
	/**
	 * A single byte rather than an array, so it defaults to 0 instead of null.
	 */
	public byte cryptogramInformationData;
}
