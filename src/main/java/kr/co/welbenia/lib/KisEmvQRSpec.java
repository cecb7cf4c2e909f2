/*
 * Turns a tag-length-value byte message into a fixed-width text record and writes it into a
 * caller's buffer. toPosEmvSpec runs the steps in the order they need. mapping1 checks the header
 * and cuts out the 0x61 template. mapping2 walks that template and cuts out the nested 0x63
 * template, and mapping3 walks that one. tagToHtoa turns the captured arrays into uppercase hex
 * strings, and makeEmvSpec lays them out with the four constructor strings. The steps pass data to
 * each other only through instance fields, and the public fields keep parts of the record built.
 */
package kr.co.welbenia.lib;

import java.util.Calendar;
import java.util.Date;

public class KisEmvQRSpec {

	 /**
	  * These strings and the three below are the hex forms filled by tagToHtoa; each is "" when
	  * its tag was not found.
	  */
	 private String mCryptogram,
			 mIssuerData,
			 mUnpredictableNumber,
			 mTransactionCounter,
			 mInterchangeProfile,
			 mCardSequenceNumber,
			 mTrack2EquivalentData;


	private String mDefinition,
						 mCouponInfo,
						 mCryptogramInfoData;
	/**
	 * Constructor inputs: atoi reads mInCatId, mInTotAmt and mInTradeNo as numbers, while mInDate
	 * is written as text.
	 */
	private String	mInCatId="",
					mInTotAmt="",
					mInTradeNo="",
					mInDate="";

	/**
	 * Whole input message, set by toPosEmvSpec just before mapping1 reads it.
	 */
	private byte[] mMsg = null;
	/**
	 * Value of the 0x61 template, cut out by mapping1 and walked by mapping2.
	 */
	private byte[] mTemplateArray;

	/**
	 * Value of the 0x63 template found inside the 0x61 one; mapping3 walks it and returns -88 if
	 * it was never found.
	 */
	private byte[]	mSpecificTransparentTemplateArr;

	/**
	 * Raw tag values copied out by mapping2 and mapping3; each stays null until its tag is seen.
	 */
	private byte[]	mDefinitionArr,
		mTrack2EquivalentDataArr,
		mCardSequenceNumberArr,
		mCouponInfoArr;

	private byte[] mCryptogramArr,
		mCryptogramInfoDataArr,
		mIssuerDataArr,
		mTransactionCounterArr,
		mInterchangeProfileArr,
					mUnpredictableNumberArr;



	public KisEmvQRSpec(String _in_CatID, String _in_TotAmt, String _in_tradeNo, String _in_date){
		mInCatId = _in_CatID;
		mInTotAmt = _in_TotAmt;
		mInTradeNo = _in_tradeNo;
		mInDate = _in_date;
	}

	/**
	 * Reads an optional sign and the leading digits after trimming, stops at the first other char
	 * and clamps to the int range. For example " -42ab" gives -42, "abc" gives 0 and "99999999999"
	 * gives Integer.MAX_VALUE. The sum is kept in a double so the clamp can see values past the
	 * int range.
	 */
	private int atoi(String str) {
		double num = 0;
		int i = 0;
		boolean isNegative = false;

		if (str == null || str.length() <= 0) {
			return 0;
		}

		str = str.trim();

		if (str.charAt(i) == '-')  {
			isNegative = true;
			i = 1;
		} else if (str.charAt(i) == '+') {
			i = 1;
		}

		while (str.length() > i && str.charAt(i) >= '0'  &&  str.charAt(i) <= '9') {
			num = num * 10 + (str.charAt(i) - '0');
			i++;
		}

		num = isNegative ? -num : num;

		if (num > Integer.MAX_VALUE)
			return Integer.MAX_VALUE;
		else if (num < Integer.MIN_VALUE)
			return Integer.MIN_VALUE;
		else
			return (int) num;
	}

	/**
	 * Gives two uppercase hex chars per byte. Adding 0x100 forces a third leading digit that
	 * substring(1) drops, so 0x0A becomes "10a", then "0A". Null gives "".
	 */
	public static String byteArrayToHexString(byte[] bytes){
		String result = "";

		if(bytes == null){
			return result;
		}

		for(int i=0;i<bytes.length;i++){
			result += Integer.toString((bytes[i] & 0xff) + 0x100, 16).substring(1).toUpperCase();
		}
		return result;
	}

	/**
	 * Reads the byte as unsigned, so (byte) 0x85, which is -123, becomes 133.
	 */
	private static int byteToInt(byte b) {
		int value = 0x00;

		value = (int)b;

		if (value < 0 ) {
			value += 256;
		}

		return value;
	}

