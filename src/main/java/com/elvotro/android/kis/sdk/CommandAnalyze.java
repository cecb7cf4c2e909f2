/*
 * Decodes response frames from a connected device into CommandReturn objects. Parse_Preliminary
 * takes a raw frame and reads the version, command and result bytes from fixed offsets. It copies
 * the length-prefixed payload into Return_RecvData and, while a check key is held, checks a
 * four-byte trailing MAC, setting the result to -2 when the check fails. The other Parse_* methods
 * take that payload, or a slice the caller passes in, and walk it with a byte cursor, filling one
 * CommandReturn field per length-prefixed or fixed-size segment. The methods that take a
 * CommandReturn fill and return that same object, except that Parse_Random returns null on null
 * input. The only state shared between calls is check_key, set by the constructor or setcheck_key
 * and read only during the preliminary check.
 */
package com.elvotro.android.kis.sdk;

import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.TypeConversion;
import com.elvotro.android.kis.lib.Util;

import java.util.Arrays;

public class CommandAnalyze {
	private Logger				logger					= Logger.getInstance(CommandAnalyze.class);

	/**
	 * These status bytes are public static but not final, so any code may reassign them, and every
	 * instance would then see the new value.
	 */
	public static byte			RESULT_TIMEOUT			= (byte) 0x01;							//超时

	public static byte			RESULT_DATALENERR		= (byte) 0xf7;							//数据长度错
	public static byte			RESULT_CRCERR			= (byte) 0xff;							// CRC错误
	public static byte			RESULT_EXIT				= (byte) 0x0A;					//用户按退出键

	/**
	 * When null, Parse_ReturnCheck yields no check value and Parse_VerifyResult accepts every
	 * frame, so MAC checking is on only while a key is held.
	 */
	private byte[]				check_key				= null;								// 会话校验密钥，MAC算法用

	/**
	 * The array reference is kept as given, so later changes the caller makes to it affect
	 * verification; passing null turns verification off.
	 */
	public CommandAnalyze(byte[] checkkey) {
		this.check_key = checkkey;
	}

