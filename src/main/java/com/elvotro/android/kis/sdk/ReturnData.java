/*
 * Collects returned values in one mutable bean: byte arrays, single bytes, ints, a TradeType and
 * four boolean key flags, each behind a getter and setter pair, plus three public fields that
 * callers read and assign directly. No method validates, copies or relates values. Every setter
 * stores the given reference and every getter hands the same reference back, so changing an array
 * passed in or read out also changes what this object holds. Each length field is kept apart from
 * the array it sizes, and nothing checks that the two agree.
 */
package com.elvotro.android.kis.sdk;

/**
 * 所有返回信息
 *
 */
public class ReturnData{
	  /**
	   * Public and without accessors, so callers read and assign it directly; Return_ThroughDate
	   * below works the same way.
	   */
	  public  byte  Return_Order;
	  public  byte[] Return_ThroughDate;
	  /**
	   * Public, yet also reached through getOfflineTradeFailExcuse and setOfflineTradeFailExcuse;
	   * both paths touch this one field.
	   */
	  public  byte offlineTradeFailExcuse;
	  private byte[] receiveData;
	  private byte cardSeriNoLength;
	  private byte idLength;
	 private byte pasmNoLength;
	  private byte cardType;
	  private byte[] cardData;
	   /**
	    * Starts at -1, the same bit pattern as the 0xff the constructor assigns again, so an unset
	    * result reads as -1 through getAckResult.
	    */
	   private   byte ackResult=-1;
	    private byte[] versionNum;
	    private   byte[] versionDate;
	    private byte ksnLength;
	    private  byte[] ksn;
	    private  byte[] mac;
	    private   byte[] pan;
	    private byte dataContent;
	    /**
	     * An int, unlike the byte randomLength further down; the two are separate fields with
	     * separate accessors, and setting one leaves the other unchanged.
	     */
	    private int randomLen;
	   private  byte[] cardTrackLength;
	    private  byte[] cardTrackEncypedLength;
	    private byte  dataLength;
	    private byte[] data;
	    private byte[] psamNum;
	    private byte[] terminalNum;
	  private  TradeType  tradeTye;
	   private byte[] electronicCashBalances;
	   private byte[] dataTag;
	   private byte cardNoLength;
	   private  byte cardDataLength;
	   /**
	    * Held as an int, so sizes above 127 fit without sign. The byte length fields here read 128
	    * to 255 as negative numbers and need & 0xFF before use as sizes.
	    */
	   private int ic55DataLength;
	   private byte scriptResultLength;
	   private byte[] scriptResult;
	   private byte[] cardNoData;
	   private byte[] cardNoCrypData;
	   private byte[] controlFlag;
	   private byte[] cardValidDate;
	    private byte randomLength;
        private  byte[] random;
        private byte[] randomData;
        private  byte[]  cvm;
        private  byte[] ic55Data;
        private byte backResult;
        private byte[] macAddress;
        private byte[] scriptData;
        private byte[] id;
        private byte[] pasmNo;
        private  byte[] btName;
        private  byte[] cardSeriNo;
        private  byte[] btVersion;
        private byte nfcResult;
        private int terminalType;
    	/**
    	 * These four key flags start false and change only through their setters.
    	 */
    	private boolean PINkey;
    	private boolean MACkey;
    	private boolean TMK;
    	private boolean DESkey;
    	
    	
    	
        
	    	
	  /**
	   * Marks values not yet filled: terminalType becomes -1, and ackResult and backResult become
	   * 0xff, which a byte holds as -1. Other numeric fields stay 0, and every array and tradeTye
	   * stay null until set.
	   */
	  public ReturnData()
	  {
		  terminalType=-1;
		  ackResult=(byte)0xff;
		  backResult=(byte)0xff;
	  }
	    
	    
	    
	  /**
	   * The constructor leaves this at 0, so an unset result and a stored 0 look the same.
	   */
	  public byte getNfcResult() {
		return nfcResult;
	}



	public void setNfcResult(byte nfcResult) {
		this.nfcResult = nfcResult;
	}



	/**
	 * Returns -1 until setTerminalType is called, as set in the constructor.
	 */
	public int getTerminalType() {
		return terminalType;
	}

	
	public boolean isPINkey() {
		return PINkey;
	}



	public void setPINkey(boolean pINkey) {
		PINkey = pINkey;
	}



	public boolean isMACkey() {
		return MACkey;
	}



	public void setMACkey(boolean mACkey) {
		MACkey = mACkey;
	}



	public boolean isTMK() {
		return TMK;
	}



	public boolean isDESkey() {
		return DESkey;
	}



