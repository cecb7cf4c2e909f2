/*
 * Splits a firmware file into 1030-byte packets and sends them over Bluetooth, one step for each
 * single reply byte received. TMS_MakeFormat reads the file, resets the shared static progress
 * fields through TMS_Init and returns the packet array. Each reply byte is then passed, together
 * with that same array, to TMS_Recv_Proc. It sends packets through Bluetooth.sendByteMessage and
 * reports progress and outcome to the handler as what-6 messages. Because the progress lives in
 * static fields, only one transfer can run at a time, and TMS_MakeFormat must finish before the
 * first reply is handled.
 */
package torrizo.co.kr.nm_1000;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

public class BluetoothFWUpdate {

    private static final String TAG = "BluetoothFWUpdate";
    private static final boolean D = false;

    public static String TMS_FILE_NAME = "";
    public static boolean TMS_StartFlag = false;
    public static int TMS_FILE_PACKET_INDEX = 0;
    public static int TMS_FILE_PACKET_CNT = 0;
    /**
     * Current phase of TMS_Recv_Proc: 1 waits for the start bytes, 2 sends data packets, 3 waits
     * for the reply after the end-of-transmission byte.
     */
    public static int TMS_STEP = 1;
    public static int TMS_CCC_CNT = 0;
    public static int TMS_NAK_CNT = 0;
    /**
     * Data bytes per packet; each packet adds 3 header bytes in front and 3 behind (two CRC bytes
     * and a zero), 1030 in total.
     */
    private static final int XPACKET_SIZE = 1024;

    private Context mContext;
    private final Handler mHandler;

    public BluetoothFWUpdate(Context ctx, Handler handler) {
        mContext = ctx;
        mHandler = handler;
    }

    /**
     * Returns the transfer to phase 1 with no packets and no file name; called before packets are
     * built and after every finished or aborted transfer. TMS_StartFlag is not touched here.
     */
    public void TMS_Init() {
        TMS_STEP = 1;
        TMS_CCC_CNT = 0;
        TMS_NAK_CNT = 0;
        TMS_FILE_PACKET_CNT = 0;
        TMS_FILE_PACKET_INDEX = 0;
        TMS_FILE_NAME = "";
    }

