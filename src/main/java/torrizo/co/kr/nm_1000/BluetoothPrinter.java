/*
 * Builds printer command byte sequences for line feeds, an end command, styled text, bitmaps, QR
 * codes and barcodes, and passes each finished buffer to Bluetooth.sendByteMessage with an
 * explicit length. Every public print method first compares Bluetooth.Get_ConnectInfo() with
 * mState_Connected. When they differ, it shows a toast only if Get_Toast() returns 1, and then
 * returns false. Most methods fill an oversized array at a running index and send only the filled
 * prefix. For Code 128 barcodes, parseCode128 and InnerParsingToken prepare the data, and
 * Code128_Data_Conversion then leaves its output length and symbol count in fields that
 * Barcode_Print reads right after the call.
 */
package torrizo.co.kr.nm_1000;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import torrizo.co.kr.nm_1000.Image.ImageLoader;
import torrizo.co.kr.nm_1000.Image.MobileImageConverter;

public class BluetoothPrinter
{
	private static final String TAG = BluetoothPrinter.class.getSimpleName();
	private static final boolean D = true;		

	private Context mContext;
	/**
	 * Reset to the one-byte array {0} at the start of every BMP_Print call. It holds the converted
	 * image bytes only after a conversion succeeds.
	 */
	public byte[] g_ReadBmpBuf; 
	protected Const ct;
	/**
	 * State carried between successive InnerParsingToken calls inside one parseCode128 run.
	 * parseCode128 sets it to true before the first token.
	 */
	private boolean isCodeC;
	/**
	 * Encoding used by Text_Print and QRCode_Print when they turn strings into bytes. It defaults
	 * to "ksc5601" until PrintCharSet replaces it.
	 */
	private String charSet;
	
	
	public BluetoothPrinter(Context context)
	{	
		g_ReadBmpBuf = null;
		mContext = context;
		ct = new Const();
		charSet = "ksc5601";
	}

	public void PrintCharSet(String input)
	{
		charSet = input;
	}
	