	public void setDESkey(boolean dESkey) {
		DESkey = dESkey;
	}



	public void setTMK(boolean tMK) {
		TMK = tMK;
	}



	public void setTerminalType(int terminalType) {
		this.terminalType = terminalType;
	}



	/**
	 * Returns the stored array itself, not a copy; each byte[] getter in this class does the same.
	 */
	public byte[] getPasmNo() {
		return pasmNo;
	}



	/**
	 * Keeps the caller's array; pasmNoLength is a separate field that this setter does not update.
	 */
	public void setPasmNo(byte[] pasmNo) {
		this.pasmNo = pasmNo;
	}



	public byte getPasmNoLength() {
		return pasmNoLength;
	}



	public void setPasmNoLength(byte pasmNoLength) {
		this.pasmNoLength = pasmNoLength;
	}



	public byte[] getId() {
		return id;
	}



	public void setId(byte[] id) {
		this.id = id;
	}



	public byte getIdLength() {
		return idLength;
	}



	public void setIdLength(byte idLength) {
		this.idLength = idLength;
	}



	public byte[] getRandomData() {
		return randomData;
	}



	public void setRandomData(byte[] randomData) {
		this.randomData = randomData;
	}



	public byte[] getScriptData() {
		return scriptData;
	}



	public void setScriptData(byte[] scriptData) {
		this.scriptData = scriptData;
	}



	public byte[] getMacAddress() {
		return macAddress;
	}



	public void setMacAddress(byte[] macAddress) {
		this.macAddress = macAddress;
	}



	 /**
	  * Reads -1 (0xff) until setBackResult runs.
	  */
	 public byte getBackResult() {
		return backResult;
	}



	public void setBackResult(byte backResult) {
		this.backResult = backResult;
	}



	/**
	 * Nothing keeps ic55DataLength in step with this array's length; replacing one leaves the
	 * other as it was.
	 */
	public byte[] getIc55Data() {
		return ic55Data;
	}



	public void setIc55Data(byte[] ic55Data) {
		this.ic55Data = ic55Data;
	}



	public byte[] getCvm() {
		return cvm;
	}



	public void setCvm(byte[] cvm) {
		this.cvm = cvm;
	}



	/**
	 * A byte, so a length of 200 comes back as -56 unless masked with & 0xFF.
	 */
	public byte getRandomLength() {
		return randomLength;
	}



	public void setRandomLength(byte randomLength) {
		this.randomLength = randomLength;
	}



	public byte[] getRandom() {
		return random;
	}



	public void setRandom(byte[] random) {
		this.random = random;
	}



	 public byte[] getCardValidDate() {
		return cardValidDate;
	}



	public void setCardValidDate(byte[] cardValidDate) {
		this.cardValidDate = cardValidDate;
	}



	public byte[] getControlFlag() {
		return controlFlag;
	}



	public void setControlFlag(byte[] controlFlag) {
		this.controlFlag = controlFlag;
	}



	public byte[] getCardNoData() {
		return cardNoData;
	}



	public void setCardNoData(byte[] cardNoData) {
		this.cardNoData = cardNoData;
	}



	public byte[] getCardNoCrypData() {
		return cardNoCrypData;
	}



	public void setCardNoCrypData(byte[] cardNoCrypData) {
		this.cardNoCrypData = cardNoCrypData;
	}



	public byte getScriptResultLength() {
		return scriptResultLength;
	}



	public void setScriptResultLength(byte scriptResultLength) {
		this.scriptResultLength = scriptResultLength;
	}



	public byte[] getScriptResult() {
		return scriptResult;
	}



	public void setScriptResult(byte[] scriptResult) {
		this.scriptResult = scriptResult;
	}



	/**
	 * Independent of cardNoData and cardNoCrypData; no method derives it from either array.
	 */
	public byte getCardNoLength() {
		return cardNoLength;
	}



	public int getIc55DataLength() {
		return ic55DataLength;
	}



	public void setIc55DataLength(int ic55DataLength) {
		this.ic55DataLength = ic55DataLength;
	}



	public void setCardNoLength(byte cardNoLength) {
		this.cardNoLength = cardNoLength;
	}



	public  byte[] getCardData() {
		return cardData;
	}



	public void setCardData(byte[]  cardData) {
		this.cardData = cardData;
	}



	public byte getCardDataLength() {
		return cardDataLength;
	}



	public void setCardDataLength(byte cardDataLength) {
		this.cardDataLength = cardDataLength;
	}



	public byte[] getDataTag() {
		return dataTag;
	}



	public void setDataTag(byte[] dataTag) {
		this.dataTag = dataTag;
	}



