/*
 * Manages a single Android BLE GATT connection to a device with the service and characteristic
 * UUIDs below. It sends outgoing bytes through a write queue and turns notifications into framed
 * messages for a UI handler. connect bonds if needed and calls connectGatt; the callback then
 * discovers services, enableTXNotification subscribes to the notifying characteristic, and 600 ms
 * later state 3 is posted as a what-1 message. Outgoing bytes enter through writeValue into a
 * queue that keeps one write in flight. Incoming chunks are appended to the static g_BLEReadBuf,
 * checked by Recv_Proc and forwarded as what-2 messages, either at once or after a delay timer
 * that each new chunk cancels.
 */
package torrizo.co.kr.nm_1000;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BluetoothLEService extends Service {

    private static final String TAG = BluetoothLEService.class.getSimpleName();
    private static final boolean D = false;

    public static BluetoothManager mBluetoothManager;
    public static BluetoothAdapter mBluetoothAdapter;
    public static BluetoothGatt mBluetoothGatt;
    public static BluetoothGattService mRxService;
    public static BluetoothGattCharacteristic mTxChar;
    public static BluetoothGattCharacteristic mRxChar;

    /**
     * Connection state, shared statically. This class sets 0 on construction, 2 while connecting,
     * 3 once notifications are on, and 4 or 5 after failure or disconnect; each change is posted
     * as a what-1 message.
     */
    public static int mState = 0;
    private LinkedList<byte[]> writeQueue = new LinkedList<>();
    private boolean isWriting = false;
    private final Object mLock = new Object();
    private boolean mRequestCompleted = false;

    public static Context mContext;
    public static Handler mHandler;

    public static int g_BLEReadBufLen = 0;
    /**
     * Collects notification chunks until a frame is forwarded. It is emptied after each forward,
     * and also when the next chunk would overflow its 4096 bytes.
     */
    public static byte[] g_BLEReadBuf = new byte[4096];
    /**
     * The pending delayed-delivery timer. Send_Data creates it only when none is pending, and
     * Stop_Timer cancels it when a new chunk arrives.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    /**
     * Standard Client Characteristic Configuration descriptor, written to turn notifications on.
     */
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public final static UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * RX_CHAR is the characteristic written to, and TX_CHAR is the one whose notifications are
     * received.
     */
    public final static UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public final static UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");

    /**
     * At most one write is in flight at a time. isWriting is cleared in onCharacteristicWrite,
     * which calls back here for the next value, when the stack refuses a write (the value goes back
     * to the head of the queue for the next call) and on close. Needs mBluetoothGatt to be
     * non-null.
     */
    private void writeNextValueFromQueue() {
        // GATT 작업이 진행 중이면 작업이 끝난 후 다시 콜백됨
        if (isWriting) {
            return;
        }

        // 큐가 비었으면 작업을 종료
        if (writeQueue.size() == 0) {
            return;
        }

        // 큐에서 데이터를 가져와서 write
        isWriting = true;

        if (mRxService == null) {
            // Looked up lazily because close does not clear these static references; they are
            // filled in by enableTXNotification after discovery.
            mRxService = mBluetoothGatt.getService(RX_SERVICE_UUID);
        }
        if (mRxChar == null) {
            mRxChar = mRxService.getCharacteristic(RX_CHAR_UUID);
        }

        byte[] value = writeQueue.poll();
        mRxChar.setValue(value);

        // Write 요청 실패시 GATT 서비스 갱신
        if (!mBluetoothGatt.writeCharacteristic(mRxChar)) {
            writeQueue.addFirst(value);
            isWriting = false;
            // Rediscovery leads to onServicesDiscovered, which refreshes the characteristic
            // references. The requeued value waits until writeNextValueFromQueue runs again, and
            // the sleep blocks the calling thread for 500 ms.
            mBluetoothGatt.discoverServices();
            SystemClock.sleep(500);
        }
    }

    /**
     * Quiet time before a partial frame is forwarded, growing with the bytes collected: 600 bytes
     * gives 800 ms, 2000 gives 2000 ms, and 4096 or more falls back to 250 ms.
     */
    public long Get_Sleep_Time(int buflen) {
        long SleepTime = 250;

        if(buflen < 256)
           SleepTime = 250;
        else if(buflen < 500)
            SleepTime = 500;
        else if(buflen < 800)
            SleepTime = 800;
        else if(buflen < 1024)
            SleepTime = 1000;
        else if(buflen < 2048)
            SleepTime = 2000;
        else if(buflen < 3072)
            SleepTime = 2500;
        else if(buflen < 4096)
            SleepTime = 3000;

        return SleepTime;
    }

    /**
     * Checks whether buff holds one complete frame. It returns 1 if the length and check byte
     * match, 0 if the length does not match yet, -1 if the check byte is wrong and -2 if the
     * header is malformed. Both 0 and -1 also arm the delayed forward.
     */
    public int Recv_Proc(byte[] buff, int BuffLen) {
        int Status = 1, LenUD = 0;
        String StrLen = "";

        while (Status > 0) {
            switch (Status) {
                case 1:
                    if (buff[0] == 2)
                        Status++;
                    else
                        return -2;
                    break;
                case 2:
                    LenUD = 0;
                    if(buff[1] != 0)
                        Status++;
                    else
                        return -2;
                    break;
                case 3:
                    if(BuffLen >= 4) {
                        try {
                            StrLen = Const.ByteToHexStr(2, 4, buff);
                            // The length field is read from the first four characters of the hex
                            // text that Const.ByteToHexStr builds from the buffer and parsed as a
                            // decimal number; a parse failure falls through to -2.
                            LenUD = Integer.parseInt(StrLen.substring(0, 4));
                            Status++;
                            break;
                        }
                        catch (Exception e) {
                        }
                    }
                    return -2;
                case 4:
                    // The total must be the declared length plus 5 bytes of framing: a length
                    // field of 10 needs exactly 15 bytes.
                    if(BuffLen == (LenUD + 5))
                        Status++;
                    else {
                        Send_Data(1);
                        return 0;
                    }
                    break;
                case 5:
                    // The last byte must equal Const.Cal_LRC over all bytes before it.
                    if(Const.Cal_LRC(buff, (BuffLen - 1)) == buff[BuffLen - 1])
                        return 1;
                    else {
                        Send_Data(1);
                        return -1;
                    }
                case 6:
                    return -2;
                default:
                    break;
            }
        }

        return -1;
    }

    public void Send_Data(int Mode) {
        // Sends a copy rather than the live buffer, so the handler's array keeps its contents
        // after g_BLEReadBuf is cleared or refilled.
        final int tmpBufLen = g_BLEReadBufLen;
        final byte[] tmpBuf = new byte[tmpBufLen];

        Arrays.fill(tmpBuf, (byte)0);
        System.arraycopy(g_BLEReadBuf, 0, tmpBuf, 0, g_BLEReadBufLen);

        // Mode 0 forwards at once and clears the buffer. Any other mode forwards the same snapshot
        // after Get_Sleep_Time, unless a timer is already pending, in which case the earlier
        // snapshot is the one delivered.
        if(Mode == 0) {
            mHandler.obtainMessage(2, tmpBufLen, -1, tmpBuf).sendToTarget();

            try {
                Arrays.fill(g_BLEReadBuf, (byte) 0);
                g_BLEReadBufLen = 0;
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            if(mTimerTask == null)
            {
                // 수신 완료 타이머
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        mHandler.obtainMessage(2, tmpBufLen, -1, tmpBuf).sendToTarget();

                        try {
                            Arrays.fill(g_BLEReadBuf, (byte) 0);
                            g_BLEReadBufLen = 0;
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                mTimer = new Timer();
                mTimer.schedule(mTimerTask, Get_Sleep_Time(g_BLEReadBufLen));
            }
        }
    }

    public void Stop_Timer() {
        try {
            if(mTimerTask != null)
            {
                mTimerTask.cancel();
                mTimerTask = null;

                mTimer.cancel();
                mTimer = null;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the GATT callback thread, so g_BLEReadBuf and the timer are shared with the caller's
     * thread and the Timer thread.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        // BLE 수신 데이터(Notify) 발생시 콜백
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

            // Every new chunk cancels the pending delayed forward, so a partial frame is only
            // forwarded once no chunk has arrived for the whole delay.
            Stop_Timer();

            byte[] value = characteristic.getValue();
            // If the chunk would run past 4096 bytes, everything collected so far is dropped and
            // collection starts over with this chunk.
            if (g_BLEReadBufLen + value.length > g_BLEReadBuf.length) {
                Arrays.fill(g_BLEReadBuf, (byte) 0);
                g_BLEReadBufLen = 0;
            }
            int copyLen = Math.min(value.length, g_BLEReadBuf.length);
            System.arraycopy(value, 0, g_BLEReadBuf, g_BLEReadBufLen, copyLen);
            g_BLEReadBufLen += copyLen;

            int nState = Recv_Proc(g_BLEReadBuf, g_BLEReadBufLen);

            if(nState == 1) { // STX ~ CHK 데이터 수신 성공
                Send_Data(0);
            }
            else if((g_BLEReadBufLen == 1) && (g_BLEReadBuf[0] == 6
                    || g_BLEReadBuf[0] == 21
                    || g_BLEReadBuf[0] == 4))
            {   // TMS 펌업중이든 아니든 이 케이스를 만족하면 데이터 전송
                // A lone 6, 21 or 4 byte is forwarded at once even though it is not a framed
                // message; these are the single-byte replies used during the firmware transfer.
                Send_Data(0);
            }
            else if(nState != 0)
            {
                // For -1 and -2, only the raw bytes of this chunk are forwarded, not the whole
                // buffer, and then the buffer is cleared. For 0 the bytes stay collected.
                mHandler.obtainMessage(2, characteristic.getValue().length, -1, characteristic.getValue()).sendToTarget();

                try {
                    Arrays.fill(g_BLEReadBuf, (byte) 0);
                    g_BLEReadBufLen = 0;
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // BLE 발신 데이터 성공 콜백
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            // Clears the in-flight flag whatever the status, so the next queued value is written.
            isWriting = false;
            writeNextValueFromQueue();
        }

        // BLE 데이터 읽기 성공 콜백
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {

                mHandler.obtainMessage(2, characteristic.getValue().length, -1, characteristic.getValue()).sendToTarget();
            }
        }

        // BLE 연결 상태 변경 콜백
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

            // Service discovery is started whenever the link connects; notifications are only set
            // up after discovery succeeds.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // GATT 서비스 검색
                mBluetoothGatt.discoverServices();
            }
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A disconnect from state 3 becomes 5, and from state 2 it becomes 4; either way the
                // GATT is closed. The state is reported as what 1 either way.
                if (mState == 3) {
                    mState = 5;
                    disconnect();
                }
                else if (mState == 2) {
                    mState = 4;
                    close();
                }
                mHandler.obtainMessage(1, mState, -1).sendToTarget();
            }
        }

        // GATT 서비스 검색 완료 콜백
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {

            // If discovery fails, nothing is done and the state stays at 2.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (enableTXNotification()) {
                    TimerTask tt = new TimerTask() {
                        @Override
                        public void run() {
                            mState = 3;
                            mHandler.obtainMessage(1, mState, -1).sendToTarget();
                        }
                    };
                    Timer mTimerSend = new Timer();
                    mTimerSend.schedule(tt, 600);
                }
                else {
                    // One retry after 500 ms. A second failure sets state 4 without closing the
                    // GATT.
                    SystemClock.sleep(500);
                    if (enableTXNotification()) {
                        TimerTask tt = new TimerTask() {
                            @Override
                            public void run() {
                                mState = 3;
                                mHandler.obtainMessage(1, mState, -1).sendToTarget();
                            }
                        };
                        Timer mTimerSend = new Timer();
                        mTimerSend.schedule(tt, 600);
                    }
                    else {
                        mState = 4;
                        mHandler.obtainMessage(1, mState, -1).sendToTarget();
                    }
                }
            }
        }
    };

    /**
     * Calls initialize at once, so the Context must already be able to return the Bluetooth system
     * service.
     */
    public BluetoothLEService(Context context, Handler mainHandler) {

        mState = 0;

        mContext = context;
        mHandler = mainHandler;

        initialize();
    }

    // 값을 Queue에 넣고 writeNextValueFromQueue 호출
    public void writeValue(byte[] value) {

        // Values are written in arrival order; the write starts here only if nothing else is in
        // flight.
        writeQueue.offer(value);
        writeNextValueFromQueue();
    }

    public class LocalBinder extends Binder {
        public BluetoothLEService getService() {
            return BluetoothLEService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
    @Override
    public boolean onUnbind(Intent intent) {
        // After using a given device, you should make sure that BluetoothGatt.close() is called
        // such that resources are cleaned up properly.  In this particular example, close() is
        // invoked when the UI is disconnected from the Service.
        close();
        return super.onUnbind(intent);
    }
    private final IBinder mBinder = new LocalBinder();

    /**
     * Empties the pending write queue; a write already in flight is not affected.
     */
    public void isQueueClear() {
        if(!isQueueEmpty())
            writeQueue.clear();
    }

    public boolean isQueueEmpty() {
        if (writeQueue.size() == 0)
            return true;
        return false;
    }

    public boolean initialize() {

        // Get a reference to BluetoothAdapter through BluetoothManager.

        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null)
                return false;
        }
        // The adapter is fetched again on every call, even when the manager is already cached.
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null)
            return false;

        return true;
    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {

        if (mBluetoothAdapter != null && mBluetoothGatt != null) {
            mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        }
    }

    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null)
            Log.w(TAG, "BluetoothAdapter not initialized");
        else {
            mBluetoothGatt.readCharacteristic(characteristic);
        }
    }

    /**
     * Returns false only when the adapter, the address or the device is missing, or when bonding
     * cannot be started. Connection success is reported later through the callback.
     */
    public boolean connect(final String address) {

        mRequestCompleted = false;

        if (mBluetoothAdapter == null || address == null)
            return false;

        final BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device == null)
            return false;

        mState = 2;
        mHandler.obtainMessage(1, mState, -1).sendToTarget();

        // An unbonded device gets a bonding request and a 250 ms pause, and the GATT connection is
        // then made without waiting for bonding to finish. Exceptions from createBond are ignored.
        if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
            try {
                if (device.createBond())
                    SystemClock.sleep(250);
                else
                    return false;
            }
            catch (Exception e) {
            }
        }

        mBluetoothGatt = device.connectGatt(this, false, mGattCallback);

        return true;
    }

    public void disconnect() {
        try {
            mBluetoothGatt.disconnect();
        }
        catch (Exception e) {
        }

        // close runs even if disconnect threw, so the GATT is always released.
        close();
    }

    public void close() {
        if (mBluetoothGatt == null)
            return;

        mBluetoothGatt.close();
        mBluetoothGatt = null;
        // Clears the in-flight flag so a later connection's writes are not blocked by a write that
        // will never complete. Queued values are kept.
        isWriting = false;
    }

    public List<BluetoothGattService> getSupportedGattServices() {
        if (mBluetoothGatt == null)
            return null;

        return mBluetoothGatt.getServices();
    }

    // Rx 채널 notification
    public boolean enableTXNotification() {

        // Needs mBluetoothGatt to be non-null. A missing service or characteristic posts a what-5
        // message with a toast text and returns false.
        mRxService = mBluetoothGatt.getService(RX_SERVICE_UUID);

        if (mRxService == null) {
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();

            bundle.putString(Const.TOAST, "Noti Error. Rx service not found!\nPlease restart after a while.");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return false;
        }

        mTxChar = mRxService.getCharacteristic(TX_CHAR_UUID);
        if (mTxChar == null) {
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();

            bundle.putString(Const.TOAST, "Tx charateristic not found!");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return false;
        }

        mRxChar = mRxService.getCharacteristic(RX_CHAR_UUID);
        if (mRxChar == null) {
            Message msg = mHandler.obtainMessage(5);
            Bundle bundle = new Bundle();

            bundle.putString(Const.TOAST, "Rx charateristic not found!");
            msg.setData(bundle);
            mHandler.sendMessage(msg);
            return false;
        }

        // Notification is turned on both locally and on the device by writing the CCCD. The result
        // is true once that write has been issued, not once it has succeeded.
        mBluetoothGatt.setCharacteristicNotification(mTxChar,true);

        BluetoothGattDescriptor descriptor = mTxChar.getDescriptor(CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(descriptor);

        return true;
    }

    public synchronized int getState() {
        return mState;
    }
}