	/**
	 * Sends istep copies of the two-byte Const.line_feed. The array has one spare byte that is
	 * never sent; for example, istep 3 gives a 7-byte array of which 6 bytes go out.
	 */
	public boolean LF_Print(int istep)
	{
		int i;
		int data_send_len = (istep*2) + 1;
		byte[] lf = new byte[data_send_len];
		
		if (Bluetooth.Get_ConnectInfo() == mState_Connected) {
			for(i=0 ; i<istep ; i++)
			{
				System.arraycopy(Const.line_feed, 0, lf, i*2, 2);	
			}		
			Log.v(TAG, "========== LF_Print (" + data_send_len + ") =========\r\n" + 
					Const.byteArrayToHex(lf,data_send_len-1) + "\r\n"
					+ "==================================");
			Bluetooth.sendByteMessage(lf,data_send_len-1);
		} else {
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}
	
	public boolean PrintEnd()
	{		
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) {
			// Sends exactly the first two bytes returned by ct.FS_m().
			Bluetooth.sendByteMessage(ct.FS_m(),2);
		} else {
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * Bytes for one token that starts at a "{C" (or at the start of the data). A "{C" token is
	 * packed only when isCodeC is true. When a later
	 * '{' appears, only the part before it is packed and the rest is copied as it is.
	 */
	private byte[] InnerParsingToken(String token) {
		byte[] rtn;
		if(!token.startsWith("{C")) {
			rtn = token.getBytes();	
		}
		else {
			// The search starts at index 2, so the token's own "{C" is skipped and only a later
			// '{' counts as the end of the packable part.
			int cTokenCheck = token.indexOf("{", 2);
			
			if(isCodeC == true) {
				if(cTokenCheck > 0) {
					byte[] cBytes = convertCodeC(token.substring(0, cTokenCheck));
					
					byte[] bBytes = token.substring(cTokenCheck, token.length()).getBytes();
					
					rtn = new byte[cBytes.length + bBytes.length];
					
					System.arraycopy(cBytes, 0, rtn, 0, cBytes.length);
					System.arraycopy(bBytes, 0, rtn, cBytes.length, bBytes.length);
				}
				else {
					rtn = convertCodeC(token);	
				}
			}
			else {
				rtn = token.getBytes();
			}
		}
		
		// The last character decides the flag for the next token. A token ending in '{' stops the
		// following "{C" token from being packed.
		if(token.charAt(token.length()-1) == '{') {
			isCodeC = false;
		}
		else {
			isCodeC = true;
		}
		
		return rtn;
	}
	
	// Packs the digits after the "{C" prefix two per byte; a trailing odd digit takes a byte of its own
	private byte[] convertCodeC(String token) {
		int tokenLength, tempLength;
		
		tokenLength = token.length() - 2;		
		// The count includes the two prefix bytes. For "{C12345", tokenLength is 5 and tempLength
		// is 2+1+2 = 5, giving '{', 'C', 12, 34, 5. The parity of token.length() equals the parity
		// of the digit count because the prefix adds 2.
		tempLength = (tokenLength / 2) + (tokenLength % 2) + 2;	
		
		byte[] rtn = new byte[tempLength];
		
		boolean oddNumber = ((token.length() % 2) > 0);
		
		rtn[0] = 0x7B;
		rtn[1] = 0x43;
		
		// i walks the output bytes and j walks the source characters, two at a time.
		for(int i = 2, j = 2; i<rtn.length; i++, j+=2) {			
			if(i == rtn.length-1 && oddNumber) {
				rtn[i] = Byte.parseByte(token.substring(j, j + 1));
			}
			else {
				rtn[i] = Byte.parseByte(token.substring(j, j + 2));
			}
		}
		
		return rtn;
	}
		
	/**
	 * Splits data at each "{C" found after index 0. Each piece runs up to the next "{C" or to the
	 * end, goes through InnerParsingToken, and the results are concatenated. For example,
	 * "AB{C1234" becomes the raw bytes of "AB" followed by '{', 'C', 12, 34.
	 */
	private byte[] parseCode128(String data)
	{
		isCodeC = true;
		
		// The scratch buffer is sized to the character count, and the result is trimmed to
		// adjustIndex afterwards.
		byte[] bytes = new byte[data.length()];		
		
		int cPoint1 = 0;
        int cPoint2 = data.indexOf("{C", cPoint1 + 1);
        int adjustIndex = 0;
        int dataLength = data.length();
        
        while(cPoint2 >= 0) {
        	// When "{C" sits at index 0 there is nothing before it, so no empty token is emitted.
        	if(cPoint2 > 0) {
        		byte[] temp = InnerParsingToken(data.substring(cPoint1, cPoint2));
        			
        		System.arraycopy(temp, 0, bytes, adjustIndex, temp.length);
        		
        		adjustIndex += temp.length;
        	}
        	
        	cPoint1 = cPoint2;
        	cPoint2 = data.indexOf("{C", cPoint1 + 1);        	
        }
        
        // The final piece, from the last "{C" (or from index 0) to the end, is always parsed here.
        byte[] bc = InnerParsingToken(data.substring(cPoint1, dataLength));
        
        System.arraycopy(bc, 0, bytes, adjustIndex, bc.length);
        
        adjustIndex += bc.length;
        
        byte[] rtn = new byte[adjustIndex];
        
        System.arraycopy(bytes, 0, rtn, 0, adjustIndex);
        
        return rtn;
    }
	
	/**
	 * Lays out the buffer as: alignment (3 bytes), font (3), size (3), ESC E, ESC -, GS B (3
	 * each), the message bytes, a reset alignment (3) and an optional CR LF. The style bits are 1
	 * for ESC E on, 2 or 4 for ESC - value '1' or '2' (2 wins if both are set), and 8 for GS B on.
	 */
	public boolean Text_Print( byte font, byte width_rate, byte nalign_no, int style, String Msg, boolean nl)
	{
		byte[] dataBuffer = null;
		byte[] ESC_Command_M;
		byte[] GS_Command_EXCLAMATION;
		byte[] ESC_Command_a;
		int iMsgByteLen;
		int iMaxMsgBufLen;
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) {
			try {
				dataBuffer = Msg.getBytes(charSet);
				iMsgByteLen = dataBuffer.length;				
				// A message that encodes to zero bytes returns false without sending anything.
				if(iMsgByteLen <= 0)
					return false;
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
				iMsgByteLen = 0;
			}
			// The message starts at offset 18 and at most 23 extra bytes are written, so 34 extra
			// bytes always fit. For "AB" with nl set, 2+23 = 25 bytes are sent.
			byte[] text = new byte[24 + iMsgByteLen + 10];
			Log.v(TAG,"iMsgByteLen = " + iMsgByteLen	);
			ESC_Command_a = ct.ESC_a(nalign_no);
			System.arraycopy(ESC_Command_a, 0, text, 0, 3);
			
			ESC_Command_M = ct.ESC_M(font);
			System.arraycopy(ESC_Command_M, 0, text, 3, 3);
			
			GS_Command_EXCLAMATION = ct.GS_EXCLAMATION(width_rate);
			System.arraycopy(GS_Command_EXCLAMATION, 0, text, 3+3, 3);
			
			text[3+3+3+0] = 0x1B;
	        text[3+3+3+1] = 0x45;
	        if ((style & 1) == 1)
	        	text[3+3+3+2] = 1;
	        else
	        	text[3+3+3+2] = 0;
	        
	        text[3+3+3+3] = 0x1B;
	        text[3+3+3+4] = 0x2D;
	        if ((style & 2) == 2)
	        	text[3+3+3+5] = 0x31;
	        else if ((style & 4) == 4)
	        	text[3+3+3+5] = 0x32;
	        else
	        	text[3+3+3+5] = 0x30;
	        text[3+3+3+6] = 0x1D;
	        text[3+3+3+7] = 0x42;
	        
	        if ((style & 8) == 8)
	        	text[3+3+3+8] = 1;
	        else
	        	text[3+3+3+8] = 0;	
			
			System.arraycopy(dataBuffer, 0, text, 3+3+3+9, iMsgByteLen);
			
			// Alignment value 0x30 is written after the text, so the nalign_no passed in does not
			// carry over to later output.
			ESC_Command_a = ct.ESC_a(0x30);
			System.arraycopy(ESC_Command_a, 0, text, 3+3+3+9+iMsgByteLen, 3);
			if (nl) {
				text[3+3+3+9+iMsgByteLen+3] = 0x0D;
				text[3+3+3+9+iMsgByteLen+3+1] = 0x0A;
				iMaxMsgBufLen = 3+3+3+9+iMsgByteLen+3+2;
			}
			else 
			{
				iMaxMsgBufLen = 3+3+3+9+iMsgByteLen+3;
			}
			Log.v(TAG, "========== Text_Print (" + (24 + Msg.length() + 1) + ") =========\r\n" + 
					Const.byteArrayToHex(text, iMaxMsgBufLen) + "\r\n"
					+ "==================================");
			Bluetooth.sendByteMessage(text,iMaxMsgBufLen);
		} else {
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;	
	}
	
	public boolean BMP_Print(String FileName, byte nalign_no, int nPrintMode, boolean nl)
	{
		// The reset happens before any check, so a failed call leaves the one-byte placeholder,
		// not an earlier image.
		this.g_ReadBmpBuf = new byte[] {0};
		
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) 
		{			
			if (FileName.isEmpty()) 
			{
				return false;
			}
			
			// An empty child string gives the same path as FileName itself.
			File file = new File(FileName, "");
			
			Log.v(TAG, "file == " + file.getPath());
			FileInputStream filein;
			try 
			{
				filein = new FileInputStream(file.getPath());
			}
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				return false;
			}
			Bitmap bmp = BitmapFactory.decodeStream(filein);
			try 
			{
				// The stream is closed right after decoding. A close failure is ignored because
				// the Bitmap is already in memory.
				filein.close();
			}
			catch (IOException e) 
			{
			}
			// A file that is not a decodable image gives no Bitmap.
			if (bmp == null) 
			{
				return false;
			}
			Log.v(TAG, "Width() = " + bmp.getWidth() + " / Height() = " + bmp.getHeight());
			ImageLoader il = new ImageLoader();
			MobileImageConverter mic = new MobileImageConverter();
			
			// ImageLoader supplies both the pixel array and the threshold handed to the converter
			// along with it.
			int[][] Image_Buffer = il.getByteArray(bmp);		
			if (Image_Buffer != null)
			{
				int xL=0, xH=0, yL=0, yH=0;
				g_ReadBmpBuf = mic.convertBitImage(Image_Buffer, il.getThresHoldValue());				
				// These four values are read from the converter only after convertBitImage has run
				// on it, and they are passed on to BMP_Send.
				xL = mic.getxL();
				xH = mic.getxH();
				yL = mic.getyL();
				yH = mic.getyH();
				
				SystemClock.sleep(100);
				
				Log.v(TAG, "========== BMP_Print ===========\r\n" + 
						Const.byteArrayToHex(g_ReadBmpBuf,g_ReadBmpBuf.length) + "\r\n"
						+ "==================================");
				Log.v(TAG, "xL("+xL+") xH("+xH+") yL("+yL+") yH("+yH+")\r\n");
				// The call fails only when all four values are zero or negative. Any single
				// positive value lets it proceed.
				if (xL <= 0 && xH <= 0 && yL <= 0 && yH <= 0) 
				{
					return false;
				}
				BMP_Send(nalign_no, nPrintMode, xL, xH, yL, yH, g_ReadBmpBuf, g_ReadBmpBuf.length, nl);
			}
			else
				return false;
		} 
		else 
		{
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;	
	}
	
	/**
	 * Same pipeline as the file-name overload but decodes from memory. All failures, including
	 * exceptions, end at the single return false after the catch.
	 */
	public boolean BMP_Print(byte [] bitmapData, byte nalign_no, int nPrintMode, boolean nl)
	{
		this.g_ReadBmpBuf = new byte[] {0};
		
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) 
		{	
			if (bitmapData.length <= 0) 
			{
				return false;
			}
			
			try 
			{
				// decodeByteArray can return null for bytes that are not an image. The getWidth
				// call below would then throw, and the empty catch turns that into false.
				Bitmap bmp = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);

				Log.v(TAG, "Width() = " + bmp.getWidth() + " / Height() = " + bmp.getHeight());
				ImageLoader il = new ImageLoader();
				MobileImageConverter mic = new MobileImageConverter();
				
				int[][] Image_Buffer = il.getByteArray(bmp);
				
				if (Image_Buffer != null)
				{
					int xL=0, xH=0, yL=0, yH=0;
					g_ReadBmpBuf = mic.convertBitImage(Image_Buffer, il.getThresHoldValue());				
					xL = mic.getxL();
					xH = mic.getxH();
					yL = mic.getyL();
					yH = mic.getyH();
					
					SystemClock.sleep(100);
					
					Log.v(TAG, "========== BMP_Print ===========\r\n" + 
							Const.byteArrayToHex(g_ReadBmpBuf,g_ReadBmpBuf.length) + "\r\n"
							+ "==================================");
					Log.v(TAG, "xL("+xL+") xH("+xH+") yL("+yL+") yH("+yH+")\r\n");
					if (xL <= 0 && xH <= 0 && yL <= 0 && yH <= 0) 
					{
						return false;
					}
					BMP_Send(nalign_no, nPrintMode, xL, xH, yL, yH, g_ReadBmpBuf, g_ReadBmpBuf.length, nl);
					return true;
				}
			} 
			catch (Exception e1) 
			{
			}
			return false;
		} 
		else 
		{
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	public boolean BMP_Print(File file, byte nalign_no, int nPrintMode, boolean nl)
	{
		this.g_ReadBmpBuf = new byte[] {0};
		
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) 
		{	
			// This overload checks existence rather than an empty name before opening the file.
			if (!file.exists()) 
			{
				return false;
			}
			
			Log.v(TAG, "file == " + file.getPath());
			FileInputStream filein;
			try 
			{
				filein = new FileInputStream(file.getPath());
			}
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
				return false;
			}
			Bitmap bmp = BitmapFactory.decodeStream(filein);
			try 
			{
				filein.close();
			}
			catch (IOException e) 
			{
			}
			// A file that is not a decodable image gives no Bitmap.
			if (bmp == null) 
			{
				return false;
			}
			Log.v(TAG, "Width() = " + bmp.getWidth() + " / Height() = " + bmp.getHeight());
			ImageLoader il = new ImageLoader();
			MobileImageConverter mic = new MobileImageConverter();
			
			int[][] Image_Buffer = il.getByteArray(bmp);
			
			if (Image_Buffer != null)
			{
				int xL=0, xH=0, yL=0, yH=0;
				g_ReadBmpBuf = mic.convertBitImage(Image_Buffer, il.getThresHoldValue());				
				xL = mic.getxL();
				xH = mic.getxH();
				yL = mic.getyL();
				yH = mic.getyH();
				
				SystemClock.sleep(100);
				
				Log.v(TAG, "========== BMP_Print ===========\r\n" + 
						Const.byteArrayToHex(g_ReadBmpBuf,g_ReadBmpBuf.length) + "\r\n"
						+ "==================================");
				Log.v(TAG, "xL("+xL+") xH("+xH+") yL("+yL+") yH("+yH+")\r\n");
				if (xL <= 0 && xH <= 0 && yL <= 0 && yH <= 0) 
				{
					return false;
				}
				BMP_Send(nalign_no, nPrintMode, xL, xH, yL, yH, g_ReadBmpBuf, g_ReadBmpBuf.length, nl);
			}
			else
				return false;
		} 
		else 
		{
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;	
	}
	
