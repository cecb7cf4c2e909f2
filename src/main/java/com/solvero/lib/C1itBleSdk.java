/*
 * Talks to a Bluetooth LE device through a single bleDevice. connect picks GATT UUIDs and a
 * connect timeout from the device name, registers a receiver for Bluetooth broadcasts and, 100 ms
 * later, starts the link and the timeout timer. Link state arrives through mResultListener, which
 * keeps isConnected and reports codes 0, 2 and 3 to the stored Connectlistener. Commands go
 * through cmdPacket, optionally with an XOR check byte, and are written 100 ms later on the main
 * looper. Replies and write failures both pass through mHandler to the ReaderResultlistener set by
 * the latest command.
 */
package com.solvero.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.solvero.lib.ble.BleInterface;
import com.solvero.lib.ble.bleDevice;
import com.solvero.lib.util.PrinterUtil;
import com.stealien.const_;

import java.util.ArrayList;
import java.util.UUID;

public class C1itBleSdk {
    private static final String TAG = "C1itBle SDK";
    private static final long DELAY_MILLIS = 100;
    private static final long CBP2200_CONNECT_TIMEOUT_MILLIS = 6000;
    private static final long CBP2000_CONNECT_TIMEOUT_MILLIS = 10000;
    private static final long CONNECT_TIMEOUT_INTERVAL = 100;

    private static C1itBleSdk m_instance = null;

    private final Context m_Context;
    private bleDevice m_BtDevice;
    private boolean m_registered;
    /**
     * Starts as a 6000 ms timer so disconnect has something to cancel before any connect; connect
     * replaces it for each device.
     */
    private ConnectTimeoutTimer connectTimeoutTimer = new ConnectTimeoutTimer(CBP2200_CONNECT_TIMEOUT_MILLIS);

    /**
     * Set by disconnect so the following code 0 result is not forwarded to connectlistener; it is
     * cleared when that result arrives.
     */
    private boolean isIntentionalDisconnect;
    private boolean isConnected;
    private String address;
    private String name;

