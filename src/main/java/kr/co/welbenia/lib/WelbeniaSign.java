/*
 * Encrypts signature data through CryptoHelper, passing the type, the data, _esn and its length.
 */
package kr.co.welbenia.lib;

/**
 * 전자서명 클래스
 *
 */
public class WelbeniaSign {

	public static final int SIGN_TYPE_BITMAP	= 0x03;
	public static final int SIGN_TYPE_FILEPATH	= 0x04;


	/**
	 * 서명 Data 암호화
	 */
	public static int EncryptSignData(int type, byte[] _in_DecData, String _esn, byte[] _out_sgnPath) {
		// A null _esn throws before encryption starts.
		return CryptoHelper.encryptSign(type, _in_DecData, _esn, _esn.length(), _out_sgnPath);

	}
}