    /**
     * Returns null if the file is null or missing, or if opening or reading fails; the failure
     * cases also post a what-6 message whose object is a negative code.
     */
    public byte[][] TMS_MakeFormat(File fil) {
        int Read_Len, Index = 0, SendCount = 1;
        byte[] ByteBuf = new byte[XPACKET_SIZE];
        byte[][] TMS_Packet_Buf = null;

        if ((fil == null) || (!fil.exists()))
            return null;

        try (FileInputStream in = new FileInputStream(fil.getPath())) {
            // available() is taken as the whole file length; a result of zero reports code -1 and
            // returns null.
            int nReadSize = in.available();

            if (nReadSize > 0) {
                TMS_Init();
                // Rounds up to whole packets: 2500 bytes gives 2 full packets plus 452 left over,
                // so 3 packets.
                TMS_FILE_PACKET_CNT = nReadSize / XPACKET_SIZE;
                if ((nReadSize % XPACKET_SIZE) > 0)
                    TMS_FILE_PACKET_CNT++;

                TMS_FILE_NAME = fil.getName();

                if(TMS_FILE_PACKET_CNT > 0) {
                    TMS_Packet_Buf = new byte[TMS_FILE_PACKET_CNT][XPACKET_SIZE + 6];

                    byte[] TMS_Init_Buf = new byte[XPACKET_SIZE + 6];
                    // Fills every packet with byte 26 first, so any part the read loop does not
                    // overwrite keeps that filler.
                    Arrays.fill(TMS_Init_Buf, (byte) 26); // CPM2_EOF
                    for (int i = 0; i < TMS_FILE_PACKET_CNT; i++) {
                        System.arraycopy(TMS_Init_Buf, 0, TMS_Packet_Buf[i], 0, XPACKET_SIZE + 6);
                    }

                    // Each pass fills one packet. A short final read pads the rest of ByteBuf with
                    // 26 so the CRC covers a full 1024 bytes: for 2500 bytes, the third read
                    // returns 452 and bytes 452..1023 become 26.
                    while ((Read_Len = in.read(ByteBuf, 0, ByteBuf.length)) > 0) { // 파일 끝을 읽을때까지 반복
                        // 마지막 패킷의 남은 영역은 EOF로 채움
                        if (Read_Len < XPACKET_SIZE)
                            Arrays.fill(ByteBuf, Read_Len, XPACKET_SIZE, (byte) 26);

                        TMS_Packet_Buf[Index][0] = 2;                                                   // STX 사용
                        // Packet numbers start at 1 and are cut to one byte, so packet 256 is
                        // numbered 0.
                        TMS_Packet_Buf[Index][1] = (byte) (SendCount & 0xFF);                          // 패킷 번호
                        // Bitwise complement of the packet number, letting the receiver check the
                        // header: number 1 gives 254.
                        TMS_Packet_Buf[Index][2] = (byte) (~((int) TMS_Packet_Buf[Index][1]) & 0xFF);  // ~패킷번호
                        System.arraycopy(ByteBuf, 0, TMS_Packet_Buf[Index], 3, XPACKET_SIZE);          // 데이타 영역

                        // CRC-16-CCITT over the 1024 data bytes, padding included, stored high
                        // byte first.
                        short crc = Const.CRC16_CCITT(ByteBuf, XPACKET_SIZE); // CRC 추가
                        TMS_Packet_Buf[Index][XPACKET_SIZE + 3] = (byte) ((crc >> 8) & 0xFF);
                        TMS_Packet_Buf[Index][XPACKET_SIZE + 4] = (byte) ((crc >> 0) & 0xFF);
                        TMS_Packet_Buf[Index][XPACKET_SIZE + 5] = 0; // 테일

                        Index++;
                        SendCount++;
                    }
                } else {
                    mHandler.obtainMessage(6, 1, -1, -2).sendToTarget();
                }
            } else {
                mHandler.obtainMessage(6, 1, -1, -1).sendToTarget();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            mHandler.obtainMessage(6, 1, -1, -3).sendToTarget();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            mHandler.obtainMessage(6, 1, -1, -4).sendToTarget();
            return null;
        }

        return TMS_Packet_Buf;
    }

    /**
     * buff must be the array from the last TMS_MakeFormat call, because indexing is checked
     * against TMS_FILE_PACKET_CNT, which that call set. Only RecvData[0] is read.
     */
    public void TMS_Recv_Proc(byte[] RecvData, byte[][] buff) throws InterruptedException {
        switch (TMS_STEP) {
            case 1:
                // Three 'C' or 'c' bytes in a row start the transfer; any other byte resets the
                // count.
                if ((RecvData[0] == 0x43) || (RecvData[0] == 0x63)) {
                    TMS_CCC_CNT++;

                    if (TMS_CCC_CNT >= 3) {
                        TMS_StartFlag = true;
                        TMS_FILE_PACKET_INDEX = 0;
                        TMS_NAK_CNT = 0;
                        Bluetooth.sendByteMessage(buff[TMS_FILE_PACKET_INDEX], XPACKET_SIZE + 6);
                        TMS_STEP++;
                    }
                } else {
                    TMS_CCC_CNT = 0;
                }
                break;
            case 2:
                if (RecvData[0] == 6) {
                    TMS_NAK_CNT = 0;
                    // A reply of 6 moves on to the next packet and clears the retry count. After
                    // the last packet, a single EOT byte is sent instead and the phase advances to
                    // 3.
                    TMS_FILE_PACKET_INDEX++;

                    mHandler.obtainMessage(6, 6, -1, null).sendToTarget(); // TMS Download

                    if (TMS_FILE_PACKET_INDEX < TMS_FILE_PACKET_CNT) { // TMS Download
                        Bluetooth.sendByteMessage(buff[TMS_FILE_PACKET_INDEX], XPACKET_SIZE + 6);
                    } else {
                        Bluetooth.sendByteMessage(Const.EOT_ARRAY, 1);
                        TMS_STEP++;
                    }
                } else if (RecvData[0] == 21) {
                    // A reply of 21 resends the same packet after 100 ms. The fourth one in a row
                    // (count > 3) aborts with a what-6/arg1 21 message and resets the state.
                    TMS_NAK_CNT++;

                    if (TMS_NAK_CNT > 3)
                    {
                        mHandler.obtainMessage(6, 21, -1, null).sendToTarget(); // TMS Download
                        TMS_Init();
                        Bluetooth.Set_RecvWaitTime(250);
                        break;
                    }

                    SystemClock.sleep(100);
                    Bluetooth.sendByteMessage(buff[TMS_FILE_PACKET_INDEX], XPACKET_SIZE + 6);
                }
                else if (RecvData[0] == 24)
                {
                    // A reply of 24 aborts at once with a what-6/arg1 24 message.
                    mHandler.obtainMessage(6, 24, -1, null).sendToTarget(); // TMS Download
                    TMS_Init();
                    Bluetooth.Set_RecvWaitTime(250);
                }
                break;
            case 3:
                // Any reply in phase 3 gets one more EOT, then completion is reported (arg1 4) and
                // the state is reset.
                if (RecvData[0] == 6) {
                    Bluetooth.sendByteMessage(Const.EOT_ARRAY, 1);
                } else {
                    Bluetooth.sendByteMessage(Const.EOT_ARRAY, 1);
                }
                mHandler.obtainMessage(6, 4, -1, null).sendToTarget(); // TMS Download
                TMS_Init();
                Bluetooth.Set_RecvWaitTime(250);
                break;
        }
    }
}
