/*
 * Static helpers that build 16-byte blocks from two 8-byte inputs and pass them with a key to
 * CryptoHelper, returning the results as hex text or raw bytes. A single shared SecureRandom also
 * supplies random hex digits.
 */
package kr.co.welbenia.lib;

import java.security.SecureRandom;

public class WelbeniaReader {

	private static final SecureRandom secureRandom = new SecureRandom();

	/**
	 * The key and cipher text arrive as hex text and are decoded first. Only bytes 8 to 15 of the
	 * result reach _out_txtCPV, which needs 8 bytes, and the decrypt result is returned unchanged.
	 */
	public static int GF_SCRDecrypt(byte[] _txtKey, byte[] _in_txtEncData, byte[] _out_txtCPV) {
		byte[] temp = new byte[17];
		int result = CryptoHelper.decrypt(PosUtils.hexToBytes(new String(_txtKey)), PosUtils.hexToBytes(new String(_in_txtEncData)), temp);

		System.arraycopy(temp, 8, _out_txtCPV, 0, 8);

		return result;
	}



	public static int GF_SCREncyrpt(byte[] _txtKey, byte[] _in_txtSRC5, byte[] _in_txtUnPredictableNumber, byte[] _out_txtASK0) {

		    byte[] src = new byte[17];
		    byte[] temp = new byte[17];

		    PosUtils.fillBytes(src, (byte)0, src.length);
		    PosUtils.fillBytes(temp, (byte)0, temp.length);

			// The block is _in_txtSRC5[0..3], _in_txtUnPredictableNumber[4..7], _in_txtSRC5[4..7],
			// _in_txtUnPredictableNumber[0..3], so both inputs need at least 8 bytes.
			System.arraycopy(_in_txtSRC5, 0, src, 0, 4);
			System.arraycopy(_in_txtUnPredictableNumber, 4, src, 4, 4);
			System.arraycopy(_in_txtSRC5, 4, src, 8, 4);
			System.arraycopy(_in_txtUnPredictableNumber, 0, src, 12, 4);

		    int result = CryptoHelper.encrypt(PosUtils.parseHexBytes(new String(_txtKey)), src, temp);

		    // Only a 16-byte result is accepted; its 32-char hex text fills the output, which
		    // needs 32 bytes.
		    if (result == 16) {
		    	System.arraycopy(PosUtils.toHexFixed17(temp).getBytes(), 0, _out_txtASK0, 0, 32);
		    	return 32;
		    } else {
		    	return -1;
		    }
		}

	public static int GF_SCRMakeASK(byte[] _txtKey, byte[] _in_txtSRC5, byte[] _in_txtUnPredictableNumber, byte[] _out_txtASK0) {
		    byte[] src = new byte[17];
		    byte[] temp = new byte[17];
		    PosUtils.fillBytes(src, (byte)0, src.length);
		    PosUtils.fillBytes(temp, (byte)0, temp.length);

		    // The quarters here run unpredictable-number[0..3], SRC5[4..7],
		    // unpredictable-number[4..7], SRC5[0..3].
		    System.arraycopy(_in_txtUnPredictableNumber, 0, src, 0, 4);
		    System.arraycopy(_in_txtSRC5, 4, src, 4, 4);
		    System.arraycopy(_in_txtUnPredictableNumber, 4, src, 8, 4);
		    System.arraycopy(_in_txtSRC5, 0, src, 12, 4);

		    int result = CryptoHelper.encrypt(PosUtils.parseHexBytes(new String(_txtKey)), src, temp);

		    if (result == 16) {
		    	System.arraycopy(PosUtils.toHexFixed17(temp).getBytes(), 0, _out_txtASK0, 0, 32);
		    	return 32;
		    } else {
		    	return -1;
		    }
	}

	public static int GF_SCRMakeMSK(byte[] _txtKey, byte[] _in_txtSRC5, byte[] _in_txtUnPredictableNumber, byte[] _out_txtMSK0) {

		    byte[] src = new byte[17];
		    byte[] temp = new byte[17];
		    PosUtils.fillBytes(src, (byte)0, src.length);
		    PosUtils.fillBytes(temp, (byte)0, temp.length);

		    // The quarters here run unpredictable-number[0..3], SRC5[4..7], SRC5[0..3],
		    // unpredictable-number[4..7], and _txtKey goes to encrypt as given, not parsed from
		    // hex.
		    System.arraycopy(_in_txtUnPredictableNumber, 0, src, 0, 4);
		    System.arraycopy(_in_txtSRC5, 4, src, 4, 4);
		    System.arraycopy(_in_txtSRC5, 0, src, 8, 4);
		    System.arraycopy(_in_txtUnPredictableNumber, 4, src, 12, 4);

		    int result = CryptoHelper.encrypt(_txtKey, src, temp);
		    if (result == 16) {
		    	System.arraycopy(PosUtils.toHexFixed17(temp).getBytes(), 0, _out_txtMSK0, 0, 32);
		    	return 32;
		    } else {
		    	return -1;
		    }
	}

	/**
	 * Builds totCount uppercase hex digits, one nextInt(16) draw each. Values 0 to 9 are appended
	 * as decimal text, which matches their hex form. A zero or negative totCount gives "".
	 */
	public static String getRandomNumber(int totCount)
	{
		String ranNum = "";

		for(int i=0;i<totCount;i++)
		{
			int num = secureRandom.nextInt(16);

			if(num == 10){
				ranNum += "A";
			}else if(num == 11){
				ranNum += "B";
			}else if(num == 12){
				ranNum += "C";
			}else if(num == 13){
				ranNum += "D";
			}else if(num == 14){
				ranNum += "E";
			}else if(num == 15){
				ranNum += "F";
			}else{
				ranNum += num;
			}
		}
		return ranNum;
	}

}