    private C1itSdkLinstener.ReaderResultlistener readerResultlistener;
    private C1itSdkLinstener.Connectlistener connectlistener;
    /**
     * Runs on the main thread. arg1 43001 comes only from a failed write in writeAfterDelay and
     * maps to onErrorTimeOut; receiveData sends arg1 0 with reply bytes. Exceptions, including a
     * missing listener, are logged and dropped.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (msg.arg1 == 43001) {
                    readerResultlistener.onErrorTimeOut();
                    return;
                }
                readerResultlistener.onResultlistener((byte[]) msg.obj);
            } catch (Exception e) {
                Log.d(const_.S1(17), e.toString());
            }
        }
    };

    BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String addr = null;
            String devicenm = null;
            String bondstate = null;

            // The name filter applies only when the intent carries a device; intents without one
            // go straight to the action checks.
            BluetoothDevice remoteDevice = intent.getParcelableExtra(const_.S1(18));
            if (remoteDevice != null) {
                // NOTE : BondState
                if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDING)
                    bondstate = const_.S1(19);
                else if (remoteDevice.getBondState() == BluetoothDevice.BOND_BONDED)
                    bondstate = const_.S1(20);
                else
                    bondstate = const_.S1(21);

                // NOTE : Name of Device
                // NOTE : MAC Address of Device
                devicenm = remoteDevice.getName();
                addr = remoteDevice.getAddress();

                // Ignore devices whose name matches neither supported model
                if (devicenm == null || !devicenm.contains(const_.S1(22)) && !devicenm.contains(const_.S1(23))) {
                    return;
                }
            }

            String action = intent.getAction();

            if (action.equals(const_.S1(28))) {
                Log.w(const_.S1(31), const_.S1(38));
            } else if (action.equals(const_.S1(27))) {
                int state = intent.getIntExtra(const_.S1(35), Integer.MIN_VALUE);
                // STATE_ON reconnects with the address, name and listener saved by the last
                // connect unless already connected; STATE_OFF drops the device link. Other states
                // are ignored.
                switch (state) {
                    case BluetoothAdapter.STATE_ON:
                        Log.w(const_.S1(31), const_.S1(36));
                        if (!isConnected) {
                            connect(address, name, connectlistener);
                        }
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Log.w(const_.S1(31), const_.S1(37));
                        m_BtDevice.disconnect();
                        break;
                }
            } else if (action.equals(const_.S1(26))) {
                Log.w(const_.S1(31), const_.S1(34));
                m_BtDevice.disconnect();
            } else if (action.equals(const_.S1(25))) {
                Log.w(const_.S1(31), const_.S1(33) + bondstate + const_.S1(30) + addr + const_.S1(30) + devicenm + const_.S1(29));
            } else if (action.equals(const_.S1(24))) {
                Log.w(const_.S1(31), const_.S1(32) + bondstate + const_.S1(30) + addr + const_.S1(30) + devicenm + const_.S1(29));
                // Cancelling here keeps onFinish from reporting code 3 once this broadcast has
                // arrived.
                connectTimeoutTimer.cancel();
            }
        }
    };

    private final BleInterface.ResultLinstener mResultListener = new BleInterface.ResultLinstener() {
        @Override
        public void ConnectionResultListener(int result) {
            // Codes other than 0, 2 and 3 are ignored. Code 3 is also what ConnectTimeoutTimer
            // reports, so listeners see timeouts and failures the same way.
            switch (result) {
                case 0:
                    Log.w(const_.S1(40), const_.S1(43));
                    Log.w(const_.S1(40), const_.S1(39));
                    if (!isIntentionalDisconnect) {
                        connectlistener.onConnectResultlistener(0);
                    }
                    isIntentionalDisconnect = false;
                    isConnected = false;

                    break;
                case 2:
                    Log.w(const_.S1(40), const_.S1(42));
                    Log.w(const_.S1(40), const_.S1(39));
                    isConnected = true;
                    connectlistener.onConnectResultlistener(2);
                    break;
                case 3:
                    Log.w(const_.S1(40), const_.S1(41));
                    Log.w(const_.S1(40), const_.S1(39));
                    connectlistener.onConnectResultlistener(3);
                    isConnected = false;
                    break;
            }
        }

        @Override
        public void MessageResultListener(byte[] data) {
            receiveData(data);
        }
    };

    /**
     * The constructor is public and also sets m_instance, so building one directly replaces the
     * object getInstance returns.
     */
    public C1itBleSdk(Context context) {
        m_Context = context;
        m_instance = this;
        initDevice();
    }

    /**
     * XOR of all bytes, so an empty array gives 0 and {0x02, 0xc6} gives 0xc4.
     */
    private byte calcLRC(byte[] b) {
        byte Xcode = 0;
        for (byte value : b) {
            Xcode ^= value;
        }
        return Xcode;
    }

    /**
     * The write is posted 100 ms later, so when this runs on the main thread the listener assigned
     * after writeDevice is in place before the write and its reply. With addLRC the sent packet is
     * one byte longer than c.
     */
    private void cmdPacket(byte[] c, boolean addLRC, C1itSdkLinstener.ReaderResultlistener resultlistener) {
        if (addLRC) {
            byte[] cmd = new byte[c.length + 1];
            System.arraycopy(c, 0, cmd, 0, c.length);
            cmd[c.length] = calcLRC(c);
            writeDevice(cmd);
        } else {
            writeDevice(c);
        }
        readerResultlistener = resultlistener;
    }

    /**
     * Later calls ignore context and return the existing object.
     */
    public static C1itBleSdk getInstance(Context context) {
        if (m_instance == null) {
            synchronized (C1itBleSdk.class) {
                m_instance = new C1itBleSdk(context);
            }
        }
        return m_instance;
    }

    /**
     * Runs once per constructed object, so the model type and code are set before any connect.
     */
    private void initDevice() {
        m_BtDevice = new bleDevice(m_Context, mResultListener);
        m_BtDevice.setBleModelType(20);
        bleDevice.VAN_CODE(Setting.KIS_CODE);
    }

