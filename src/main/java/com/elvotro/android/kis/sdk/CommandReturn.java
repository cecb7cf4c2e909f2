/*
 * Plain result holder whose public fields are filled by command handlers and read by callers, with
 * no methods or checks of its own. Which fields are set depends on the command, so any field may
 * still hold its default. Arrays default to null, and most ints use -1 as an "unset" marker.
 */
package com.elvotro.android.kis.sdk;

import java.util.List;

/**
* @ClassName: CommandReturn 
* @Description: API总返回数据类
*
 */
public class CommandReturn {
	public TradeType tradeTye;
	/**
	 * -1 marks that no device type has been recorded.
	 */
	public int deviceType = -1;
	/**
	 * Starts at 1, not 0, so a fresh object does not read as a zero result.
	 */
	public byte Return_Result = 1;
	public byte[] Return_RecvData = null;
	public byte[] Return_CheckValue = null;
	public byte[] Return_PSAMNo = null;
	public byte[] Return_PSAMRandom = null;
	public byte[] Return_PSAMPIN = null;
	public byte[] Return_PSAMMAC = null;
	public byte[] Return_PSAMTrack = null;
	public byte[] Return_Vendor = null;
	public byte[] Return_TerID = null;
	public byte[] Return_ENCCardNo = null;
	public byte[] Return_DecCardNo = null;
	public byte[] Return_CardNo = null;
	public byte[] Return_Track2 = null;
	public byte[] Return_Track3 = null;
	public byte[] Return_TerSerialNo = null;
	public byte[] Return_PAN = null;
	public byte[] Return_Cmd = null;
	public byte[] Return_TerVersion = null;
	public byte[] Return_Userinput = null;
	public byte[] Return_Cash = null;
	
	/**
	 * Starts at 0, unlike the -1 defaults used for the other int markers.
	 */
	public int Return_Order = 0;
	public byte[] Return_ThroughDate = null;
	public byte[] Return_DataEnc = null;

	public byte[] resuiltScriptIC = null;
	public byte[] resuiltDataIC = null;
	/**
	 * -1 until an IC result is written.
	 */
	public int resultIC = -1;
	/**
	 * -1 until a card type is written.
	 */
	public int CardType = -1;
	public byte[] CardSerial = null;
	public byte[] CVM = null;
	public byte[] emvDataInfo = null;
	public byte[] cardexpiryDate = null;
	public EmvDataInfo emvinfo = null;

	/**
	 * Null until a command fills it; each element is one raw byte record.
	 */
	public List<byte[]> ICDetail = null;
	public List<byte[]> icRecordContent;
	/**
	 * Defaults to false, so a reader cannot tell "not last" from "never set".
	 */
	public boolean isLastPackage;
	public IcRecordAttribute icRecordAttribute;
	public byte[] ksn = null;
	public byte[] csn = null;  //ic卡的终端序列号
	public byte[] transPin = null;
	public byte[] terminalNum =null; //机器终端号(新的)
	public byte[] orignalTrack = null;
	public byte[] terminalParameters = null;
	
	public byte[] yeepayKey = null;
	public byte[] yeepayValue = null;
	
	public byte[] Terminalcheck = null;
	public byte offlineTradeFailExcuse;
	public byte[] flagI21 = null;
	public byte[] orignalTrackLengths=null;
	public byte[] trackLengths=null;
	public byte[] terminalTime=null;
	/**
	 * Four separate flags on one declaration, all defaulting to false.
	 */
	public boolean MACkey,TMK,PINkey, DESkey;
	public byte[] versionNum = null;
	public byte Return_Version = 0;
	public byte[] versionDate = null;
	public byte nfcResult;
	public byte[] electronicCashBalances = null;
	/**
	 * Defaults to 0, unlike the -1 defaults of resultIC and CardType.
	 */
	public int CardSerialLen;
	public byte[] encTrack = null;
	public byte[] btName = null;
	public byte[] btMac = null;
	public byte[] btVersion = null;
	/**
	 * A separate field from orignalTrackLengths above; setting one leaves the other null.
	 */
	public byte[] orignalTrackLenghts = null;
	
	
}
