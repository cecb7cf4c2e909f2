/*
 * Connects to, sends to and disconnects from a remote Bluetooth device over either Classic
 * Bluetooth or Bluetooth Low Energy, with both services and the context held in static fields
 * shared by every instance. Connect records the link type in g_BluetoothType and creates the
 * matching service once. Send_Byte, Send_String and Get_ConnectInfo later route by that stored
 * type. Send_Byte and Send_String pass data on only when the chosen service reports state 3, and
 * LE data goes out in writes of at most 20 bytes. Disconnect drops the service reference so the
 * next Connect builds a new one, and every toast is shown only when Const.g_iDspToast is 1.
 */
package torrizo.co.kr.nm_1000;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.Arrays;

public class Bluetooth
{
    /**
     * Gates only the verbose logging; several Log calls below run regardless of this flag.
     */
    private static final boolean D = true;

    private static final String TAG = "Bluetooth";
    // Bluetooth Classic
    public static BluetoothService mBluetoothService;
    // Bluetooth Low Energy
    public static BluetoothLEService mBluetoothLEService;
    public static BluetoothAdapter mBluetoothAdapter;
    /**
     * Static, so the most recently constructed instance supplies the context used by every toast,
     * including those from static methods.
     */
    public static Context mContext;

    public static byte g_RecvBuf[];
    // 1 = BT_LE, otherwise Bluetooth Classic
    public static int g_BluetoothType;

    /**
     * Must run before any path that can show a toast, since those use mContext.
     */
    public Bluetooth(Context mBuffContext)
    {
        mContext = mBuffContext;
    }

    /**
     * Affects only the Classic service, which must already exist.
     */
    public static void Set_RecvWaitTime(int timer)
    {
        mBluetoothService.setTimer(timer);
    }

    public static int Get_Toast()
    {
        return Const.g_iDspToast;
    }

    /**
     * Classic-only path that writes a copy of the first sendLen bytes. sendLen must not exceed
     * sendBuf.length or the copy loop throws, and mBluetoothService must be non-null before the
     * state check. A sendLen of 0 passes the negative check but writes nothing.
     */
    public static void sendByteMessage(byte[] sendBuf, int sendLen)
    {
        byte[] SrcBuf = null;

        if (D) Log.v(TAG, "------------------------    sendByteMessage  start   ---------------------------");
        if (sendLen < 0) 					// 0보다 작으면 그냥 리턴
        {
            if (D) Log.v(TAG, " if (length < 0) {");
            if (Get_Toast()==1)
                Toast.makeText(mContext, "send length error", Toast.LENGTH_SHORT).show();
            return;
        }

        // 데이터를 length 만큼만 byte 배열로 잘라 놓는다.
        SrcBuf = new byte[sendLen];
        // Copying gives write an array of exactly sendLen bytes even when sendBuf is longer.
        for( int index =0; index < sendLen; index++)
            SrcBuf[index] = sendBuf[index];

        String strTemp = Const.byteArrayToHex(SrcBuf, sendLen);
        Log.v(TAG, strTemp);

        // Check that we're actually connected (state 3) before trying anything
        if (mBluetoothService.getState() != 3) {
            if (Get_Toast()==1)
                Toast.makeText(mContext, "You are not connected to a device", Toast.LENGTH_SHORT).show();

            return;
        }

        // Check that there's actually something to send
        if (sendLen > 0) {
            if (D) Log.v(TAG, "  if (length > 0) {");

            // Get the message bytes and tell the BluetoothService to write
            mBluetoothService.write(SrcBuf);
        }
    }