    /**
     * arg1 0 keeps the handler on the result path rather than the failed-write path.
     */
    private void receiveData(byte[] data) {
        Log.d(const_.S1(45), const_.S1(44) + POSHelper.bytesToHex(data));

        Message msg = mHandler.obtainMessage();
        msg.arg1 = 0;
        msg.obj = data;
        mHandler.sendMessage(msg);

    }

    private void writeDevice(byte[] data) {  //블루투스가 연결되고, 데이터 전송시 호출
        Log.d(const_.S1(47), const_.S1(46) + POSHelper.bytesToHex(data));
        new Handler(Looper.getMainLooper()).postDelayed(() -> writeAfterDelay(data), DELAY_MILLIS);
    }

    public void cmdPacket(byte[] c, C1itSdkLinstener.ReaderResultlistener resultlistener) {
        cmdPacket(c, false, resultlistener);
    }

    /**
     * address, name and connectlistener are kept for the reconnect on STATE_ON. The name picks
     * both the UUID set and the timeout (6000 or 10000 ms), and a null name throws at contains.
     * The receiver is registered on every call, and m_registered lets disconnect unregister it.
     */
    public void connect(String address, String name, C1itSdkLinstener.Connectlistener connectlistener) {
        UUID uuidService;
        UUID uuidCharIN;
        UUID uuidCharOUT;
        UUID uuidDescIN;
        UUID uuidDescOUT;

        this.address = address;
        this.name = name;
        this.connectlistener = connectlistener;

        uuidService = UUID.fromString(const_.S1(48));

        if (name.contains(const_.S1(49))) {
            uuidCharIN = UUID.fromString(const_.S1(50));
            uuidCharOUT = UUID.fromString(const_.S1(51));
            uuidDescIN = UUID.fromString(const_.S1(52));
            uuidDescOUT = UUID.fromString(const_.S1(51));

            connectTimeoutTimer = new ConnectTimeoutTimer(CBP2200_CONNECT_TIMEOUT_MILLIS);
        } else {
            uuidCharIN = UUID.fromString(const_.S1(53));
            uuidCharOUT = UUID.fromString(const_.S1(54));
            uuidDescIN = UUID.fromString(const_.S1(54));
            uuidDescOUT = UUID.fromString(const_.S1(54));

            connectTimeoutTimer = new ConnectTimeoutTimer(CBP2000_CONNECT_TIMEOUT_MILLIS);
        }

        // Argument order is service, OUT characteristic, IN descriptor, IN characteristic, OUT
        // descriptor.
        m_BtDevice.setGattUUID(uuidService, uuidCharOUT, uuidDescIN, uuidCharIN, uuidDescOUT);

        IntentFilter intent = new IntentFilter();
        intent.addAction(const_.S1(55));
        intent.addAction(const_.S1(56));
        intent.addAction(const_.S1(57));
        intent.addAction(const_.S1(58));
        intent.addAction(const_.S1(59));
        intent.addAction(const_.S1(60));
        m_Context.registerReceiver(mBluetoothReceiver, intent);
        m_registered = true;

        new Handler(Looper.getMainLooper()).postDelayed(() -> connectAfterDelay(address), DELAY_MILLIS);
    }

    /**
     * Checking m_registered avoids the IllegalArgumentException Android throws when unregistering
     * a receiver that is not registered.
     */
    public void disconnect() {
        isIntentionalDisconnect = true;
        // A connect still pending must not report its timeout after this.
        connectTimeoutTimer.cancel();
        if (m_registered) {
            m_Context.unregisterReceiver(mBluetoothReceiver);
            m_registered = false;
        }

        m_BtDevice.disconnect();
    }

    public synchronized boolean isConnected() {
        return isConnected;
    }

    /**
     * The timer starts right after the connect request, so the timeout counts from the delayed
     * request, not from connect().
     */
    public void connectAfterDelay(String address) {
        m_BtDevice.connect(address);
        connectTimeoutTimer.start();
    }

