/*
 * Runs one firmware download over a TCP socket. socketDataTransfer connects on a background
 * thread, cuts the bytes it reads into frames, answers a 0x05 0x05 0x05 prompt with a CMD_CONFIG
 * packet and hands every other frame to setfirmwareData. That method steps the exchange: the
 * Config reply yields an entry that is sent back under CMD_FILESIZE, the FileSize reply triggers a
 * CMD_HTMS request carrying the same bytes, each HTMS frame is acknowledged and stored, and
 * Complete ends the loop. cmdPacket_server builds outgoing packets and sendData writes them
 * through the static socket. When the loop ends the listener gets the stored frames, or a timeout
 * error if I/O failed.
 */
package com.solvero.lib;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.os.Looper;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Arrays;

public class Firmware {

	/**
	 * Static, so the socket and its streams are shared by every Firmware instance; sendData reads
	 * mSocket from its own thread, and both sendData and clearfirmset set these fields to null.
	 */
	public static Socket mSocket;
	public static InputStream inputStream;
	public static OutputStream outputStream;

	public static final int CMD_FirmWareDown = 5555;
	/**
	 * Each command array is matched byte for byte by Search_cmd and written into the command field
	 * of outgoing packets by cmdPacket_server.
	 */
	public static final byte[] CMD_CONFIG = { 0x43, 0x6f, 0x6e, 0x66, 0x69,
			0x67 };
	public static final byte[] CMD_FILESIZE = { 0x46, 0x69, 0x6c, 0x65, 0x53,
			0x69, 0x7a, 0x65 }; // 파일사이즈
	public static final byte[] CMD_HTMS = { 0x48, 0x54, 0x4d, 0x53 }; // 패킷데이터
	public static final byte[] CMD_Complete = { 0x43, 0x6f, 0x6d, 0x70, 0x6c,
			0x65, 0x74, 0x65 }; // 패킷전송 완료

	protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();

	/**
	 * Written back, without framing, for every HTMS frame received.
	 */
	public static final byte[] ACK_DATA = { 0x06, 0x06, 0x06 };

	Context mContext;
	private boolean isConfigFile;

	private Handler mHandler;
	/**
	 * Called on the socket thread: onResultlistener with DataArrays when the read loop ends
	 * without an I/O error, onErrorTimeOut when one is thrown.
	 */
	C1itSdkLinstener.FirmDownListener firmDownLsr;

	// The firmware server; a test points it at this machine.
	public String ip = "203.0.113.10";
	public int port = 8892;

	/**
	 * Keeps the read loop in socketDataTransfer running; a Complete frame sets it false, and only
	 * clearfirmset sets it back to true.
	 */
	public Boolean serverflag = true;
	public Boolean IsHtms = false;
	/**
	 * The frame currently being handled; the read loop writes it and setfirmwareData reads it,
	 * both on the socket thread.
	 */
	public byte[] receiveData;
	/**
	 * Bytes of the entry picked from the Config reply; set in the Config case and reused as the
	 * data of the HTMS request, so that request carries no data if no Config reply came first.
	 */
	byte[] senddata;
	String FILESIZE = "";
	/**
	 * Cut or space-padded to 16 bytes in every outgoing packet.
	 */
	public String vanname = "";
	// --------------파일업데이트 부분 변수

	ArrayList<byte[]> DataArrays;
	public double checksize;
	byte[] model = null;
	private int check = 0;
	public byte[] SendToComplete;
	public byte[] SendToFilesize;
	private int index = 0;
	private int dataCount = 0;
	private static final double dataCountAbout = 350;

	/**
	 * Sum of the lengths of all stored HTMS frames, header bytes included.
	 */
	double TotalFileSize;
	int size;
	/**
	 * Running count of bytes read from the socket; only logged.
	 */
	int mTotalreceivesize;

	byte[] read;

	/**
	 * The bytes of kvan become the 16-byte model field and van the 16-byte name field of every
	 * packet; getBytes uses the platform default charset.
	 */
	public Firmware(Context context, String van, String kvan,
			C1itSdkLinstener.FirmDownListener list) {
		mContext = context;
		firmDownLsr = list;
		model = kvan.getBytes();
		vanname = van;
	}

