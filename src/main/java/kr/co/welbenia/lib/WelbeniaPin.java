/*
 * Builds a 16-byte encrypted PIN block from a card number, a PIN and a 16-char key, or returns
 * null on bad input.
 */
package kr.co.welbenia.lib;

public class WelbeniaPin {

	public static byte[] EncryptPinData(String cardNumber, String pinData, String EncryptKey) {

		byte[] pinBlock = new byte[16];
		CryptoHelper pinIF = new CryptoHelper();

		if(cardNumber == null || cardNumber.length() < 13) {
			return null;
		}

		// Takes the 12 digits that end before the last one: "1234567890123456" gives "0000" +
		// "456789012345".
		String pan = "0000" + cardNumber.substring(cardNumber.length() - 13, (cardNumber.length() - 13)+12);		//TrackII Primary Account Number
		String pinFormat = "";

		if (pinData == null || (pinData.length() <= 0) || (pinData.length() > 16)) {
			return null;
		}

		// PIN "1234" gives "04", the four digits, then ten 'F's: 16 chars.
		pinFormat = String.format("%02d%s%s", pinData.length(), pinData, PosUtils.repeatChar(14 - pinData.length(), 'F'));

		if(EncryptKey == null || EncryptKey.length()!=16)
		{
			return null;
		}

		PosUtils.fillBytes(pinBlock, (byte)0, pinBlock.length);
		pinIF.encryptPin(pinBlock, pan.getBytes(), pinFormat.getBytes(), EncryptKey.getBytes());
		return pinBlock;
	}
}