	/**
	 * 12 chars: a 4-digit day number, a check digit, mInDate cut or space-padded to 6, then
	 * another check digit. Tag 0x57's raw bytes are read as text; without the tag they count as "".
	 * Example: cat id "1234567" and trade no "3" give (1234567 + 3) % 10 = 0.
	 */
	private String getTradeNo() {
		int iVal = 0;
		iVal = (atoi(mInCatId) + atoi(mInTradeNo)) % 10;

		int jVal = 0;
		// atoi reads only the leading digits of the tag text, so a value that does not start with
		// a digit adds 0.
		jVal = (atoi(mInTotAmt) + atoi(mTrack2EquivalentDataArr == null ? "" : new String(mTrack2EquivalentDataArr))) % 10;

		// Day of the year from the current clock, so the same inputs give different results on
		// different days.
		int julianDate = toJulian(new Date());

		String result = String.format("%04d%01d%-6.6s%01d",julianDate,iVal,mInDate,jVal);
		return result;
	}

	/**
	 * Outputs of makeEmvSpec: mToken1 is the 40-char track-2 text, mEmvLen the fixed 261, and mAID
	 * the 32-char padded mDefinition.
	 */
	public String mToken1 = "";
	public int mEmvLen = 0;
	/**
	 * Starts empty and makeEmvSpec only appends to it, never resetting it; one call adds exactly
	 * 261 chars.
	 */
	public String mEmvData = "";
	public String mAID = "";

	/**
	 * Writes the record as text into payload and returns its char count; tagToHtoa must run first
	 * so the hex strings are not null. With every field at its width the record is 40 + 40 + 4 +
	 * 261 + 32 = 377 chars, so payload must hold at least that many bytes. The "0253" count is the
	 * 261 chars of mEmvData less its first 8, the four spaces and the count itself.
	 */
	private int makeEmvSpec(byte[] payload) {
		String result = "";

		// Hex track-2 text with every 'D' turned into '=' and every 'F' into a space, then cut or
		// padded to 40 chars.
		result += String.format("%-40.40s",mTrack2EquivalentData).replace("D","=").replace("F"," ");
		mToken1 = String.format("%-40.40s",mTrack2EquivalentData).replace("D","=").replace("F"," ");
		result += String.format("%-40.40s"," ");

		// The "0261" length goes only into result; mEmvData starts at the four spaces that follow
		// it.
		result += PosUtils.padLeft("261","0",4);
		mEmvLen = 261;
		result += String.format("%-4.4s"," ");
		mEmvData += String.format("%-4.4s"," ");

		result += PosUtils.padLeft("253","0",4);
		mEmvData += PosUtils.padLeft("253","0",4);
		String tradeNo = String.format("%-12.12s",getTradeNo());
		result += tradeNo;
		mEmvData += tradeNo;
		result += PosUtils.padLeft(mInDate, "0", 6);
		mEmvData += PosUtils.padLeft(mInDate, "0", 6);

		result += String.format("%-2.2s", mCardSequenceNumber);
		mEmvData += String.format("%-2.2s", mCardSequenceNumber);

		result += String.format("%-22.22s", "100300001000");
		mEmvData += String.format("%-22.22s", "100300001000");

		result += String.format("%-16.16s", mCryptogram);
		mEmvData += String.format("%-16.16s", mCryptogram);

		result += String.format("%s", "80");
		mEmvData += String.format("%s", "80");

		// The count is in hex chars, twice the byte length: 32 bytes of issuer data give "64"
		// followed by 64 chars.
		result += String.format("%02d%-64.64s", mIssuerData.length(), mIssuerData);
		mEmvData += String.format("%02d%-64.64s", mIssuerData.length(), mIssuerData);

		// The fixed "12345678" is used only when mDefinition is not the special value and no
		// unpredictable number was read. With the special value, an empty number becomes eight
		// spaces.
		if(!mDefinition.equals("D4100000014010") && mUnpredictableNumber.length() == 0){
			result += String.format("%-8.8s", "12345678");
			mEmvData += String.format("%-8.8s", "12345678");
		}
		else{
			result += String.format("%-8.8s", mUnpredictableNumber);
			mEmvData += String.format("%-8.8s", mUnpredictableNumber);
		}

		result += String.format("%-4.4s", mTransactionCounter);
		mEmvData += String.format("%-4.4s", mTransactionCounter);

		if(!mDefinition.equals("D4100000014010")){
			result += String.format("%-10.10s", "0000000800");
			mEmvData += String.format("%-10.10s", "0000000800");
		}
		else{
			result += String.format("%-10.10s", "0080048000");
			mEmvData += String.format("%-10.10s", "0080048000");
		}

		// The special mDefinition takes the caller's date, and any other value takes "010101".
		String posDate = (mDefinition.equals("D4100000014010")) ? mInDate : "010101";
		result += PosUtils.padLeft(posDate, "0", 6);
		mEmvData += PosUtils.padLeft(posDate, "0", 6);

		result += String.format("%s", "00");
		mEmvData += String.format("%s", "00");

		result += String.format("%-4.4s", mInterchangeProfile);
		mEmvData += String.format("%-4.4s", mInterchangeProfile);

		result += String.format("%s", "420300");
		mEmvData += String.format("%s", "420300");
		if(!mDefinition.equals("D4100000014010")){
			result += String.format("%s", "E0E8C0");
			mEmvData += String.format("%s", "E0E8C0");
		}
		else{
			result += String.format("%s", "606800");
			mEmvData += String.format("%s", "606800");
		}

		result += String.format("%s", "21");
		mEmvData += String.format("%s", "21");

		result += String.format("%-10.10s", mInCatId);
		mEmvData += String.format("%-10.10s", mInCatId);

		result += String.format("%s", "52");
		mEmvData += String.format("%s", "52");
		// The length prefix counts hex chars, so the 14-char special value gives "14".
		result += String.format("%02d%-32.32s", mDefinition.length(), mDefinition);
		mEmvData += String.format("%02d%-32.32s", mDefinition.length(), mDefinition);

		if(!mDefinition.equals("D4100000014010")){
			result += String.format("%s", "0000");
			mEmvData += String.format("%s", "0000");
		}
		else{
			result += String.format("%s", "0100");
			mEmvData += String.format("%s", "0100");
		}

		result += PosUtils.padLeft("01","0",9);
		mEmvData += PosUtils.padLeft("01","0",9);
		if(!mDefinition.equals("D4100000014010")){
			result += String.format("%s", "0320");
			mEmvData += String.format("%s", "0320");
		}
		else{
			result += String.format("%s", "1300");
			mEmvData += String.format("%s", "1300");
		}

		result += String.format("%-16.16s", " ");
		mEmvData += String.format("%-16.16s", " ");
		// The padded mDefinition closes result and is kept in mAID, but it is not added to
		// mEmvData.
		result += String.format("%-32.32s", mDefinition);
		mAID = String.format("%-32.32s", mDefinition);

		int len = result.length();
		// getBytes uses the platform charset, and len counts chars, which equals the byte count
		// only for single-byte text.
		System.arraycopy(result.getBytes(), 0, payload, 0, len);
		return len;
	}