	public static String Search_cmd(byte[] arr) {

		/*
		 * 첫 번째 FS(0x1c) 뒤에 오는 명령어(Config, FileSize, HTMS, Complete)를 모아
		 * 다음 FS 에서 그 이름을 돌려준다. 알 수 없는 명령이면 "" 을 돌려준다.
		 */

		String back = "";
		int i = 0;
		Boolean flag = false;
		byte[] frontdata = null;
		int frontindex = 0;
		if (arr == null) {
			Log.d("KANG", "byte[] resource = null");
			return "";
		}
		for (i = 0; i < arr.length; i++) {
			// A match needs the sized array to hold exactly one command's bytes when the next FS
			// arrives; an FS that comes too early fails this test and is then stored as data, so
			// the array later overflows or the input ends, and "" is returned.
			if (arr[i] == 0x1c && flag
					&& (Arrays.equals(frontdata, CMD_CONFIG)
							|| Arrays.equals(frontdata, CMD_FILESIZE)
							|| Arrays.equals(frontdata, CMD_HTMS)
							|| Arrays.equals(frontdata, CMD_Complete))) {
				byte[] value = POSHelper.getBytesBuffer(frontdata, 0,
						frontindex);
				try {
					back = new String(value, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return back;
			}
			if (flag) {
				if (frontdata == null) {
					// 'C' starts two commands of different length, so the third byte decides the
					// size: 'n' gives 6, 'm' gives 8; the bounds check stops a read past the end.
					if (arr[i] == 'C') {
						if (i + 2 >= arr.length) {
							return "";
						}
						if (frontdata == null && arr[i + 2] == 'n') {
							frontdata = new byte[6];
						} else if (frontdata == null && arr[i + 2] == 'm') {
							frontdata = new byte[8];
						} else {
							return "";
						}
					} else if (arr[i] == 'F') {
						frontdata = new byte[8];
					} else if (arr[i] == 'H') {
						frontdata = new byte[4];
					} else {
						return "";
					}
				}
				if (frontindex >= frontdata.length) {
					return "";
				}
				frontdata[frontindex] = arr[i];
				frontindex++;
			}

			// Set after the collecting block so the first FS byte is not itself collected.
			if (arr[i] == 0x1c && !flag) {
				flag = true;
			}
		}
		return "";
	}

	/**
	 * Reads bytes 1 to 4, the length field after STX, as decimal text; e.g. STX "0076" gives 76.
	 * Fewer than five bytes or non-numeric text give 0.
	 */
	static int byteSize(byte[] arr) {
		if (arr == null || arr.length < 5) {
			return 0;
		}
		String Bcmd = "";
		byte[] cmd = POSHelper.getBytesBuffer(arr, 1, 4);
		try {
			Bcmd = new String(cmd, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		int reVal = 0;
		try {
			reVal = Integer.valueOf(Bcmd);
		} catch (Exception e) {

		}

		return reVal;
	}

	/**
	 * Each byte becomes two uppercase hex digits and a comma, e.g. {0x0A, 0xFF} gives "0A,FF,"; in
	 * this class it only feeds the logs.
	 */
	public static String bytesToHex(byte[] bytes) {
		// 바이트 배열을 16진수로 변환하라.
		String hex = "";
		char[] hexChars = new char[2];
		for (int j = 0; j < bytes.length; j++) {
			int v = bytes[j] & 0xFF;
			hexChars[0] = hexArray[v >>> 4];
			hexChars[1] = hexArray[v & 0x0F];
			hex += new String(hexChars) + ",";
		}

		return hex;

	}

	/**
	 * Layout: STX, 4-digit length, FS, command, FS, four 16-byte fields cut or padded with spaces
	 * (0x20), 4 fixed bytes, optional data, ETX, LRC. The length counts everything between the
	 * length field and ETX, so it is the array size minus 7; e.g. a 6-byte command with no data
	 * gives length 76 in an 83-byte array.
	 */
	private byte[] cmdPacket_server(byte[] command,
			byte[] vanName, byte[] model, byte[] size, byte[] filesize,
			byte[] data) {
		byte[] arr;

		int len;
		if (data == null) {
			len = command.length + 70;
			arr = new byte[command.length + 77];
		} else {
			len = command.length + 70 + data.length;
			arr = new byte[command.length + 77 + data.length];
		}
		int index = 0;
		arr[index++] = 0x02; // stx

		// length field: 4 ASCII digits
		byte[] calculatesize = intToByteArray(len);
		// intToByteArray gives null for lengths of four or more digits, so only packets whose
		// length is below 1000 are built; sendData drops a null packet.
		if (calculatesize == null) {
			return null;
		}
		for (int i = 1; i < 5; i++) {
			arr[i] = calculatesize[i - 1];
		}
		index += 4;
		arr[index++] = 0x1c;// FS value

		for (int i = 0; i < command.length; i++) {
			arr[i + index] = command[i];
		}
		index += command.length;
		arr[index++] = 0x1c; // FS value

		// append van name 16 byte.
		for (int i = 0; i < 16; i++) {
			if (vanName.length > i) {
				arr[index + i] = vanName[i];
			} else {
				arr[index + i] = 0x20;
			}

		}
		index += 16;// continuous value
		// append model 16 byte.
		for (int i = 0; i < 16; i++) {
			if (model.length > i) {
				arr[index + i] = model[i];
			} else {
				arr[index + i] = 0x20;
			}

		}
		index += 16;// continuous value
		// append size 16 byte.
		for (int i = 0; i < 16; i++) {
			if (size.length > i) {
				arr[index + i] = size[i];
			} else {
				arr[index + i] = 0x20;
			}

		}
		index += 16;// continuous value
		// append filesize 16 byte.
		for (int i = 0; i < 16; i++) {
			if (filesize.length > i) {
				arr[index + i] = filesize[i];
			} else {
				arr[index + i] = 0x20;
			}

		}
		index += 16;// continuous value

		// append fixed "1024"
		arr[index++] = 0x31;
		arr[index++] = 0x30;
		arr[index++] = 0x32;
		arr[index++] = 0x34;

		if (data != null) {
			for (int i = 0; i < data.length; i++) {
				arr[index + i] = data[i];
			}
			index += data.length;
		}
		arr[index++] = 0x03; // etx

		byte LRC = 0;
		// XOR of every byte after STX up to and including ETX; the LRC slot is still 0 here, and
		// the bound arr.length - 1 leaves it out.
		for (int i = 1; i < (arr.length - 1); i++) {
			LRC = (byte) (LRC ^ arr[i]);
		}
		arr[index++] = LRC;
		return arr;
	}

	/**
	 * Each call starts its own thread and takes the output stream from the static socket at that
	 * moment; a null packet or socket does nothing, a socket that is no longer connected has all
	 * three static fields cleared, and write errors are dropped.
	 */
	private void sendData(final byte[] data) {
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					if (data == null) {
						return;
					}
					if (mSocket != null) {
						outputStream = mSocket.getOutputStream();
					}
					if (mSocket == null) {
						return;
					}
					if (mSocket.isConnected()) {
						outputStream.write(data);
						outputStream.flush();
						String stlog = "" + bytesToHex(data);
						Log.d("서버 전송 데이터 = ", "|" + data.length + "|" + stlog);
					} else {
						mSocket = null;
						inputStream = null;
						outputStream = null;
					}

				} catch (IOException e) {

				}
			}
		};
		thread.start();
	}

	private void setfirmwareData() {

		// packetSize is the frame's length field and bounds how many bytes after it FileList and
		// FileSize decode.
		String re_cmd = Search_cmd(receiveData);
		int packetSize = byteSize(receiveData);

		if (re_cmd != "" && re_cmd != null) {
			switch (re_cmd) {
			case "Config":
				String NO_TRIM_FILELIST_DATA = FileList(receiveData,
						packetSize);
				String realdata = NO_TRIM_FILELIST_DATA.trim();
				if (realdata != null && !realdata.isEmpty()) {
					String Jsonhex = stringToHex(realdata);
					// For plain ASCII text these are the string's own bytes, e.g. "ab" gives hex
					// "6162" and then {0x61, 0x62}.
					senddata = new BigInteger(Jsonhex, 16).toByteArray();
					byte[] sendpack = cmdPacket_server(CMD_FILESIZE, vanname
							.getBytes(), model, "0000".getBytes(), // size
							"0000000000".getBytes(), // filesize
							senddata);
					sendData(sendpack);
				} else {
					showToast(mContext, "목록이 존재하지 않거나 받아올수없습니다.");
					return;
				}
				break;
			case "FileSize":
				FILESIZE = FileSize(receiveData, packetSize);
				if (FILESIZE != null && !FILESIZE.isEmpty()) {
					byte[] sendpack = cmdPacket_server(CMD_HTMS, vanname
							.getBytes(), model, "0000".getBytes(), // size
							"0000000000".getBytes(), // filesize
							senddata);
					sendData(sendpack);
					// Only the first FileSize frame is kept for getFileSize; later ones are still
					// answered.
					if (SendToFilesize == null) {
						SendToFilesize = receiveData;
					}
				} else {
					showToast(mContext, "파일크기를 알수없습니다.");
					return;
				}
				break;
			case "HTMS":
				// Each HTMS frame is acknowledged before it is stored; DataArrays exists only
				// after socketDataTransfer has created it.
				sendData(ACK_DATA);
				DataArrays.add(receiveData);
				TotalFileSize += receiveData.length;
				Log.d("KANG123", "//" + receiveData);
				Log.d("KANG555555", "//" + DataArrays.size());
				break;
			case "Complete":
				// Only the first Complete frame is kept; the frames still held from the current
				// read are handled before the loop checks serverflag.
				if (SendToComplete == null) {
					SendToComplete = receiveData;
				}
				serverflag = false;
				IsHtms = false;
				break;

			default:
				Log.d("KANG123", "/123/" + receiveData);
				break;
			}

		}

	}

	/**
	 * Clamps count so start + count never passes the array end, e.g. a 50-byte array with start 5
	 * and count 76 gives 45; a null array, a negative count or a start past the end gives 0.
	 */
	private static int boundedCount(byte[] arr, int start, int count) {
		if (arr == null || count < 0 || arr.length < start) {
			return 0;
		}
		return Math.min(count, arr.length - start);
	}

	/**
	 * Decodes the bytes after the length field, skips a 12-char head and picks the last 64-char
	 * slot; e.g. 140 chars give rep 2 and the slot 76 to 140. A blank slot falls back to the one
	 * before it. The slot is split on tabs and its last field returned, so "" comes back when both
	 * slots are blank and the caller shows a toast.
	 */
	public String FileList(byte[] arr, int size) {
		byte[] value = POSHelper.getBytesBuffer(arr, 5, boundedCount(arr, 5, size));
		String sendata = null;
		try {
			sendata = new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			sendata = "";
		}
		Log.d("KANG)))", "//" + sendata);
		int FileSize = sendata.length();
		int rep = (FileSize - 12) / 64;
		int first = 64 * (rep - 1) + 12;
		int last = 64 * rep + 12;
		String resfinal = bytesubstring(sendata, first, last).trim();
		if (resfinal.equals("")) {
			last = first;
			first = 64 * (rep - 2) + 12;
			resfinal = bytesubstring(sendata, first, last).trim();
		}
		String[] result = resfinal.split("\t");

		return result[result.length - 1];
	}

	/**
	 * Returns the decoded text untrimmed; the caller only checks that it is not empty.
	 */
	public String FileSize(byte[] arr, int size) {
		byte[] value = POSHelper.getBytesBuffer(arr, 5, boundedCount(arr, 5, size));
		String sendata = null;
		try {
			sendata = new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			sendata = "";
		}
		return sendata;
	}

	/**
	 * Negative bounds count back from the end, end is cut to the length, and start > end gives "";
	 * e.g. ("abcdef", -3, 10) gives "def". Positions count chars.
	 */
	public String bytesubstring(String str, int start, int end) {
		if (str == null) {
			return null;
		}

		// handle negatives, which means last n characters
		if (end < 0) {
			end = str.length() + end; // remember end is negative
		}
		if (start < 0) {
			start = str.length() + start; // remember start is negative
		}

		// check length next
		if (end > str.length()) {
			end = str.length();
		}

		// if start is greater than end, return ""
		if (start > end) {
			return "";
		}

		if (start < 0) {
			start = 0;
		}
		if (end < 0) {
			end = 0;
		}

		return str.substring(start, end);
	}

	/**
	 * Needed before another download on the same object, because serverflag stays false after
	 * Complete and the read loop would end at once; it drops the socket references, and
	 * socketDataTransfer rebuilds DataArrays.
	 */
	public void clearfirmset() {

		mSocket = null;
		inputStream = null;
		outputStream = null;

		receiveData = null;
		senddata = null;

		serverflag = true;
		IsHtms = false;
		FILESIZE = "";

		TotalFileSize = 0;
		size = 0;
		mTotalreceivesize = 0;

		SendToComplete = null;
		SendToFilesize = null;

		DataArrays = null;

		check = 0;

	}

	public byte[] getComplete() {
		return SendToComplete;
	}

	public byte[] getFileSize() {
		return SendToFilesize;

	}

	public double getTotalFileSize() {
		return TotalFileSize;
	}

	/**
	 * Writes the decimal digits as four zero-padded ASCII bytes: 76 gives "0076", hex "30303736",
	 * then {0x30, 0x30, 0x37, 0x36}. Values of four or more digits return null.
	 */
	public byte[] intToByteArray(int value) {
		String realdata = String.valueOf(value).trim();

		byte[] sendpak = null;
		if (realdata.length() < 4) {
			while (realdata.length() != 4) {
				realdata = "0" + realdata;
			}
			// 4바이트로 변환 실시
			String Jsonhex = stringToHex(realdata);
			sendpak = new BigInteger(Jsonhex, 16).toByteArray();
		}

		return sendpak;
	}

	/**
	 * DataArrays is created before the thread starts; all reading, frame handling and listener
	 * calls run on the new thread. The 10-second connect and read timeouts surface as IOException
	 * and are reported through onErrorTimeOut.
	 */
	public void socketDataTransfer(final Context mmContext) {
		DataArrays = new ArrayList<byte[]>();
		final SocketAddress socketAddress = new InetSocketAddress(ip, port);

		Thread socketServer = new Thread() {

			public void run() {

				// A server that cannot be reached or stops answering is reported as a timeout,
				// not as a finished download.
				boolean failed = false;
				try {
					mSocket = new Socket();
					mSocket.setSoTimeout(10 * 1000);

					mSocket.connect(socketAddress, 10 * 1000);

					inputStream = mSocket.getInputStream();

					if (!mSocket.isConnected()) {
						showToast(mmContext, "서버연결이 실패하였습니다.");
					}
					ByteArrayOutputStream pending = new ByteArrayOutputStream();
					while (serverflag && (mSocket.isConnected()
							|| inputStream != null)) {

						byte[] RDATA = new byte[1041];
						// Blocks for at most the read timeout; -1 at end of stream or 0 ends the
						// thread, and finally still reports DataArrays as the result.
						size = inputStream.read(RDATA);

						if (size <= 0) {
							Log.d("KANG", "//전문이 잘못들어갔다");
							return;
						}
						String stlog = "" + bytesToHex(RDATA);
						Log.d("서버 수신 데이터 = ", "|" + 1041 + "|" + stlog);
						mTotalreceivesize += size;
						Log.d("KANG", "//" + mTotalreceivesize);

						// A frame (STX, LEN(4), then LEN bytes) may come split over reads or joined
						// to the next, so only whole frames are taken from the bytes held.
						pending.write(RDATA, 0, size);
						byte[] held = pending.toByteArray();
						while (held.length > 0) {
							// Bytes that do not start with STX are taken whole as one frame, which
							// is how the three-byte prompt is matched; under 5 bytes the length is
							// not known yet, so the +1 makes the loop wait; otherwise the frame is
							// 5 + length, e.g. STX "0076" gives 81 bytes and any bytes past them
							// stay in held.
							int frameSize = held[0] != 0x02 ? held.length
									: held.length < 5 ? held.length + 1 : 5 + byteSize(held);
							if (frameSize > held.length) {
								break;
							}
							receiveData = Arrays.copyOf(held, frameSize);
							held = Arrays.copyOfRange(held, frameSize, held.length);

							// This prompt is answered with a CMD_CONFIG packet without data, which
							// starts the exchange.
							if (Arrays.equals(receiveData, new byte[] { 0x05, 0x05,
									0x05 })) {
								byte[] sendpack = cmdPacket_server(CMD_CONFIG,
										vanname.getBytes(), model,
										"0000".getBytes(), "0000000000".getBytes(),
										null);

								sendData(sendpack);
							} else {
								setfirmwareData();
							}
						}
						// Leftover bytes are kept so the next read can complete the frame.
						pending.reset();
						pending.write(held, 0, held.length);
					}
					if (inputStream != null) {
						inputStream.close();
					}

				} catch (IOException e) {
					Log.d("Kang_Exception", ":1 " + e.toString());
					failed = true;
					firmDownLsr.onErrorTimeOut();
				} finally {
					if (!failed) {
						firmDownLsr.onResultlistener(DataArrays);
					}
					Log.d("Kang_Fianlly", "Finish");
				}

			}

		};
		socketServer.start();

	}

	/**
	 * Each char becomes its code in uppercase hex, at least two digits, e.g. "0076" gives
	 * "30303736"; chars above 0xFF give more digits.
	 */
	public String stringToHex(String msg) {
		String query = "";
		for (int i = 0; i < msg.length(); i++) {
			char ch = (char) msg.charAt(i);
			String tmp = String.format("%02X", (int) ch);// 대문자
			query += tmp;
		}
		return query;
	}


	// The socket thread has no Looper, so the toast is shown from the main one.
	private static void showToast(final Context context, final String text) {
		new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
	}
}