	/**
	 * Builds alignment (3 bytes), the ct.GS_v output, alignment 0x30 (3 bytes) and an optional CR
	 * LF, then sends the filled length i. The buffer holds bitmaplen + 25 bytes, so the GS_v
	 * output must stay within bitmaplen + 20 bytes.
	 */
	public boolean BMP_Send(byte nalign_no, int nPrintMode, int xL, int xH, int yL, int yH, byte[] bitmap, int bitmaplen, boolean nl)
	{
		int i=0;
		byte[] dataBuffer= new byte[(bitmaplen + 15 + 10)];
		byte[] ESC_Align;
		byte[] GS_v0;
		byte[] ESC_Align1;
				
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) 
		{			
			ESC_Align = ct.ESC_a(nalign_no);
			System.arraycopy(ESC_Align, 0, dataBuffer, 0, 3);
			i=3;	
			
			// Only the bitmap array goes to GS_v; bitmaplen is used here just to size dataBuffer.
			GS_v0 = ct.GS_v(nPrintMode, xL, xH, yL, yH, bitmap);				
			
			System.arraycopy(GS_v0, 0, dataBuffer, i, GS_v0.length);
			i=i+GS_v0.length;
			ESC_Align1 = ct.ESC_a(0x30);
			System.arraycopy(ESC_Align1, 0, dataBuffer, i, 3);
			i += 3;
			
			if (nl)
			{
				dataBuffer[i] = 0x0D;
				dataBuffer[i+1] = 0x0A;
				i = i+2;
			}
			Log.v(TAG, "========== BMP_Print ("+i+") =========\r\n" + 
					Const.byteArrayToHex(dataBuffer,i) + "\r\n"
					+ "==================================");
			Bluetooth.sendByteMessage(dataBuffer,i);	
		} 
		else 
		{
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}