	/**
	 * Written as length <= src.length - offset, not offset + length <= src.length, so large values
	 * cannot overflow int.
	 */
	private static boolean isInBounds(byte[] src, int offset, int length) {
		return src != null && offset >= 0 && length >= 0 && offset <= src.length && length <= src.length - offset;
	}

	/**
	 * Expects 0x85, a length byte and the text "CPV01", then 0x61, a length byte and the template
	 * value. It returns -89 for a wrong first byte, -891 for a short or wrong version, and -88 for
	 * a short or missing template. For example, 85 05 "CPV01" 61 10 puts the 0x61 tag at index 7
	 * and copies the next 16 bytes.
	 */
	private int mapping1() {
		int ret = 0, dataLength = 0;
		byte[] data = null;

		if (mMsg[0]  == (byte) 0x85) {
			int pos = 0;

			// version
			if (!isInBounds(mMsg, pos, 2)) {
				return -891;
			}
			// Each length is the single next byte read unsigned, so values run from 0 to 255.
			dataLength =  byteToInt(mMsg[pos+1]);
			if (!isInBounds(mMsg, pos+1+1, dataLength)) {
				return -891;
			}
			data = new byte[dataLength];
			System.arraycopy(mMsg, pos+1+1, data, 0, dataLength);
			String data1 = new String(data);
			if (!data1.equals("CPV01")) {
				return -891;
			}

			// template
			pos = pos+dataLength+1+1;
			dataLength = 0;
			data = null;
			if (!isInBounds(mMsg, pos, 2)) {
				return -88;
			}
			if (mMsg[pos] == 0x61) {
				dataLength = byteToInt(mMsg[pos+1]);
				if (!isInBounds(mMsg, pos+1+1, dataLength)) {
					return -88;
				}
				mTemplateArray = new byte[dataLength];
				data = mTemplateArray;
				System.arraycopy(mMsg, pos+1+1, data, 0, dataLength);
			}else{
				return -88;
			}

			ret = 0;
		} else {
			ret = -89;
		}

		return ret;
	}