	public byte[] getElectronicCashBalances() {
		return electronicCashBalances;
	}



	public void setElectronicCashBalances(byte[] electronicCashBalances) {
		this.electronicCashBalances = electronicCashBalances;
	}



	/**
	 * Null until setTradeTye is called; TradeType offers only ONLINE_TRADE and OFFLINE_TRADE.
	 */
	public TradeType getTradeTye() {
		return tradeTye;
	}



	public void setTradeTye(TradeType tradeTye) {
		this.tradeTye = tradeTye;
	}



	/**
	 * psamNum and pasmNo are distinct fields with their own accessors; setting one does not touch
	 * the other.
	 */
	public byte[] getPsamNum() {
		return psamNum;
	}



	public void setPsamNum(byte[] psamNum) {
		this.psamNum = psamNum;
	}



	public byte[] getTerminalNum() {
		return terminalNum;
	}



	public void setTerminalNum(byte[] terminalNum) {
		this.terminalNum = terminalNum;
	}



	public byte getDataLength() {
		return dataLength;
	}



	public void setDataLength(byte dataLength) {
		this.dataLength = dataLength;
	}



	public byte[] getData() {
		return data;
	}



	public void setData(byte[] data) {
		this.data = data;
	}



	public byte getDataContent() {
		return dataContent;
	}



	public void setDataContent(byte dataContent) {
		this.dataContent = dataContent;
	}



	public int getRandomLen() {
		return randomLen;
	}



	public void setRandomLen(int randomLen) {
		this.randomLen = randomLen;
	}



	public byte[] getCardTrackLength() {
		return cardTrackLength;
	}



	public void setCardTrackLength(byte[] cardTrackLength) {
		this.cardTrackLength = cardTrackLength;
	}



	public byte[] getCardTrackEncypedLength() {
		return cardTrackEncypedLength;
	}



	public void setCardTrackEncypedLength(byte[] cardTrackEncypedLength) {
		this.cardTrackEncypedLength = cardTrackEncypedLength;
	}



	public byte[] getPan() {
		return pan;
	}



	public void setPan(byte[] pan) {
		this.pan = pan;
	}



	/**
	 * mac and macAddress are separate arrays; each has its own getter and setter.
	 */
	public byte[] getMac() {
		return mac;
	}



	public void setMac(byte[] mac) {
		this.mac = mac;
	}



	public byte getKsnLength() {
		return ksnLength;
	}



	public void setKsnLength(byte ksnLength) {
		this.ksnLength = ksnLength;
	}



	public byte[] getKsn() {
		return ksn;
	}



	public void setKsn(byte[] ksn) {
		this.ksn = ksn;
	}



	public byte[] getVersionNum() {
		return versionNum;
	}



	public void setVersionNum(byte[] versionNum) {
		this.versionNum = versionNum;
	}



	public byte[] getVersionDate() {
		return versionDate;
	}



	public void setVersionDate(byte[] versionDate) {
		this.versionDate = versionDate;
	}



	/**
	 * Returns whatever array setReceiveData last stored, or null if it was never called.
	 */
	public   byte[] getReceiveData() {
		return receiveData;
	}



	public void setReceiveData( byte[] receiveData) {
		this.receiveData = receiveData;
	}



	public byte getCardSeriNoLength() {
		return cardSeriNoLength;
	}



	public void setCardSeriNoLength(byte cardSeriNoLength) {
		this.cardSeriNoLength = cardSeriNoLength;
	}



	public byte[] getCardSeriNo() {
		return cardSeriNo;
	}



	public void setCardSeriNo(byte[] cardSeriNo) {
		this.cardSeriNo = cardSeriNo;
	}



	public byte[] getBtName() {
		return btName;
	}



	public void setBtName(byte[] btName) {
		this.btName = btName;
	}



	public byte[] getBtVersion() {
		return btVersion;
	}



	public void setBtVersion(byte[] btVersion) {
		this.btVersion = btVersion;
	}



	public byte getOfflineTradeFailExcuse() {
		return offlineTradeFailExcuse;
	}



	public void setOfflineTradeFailExcuse(byte offlineTradeFailExcuse) {
		this.offlineTradeFailExcuse = offlineTradeFailExcuse;
	}



	public byte getCardType() {
		return cardType;
	}



	public void setCardType(byte cardType) {
		this.cardType = cardType;
	}



	/**
	 * Returns -1 (0xff) if setAckResult has never been called.
	 */
	public    byte getAckResult() {
		return ackResult;
	}



	public void setAckResult(byte ackResult) {
		this.ackResult = ackResult;
	}
	
}