	/**
	 * Sends alignment, cell size, error-correction level, the store-data header with the payload,
	 * and the print command, then alignment 48. The fixed parts add up to HEADER_TAIL: 3+8+8+8+8+3
	 * = 38.
	 */
	public boolean QRCode_Print( String data, int data_len,int nCellSize, int Mode, int nalign_no)
			throws UnsupportedEncodingException {
		int i;
		int HEADER_TAIL = 38;
		int SizeLow3E, SizeHigh3E;
		byte[] CellWidthCommand = { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43,(byte) nCellSize };
		// Mode is offset by 0x30, so Mode 0 is sent as byte 0x30.
		byte[] ECCCommand = { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, (byte) ((Mode + 0x30)) };
		byte[] PrintCommand = { 0x1D, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30 };
		byte[] DataHeadCommand = { 0x1D, 0x28, 0x6B, 0x00, 0x00, 0x31, 0x50, 0x30 };

		if (Bluetooth.Get_ConnectInfo() == mState_Connected) {
			Log.v(TAG, "HEADER_TAIL = " + HEADER_TAIL + " CellWidthCommand.length = " + 
			CellWidthCommand.length + "ECCCommand.length = " + ECCCommand.length
			+ " PrintCommand.length = " + PrintCommand.length + " DataHeadCommand.length = " 
			+ DataHeadCommand.length);
			
		
          if(data_len == 0)
        	 data_len = data.getBytes(charSet).length;
		
			// The store header below advertises data_len + 3 bytes whatever charSet produces, so
			// data_len must equal the encoded byte count. When it is 0, that count is used. The
			// buffer holds 38 + encoded bytes only while that count is at most data_len + 10.
			byte[] QRcodebuf = new byte[HEADER_TAIL + data_len + 10];
			// The stored length counts the three bytes after the length field in DataHeadCommand
			// (0x31, 0x50, 0x30) plus the payload.
			int nmsg_len = data_len+3;							
 		
			// This splits the length little-endian, low byte first. For example, data_len 300
			// gives 303, which becomes low 47 and high 1.
			SizeLow3E=nmsg_len%256;
			SizeHigh3E=nmsg_len/256;
			
			DataHeadCommand[3]=(byte)SizeLow3E;
			DataHeadCommand[4]=(byte)SizeHigh3E;
			
			
			byte[] ESC_Align = ct.ESC_a(nalign_no);
			System.arraycopy(ESC_Align, 0, QRcodebuf, 0, 3);			
														
			i=3;									
			System.arraycopy(CellWidthCommand, 0, QRcodebuf, i, 8);
			i +=8;
			System.arraycopy(ECCCommand, 0, QRcodebuf, i, 8);
			i +=8;
			System.arraycopy(DataHeadCommand, 0, QRcodebuf, i, 8);
			i +=8;
			// The payload is re-encoded with charSet here. The actual encoded length, not
			// data_len, advances i, so the sent length follows the real bytes.
			System.arraycopy(data.getBytes(charSet), 0, QRcodebuf, i,
					data.getBytes(charSet).length);
			i += data.getBytes(charSet).length;
			Log.v(TAG, "========== QRCode_Print (" + data.getBytes(charSet).length + ") =========");			
									
			System.arraycopy(PrintCommand, 0, QRcodebuf, i, 8);
			i +=8;		
			ESC_Align = ct.ESC_a(48);
			System.arraycopy(ESC_Align, 0, QRcodebuf, i, 3);
			i +=3;
			Log.v(TAG, "========== QRCode_Print (" + i + ") =========\r\n" + 
					Const.byteArrayToHex(QRcodebuf, i) + "\r\n"
					+ "==================================");
			Bluetooth.sendByteMessage(QRcodebuf,i);
		} else {
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;
	}
	
	/**
	 * number is clamped to 1..6 before use. Encoding 'I' takes the Code 128 path through
	 * parseCode128 and Code128_Data_Conversion; any other encoding sends data.getBytes() as it is.
	 */
	public boolean Barcode_Print(String data, byte unit_no, byte Encoding_no, int Mode, int number, int nPrint_dir, int nposition)
	{
		int i;
		byte[] dataBuffer = null;
		byte[] BarcodeHRIbuf;
		int dataBufferLen;
		byte[] GS_f;
		byte[] ESC_Align;
		byte[] GS_w;
		byte[] GS_h;
		byte[] GS_kLF;
		byte[] GS_H;
		byte[] ESC_Align1;
		
		
		if (Bluetooth.Get_ConnectInfo() == this.mState_Connected) 
		{				
			if (number < 1)
				number = 1;
			else if (number > 6)
				number = 6;
			
			if (Encoding_no == 'I')
			{				
				byte[] bdata = parseCode128(data);
				dataBuffer = Code128_Data_Conversion(bdata, bdata.length);
				// The conversion returns a fixed 128-byte array, so the real length comes from
				// gConversion_data_len, which that call has just set.
				dataBufferLen = gConversion_data_len;				
			}	
			else
			{
				dataBuffer = data.getBytes();
				dataBufferLen = dataBuffer.length;             
			}

			// At most 15 header bytes, dataBufferLen + 4 from GS_k and 3 alignment bytes are
			// written, well within the 120 spare bytes.
			BarcodeHRIbuf = new byte[dataBufferLen + 20 + 100];

			// Long codes are printed at the narrowest module width
			if (number != 1 && g_nCodeLength > (112/8))
				number = 1;

			Log.v(TAG, "dataBuffer.length ("+dataBuffer.length+") "
					+ "dataBufferLen ("+dataBufferLen+")"+"width("+number+")");
			
			GS_f=ct.GS_f(unit_no);
			System.arraycopy(GS_f, 0, BarcodeHRIbuf, 0, 3);
			i=3;	
			ESC_Align = ct.ESC_a(nPrint_dir);
			System.arraycopy(ESC_Align, 0, BarcodeHRIbuf, i, 3);
			i=i+3;		
			
			GS_w = ct.GS_w(number);		
			System.arraycopy(GS_w, 0, BarcodeHRIbuf, i, 3);
			i=i+3;
			
			GS_h = ct.GS_h(Mode);
			System.arraycopy(GS_h, 0, BarcodeHRIbuf, i, 3);		
			i=i+3;
			
			GS_H = ct.GS_H(nposition);
			System.arraycopy(GS_H, 0, BarcodeHRIbuf, i, 3);		
			i=i+3;			
			
			GS_kLF = ct.GS_k(Encoding_no, dataBufferLen, dataBuffer );
			// Exactly dataBufferLen + 4 bytes are taken from the GS_k output: the payload plus
			// four command bytes.
			System.arraycopy(GS_kLF, 0, BarcodeHRIbuf, i, dataBufferLen+4);		
			i=i+dataBufferLen+4;
			
			ESC_Align1 = ct.ESC_a(0x30);
			System.arraycopy(ESC_Align1, 0, BarcodeHRIbuf, i, 3);		
			i += 3;
			Log.v(TAG, "========== Barcode_Print (" + i + ") =========\r\n" + 
										Const.byteArrayToHex(BarcodeHRIbuf, i) + "\r\n"
										+ "==================================");
			Bluetooth.sendByteMessage(BarcodeHRIbuf,i);
		} 
		else 
		{
			if(Bluetooth.Get_Toast() == 1)
				Toast.makeText(mContext, "You are not connected to a device",
						Toast.LENGTH_SHORT).show();
			return false;
		}
		return true;	
	}


	/**
	 * Value of Bluetooth.Get_ConnectInfo() that every print method treats as connected.
	 */
	private final int mState_Connected = 3 ;
	

	/**
	 * Set by Code128_Data_Conversion and read by Barcode_Print immediately after, so the two must
	 * run in that order on the same instance.
	 */
	int gConversion_data_len=0;
	/**
	 * Number of Code 128 symbol characters the last conversion produced, with the start code
	 * counted as 1. Barcode_Print uses it to limit the module width.
	 */
	int g_nCodeLength = 0;
	

	// Switches between code set B and code set C, using C for runs of four or more digits
	byte[] Code128_Data_Conversion(byte[] pData, int len) {
		int cnt = 0;
		int i,j ;
		int code;		
		// Both working arrays are fixed at 128 bytes. pData is copied into data_temp, whose unused
		// tail stays zero, so a look-ahead past len reads 0, which is not a digit.
		byte[] Buffer=new byte[128]; 
		gConversion_data_len = 0;
		byte[] data_temp=new byte[128]; 
		int ncode_status=0;
		
		System.arraycopy(pData, 0, data_temp, 0, len);
		Log.v(TAG, "========== Code128_Data_Conversion pData (" + len + ") =========\r\n" + 
				Const.byteArrayToHex(pData, len) + "\r\n"
				+ "==================================");

		// The leading digit run picks the starting set: four or more digits start in C, anything
		// else starts in B.
		for (i = 0; (i < len) && (data_temp[i] <= '9') && (data_temp[i] >= '0'); i++)
		{
			cnt++;
		}
		
		if (cnt >= 4)
		{
			Buffer[gConversion_data_len++] = (byte) ('{');
			Buffer[gConversion_data_len++] = (byte) ('C');
			ncode_status = 2;
		}
		else
		{
			Buffer[gConversion_data_len++] = (byte) ('{');
			Buffer[gConversion_data_len++] = (byte) ('B');
			ncode_status = 1;
		}
		
		// This starts at 1 for the start code. A B character or a C digit pair adds 1, and each
		// switch adds 2 because its first character is counted with it.
		g_nCodeLength = 1;
		for (i = 0; i< len; i++)
		{
			if (ncode_status == 1)
			{
				if (data_temp[i] <= '9' && data_temp[i] >= '0')
				{
					cnt=0;
					for (j=i;(j<len) && (data_temp[j] <= '9') && (data_temp[j] >= '0');j++)
						cnt++;
					
					// A run of four or more digits switches to C and consumes its first pair at
					// once. The extra i++ skips the second digit of that pair.
					if (cnt >= 4)
					{
						Buffer[gConversion_data_len++] = (byte) ('{');
						Buffer[gConversion_data_len++] = (byte) ('C');
						code = (data_temp[i]-0x30)*10;
						code += (data_temp[i+1]-0x30);
						Buffer[gConversion_data_len++] = (byte)code;
						g_nCodeLength = g_nCodeLength+2;
						ncode_status = 2;
						i++;
					}
					else
					{
						Buffer[gConversion_data_len++] = data_temp[i];
						g_nCodeLength++;
					}
				}
				else
				{
					Buffer[gConversion_data_len++] = data_temp[i];
					g_nCodeLength++;
				}
			}
			else if (ncode_status == 2)
			{
				// In set C, only a full pair of digits is packed. A non-digit or a lone final
				// digit switches back to B and is written as a plain byte.
				if ((data_temp[i] <= '9' && data_temp[i] >= '0') &&
					(data_temp[(i+1)] <= '9' && data_temp[(i+1)] >= '0' && (i+1) < len))
				{
					code = (data_temp[i]-0x30)*10 + (data_temp[i+1]-0x30);
					Buffer[gConversion_data_len++] = (byte)code;
					
					i++;
					g_nCodeLength++;
				}
				else
				{
					Buffer[gConversion_data_len++] = (byte)('{');
					Buffer[gConversion_data_len++] = (byte)('B');
					Buffer[gConversion_data_len++] = data_temp[i];
					g_nCodeLength = g_nCodeLength+2;
					ncode_status = 1;
				}
			}
		}
		Log.v(TAG, "========== Code128_Data_Conversion result (" + gConversion_data_len + 
				") g_nCodeLength (" + g_nCodeLength + ") =========\r\n" + 
				Const.byteArrayToHex(Buffer, gConversion_data_len) + "\r\n"
				+ "==================================");
				
		// For "1234AB", the output is '{', 'C', 12, 34, '{', 'B', 'A', 'B', so
		// gConversion_data_len is 8 and g_nCodeLength is 6. For "12345", the trailing '5' leaves C
		// and becomes '{', 'B', '5'.
		return Buffer;
	 }
    
}
