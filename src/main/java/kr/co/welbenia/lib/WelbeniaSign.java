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
		new CryptoHelper();
		String fName = _esn;
		int result = CryptoHelper.encryptSign(type, _in_DecData, fName, fName.length(), _out_sgnPath);
	    return result;

	}
}