    /**
     * A false from write becomes an arg1 43001 message. On that path the handler reads only arg1,
     * not obj.
     */
    public void writeAfterDelay(byte[] data) {
        boolean result = m_BtDevice.write(data);
        Log.d(const_.S1(63), result ? const_.S1(61) : const_.S1(62));
        if (!result) {
            Message msg = mHandler.obtainMessage();
            msg.arg1 = 43001;
            msg.obj = const_.S1(64);

            mHandler.sendMessage(msg);
        }
    }

    /**
     * Polls isConnected every 100 ms and cancels itself once connected. If it reaches the end
     * still unconnected, it reports code 3.
     */
    private class ConnectTimeoutTimer extends CountDownTimer{

        private ConnectTimeoutTimer(long millisInFuture) {
            super(millisInFuture, CONNECT_TIMEOUT_INTERVAL);
        }

        @Override
        public void onTick(long l) {
            if (isConnected) {
                cancel();
            }
        }

        @Override
        public void onFinish() {
            if(!isConnected){
                connectlistener.onConnectResultlistener(3);
            }
        }
    }

    /**
     * Returns "" unless padChar is exactly one character, and returns the original when it is
     * longer than length. For example, leftPad("7", "0", 3) gives "007".
     */
    public String leftPad(String originalString, String padChar, int length) {
        StringBuilder padStr = new StringBuilder();
        if(padChar.length() != 1){
            return "";
        }

        if(originalString.length() > length) return originalString;

        for(int i = originalString.length() ; i < length ; i++){
            padStr.append(padChar);
        }

        return padStr + originalString;
    }

    public static class Content {
        public String title;
        public String value;

        /**
         * Null title or value become empty strings, so later formatting never sees null.
         */
        public static Content create(String title, String value) {
            Content content = new Content();

            content.title = title != null ? title : "";
            content.value = value != null ? value : "";

            return content;
        }
    }

    /**
     * The caller's bytes go out unchanged except for the appended XOR byte.
     */
    public void requestAppToAppPrint(byte[] sendData, C1itSdkLinstener.ReaderResultlistener resultlistener) {
        cmdPacket(sendData, true, resultlistener);
    }

    /**
     * Packet: 0x02, 0xc6, two length bytes, bold title, body text, then, when sendData is given, a
     * 0x1c separator and sendData; cmdPacket appends the XOR byte last. The body uses getBytes()
     * with the platform default charset.
     */
    public void requestPrint(String branchName, ArrayList<Content> specialPrintContentList, byte[] sendData, C1itSdkLinstener.ReaderResultlistener resultlistener) {
        byte[] FS_Character = { 0x1c };

        byte[] message = PrinterUtil.makePrintText(branchName, specialPrintContentList).getBytes();
        byte[] titleMessage = PrinterUtil.makePrintTextTitleBold(branchName);

        // 4-byte header: STX, command, 2-byte length
        int sendDataSize = titleMessage.length + message.length + 4;

        if (sendData != null) {
            sendDataSize = sendDataSize + 1 + sendData.length;
        }

        byte[] printData = new byte[sendDataSize];
        // The length leaves out the 4 header bytes. Its decimal digits are read back as hex pairs,
        // so a length of 1234 is sent as 0x12, 0x34.
        String messageLength = leftPad(
                String.valueOf(sendDataSize - 4), const_.S1(65), 4);
        int messageLength1 = Integer.valueOf(messageLength.substring(0, 2), 16);
        int messageLength2 = Integer.valueOf(messageLength.substring(2, 4), 16);
        printData[0] = (byte) 0x02;
        printData[1] = (byte) 0xc6;
        printData[2] = (byte) messageLength1;
        printData[3] = (byte) messageLength2;
        System.arraycopy(titleMessage, 0, printData, 4, titleMessage.length);
        System.arraycopy(message, 0, printData, titleMessage.length + 4, message.length);

        if (sendData != null) {
            System.arraycopy(FS_Character, 0, printData, titleMessage.length + 4 + message.length, 1);
            System.arraycopy(sendData, 0, printData, titleMessage.length + 4 + message.length + 1, sendData.length);
        }

        cmdPacket(printData, true, resultlistener);
    }
}