	/**
	 * Walks TLV entries in mTemplateArray until the end or a 0x00 byte. It keeps the values of
	 * tags 4F, 57, 5F34, 9F60 and 63 and skips all others, and a repeated tag keeps its last
	 * value. It returns -88 when a tag, length or value runs past the array, and 0 otherwise.
	 */
	private int mapping2 () {
		int ret = 0, dataLength = 0, pos = 0, tagLength = 0;
		byte[] data = null;

		while (mTemplateArray.length > pos && mTemplateArray[pos] != 0x00) {
			dataLength = 0;
			data = null;

			// A first byte whose low five bits are all set, as in 0x5F or 0x9F, starts a two-byte
			// tag, while 0x4F & 0x1F = 0x0F gives a one-byte tag.
			tagLength = ((mTemplateArray[pos] & 0x1F) == 0x1F) ? 2 : 1;	// two-byte tag
			if (!isInBounds(mTemplateArray, pos, tagLength + 1)) {
				return -88;
			}
			dataLength = byteToInt(mTemplateArray[pos+tagLength]);
			if (!isInBounds(mTemplateArray, pos+tagLength+1, dataLength)) {
				return -88;
			}

			// One-byte tags have their value at pos+2 and two-byte tags at pos+3, matching
			// pos+tagLength+1.
			if (mTemplateArray[pos] == 0x4F) {
				mDefinitionArr = new byte[dataLength];
				data = mDefinitionArr;
				System.arraycopy(mTemplateArray, pos+1+1, data, 0, dataLength);
			} else if (mTemplateArray[pos] == 0x57) {
				mTrack2EquivalentDataArr = new byte[dataLength];
				data = mTrack2EquivalentDataArr;

				System.arraycopy(mTemplateArray, pos+1+1, data, 0, dataLength);
			} else if (mTemplateArray[pos] == 0x5F && mTemplateArray[pos+1] == 0x34) {
				mCardSequenceNumberArr = new byte[dataLength];
				data = mCardSequenceNumberArr;
				System.arraycopy(mTemplateArray, pos+2+1, data, 0, dataLength);

			} else if (mTemplateArray[pos] == (byte) 0x9F && mTemplateArray[pos+1] == (byte) 0x60) {
				mCouponInfoArr = new byte[dataLength];
				data = mCouponInfoArr;
				System.arraycopy(mTemplateArray, pos+2+1, data, 0, dataLength);
			} else if (mTemplateArray[pos] == 0x63) {
				mSpecificTransparentTemplateArr = new byte[dataLength];
				data = mSpecificTransparentTemplateArr;
				System.arraycopy(mTemplateArray, pos+1+1, data, 0, dataLength);
			} else {
				// unrecognised tag: skipped
			}

			// Steps over the tag, the length byte and the value: a 57 tag of length 8 at pos 0
			// moves pos to 10.
			pos = pos+tagLength+dataLength+1;
		}

		return ret;
	}