    /**
     * Sends through the LE service in writes of at most 20 bytes, after clamping Size to the array
     * length. For Size 45 the loop writes bytes 0-19 and 20-39, exits with remain 5, and then the
     * last chunk sends 40-44. For Size 40 it writes 0-19, then remain is 20, which is not above
     * 20, so 20-39 go as the last chunk. A Size of 0 writes an empty array, and a negative Size
     * throws when the array is created.
     */
    public void BLE_Byte_Send(byte[] srcBuf, int Size)
    {
        // 전송 길이가 데이터 크기보다 크면 자른다
        if(srcBuf.length < Size){
            Size  = srcBuf.length;
        }

        byte[] buf;
        int total_read = 0;
        int remain = 0;

        if (D) Log.v("WRITE_D", "@@@@@@@@@@@@@@    BLE_Byte_Send(" + Size + ") Start   @@@@@@@@@@@@@@\r\n" + Const.byteArrayToHex(srcBuf, Size));

        if(Size > 20)
        {
            // Size 가 20 바이트를 넘으면 20 바이트씩 끊어 보낸다.
            // 처음 offset : 0
            while(true)
            {
                // remain 데이터의 남은 길이
                remain = Size - total_read;

                // The test is strictly greater than 20, so a final full 20-byte piece leaves the
                // loop and is sent as the last chunk.
                if ( remain > 20 ) {
                    // 20 바이트 배열 생성 및 초기화
                    buf = new byte[20];
                    Arrays.fill(buf, (byte) 0);
                    System.arraycopy(srcBuf, total_read, buf, 0, 20);
                    if (D) Log.v("WRITE_D", "-----------while--------    (" + total_read + ")   ---------------------------\r\n" + Const.byteArrayToHex(buf, buf.length));
                    mBluetoothLEService.writeValue(buf);
                    total_read += 20;
                }
                else
                    break;
            }		// while End

            if( remain > 0 ) {
                buf = new byte[remain];
                System.arraycopy(srcBuf, total_read, buf, 0, remain);
                if (D) Log.v("WRITE_D", "------------last chunk-------    (" + remain + ")   ---------------------------\r\n" + Const.byteArrayToHex(buf, buf.length));
                mBluetoothLEService.writeValue(buf);
            }
        }	// if(Size>20) End
        else if(Size <= 20)
        {
            // EX) 14Byte 전송시에는 한번에 전송합니다.
            remain = Size - total_read;
            if (D) Log.v("WRITE_D", "---------else--------    BLE_Byte_Send (" + remain + ")   ---------------------------\r\n" + Const.byteArrayToHex(srcBuf, remain));
            buf = new byte[remain];
            System.arraycopy(srcBuf, total_read, buf, 0, remain);
            mBluetoothLEService.writeValue(buf);
        }
    }	// BLE_Byte_Send() End