	/**
	 * Return_Cash is set to the same array as Return_RecvData rather than a copy, so writing to
	 * one changes the other; a null payload leaves Return_Cash as it was.
	 */
	private CommandReturn Parse_Cash(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			in_CommandReturn.Return_Cash = in_CommandReturn.Return_RecvData;
			logger.debug("用户输入金额" + Util.BinToHex(in_CommandReturn.Return_Cash, 0, in_CommandReturn.Return_Cash.length));
		}
		return in_CommandReturn;
	}

	/***
	 * 提取通用算法命令数据
	 * 
	 * @param type
	 *            0 密码卡 1 IC卡 2 刷卡+ 3 无PIN刷卡+ 4 ISO15693
	 */
	private CommandReturn Parse_ConOper(int type, byte[] in_Data, CommandReturn in_CommandReturn) {
		// Expected payload: for type 2 or 3 a length-prefixed card number, then a length-prefixed
		// track cipher, then (unless type 0) a PIN filling whatever remains before a fixed tail of
		// an 8-byte PSAM number, a 10-byte terminal serial and an 8-byte MAC. Null input returns
		// the object unchanged.
		if (in_Data == null)
			return in_CommandReturn;

		int i = 0;
		int max = in_Data.length;

		// 刷卡+ 无PIN刷卡+ 长度+卡号
		if ((type == 2) || (type == 3)) {
			// UnB turns the signed byte into its length value; a zero length skips the card number
			// but still consumes the prefix byte.
			int len = Util.UnB(in_Data[0]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				in_CommandReturn.Return_CardNo = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_CardNo, 0, len);
				i += len;
				logger.debug("输入卡号：" + len);
			}
		}

		// 长度+磁道密文
		int len = Util.UnB(in_Data[i]);
		i += 1;
		// Each field stops the parse when its declared length would run past the buffer; fields
		// already read stay filled and later ones are left untouched.
		if (i + len > max)
			return in_CommandReturn;
		if (len != 0) {
			in_CommandReturn.Return_PSAMTrack = new byte[len];
			System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
			i += len;
			logger.debug("磁道密文：" + Util.BinToHex(in_CommandReturn.Return_PSAMTrack, 0, len));
		}

		// 密码卡 无PIN刷卡没有密码
		if (type != 0) {
			// The PIN has no prefix and spans everything except the 26-byte tail. Example: with 60
			// bytes, a card prefix of 1+6 and a track prefix of 1+10 put i at 18, so the PIN is
			// 60-18-26 = 16 bytes. A result of zero or less stores no PIN.
			len = max - i - 8 - 10 - 8; // PIN
			if (i + len > max)
				return in_CommandReturn;
			if (len > 0) {
				in_CommandReturn.Return_PSAMPIN = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
				i += len;
				logger.debug("密码：" + Util.BinToHex(in_CommandReturn.Return_PSAMPIN, 0, len));
			}
		}

		// psam 8
		len = 8;
		// The three tail fields have fixed sizes and, with a correctly sized PIN, end exactly at
		// the buffer end; the cursor is not advanced after the MAC.
		if (i + len > max)
			return in_CommandReturn;
		in_CommandReturn.Return_PSAMNo = new byte[len];
		System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
		i += len;
		logger.debug("PSAM卡号：" + Util.BinToHex(in_CommandReturn.Return_PSAMNo, 0, len));

		// terminal 10
		len = 10;
		if (i + len > max)
			return in_CommandReturn;
		in_CommandReturn.Return_TerSerialNo = new byte[len];
		System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
		i += len;
		logger.debug("终端序列号：" + Util.BinToHex(in_CommandReturn.Return_TerSerialNo, 0, len));

		// mac 8
		len = 8;
		if (i + len > max)
			return in_CommandReturn;
		in_CommandReturn.Return_PSAMMAC = new byte[len];
		System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMMAC, 0, len);
		logger.debug("MAC：" + Util.BinToHex(in_CommandReturn.Return_PSAMMAC, 0, len));
		return in_CommandReturn;
	}

	/**
	 * Payload layout is an 8-byte PSAM number followed by a 10-byte terminal serial. A null
	 * payload or one under 8 bytes clears both, 8 to 17 bytes sets only the PSAM number and clears
	 * the serial, and any bytes past 18 are ignored.
	 */
	private CommandReturn Parse_PSAMNo(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			if (in_CommandReturn.Return_RecvData.length < 8) {
				in_CommandReturn.Return_PSAMNo = null;
				in_CommandReturn.Return_TerSerialNo = null;
			}
			else {
				byte[] Return_PSAMNo = new byte[8];
				System.arraycopy(in_CommandReturn.Return_RecvData, 0, Return_PSAMNo, 0, 8);
				in_CommandReturn.Return_PSAMNo = Return_PSAMNo;
				logger.debug("返回卡号："
						+ Util.BinToHex(in_CommandReturn.Return_PSAMNo, 0, in_CommandReturn.Return_PSAMNo.length));
				if (in_CommandReturn.Return_RecvData.length < 18) {
					in_CommandReturn.Return_TerSerialNo = null;
				}
				else {
					byte[] Return_TerSerialNo = new byte[10];
					System.arraycopy(in_CommandReturn.Return_RecvData, 8, Return_TerSerialNo, 0, 10);
					in_CommandReturn.Return_TerSerialNo = Return_TerSerialNo;
					logger.debug("返回终端号："
							+ Util.BinToHex(in_CommandReturn.Return_TerSerialNo, 0,
									in_CommandReturn.Return_TerSerialNo.length));
				}
			}
		}
		else {
			in_CommandReturn.Return_PSAMNo = null;
			in_CommandReturn.Return_TerSerialNo = null;
		}
		return in_CommandReturn;
	}

	/**
	 * Bytes 0-1 hold a big-endian length counting the bytes after them, and the four bytes ending
	 * at that length are returned as the frame's check value. Without a key, or with a length
	 * below 2 or beyond the frame, the result is null.
	 */
	private byte[] Parse_ReturnCheck(byte[] in_Data) {
		if (check_key != null) {
			byte[] Return_CheckValue = new byte[4];
			// Example: a 20-byte frame starting 0x00 0x12 gives 18; 18+2 = 20 fits, and bytes 16
			// to 19, the last four, are copied.
			int return_len = 256 * Util.UnB(in_Data[0]) + Util.UnB(in_Data[1]);
			if (return_len < 2 || return_len + 2 > in_Data.length)
				return null;
			System.arraycopy(in_Data, return_len - 2, Return_CheckValue, 0, 4);
			return Return_CheckValue;
		}
		else
			return null;
	}

	/**
	 * Bytes 3 and 4 of the frame; Parse_Preliminary compares byte2hex of this pair with "0200".
	 */
	private byte[] Parse_ReturnCmd(byte[] in_Data) {
		byte[] Return_Cmd = new byte[2];
		System.arraycopy(in_Data, 3, Return_Cmd, 0, 2);
		return Return_Cmd;
	}

	private byte[] Parse_ReturnData(byte[] in_Data) {
		// 读取返回信息的长度
		int Return_Len = 0;
		// Bytes 6-7 are a big-endian payload length, and the payload starts at byte 8. Example:
		// 0x01 0x02 means 258 bytes, which needs a frame of at least 266; a zero length or a short
		// frame gives null rather than an empty array.
		Return_Len = 256 * Util.UnB(in_Data[6]) + Util.UnB(in_Data[7]);
		if (Return_Len != 0 && 8 + Return_Len <= in_Data.length) {
			byte[] Return_RecvData = new byte[Return_Len];
			System.arraycopy(in_Data, 8, Return_RecvData, 0, Return_Len);
			return Return_RecvData;
		}
		else
			return null;
	}

	/**
	 * Byte 2 of the frame; bytes 0 and 1 carry the length read by Parse_ReturnCheck.
	 */
	private byte Parse_ReturnVersion(byte[] in_Data) {
		byte Return_Version = in_Data[2];
		return Return_Version;
	}

	/**
	 * Splits a track block on 0xFF padding: bytes before the first 0xFF form one run, the
	 * following 0xFF bytes are skipped, and the next non-0xFF run up to another 0xFF forms a
	 * second. Example: A1 A2 A3 FF FF B1 B2 gives a 3-byte first run stored as Return_Track2 and a
	 * 2-byte second run stored as Return_Track3. Null input changes nothing.
	 */
	private void Parse_TrackNoPan(byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data != null) {
			int len1 = 0;
			int len2 = 0;
			int i;
			for (i = 0; i < in_Data.length; i++)
				if (in_Data[i] == (byte) 0xFF)
					break;
			// When the block begins with 0xFF, len1 is 0 and Return_Track2 becomes an empty array,
			// not null.
			len1 = i - 0;
			byte[] Return_Track2 = new byte[len1];
			System.arraycopy(in_Data, 0, Return_Track2, 0, len1);
			// Resumes from the first 0xFF found above, so only the padding between the two runs is
			// skipped; anything after a later 0xFF is ignored.
			for (; i < in_Data.length; i++)
				if (in_Data[i] != (byte) 0xFF)
					break;
			int track3Start = i;
			for (; i < in_Data.length; i++)
				if (in_Data[i] == (byte) 0xFF)
					break;
			len2 = i - track3Start;
			byte[] Return_Track3 = null;
			if (len2 != 0) {
				Return_Track3 = new byte[len2];
				System.arraycopy(in_Data, track3Start, Return_Track3, 0, len2);
			}
			// A first run of 21 or more bytes is stored as track 3 instead of track 2; if a second
			// run exists it then overwrites that Return_Track3 below, and Return_Track2 is left
			// unset.
			if (len1 >= 21) {
				in_CommandReturn.Return_Track3 = Return_Track2;
				logger.debug("三磁道数据：" + in_CommandReturn.Return_Track3.length);
			}
			else {
				in_CommandReturn.Return_Track2 = Return_Track2;
				logger.debug("二磁道数据：" + in_CommandReturn.Return_Track2.length);
			}
			if (Return_Track3 != null) {
				in_CommandReturn.Return_Track3 = Return_Track3;
				logger.debug("三磁道数据：" + in_CommandReturn.Return_Track3.length);
			}
		}
	}

	/**
	 * Works like Parse_Cash: Return_Userinput shares the payload array, and a null payload leaves
	 * it unchanged.
	 */
	private CommandReturn Parse_UserInput(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			in_CommandReturn.Return_Userinput = in_CommandReturn.Return_RecvData;
			logger.debug("用户输入" + Util.BinToHex(in_CommandReturn.Return_Userinput, 0,
					in_CommandReturn.Return_Userinput.length));
		}
		return in_CommandReturn;
	}

	/**
	 * With no key every frame passes. Otherwise the MAC input is the frame without its 2 leading
	 * length bytes and 4 trailing check bytes, and the Checkmac result must equal those trailing
	 * bytes. Frames under 6 bytes fail.
	 */
	private boolean Parse_VerifyResult(byte[] in_Data, byte[] in_CheckKey) {
		if (in_CheckKey == null)
			return true;
		if (in_Data.length < 6)
			return false;
		byte[] Return_CheckValue = new byte[4];
		System.arraycopy(in_Data, in_Data.length - 4, Return_CheckValue, 0, 4);
		// Example: a 20-byte frame passes bytes 2 to 15 (14 bytes) to Checkmac and compares the
		// result with bytes 16 to 19.
		byte[] check_buffer = new byte[in_Data.length - 6];
		System.arraycopy(in_Data, 2, check_buffer, 0, in_Data.length - 6);
		try {
			// Any exception from Checkmac is printed and counted as a failed check, so
			// Parse_Preliminary sets the result to -2 unless the command is 0200.
			return Arrays.equals(Return_CheckValue, DESede.Checkmac(check_buffer, in_CheckKey));
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return false;

		}
	}

	// 取用户输入的卡号
	public CommandReturn Parse_Cardno(CommandReturn in_CommandReturn) {
		// Return_CardNo shares the payload array; nothing is copied, and a null payload changes
		// nothing.
		if (in_CommandReturn.Return_RecvData != null) {
			in_CommandReturn.Return_CardNo = in_CommandReturn.Return_RecvData;
			logger.debug("card no=" + in_CommandReturn.Return_CardNo.length);
		}
		return in_CommandReturn;
	}

	/**
	 * Input is a track cipher followed by an 8-byte trailing PAN. Example: 24 bytes give a 16-byte
	 * track and an 8-byte PAN, and exactly 8 bytes give an empty track. Null input or fewer than 8
	 * bytes leaves the object unchanged.
	 */
	public CommandReturn Parse_DES(byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data == null || in_Data.length < 8)
			return in_CommandReturn;
		in_CommandReturn.Return_PSAMTrack = new byte[in_Data.length - 8];
		System.arraycopy(in_Data, 0, in_CommandReturn.Return_PSAMTrack, 0, in_Data.length - 8);
		logger.debug("磁道密文=" + Util.BinToHex(in_CommandReturn.Return_PSAMTrack, 0, in_CommandReturn.Return_PSAMTrack.length));
		in_CommandReturn.Return_PAN = new byte[8];
		System.arraycopy(in_Data, in_Data.length - 8, in_CommandReturn.Return_PAN, 0, 8);
		logger.debug("PAN=" + in_CommandReturn.Return_PAN.length);
		return in_CommandReturn;
	}

	/**
	 * Return_DataEnc becomes the payload array itself when one is present; null leaves any earlier
	 * value in place.
	 */
	public CommandReturn Parse_GetDataEnc(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			in_CommandReturn.Return_DataEnc = in_CommandReturn.Return_RecvData;
			logger.debug("返回的DataEnc:"
					+ Util.BinToHex(in_CommandReturn.Return_DataEnc, 0, in_CommandReturn.Return_DataEnc.length));
		}
		return in_CommandReturn;
	}

	/**
	 * Return_PSAMMAC becomes the whole payload array, of whatever length it has; null leaves any
	 * earlier MAC in place.
	 */
	public CommandReturn Parse_GetMAC(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			in_CommandReturn.Return_PSAMMAC = in_CommandReturn.Return_RecvData;
			logger.debug("返回的MAC:"
					+ Util.BinToHex(in_CommandReturn.Return_PSAMMAC, 0, in_CommandReturn.Return_PSAMMAC.length));
		}
		return in_CommandReturn;
	}

	/**
	 * Stores the caller's array as the PIN without copying; null returns the object unchanged.
	 */
	public CommandReturn Parse_PIN(byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data == null)
			return in_CommandReturn;

		in_CommandReturn.Return_PSAMPIN = in_Data;
		logger.debug("返回的PIN:"
				+ Util.BinToHex(in_CommandReturn.Return_PSAMPIN, 0, in_CommandReturn.Return_PSAMPIN.length));
		return in_CommandReturn;
	}

	/**
	 * Extends Parse_PSAMNo's layout with a version string: byte 18 is its length, and the text
	 * follows from byte 19. Unlike Parse_PSAMNo, a null payload leaves all three fields as they
	 * were.
	 */
	public CommandReturn Parse_PSAMExtNo(CommandReturn in_CommandReturn) {
		if (in_CommandReturn.Return_RecvData != null) {
			if (in_CommandReturn.Return_RecvData.length < 8) {
				in_CommandReturn.Return_PSAMNo = null;
				in_CommandReturn.Return_TerSerialNo = null;
				in_CommandReturn.Return_TerVersion = null;
			}
			else {
				in_CommandReturn.Return_PSAMNo = new byte[8];
				System.arraycopy(in_CommandReturn.Return_RecvData, 0, in_CommandReturn.Return_PSAMNo, 0, 8);
				logger.debug("PSAM卡号=" + Util.BinToHex(in_CommandReturn.Return_PSAMNo, 0, 8));
				if (in_CommandReturn.Return_RecvData.length < 18) {
					in_CommandReturn.Return_TerSerialNo = null;
					in_CommandReturn.Return_TerVersion = null;
				}
				else {
					in_CommandReturn.Return_TerSerialNo = new byte[10];
					System.arraycopy(in_CommandReturn.Return_RecvData, 8, in_CommandReturn.Return_TerSerialNo, 0, 10);
					logger.debug("   终端ID=" + Util.BinToHex(in_CommandReturn.Return_TerSerialNo, 0, 10));
					if (in_CommandReturn.Return_RecvData.length > 18) {
						int len = Util.UnB(in_CommandReturn.Return_RecvData[18]);
						// A zero version length, or one running past the payload, leaves
						// Return_TerVersion untouched rather than clearing it; only a payload of
						// exactly 18 bytes clears it.
						if (len != 0 && 19 + len <= in_CommandReturn.Return_RecvData.length) {
							in_CommandReturn.Return_TerVersion = new byte[len];
							System.arraycopy(in_CommandReturn.Return_RecvData, 19, in_CommandReturn.Return_TerVersion, 0,
									len);
							logger.debug("    版本信息="+Util.BytesToString(in_CommandReturn.Return_TerVersion,0,in_CommandReturn.Return_TerVersion.length));
						}
					}
					else
						in_CommandReturn.Return_TerVersion=null;
				}
			}
		}
		return in_CommandReturn;
	}

	/**
	 * Entry point for a raw frame. temp must hold at least 8 bytes, because offsets 2 to 7 are
	 * read unconditionally. Returns a new CommandReturn rather than filling an existing one.
	 */
	public CommandReturn Parse_Preliminary(byte[] temp) {
		CommandReturn recvData = new CommandReturn();
		recvData.Return_Version = Parse_ReturnVersion(temp);
		recvData.Return_Cmd = Parse_ReturnCmd(temp);
		recvData.Return_Result = Parse_ReturnResult(temp);
		recvData.Return_RecvData = Parse_ReturnData(temp);
		recvData.Return_CheckValue = Parse_ReturnCheck(temp);
		String cmd = TypeConversion.byte2hex(recvData.Return_Cmd);

		// A failed MAC check sets the result to -2 (0xFE), replacing the device's own result byte;
		// frames whose command is 0200 keep their result even when the check fails.
		if (!Parse_VerifyResult(temp, check_key) && !cmd.equals("0200")) {
			logger.debug("校验不对返回 FE");
			recvData.Return_Result = -2;
		}
		return recvData;
	}

	/**
	 * Copies the bytes into Return_PSAMRandom. Unlike the other parsers, null input yields null
	 * instead of the passed object, so callers cannot count on a non-null return.
	 */
	public CommandReturn Parse_Random(CommandReturn in, byte[] temp) {
		if (temp == null)
			return null;
		in.Return_PSAMRandom = new byte[temp.length];
		System.arraycopy(temp, 0, in.Return_PSAMRandom, 0, temp.length);
		logger.debug("返回随机数：" + Util.BinToHex(in.Return_PSAMRandom, 0, in.Return_PSAMRandom.length));

		return in;
	}

	/**
	 * Byte 5 of the frame; Parse_Preliminary may later overwrite the stored copy with -2.
	 */
	public byte Parse_ReturnResult(byte[] in_Data) {
		byte Return_Result = in_Data[5];
		return Return_Result;
	}

	/**
	 * The first byte becomes Return_Order and the rest Return_ThroughDate; a 1-byte input gives an
	 * empty data array.
	 */
	public CommandReturn Parse_ThroughOrders(byte[] temp, CommandReturn in) {
		logger.debug("data" + Util.BinToHex(temp, 0, temp.length));
		in.Return_Order = temp[0];
		in.Return_ThroughDate = new byte[temp.length - 1];
		System.arraycopy(temp, 1, in.Return_ThroughDate, 0, temp.length - 1);
		return in;
	}

	/**
	 * Uses the same 0xFF splitting as Parse_TrackNoPan, but first takes the last 8 bytes as the
	 * PAN and leaves them out of the scan. Example: 20 bytes give a PAN from bytes 12 to 19, and
	 * the tracks are searched in bytes 0 to 11. Null input or fewer than 8 bytes changes nothing.
	 */
	public CommandReturn Parse_Track(byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data != null && in_Data.length >= 8) {
			in_CommandReturn.Return_PAN = new byte[8];
			System.arraycopy(in_Data, in_Data.length - 8, in_CommandReturn.Return_PAN, 0, 8);
			logger.debug("PAN：" + in_CommandReturn.Return_PAN.length);

			int len1 = 0;
			int len2 = 0;
			int i;
			// All three scans stop at temp_len, so PAN bytes, which may include 0xFF, never join a
			// track.
			int temp_len = in_Data.length - 8;
			for (i = 0; i < temp_len; i++)
				if (in_Data[i] == (byte) 0xFF)
					break;
			len1 = i - 0;
			byte[] Return_Track2 = new byte[len1];
			System.arraycopy(in_Data, 0, Return_Track2, 0, len1);
			for (; i < temp_len; i++)
				if (in_Data[i] != (byte) 0xFF)
					break;
			int track3Start = i;
			for (; i < temp_len; i++)
				if (in_Data[i] == (byte) 0xFF)
					break;
			len2 = i - track3Start;
			byte[] Return_Track3 = null;
			if (len2 != 0) {
				Return_Track3 = new byte[len2];
				System.arraycopy(in_Data, track3Start, Return_Track3, 0, len2);
			}
			if (len1 >= 21) {
				in_CommandReturn.Return_Track3 = Return_Track2;
				logger.debug("三磁道数据：" + in_CommandReturn.Return_Track3.length);
			}
			else {
				in_CommandReturn.Return_Track2 = Return_Track2;
				logger.debug("二磁道数据：" + in_CommandReturn.Return_Track2.length);
			}
			if (Return_Track3 != null) {
				in_CommandReturn.Return_Track3 = Return_Track3;
				logger.debug("三磁道数据：" + in_CommandReturn.Return_Track3.length);
			}
		}
		return in_CommandReturn;
	}

	/**
	 * Reads two length-prefixed fields in order: vendor, then terminal ID. A null input clears
	 * both, a truncated input stops at the first field that does not fit and leaves the rest
	 * untouched, and a zero length skips a field.
	 */
	public CommandReturn Parse_VT(byte[] temp, CommandReturn in) {
		if (temp != null) {
			int i = 0;
			// Guards the prefix byte itself, so an empty array returns without reading.
			if (i >= temp.length)
				return in;
			int len = Util.UnB(temp[i]);
			i = i + 1;
			if (i + len > temp.length)
				return in;
			if (len != 0) {
				in.Return_Vendor = new byte[len];
				System.arraycopy(temp, i, in.Return_Vendor, 0, len);
				logger.debug("return vendor=" + Util.BinToHex(in.Return_Vendor, 0, in.Return_Vendor.length));
				i = i + len;
			}
			// The same guard before the second prefix lets a payload holding only the vendor field
			// end cleanly.
			if (i >= temp.length)
				return in;
			len = Util.UnB(temp[i]);
			i = i + 1;
			if (i + len > temp.length)
				return in;
			if (len != 0) {
				in.Return_TerID = new byte[len];
				System.arraycopy(temp, i, in.Return_TerID, 0, len);
				logger.debug("ter id=" + Util.BinToHex(in.Return_TerID, 0, in.Return_TerID.length));
			}
		}
		else {
			in.Return_Vendor = null;
			in.Return_TerID = null;
		}
		return in;
	}

	// 返回脚本命令
	/**
	 * @param temp
	 *            报文数据
	 */
	public CommandReturn Parse_resuiltScriptIC(byte[] temp, CommandReturn in) {
		// Takes the whole frame, not just the payload: byte 8 is the result, byte 9 the script
		// length, the script follows from byte 10, and every byte after the script is kept as tag
		// data.
		logger.debug("receiveData" + Util.BinToHex(temp, 0, temp.length));
		// 读取返回信息的长度
		int Return_Len = 256 * Util.UnB(temp[6]) + Util.UnB(temp[7]);
		/* 取返回结果和脚本命令 */
		in.resultIC = temp[8];// 结果
		// scriCL is a signed byte, so lengths from 0x80 up read as negative and produce no script;
		// a script that would overrun the frame is also skipped.
		byte scriCL = temp[9];// 长度
		if (scriCL > 0 && 10 + scriCL <= temp.length) {
			byte[] scri = new byte[scriCL];
			System.arraycopy(temp, 10, scri, 0, scriCL);
			in.resuiltScriptIC = scri;// 脚本命令
			logger.debug("resuiltScriptIC:"
					+ Util.BinToHex(in.resuiltScriptIC, 0, in.resuiltScriptIC.length));
		}
		/* 取返回的TAG值 */
		if (10 + scriCL >= 0 && temp.length > (10 + scriCL)) {// temp.length每次返回的命令长度，是否包含数据
			// Example: a 20-byte frame with scriCL 5 puts the script at bytes 10 to 14 and the
			// remaining 5 bytes, 15 to 19, into resuiltDataIC; a frame ending right after the
			// script sets no tag data.
			int Tag_Len = temp.length - 10 - scriCL;// Tag的长度
			logger.debug("有返回TAG Tag lenght" + Tag_Len);
			byte[] dataic = new byte[Tag_Len];
			System.arraycopy(temp, 10 + scriCL, dataic, 0, Tag_Len);
			in.resuiltDataIC = dataic;
			logger.debug("resuiltDataIC:" + Util.BinToHex(in.resuiltDataIC, 0, in.resuiltDataIC.length));
		}
		return in;
	}

	/**
	 * Decodes a card-read payload steered by four control bytes at the start and a card-type byte
	 * at offset 4. Card type 3 takes its own branch; any other type follows the branch at the end,
	 * where several fields are length-checked and parsing stops early when one would overrun. Bit
	 * tests on the control bytes decide which optional fields are present, so the order of the
	 * reads below must match the sender's layout. Null input or fewer than 5 bytes returns the
	 * object unchanged.
	 */
	public CommandReturn parse_EmvSwiper(int type, byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data == null || in_Data.length < 5)
			return in_CommandReturn;

		int i = 0;
		int max = in_Data.length;

		int len;
		// conctrl_Date holds the four control bytes. Its bits are tested throughout: [1]&0x08 card
		// number, [2]&0x04 expiry, [0]&0x20 PAN absent, [3]&0x08 cash balance, [1]&0x10 PSAM
		// number, [1]&0x20 terminal serial, [0]&0x02 MAC.
		byte[] conctrl_Date=new byte[4];
		System.arraycopy(in_Data, 0, conctrl_Date, 0, 4);
		logger.debug("控制标志:" + Util.BinToHex(conctrl_Date,0,4));

		i += 4;
		// Only the low nibble is the card type; bits 0x20 and 0x10 of the same byte are flags
		// tested below in the card type 3 branch.
		in_CommandReturn.CardType=(in_Data[4]&0x0F);
		logger.debug("卡类型:"+in_CommandReturn.CardType);
		if((in_Data[4]&0x0F)==3){//非接卡；
			logger.debug("非接卡");
			// Bit 0x20 only affects logging; it changes nothing in the parsed result.
			if((in_Data[4]&0x20)==32){
				logger.debug("终端是否存在待上送的脱机交易 :是");
			}else{
				logger.debug("终端是否存在待上送的脱机交易 :否");
			}
			// Bit 0x10 set (logged as offline) means byte 5 is a result code: 1 continues as an
			// online transaction, 2 is an offline decline with its reason in byte 6, and 3 is an
			// offline approval. Other codes set nothing further.
			if((in_Data[4]&0x10)==16){
				logger.debug("卡交易方式 :脱机	");
				in_CommandReturn.nfcResult=in_Data[5];
				if(in_CommandReturn.nfcResult==0x01){
					in_CommandReturn.tradeTye=TradeType.ONLINE_TRADE;
					logger.debug("联机交易");
					// i was left at 4 on the type byte; moving past it and the result byte puts
					// the next field at offset 6.
					i += 2;
					// The card number has a one-byte prefix, and Return_ENCCardNo is set to the
					// same array as Return_CardNo in this branch.
					if ((conctrl_Date[1] & 0x08) == 0x08) {// 卡号
						len = in_Data[i];
						in_CommandReturn.Return_CardNo = new byte[len];
						System.arraycopy(in_Data, i + 1, in_CommandReturn.Return_CardNo, 0, len);
						i = i + 1 + len;
						in_CommandReturn.Return_ENCCardNo=in_CommandReturn.Return_CardNo;
					}
					else{
						logger.error("无卡号");
					}
					len = Util.UnB(in_Data[i]);
					i += 1;
					in_CommandReturn.Return_PSAMTrack = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
					i += len;
					// When flagged, the expiry is the last 4 bytes of the track field and is cut
					// off first; the PAN, when present, is then the last 8 of what remains.
					// Example: a 36-byte field with both gives track bytes 0-23, PAN 24-31 and
					// expiry 32-35.
					if ((conctrl_Date[2] & 0x04) == 0x04) {// 卡有效期
						in_CommandReturn.cardexpiryDate = new byte[4];
						byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 4];
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
								- 4, in_CommandReturn.cardexpiryDate, 0, 4);
						in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
						System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);					
						logger.debug("卡有效期: " + in_CommandReturn.cardexpiryDate.length);
					}
					else{
						logger.debug("无卡有效期");
					}
					if ((conctrl_Date[0] & 0x20) == 0x20) {//pan
						logger.debug("没有pan");
					}
					else{
						logger.debug("有pan");
						in_CommandReturn.Return_PAN=new byte[8];
						byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 8];
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
								- 8, in_CommandReturn.Return_PAN, 0, 8);
						in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
						System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);
					}
					// The PIN is length-prefixed; the extra 2 added after it skips two bytes that
					// are not stored, before the card serial prefix.
					len = in_Data[i];
					i += 1;
					in_CommandReturn.Return_PSAMPIN = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
					i += len+2;
					len = in_Data[i];
					i += 1;
					in_CommandReturn.CardSerial = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.CardSerial, 0, len);
					i += len;
					// The CVM is a fixed 3 bytes with no prefix.
					in_CommandReturn.CVM = new byte[3];
					System.arraycopy(in_Data, i, in_CommandReturn.CVM, 0, 3);
					i += 3;
					// When flagged, the electronic cash balance is a fixed 6 bytes with no prefix.
					if ((conctrl_Date[3] & 0x08) == 0x08) {
						logger.debug("上送了电子现金余额");
						in_CommandReturn.electronicCashBalances = new byte[6];
						System.arraycopy(in_Data, i, in_CommandReturn.electronicCashBalances, 0, 6);
						logger.debug("电子现金余额: " + Util.BinToHex(in_CommandReturn.electronicCashBalances, 0,
								in_CommandReturn.electronicCashBalances.length));
						i += 6;
					}
					else {
						logger.debug("没有上送电子现金余额");
					}
					// The field 55 data has a 2-byte big-endian length. Example: 0x01 0x10 gives
					// 272 bytes.
					int emvLen = 256*(int)(in_Data[i]&0xFF)+(int)(in_Data[i+1]&0xFF);
					i += 2;
					in_CommandReturn.emvDataInfo=new byte[emvLen];
					System.arraycopy(in_Data, i, in_CommandReturn.emvDataInfo, 0, in_CommandReturn.emvDataInfo.length);
					i+=emvLen;
					logger.debug("55域: " + in_CommandReturn.emvDataInfo.length);
					// The PSAM number and then the terminal serial follow, each with a one-byte
					// length, when their bits are set.
					if ((conctrl_Date[1] & 0x10) == 0x10) {
						len = in_Data[i];
						i += 1;
						in_CommandReturn.Return_PSAMNo = new byte[len];
						System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
						i += len;
						logger.debug("psam卡号: " + Util.BinToHex(in_CommandReturn.Return_PSAMNo));
					}
					else {
						logger.debug("无psam卡号");
					}
					if ((conctrl_Date[1] & 0x20) == 0x20) {
						len = in_Data[i];
						i += 1;
						in_CommandReturn.Return_TerSerialNo = new byte[len];
						System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
						i += len;
						logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_TerSerialNo));
					}
					else {
						logger.debug("无终端号");
					}
					// The MAC comes last and has a one-byte length; the cursor is not advanced
					// past it.
					if ((conctrl_Date[0] & 0x02) == 0x02) {
						len = in_Data[i];
						in_CommandReturn.Return_PSAMMAC = new byte[len];
						System.arraycopy(in_Data, i+1, in_CommandReturn.Return_PSAMMAC, 0, len);
						logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_PSAMMAC));
					}
					else {
						logger.debug("无终端号");
					}
				}else if(in_CommandReturn.nfcResult==0x02){
					// A decline carries only the reason byte at offset 6, so no card data is
					// parsed.
					logger.debug("脱机交易拒绝");
					in_CommandReturn.offlineTradeFailExcuse=in_Data[6];
					in_CommandReturn.tradeTye=TradeType.OFFLINE_TRADE;
				}else if(in_CommandReturn.nfcResult==0x03){
					// Offline approval reads the same sequence as the online result above, plus
					// the two optional track-length fields after the PAN.
					in_CommandReturn.tradeTye=TradeType.OFFLINE_TRADE;
					logger.debug("脱机批准");
					i += 2;
					if ((conctrl_Date[1] & 0x08) == 0x08) {// 卡号
						len = in_Data[i];
						in_CommandReturn.Return_CardNo = new byte[len];
						System.arraycopy(in_Data, i + 1, in_CommandReturn.Return_CardNo, 0, len);
						i = i + 1 + len;
						logger.debug("有卡号");
						logger.debug("卡号: " + in_CommandReturn.Return_CardNo.length);
					}
					else{
						logger.debug("无卡号");
					}
					len = Util.UnB(in_Data[i]);
					i += 1;
					in_CommandReturn.Return_PSAMTrack = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
					i += len;
					if ((conctrl_Date[2] & 0x04) == 0x04) {// 卡有效期
						in_CommandReturn.cardexpiryDate = new byte[4];
						byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 4];
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
								- 4, in_CommandReturn.cardexpiryDate, 0, 4);
						in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
						System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);					
						logger.debug("卡有效期: " + in_CommandReturn.cardexpiryDate.length);
					}
					else{
						logger.debug("无卡有效期");
					}
					if ((conctrl_Date[0] & 0x20) == 0x20) {//pan
						logger.debug("没有pan");
					}
					else{
						logger.debug("有pan");
						in_CommandReturn.Return_PAN=new byte[8];
						byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 8];
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
						System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
								- 8, in_CommandReturn.Return_PAN, 0, 8);
						in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
						System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);
					}
					// The encrypted track lengths are a length byte followed by that many bytes,
					// gated by [0]&0x80; [0]&0x08 gates the plain-text lengths the same way.
					if ((conctrl_Date[0] & 0x80) == 0x80) {
						logger.debug("上送了密文磁道长度");
						len = in_Data[i];
						in_CommandReturn.trackLengths = new byte[len];
						i += 1;
						System.arraycopy(in_Data, i, in_CommandReturn.trackLengths, 0, len);
						i += len;
						logger.debug("trackLengths: " + Util.BinToHex(in_CommandReturn.trackLengths));
					}
					else {
						logger.debug("没有上送密文磁道长度");
					}

					if ((conctrl_Date[0] & 0x08) == 0x08) {
						logger.debug("上送了明文磁道长度");
						len = in_Data[i];
						in_CommandReturn.orignalTrackLengths = new byte[len];
						i += 1;
						System.arraycopy(in_Data, i, in_CommandReturn.orignalTrackLengths, 0, len);
						i += len;
						logger.debug("orignalTrackLengths: " + Util.BinToHex(in_CommandReturn.orignalTrackLengths));
					}
					else {
						logger.debug("没有上送明文磁道长度");
					}
					
					len = in_Data[i];
					i += 1;
					in_CommandReturn.Return_PSAMPIN = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
					logger.debug("密码: " + Util.BinToHex(in_CommandReturn.Return_PSAMPIN));
					i += len+2;
					len = in_Data[i];
					i += 1;
					in_CommandReturn.CardSerial = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.CardSerial, 0, len);
					i += len;
					logger.debug("卡序列号: " + Util.BinToHex(in_CommandReturn.CardSerial));
					in_CommandReturn.CVM = new byte[3];
					System.arraycopy(in_Data, i, in_CommandReturn.CVM, 0, 3);
					i += 3;
					logger.debug("CVM: " + Util.BinToHex(in_CommandReturn.CVM));
					if ((conctrl_Date[3] & 0x08) == 0x08) {
						in_CommandReturn.electronicCashBalances = new byte[6];
						System.arraycopy(in_Data, i, in_CommandReturn.electronicCashBalances, 0, in_CommandReturn.electronicCashBalances.length);
						i += 6;
						logger.debug("电子现金余额: " + Util.BinToHex(in_CommandReturn.electronicCashBalances));
					}
					else {
						logger.debug("无电子现金余额");
					}
					int emvLen = 256*(int)(in_Data[i]&0xFF)+(int)(in_Data[i+1]&0xFF);
					i += 2;
					in_CommandReturn.emvDataInfo=new byte[emvLen];
					System.arraycopy(in_Data, i, in_CommandReturn.emvDataInfo, 0, in_CommandReturn.emvDataInfo.length);
					i+=emvLen;
					logger.debug("55域: " + in_CommandReturn.emvDataInfo.length);
					if ((conctrl_Date[1] & 0x10) == 0x10) {
						len = in_Data[i];
						i += 1;
						in_CommandReturn.Return_PSAMNo = new byte[len];
						System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
						i += len;
						logger.debug("psam卡号: " + Util.BinToHex(in_CommandReturn.Return_PSAMNo));
					}
					else {
						logger.debug("无psam卡号");
					}
					if ((conctrl_Date[1] & 0x20) == 0x20) {
						len = in_Data[i];
						i += 1;
						in_CommandReturn.Return_TerSerialNo = new byte[len];
						System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
						i += len;
						logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_TerSerialNo));
					}
					else {
						logger.debug("无终端号");
					}
					if ((conctrl_Date[0] & 0x02) == 0x02) {
						len = in_Data[i];
						in_CommandReturn.Return_PSAMMAC = new byte[len];
						System.arraycopy(in_Data, i+1, in_CommandReturn.Return_PSAMMAC, 0, len);
						logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_PSAMMAC));
					}
					else {
						logger.debug("无终端号");
					}
				}
			}
			else{
				// Bit 0x10 clear: there is no result byte, so the card number prefix sits at
				// offset 5.
				logger.debug("卡交易方式 :联机	");
				in_CommandReturn.tradeTye=TradeType.ONLINE_TRADE;
				if ((conctrl_Date[1] & 0x08) == 0x08) {
					len = in_Data[5];
					in_CommandReturn.Return_CardNo = new byte[len];
					System.arraycopy(in_Data, 6, in_CommandReturn.Return_CardNo, 0, len);
					logger.debug("有卡号");
					in_CommandReturn.Return_ENCCardNo=in_CommandReturn.Return_CardNo;
					logger.debug("卡号: " + in_CommandReturn.Return_CardNo.length);
					// With a card number the track prefix is at 6 + len; without one it is at
					// offset 5.
					i = 6 + len;
				}
				else{
					logger.debug("无卡号");
					i = 5;
				}
				len = Util.UnB(in_Data[i]);
				i += 1;
				in_CommandReturn.Return_PSAMTrack = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
				i += len;
				if ((conctrl_Date[2] & 0x04) == 0x04) {// 卡有效期
					logger.debug("有卡有效期");
					in_CommandReturn.cardexpiryDate = new byte[4];
					byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 4];
					System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
					System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
							- 4, in_CommandReturn.cardexpiryDate, 0, 4);
					in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
					System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);					
					logger.debug("卡有效期: " + in_CommandReturn.cardexpiryDate.length);
				}
				else{
					logger.debug("无卡有效期");
				}
				if ((conctrl_Date[0] & 0x20) == 0x20) {//pan
					logger.debug("没有pan");
				}
				else{
					logger.debug("有pan");
					in_CommandReturn.Return_PAN=new byte[8];
					byte[] track_temp = new byte[in_CommandReturn.Return_PSAMTrack.length - 8];
					System.arraycopy(in_CommandReturn.Return_PSAMTrack, 0, track_temp, 0, track_temp.length);
					System.arraycopy(in_CommandReturn.Return_PSAMTrack, in_CommandReturn.Return_PSAMTrack.length
							- 8, in_CommandReturn.Return_PAN, 0, 8);
					in_CommandReturn.Return_PSAMTrack = new byte[track_temp.length];
					System.arraycopy(track_temp, 0, in_CommandReturn.Return_PSAMTrack, 0, track_temp.length);
				}
				if ((conctrl_Date[0] & 0x80) == 0x80) {
					logger.debug("上送了密文磁道长度");
					len = in_Data[i];
					logger.debug("encTrackLen: " + len);
					in_CommandReturn.trackLengths = new byte[len];
					i += 1;
					System.arraycopy(in_Data, i, in_CommandReturn.trackLengths, 0, len);
					i += len;
					logger.debug("trackLengths: " + Util.BinToHex(in_CommandReturn.trackLengths));
				}
				else {
					logger.debug("没有上送密文磁道长度");
				}

				if ((conctrl_Date[0] & 0x08) == 0x08) {
					logger.debug("上送了明文磁道长度");
					len = in_Data[i];
					in_CommandReturn.orignalTrackLengths = new byte[len];
					i += 1;
					System.arraycopy(in_Data, i, in_CommandReturn.orignalTrackLengths, 0, len);
					i += len;
					logger.debug("orignalTrackLengths: " + Util.BinToHex(in_CommandReturn.orignalTrackLengths));
				}
				else {
					logger.debug("没有上送明文磁道长度");
				}
				len = in_Data[i];
				i += 1;
				in_CommandReturn.Return_PSAMPIN = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
				logger.debug("密码: " + Util.BinToHex(in_CommandReturn.Return_PSAMPIN));
				// As in the offline branches, two bytes that are not stored follow the PIN.
				i += len+2;
				len = in_Data[i];
				i += 1;
				in_CommandReturn.CardSerial = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.CardSerial, 0, len);
				i += len;
				logger.debug("卡序列号: " + Util.BinToHex(in_CommandReturn.CardSerial));
				in_CommandReturn.CVM = new byte[3];
				System.arraycopy(in_Data, i, in_CommandReturn.CVM, 0, 3);
				i += 3;
				logger.debug("CVM: " + Util.BinToHex(in_CommandReturn.CVM));
				if ((conctrl_Date[3] & 0x08) == 0x08) {
					logger.debug("上送了电子现金余额");
					in_CommandReturn.electronicCashBalances = new byte[6];
					System.arraycopy(in_Data, i, in_CommandReturn.electronicCashBalances, 0, in_CommandReturn.electronicCashBalances.length);
					logger.debug("电子现金余额: " + Util.BinToHex(in_CommandReturn.electronicCashBalances, 0,
							in_CommandReturn.electronicCashBalances.length));
					i += 6;
				}
				else {
					logger.debug("没有上送电子现金余额");
				}
				// Example: length bytes 0x00 0x40 mean 64 bytes of field 55 data follow.
				int emvLen = 256*(int)(in_Data[i]&0xFF)+(int)(in_Data[i+1]&0xFF);
				logger.debug("55域长度: " + emvLen);
				i += 2;
				in_CommandReturn.emvDataInfo=new byte[emvLen];
				System.arraycopy(in_Data, i, in_CommandReturn.emvDataInfo, 0, in_CommandReturn.emvDataInfo.length);
				i+=emvLen;
				logger.debug("55域: " + in_CommandReturn.emvDataInfo.length);
				if ((conctrl_Date[1] & 0x10) == 0x10) {
					len = in_Data[i];
					i += 1;
					in_CommandReturn.Return_PSAMNo = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
					i += len;
					logger.debug("psam卡号: " + Util.BinToHex(in_CommandReturn.Return_PSAMNo));
				}
				else {
					logger.debug("无psam卡号");
				}
				if ((conctrl_Date[1] & 0x20) == 0x20) {
					len = in_Data[i];
					i += 1;
					in_CommandReturn.Return_TerSerialNo = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
					i += len;
					logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_TerSerialNo));
				}
				else {
					logger.debug("无终端号");
				}
				if ((conctrl_Date[0] & 0x02) == 0x02) {
					len = in_Data[i];
					in_CommandReturn.Return_PSAMMAC = new byte[len];
					System.arraycopy(in_Data, i+1, in_CommandReturn.Return_PSAMMAC, 0, len);
					logger.debug("终端号: " + Util.BinToHex(in_CommandReturn.Return_PSAMMAC));
				}
				else {
					logger.debug("无终端号");
				}
			}
			
			return in_CommandReturn;
		}
		else{
			
			// Layout for card types other than 3. For type 2 or 3, byte 5 is a card-number length
			// with the number from byte 6, and a zero length leaves the cursor at 6; other types
			// start at 5 with no card number field.
			if ((type == 2) || (type == 3)) {
				len = Util.UnB(in_Data[5]);
				i = 6 + len;
				if (i > max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_CardNo = new byte[len];
					System.arraycopy(in_Data, 6, in_CommandReturn.Return_CardNo, 0, len);
					logger.debug("输入卡号：" + len);
				}
				else
					i = 6;
			}
			else
				i = 5;
			
			// When flagged, a length byte precedes the encrypted card number. With [2]&0x40 that
			// byte only signals presence, and two length-prefixed sub-fields follow, the first
			// stored as Return_DecCardNo and the second as Return_ENCCardNo.
			if ((conctrl_Date[1] & 0x08) == 0x08) {
				len = Util.UnB(in_Data[i]);
				i += 1;
				
				if ((conctrl_Date[2] & 0x40) == 0x40) {
					logger.debug("客户甲卡号密文和明文");
					if (len != 0) {
						len = Util.UnB(in_Data[i]);
						i += 1;
						if (len != 0) {
							in_CommandReturn.Return_DecCardNo = new byte[len];
							System.arraycopy(in_Data, i, in_CommandReturn.Return_DecCardNo, 0, len);
							i += len;
							logger.debug("客户甲卡号密文：" + Util.BinToHex(in_CommandReturn.Return_DecCardNo, 0, len));
						}
						len = Util.UnB(in_Data[i]);
						i += 1;
						if (len != 0) {
							in_CommandReturn.Return_ENCCardNo = new byte[len];
							System.arraycopy(in_Data, i, in_CommandReturn.Return_ENCCardNo, 0, len);
							i += len;
							logger.debug("客户甲卡号明文：" + Util.BinToHex(in_CommandReturn.Return_ENCCardNo, 0, len));
						}
					}
				}
				else {
					// Without [2]&0x40 the length byte covers the encrypted card number directly
					// and is bounds-checked.
					if ((i + len) > max)
						return in_CommandReturn;
					if (len != 0) {
						in_CommandReturn.Return_ENCCardNo = new byte[len];
						System.arraycopy(in_Data, i, in_CommandReturn.Return_ENCCardNo, 0, len);
						logger.debug("卡号密文：" + Util.BinToHex(in_CommandReturn.Return_ENCCardNo, 0, len));
						i += len;
					}
				}
			}

			// 长度+磁道密文
			if ((conctrl_Date[0] & 0x10) == 0x10) {
				// With [0]&0x10 the declared track length includes a trailing 8-byte PAN (unless
				// [0]&0x20) and a 4-byte expiry (if [2]&0x04). These are subtracted so that only
				// track bytes go to Parse_TrackNoPan and the cursor stops on the PAN. Example: 40
				// with both gives 28 track bytes.
				len = Util.UnB(in_Data[i]);
				if ((conctrl_Date[0] & 0x20) != 0x20)
					len -= 8;
				if ((conctrl_Date[2] & 0x04) == 0x04)
					len -= 4;
				i += 1;
				if (i + len > max)
					return in_CommandReturn;
				if (len != 0) {
					byte[] Track = new byte[len];
					System.arraycopy(in_Data, i, Track, 0, len);
					Parse_TrackNoPan(Track, in_CommandReturn);
					i += len;
				}
			}
			else {
				// Applies the same trimming to the raw track cipher, except that [2]&0x10 marks
				// the PAN as a separate 8-byte field not counted in the length, and [2]&0x40 does
				// the same for the expiry.
				len = Util.UnB(in_Data[i]);
				if ((conctrl_Date[0] & 0x20) != 0x20) {
					if ((conctrl_Date[2] & 0x10) == 0x10) {
						logger.debug("PAN定长8字节,单独作为独立字段");
					}
					else
						len -= 8;
				}
				if ((conctrl_Date[2] & 0x04) == 0x04) {
					if ((conctrl_Date[2] & 0x40) == 0x40) {
						logger.debug("客户甲有效期");
					}
					else
						len -= 4;
				}
				i += 1;
				if (i + len > max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_PSAMTrack = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
					i += len;
					logger.debug("磁道密文：" + Util.BinToHex(in_CommandReturn.Return_PSAMTrack, 0, len));
				}
			}
			// PAN和卡有效期
			if ((conctrl_Date[0] & 0x20) != 0x20) {
				// The PAN and expiry are read right after the track bytes, since the lengths above
				// were reduced to leave the cursor on them.
				in_CommandReturn.Return_PAN = new byte[8];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PAN, 0, 8);
				logger.debug("PAN:" + in_CommandReturn.Return_PAN.length);
				i += 8;
			}
			if ((conctrl_Date[2] & 0x04) == 0x04) {
				in_CommandReturn.cardexpiryDate = new byte[4];
				System.arraycopy(in_Data, i, in_CommandReturn.cardexpiryDate, 0, 4);
				logger.debug("卡有效期:"
						+ in_CommandReturn.cardexpiryDate.length);
				i += 4;
			}

			// [3]&0x04 adds a length-prefixed random value ahead of the track lengths.
			if ((conctrl_Date[3] & 0x04) == 0x04) {
				logger.debug("客户乙版本单独上送随机数" + in_Data[i]);
				len = in_Data[i];
				in_CommandReturn.Return_PSAMRandom = new byte[len];
				i += 1;
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMRandom, 0, len);
				i += len;
				logger.debug("客户乙版本随机数:"
						+ Util.BinToHex(in_CommandReturn.Return_PSAMRandom, 0, in_CommandReturn.Return_PSAMRandom.length));
			}
			// 长度字节后跟3字节磁道长度
			if ((conctrl_Date[0] & 0x80) == 0x80) {
				// Each track-length field is a prefix byte that is skipped plus three fixed bytes,
				// so the cursor moves 4 whatever the prefix holds.
				logger.debug("上送磁道密文长度:" + in_Data[i + 1] + " " + in_Data[i + 2] + " " + in_Data[i + 3]);
				in_CommandReturn.trackLengths = new byte[3];
				System.arraycopy(in_Data, i + 1, in_CommandReturn.trackLengths, 0, 3);
				i += 4;
			}

			if ((conctrl_Date[0] & 0x08) == 0x08) {
				logger.debug("上送磁道原始文长度:" + in_Data[i + 1] + " " + in_Data[i + 2] + " " + in_Data[i + 3]);
				in_CommandReturn.orignalTrackLengths = new byte[3];
				System.arraycopy(in_Data, i + 1, in_CommandReturn.orignalTrackLengths, 0, 3);
				i += 4;
			}
			// 密码卡 无PIN刷卡没有密码
			if (type != 0) {
				// Type 0 has no PIN field; for other types the PIN is length-prefixed and checked
				// against the end.
				len = Util.UnB(in_Data[i]);
				i += 1;
				if (i + len > max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_PSAMPIN = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
					i += len;
					logger.debug("密码：" + Util.BinToHex(in_CommandReturn.Return_PSAMPIN, 0, len));
				}
			}
			// Card type 1 adds an IC section: a 2-byte length that is only logged, the
			// length-prefixed card serial, a 3-byte CVM, an optional 6-byte balance and field 55
			// with its own 2-byte length. The section length is not used to skip ahead, so the
			// cursor moves field by field.
			if (in_CommandReturn.CardType == 1) {
				len = 256 * (int) (in_Data[i] & 0xFF) + (int) (in_Data[i + 1] & 0xFF);
				logger.debug("IC卡数据域长度" + len);
				i += 2;
				// The serial number's own one-byte length follows the 2-byte section length.
				len = Util.UnB(in_Data[i]);
				i += 1;
				in_CommandReturn.CardSerial = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.CardSerial, 0, len);
				logger.debug("IC卡序列号:" + Util.BinToHex(in_CommandReturn.CardSerial, 0, in_CommandReturn.CardSerial.length));
				System.arraycopy(in_Data, i, in_CommandReturn.CardSerial, 0, len);
				i += len;
				in_CommandReturn.CVM = new byte[3];
				System.arraycopy(in_Data, i, in_CommandReturn.CVM, 0, 3);
				logger.debug("CVM:" + Util.BinToHex(in_CommandReturn.CVM, 0, 3));
				i += 3;
				if ((conctrl_Date[3] & 0x08) == 0x08) {
					logger.debug("上送了电子现金余额");
					in_CommandReturn.electronicCashBalances = new byte[6];
					System.arraycopy(in_Data, i, in_CommandReturn.electronicCashBalances, 0, in_CommandReturn.electronicCashBalances.length);
					logger.debug("电子现金余额: " + Util.BinToHex(in_CommandReturn.electronicCashBalances, 0,
							in_CommandReturn.electronicCashBalances.length));
					i += 6;
				}
				else {
					logger.debug("没有上送电子现金余额");
				}
				// Example: 0x00 0x2A means 42 bytes of field 55 data.
				len = 256 * (int) (in_Data[i] & 0xFF) + (int) (in_Data[i + 1] & 0xFF);
				logger.debug("55域数据长度:" + len);
				i += 2;
				in_CommandReturn.emvDataInfo=new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.emvDataInfo, 0, in_CommandReturn.emvDataInfo.length);
				logger.debug("55域数据:" + in_CommandReturn.emvDataInfo.length);
				i = i + len;
			}
			// The PSAM number and terminal serial are length-prefixed and bounds-checked like the
			// fields above; a zero length consumes only the prefix.
			if ((conctrl_Date[1] & 0x10) == 0x10) {
				len = Util.UnB(in_Data[i]);
				i += 1;
				if (i + len > max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_PSAMNo = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
					logger.debug("PSAM卡号：" + Util.BinToHex(in_CommandReturn.Return_PSAMNo, 0, len));
					i += len;
				}
			}
			if ((conctrl_Date[1] & 0x20) == 0x20) {
				len = Util.UnB(in_Data[i]);
				i += 1;
				if (i + len > max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_TerSerialNo = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
					logger.debug("终端序列号：" + Util.BinToHex(in_CommandReturn.Return_TerSerialNo, 0, len));

					i += len;
				}
			}

			// mac
			if ((conctrl_Date[0] & 0x02) == 0x02) {
				len = Util.UnB(in_Data[i]);
				i += 1;
				// The MAC must end exactly at the buffer end, and any mismatch, short or long,
				// skips it. Example: 100 bytes, i = 92 after the prefix and a length of 8 give
				// 100, so the MAC is taken.
				if (i + len != max)
					return in_CommandReturn;
				if (len != 0) {
					in_CommandReturn.Return_PSAMMAC = new byte[len];
					System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMMAC, 0, len);
					logger.debug("MAC：" + Util.BinToHex(in_CommandReturn.Return_PSAMMAC, 0, len));
				}
			}

			return in_CommandReturn;
		}
	}

	/**
	 * Parses a payload led by one control byte: for type 2 or 3 a length-prefixed card number,
	 * then an encrypted card number if bit 0x08, a track field, a PIN unless type 0, and always a
	 * PSAM number, terminal serial and MAC, each with a one-byte length. Null input returns the
	 * object unchanged.
	 */
	public CommandReturn parse_ExtCtrlOper(int type, byte[] in_Data, CommandReturn in_CommandReturn) {
		if (in_Data == null)
			return in_CommandReturn;

		int i = 0;
		int len;
		int max = in_Data.length;
		// The control byte is consumed here, so the first length prefix is at offset 1.
		byte ctrl = in_Data[i++];

		if ((type == 2) || (type == 3)) {
			len = Util.UnB(in_Data[i]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				in_CommandReturn.Return_CardNo = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_CardNo, 0, len);
				logger.debug("输入卡号：" + len);
				i += len;
			}
		}

		if ((ctrl & (byte) 0x08) == 0x08) {
			len = Util.UnB(in_Data[i]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				in_CommandReturn.Return_ENCCardNo = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_ENCCardNo, 0, len);
				logger.debug("卡号密文：" + Util.BinToHex(in_CommandReturn.Return_ENCCardNo, 0, len));
				i += len;
			}
		}

		// Bit 0x20 decides whether the track block is split into track 2 and track 3 arrays by
		// Parse_TrackNoPan or stored whole as Return_PSAMTrack; both forms use the same one-byte
		// length.
		if ((ctrl & (byte) 0x20) == 0x20) {
			len = Util.UnB(in_Data[i]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				byte[] Track = new byte[len];
				System.arraycopy(in_Data, i, Track, 0, len);
				Parse_TrackNoPan(Track, in_CommandReturn);
				i += len;
			}
		}
		else {
			len = Util.UnB(in_Data[i]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				in_CommandReturn.Return_PSAMTrack = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMTrack, 0, len);
				logger.debug("磁道密文：" + Util.BinToHex(in_CommandReturn.Return_PSAMTrack, 0, len));
				i += len;
			}
		}

		// 密码卡 无PIN刷卡没有密码
		if (type != 0) {
			len = Util.UnB(in_Data[i]);
			i += 1;
			if (i + len > max)
				return in_CommandReturn;
			if (len != 0) {
				in_CommandReturn.Return_PSAMPIN = new byte[len];
				System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMPIN, 0, len);
				logger.debug("密码：" + Util.BinToHex(in_CommandReturn.Return_PSAMPIN, 0, len));
				i += len;
			}
		}

		// psam
		len = Util.UnB(in_Data[i]);
		// From here the three fields are always expected; a zero length consumes only the prefix
		// and leaves the field unset.
		i += 1;
		if (i + len > max)
			return in_CommandReturn;
		if (len != 0) {
			in_CommandReturn.Return_PSAMNo = new byte[len];
			System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMNo, 0, len);
			logger.debug("PSAM卡号：" + Util.BinToHex(in_CommandReturn.Return_PSAMNo, 0, len));
			i += len;
		}

		// terminal
		len = Util.UnB(in_Data[i]);
		i += 1;
		if (i + len > max)
			return in_CommandReturn;
		if (len != 0) {
			in_CommandReturn.Return_TerSerialNo = new byte[len];
			System.arraycopy(in_Data, i, in_CommandReturn.Return_TerSerialNo, 0, len);
			logger.debug("终端序列号：" + Util.BinToHex(in_CommandReturn.Return_TerSerialNo, 0, len));
			i += len;
		}

		// mac
		len = Util.UnB(in_Data[i]);
		i += 1;
		// As in parse_EmvSwiper, the MAC is taken only when it ends exactly at the last byte.
		if (i + len != max)
			return in_CommandReturn;
		if (len != 0) {
			in_CommandReturn.Return_PSAMMAC = new byte[len];
			System.arraycopy(in_Data, i, in_CommandReturn.Return_PSAMMAC, 0, len);
			logger.debug("MAC：" + Util.BinToHex(in_CommandReturn.Return_PSAMMAC, 0, len));
		}

		return in_CommandReturn;
	}

	/**
	 * Replaces the key for later Parse_Preliminary calls; null turns MAC verification off.
	 */
	public void setcheck_key(byte[] checkkey) {
		check_key = checkkey;
	}

}