	/**
	 * Makes the same walk over the 0x63 value, keeping 9F26, 9F27, 9F10, 9F36, 82 and 9F37. It
	 * returns -88 if the 0x63 template was never found or an entry runs past the end.
	 */
	private int mapping3 () {
		int ret = 0, dataLength = 0, pos = 0, tagLength = 0;
		byte[] data = null;

		if (mSpecificTransparentTemplateArr == null) {
			return -88;
		}

		while (mSpecificTransparentTemplateArr.length > pos && mSpecificTransparentTemplateArr[pos] != 0x00) {

			dataLength = 0;
			data = null;

			tagLength = ((mSpecificTransparentTemplateArr[pos] & 0x1F) == 0x1F) ? 2 : 1;	// two-byte tag
			if (!isInBounds(mSpecificTransparentTemplateArr, pos, tagLength + 1)) {
				return -88;
			}
			dataLength = byteToInt(mSpecificTransparentTemplateArr[pos+tagLength]);
			if (!isInBounds(mSpecificTransparentTemplateArr, pos+tagLength+1, dataLength)) {
				return -88;
			}

			if (mSpecificTransparentTemplateArr[pos] == (byte) 0x9F && mSpecificTransparentTemplateArr[pos+1] == (byte) 0x26) {
				mCryptogramArr = new byte[dataLength];
				data = mCryptogramArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+2+1, data, 0, dataLength);
			} else if (mSpecificTransparentTemplateArr[pos] == (byte) 0x9F && mSpecificTransparentTemplateArr[pos+1] == (byte) 0x27) {
				mCryptogramInfoDataArr = new byte[dataLength];
				data = mCryptogramInfoDataArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+2+1, data, 0, dataLength);
			} else if (mSpecificTransparentTemplateArr[pos] == (byte) 0x9F && mSpecificTransparentTemplateArr[pos+1] == (byte) 0x10) {
				mIssuerDataArr = new byte[dataLength];
				data = mIssuerDataArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+2+1, data, 0, dataLength);
			} else if (mSpecificTransparentTemplateArr[pos] == (byte) 0x9F && mSpecificTransparentTemplateArr[pos+1] == (byte) 0x36) {
				mTransactionCounterArr = new byte[dataLength];
				data = mTransactionCounterArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+2+1, data, 0, dataLength);
			} else if (mSpecificTransparentTemplateArr[pos] == (byte) 0x82) {
				mInterchangeProfileArr = new byte[dataLength];
				data = mInterchangeProfileArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+1+1, data, 0, dataLength);
			} else if (mSpecificTransparentTemplateArr[pos] == (byte) 0x9F && mSpecificTransparentTemplateArr[pos+1] == (byte) 0x37) {
				mUnpredictableNumberArr = new byte[dataLength];
				data = mUnpredictableNumberArr;
				System.arraycopy(mSpecificTransparentTemplateArr, pos+2+1, data, 0, dataLength);
			} else {
				// unrecognised tag: skipped
			}

			pos = pos+tagLength+dataLength+1;
		}

		return ret;
	}

	/**
	 * Turns every captured array into hex. A tag that never appeared gives "", which makeEmvSpec
	 * then pads with spaces. It always returns 0.
	 */
	private int tagToHtoa() {
		int ret = 0;

		mDefinition = byteArrayToHexString(mDefinitionArr);
		mTrack2EquivalentData = byteArrayToHexString(mTrack2EquivalentDataArr);
		mCardSequenceNumber = byteArrayToHexString(mCardSequenceNumberArr);
		mCouponInfo = byteArrayToHexString(mCouponInfoArr);
		mCryptogram = byteArrayToHexString(mCryptogramArr);
		mCryptogramInfoData = byteArrayToHexString( mCryptogramInfoDataArr);
		mIssuerData = byteArrayToHexString(mIssuerDataArr);
		mTransactionCounter = byteArrayToHexString(mTransactionCounterArr);
		mInterchangeProfile = byteArrayToHexString(mInterchangeProfileArr);
		mUnpredictableNumber = byteArrayToHexString(mUnpredictableNumberArr);
		return ret;
	}

	/**
	 * Gregorian leap rule as 1 or 0: 2000 gives 1, 1900 gives 0 and 2024 gives 1.
	 */
	private int isleap(int year) {
		return (year%400 == 0)?1:(year%100 == 0)?0:(year%4 == 0)?1:0;
	}

	/**
	 * Day of the year in the default time zone. It adds the full months before the date, plus one
	 * day for February in a leap year, then the day of the month; 1 March 2024 gives 31 + 29 + 1 =
	 * 61.
	 */
	private int toJulian(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH) + 1;
		int day =  cal.get(Calendar.DATE);
		int	m[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
		int julian = -1;
		int i, j ;

		if (month<=0 || month>12) {
			return -1;
		}

		julian = 0;
		for (i=1, j=0; i < month; i++, j++) {
			julian += m[j];
			julian += (isleap(year) != 0 && i == 2)?1:0;
		}

		julian += day;

		return julian;
	}

	/**
	 * Parses data and writes the text record into out. It returns the number of chars written, or
	 * the first negative code: -99 for null or empty data, otherwise the code from whichever parse
	 * step failed.
	 */
	public int toPosEmvSpec (byte[] data, byte[] out) {
		int ret = 0;

		mMsg = data;

		if (mMsg == null || mMsg.length == 0) {
			return -99;	// NULL POINT EXCEPTION
		}

		if ((ret = mapping1()) < 0) {
			return ret;
		}

		if ((ret = mapping2()) < 0) {
			return ret;
		}
		if ((ret = mapping3()) < 0) {
			return ret;
		}
		if ((ret = tagToHtoa()) < 0) {
			return ret;
		}
		if ((ret = makeEmvSpec(out)) < 0) {
			return ret;
		}

		return ret > 0?ret:0;
	}
}