    /**
     * Stores the type even if the adapter check then fails, so later sends and state queries
     * follow this value. An existing service is reused with the handler it was built with, and a
     * new recvHandler is ignored. Any exception, such as the IllegalArgumentException that
     * getRemoteDevice throws for a malformed address, is caught and only logged.
     */
    public void Connect( String Address, int BluetoothType, Handler recvHandler ) {
        try {

            g_BluetoothType = BluetoothType;
            if (g_BluetoothType == 1) {
                if (D)
                    Log.d(TAG, "g_BluetoothType is BT_LE");
            } else {
                if (D)
                    Log.d(TAG, "g_BluetoothType is BT_CLASSIC");
            }

            // Get local Bluetooth adapter
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

            // If the adapter is null or disabled, Bluetooth cannot be used
            if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
                if (Get_Toast() == 1)
                    Toast.makeText(mContext, "Bluetooth was not enabled.\r\nTurn on Bluetooth in Module!", Toast.LENGTH_SHORT).show();

                if (D) Log.d(TAG, "If the adapter is null, then Bluetooth is not supported");
                return;
            }



            if (g_BluetoothType == 1) {
                //BT_LE
                if( mBluetoothLEService == null ) {
                    if( D )  Log.d(TAG, "mBluetoothLEService is null");
                    mBluetoothLEService = new BluetoothLEService( mContext, recvHandler);

                }else{
                    if( D )  Log.d(TAG, "mBluetoothLEService is not null");
                }

                // The device is used only for logging, but an invalid address still throws here
                // and prevents the LE connect.
                BluetoothDevice mScanDevice = mBluetoothAdapter.getRemoteDevice(Address);

                Log.d(TAG, "BT_LE Connect ... Address => " + mScanDevice);
                mBluetoothLEService.connect(Address);
            } else {
                // Bluetooth CLassic
                if(mBluetoothService == null) {
                    if (D) Log.v(TAG, "if (mBluetoothService == null)\n");
                    mBluetoothService = new BluetoothService(mContext, recvHandler);
                    // start(0) runs only when the service is first created.
                    mBluetoothService.start(0);
                }else{
                    if (D) Log.v(TAG, "mBluetoothService != null \n");
                }

                if (mBluetoothService != null) {
                    // Check the connection state (3 = connected)
                    if (mBluetoothService.getState() == 3) {
                        if (Get_Toast() == 1)
                            Toast.makeText(mContext, "Already Connected", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    BluetoothDevice mScanDevice = mBluetoothAdapter.getRemoteDevice(Address);
                    // Attempt to connect to the device
                    Log.d(TAG, "BT_CLASSIC Connect ... Address => " + mScanDevice);
                    mBluetoothService.connect(mScanDevice, false);
                }

                // The early return for an existing connection skips this toast.
                if (Get_Toast() == 1)
                    Toast.makeText(mContext, "connecting...", Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            if (D) Log.v(TAG , "########### Exception ##########\n");
        }
    }

    /**
     * Routes by its argument, not by g_BluetoothType. Clearing the reference means the next
     * Connect creates a fresh service, and for Classic it calls start(0) again.
     */
    public void Disconnect(int BT_Type)
    {
        if (BT_Type == 1) {
            if (mBluetoothLEService != null) {
                // Only logs whether the static GATT handle is set; disconnect runs either way.
                if (BluetoothLEService.mBluetoothGatt == null)
                    Log.w(TAG, "[Disconnect] mBluetoothGatt is null");
                else
                    Log.w(TAG, "[Disconnect] mBluetoothGatt is not null");
                mBluetoothLEService.disconnect();
                mBluetoothLEService = null;
            }
        } else {
            // Bluetooth CLassic
            if (mBluetoothService != null)
                mBluetoothService.stop();

            mBluetoothService = null;
        }
    }
    /**
     * Returns 0 when no service exists for the stored type; otherwise it returns the service's own
     * state, where 3 is treated as connected throughout this class.
     */
    public static int Get_ConnectInfo() {
        if (g_BluetoothType == 1) {
            if (mBluetoothLEService != null)
                return mBluetoothLEService.getState();
            else
                return 0;
        } else {
            if (mBluetoothService != null)
                return mBluetoothService.getState();
            else
                return 0;


        }
    }
    /**
     * Builds a fixed 7-byte frame in an 8-byte buffer. The six header bytes leave INDEX at 6,
     * bytes 2 and 3 are then set to 0 and 2, Cal_LRC over those six bytes fills index 6, and
     * Send_Len becomes 7. The check looks only at the Classic service, while Send_Byte routes by
     * g_BluetoothType.
     */
    public boolean Send_Byte_Update() {

        byte[] CR_Buf = new byte[8];
        int Send_Len = 0;
        int INDEX = 0;

        if( mBluetoothService !=null && mBluetoothService.getState() == 3) {

            CR_Buf[INDEX++] = (byte) 0x02;		// STX

            CR_Buf[INDEX++] = (byte) 0x2c;

            CR_Buf[INDEX++] = (byte) 0;
            CR_Buf[INDEX++] = (byte) 0;

            CR_Buf[INDEX++] = (byte) 0x30;
            CR_Buf[INDEX++] = (byte) 0x31;

            CR_Buf[2] = (byte) 0;
            // Multiplying by 0 keeps bit 6 clear, so byte 2 stays 0.
            CR_Buf[2] |= (byte) (0 * 0x40);		// 장애아닌경우 1

            CR_Buf[3] = (byte) 0;
            CR_Buf[3] = (byte) ((byte) 2 | CR_Buf[3]);		// Mode 는 무조건 2로 보낸다

            CR_Buf[INDEX] = (byte) Const.Cal_LRC(CR_Buf, INDEX);
            INDEX++;

            Send_Len = INDEX;

            Log.v(TAG, "Send_CR_Byte => " + Const.byteArrayToHex(CR_Buf, Send_Len));
            Send_Byte(CR_Buf, Send_Len);

            // Runs after the frame is handed to Send_Byte and passes 0 to the Classic service's
            // timer.
            Set_RecvWaitTime(0);

            return true;
        }

        // Nothing is sent when the Classic service is missing or not in state 3.
        return false;
    }
    /**
     * Send a message.
     * @param SendBuf  The bytes to send.
     * @param Size     The number of bytes to send.
     */
    public void Send_Byte(byte[] SendBuf, int Size) {

        // The type comes from the last Connect. A missing service or one not in state 3 makes this
        // a no-op apart from logging. The Classic path goes through sendByteMessage, which checks
        // state 3 again before writing.
        if (D) Log.v(TAG , "########### Send_Byte Start ##########\n");

        if (g_BluetoothType == 1) {
            // Check that we're actually connected (state 3) before trying anything
            if (mBluetoothLEService != null) {
                if (D) Log.v(TAG, " if (mBluetoothLEService != null) {");

                if (mBluetoothLEService.getState() == 3) {
                    if (D) Log.v(TAG, "  if (mBluetoothLEService.getState() == Const.STATE_CONNECTED) {");
                    BLE_Byte_Send(SendBuf, Size);
                } else {
                    if (D) Log.v(TAG, "  if (mBluetoothLEService.getState() != Const.STATE_CONNECTED) {");
                }
            } else {
                if (D) Log.v(TAG, " if (mBluetoothLEService == null) {");
            }
        } else {
            // Bluetooth CLassic
            // Check that we're actually connected (state 3) before trying anything
            if (mBluetoothService != null) {
                if (D) Log.v(TAG, " if (mBluetoothService != null) {");

                if (mBluetoothService.getState() == 3) {
                    if (D) Log.v(TAG, "if (mBluetoothService.getState() == Const.STATE_CONNECTED) {");
                    sendByteMessage(SendBuf, Size);
                } else {
                    if (D) Log.v(TAG, "if (mBluetoothService.getState() != Const.STATE_CONNECTED) {");
                }
            }
        }
    }

    /**
     * Appends CRLF when asked, encodes with the ksc5601 charset and sends through the path for the
     * stored type. For example, "AB" with isCRLF becomes 4 bytes. Nothing is sent unless that
     * type's service exists and is in state 3.
     */
    public void Send_String(String message, boolean isCRLF){
        try {
            byte[] sendLen;

            if (g_BluetoothType == 1) {
                if(isCRLF)
                {
                    message += "\r\n";
                }

                // BT_LE
                if (mBluetoothLEService != null && mBluetoothLEService.getState() == 3) {
                    // An unsupported charset name throws UnsupportedEncodingException, an
                    // IOException, which the catch below reports by printing its stack trace.
                    sendLen = message.getBytes("ksc5601");
                    BLE_Byte_Send(sendLen, sendLen.length);
                }
            } else {
                //Bluetooth Classic
                if (mBluetoothService != null && mBluetoothService.getState() == 3) {
                    if(isCRLF)
                    {
                        message += "\r\n";
                    }

                    sendLen = message.getBytes("ksc5601");
                    sendByteMessage(sendLen, sendLen.length);
                }
            }
        }catch (IOException e){
            e.printStackTrace();
        }
    }

}	///////////////// Class End ////////////////////////////////
