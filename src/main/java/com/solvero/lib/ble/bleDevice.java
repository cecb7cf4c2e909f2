/*
 * Drives one GATT link from connect to ready. A successful connection starts service discovery,
 * which looks up the service and both characteristics set by setGattUUID (so that call must come
 * first) and enables notifications. The descriptor write completing marks the link ready. Outgoing
 * frames are queued and sent piece by piece, and each write's callback releases the next piece.
 * Any drop goes through closeGatt, which resets readiness and the queue before the code is
 * reported. The queue and both flags are guarded by this object's lock, since callers and
 * callbacks may run on different threads.
 */
package com.solvero.lib.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.util.Log;

import com.solvero.lib.Setting;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;
import java.util.UUID;

/**
 * GATT client of the reader: writes go to the OUT characteristic in pieces of at most 20 bytes,
 * one at a time; notifications of the IN characteristic, enabled through its client
 * configuration descriptor, go to MessageResultListener. Connection codes: 2 once notifications
 * are on, 3 when the link or its services fail, 0 when an open link drops.
 */
public class bleDevice {
    private static final String TAG = "bleDevice";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Example: a 45-byte frame is queued as pieces of 20, 20 and 5 bytes.
     */
    private static final int CHUNK = 20;

    private final Context mContext;
    private final BleInterface.ResultLinstener mListener;
    private final Queue<byte[]> mWriteQueue = new ArrayDeque<>();
    private int mModelType;
    private UUID mService;
    private UUID mCharOut;
    private UUID mCharIn;
    private BluetoothGatt mGatt;
    private BluetoothGattCharacteristic mOut;
    /**
     * True while a write awaits onCharacteristicWrite; GATT allows one outstanding operation, so
     * writeNext waits for it.
     */
    private boolean mWriting;
    /**
     * True from onReady until closeGatt; write refuses data before then.
     */
    private boolean mReady;

    public bleDevice(Context context, BleInterface.ResultLinstener listener) {
        mContext = context;
        mListener = listener;
    }

    public void setBleModelType(int type) {
        mModelType = type;
    }

    public static void VAN_CODE(int code) {
        Setting.VAN_CODE(code);
    }

    /**
     * The service, the characteristic written to, the IN descriptor, the characteristic that
     * notifies, and the OUT descriptor. Notifications are enabled on the IN characteristic's own
     * client configuration descriptor.
     */
    public void setGattUUID(UUID service, UUID charOut, UUID descIn, UUID charIn, UUID descOut) {
        mService = service;
        mCharOut = charOut;
        mCharIn = charIn;
    }

    public void connect(String address) {
        try {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
            mGatt = device.connectGatt(mContext, false, mCallback, BluetoothDevice.TRANSPORT_LE);
        } catch (RuntimeException e) {
            Log.e(TAG, "connect failed", e);
            // getRemoteDevice throws for a malformed address, and that is reported as a failed
            // connect.
            mListener.ConnectionResultListener(3);
        }
    }

    public void disconnect() {
        if (mGatt != null) {
            mGatt.disconnect();
        } else {
            // With no GATT open, the drop is reported at once; otherwise it arrives through
            // onConnectionStateChange.
            mListener.ConnectionResultListener(0);
        }
    }

    public synchronized boolean write(byte[] data) {
        // Returns false before the link is ready or when the OUT characteristic is missing; the
        // frame is not kept.
        if (!mReady || mOut == null) {
            return false;
        }
        for (int off = 0; off < data.length; off += CHUNK) {
            mWriteQueue.add(Arrays.copyOfRange(data, off, Math.min(data.length, off + CHUNK)));
        }
        writeNext();
        return true;
    }

    private synchronized void writeNext() {
        if (mWriting || mWriteQueue.isEmpty()) {
            return;
        }
        mOut.setValue(mWriteQueue.poll());
        // writeCharacteristic returns false when the stack refuses the write; the rest of the
        // queue is then cleared, so later pieces of that frame are not sent.
        mWriting = mGatt.writeCharacteristic(mOut);
        if (!mWriting) {
            mWriteQueue.clear();
        }
    }

    /**
     * Flags and queue are reset under the lock, then the GATT is closed and cleared so a later
     * connect starts fresh.
     */
    private void closeGatt() {
        synchronized (this) {
            mReady = false;
            mWriting = false;
            mWriteQueue.clear();
        }
        if (mGatt != null) {
            mGatt.close();
            mGatt = null;
        }
    }

    private final BluetoothGattCallback mCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Read before closeGatt clears it: a link that was ready reports 0, and one that
                // dropped during setup reports 3.
                boolean wasReady = mReady;
                closeGatt();
                mListener.ConnectionResultListener(wasReady ? 0 : 3);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattService service = gatt.getService(mService);
            BluetoothGattCharacteristic in = service == null ? null : service.getCharacteristic(mCharIn);
            mOut = service == null ? null : service.getCharacteristic(mCharOut);
            // Disconnecting here leads to STATE_DISCONNECTED, which reports 3 because ready was
            // never reached.
            if (status != BluetoothGatt.GATT_SUCCESS || in == null || mOut == null) {
                gatt.disconnect();
                return;
            }
            gatt.setCharacteristicNotification(in, true);
            BluetoothGattDescriptor cccd = in.getDescriptor(CCCD);
            // Without a configuration descriptor, the link counts as ready at once.
            if (cccd == null) {
                onReady();
                return;
            }
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(cccd);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // Ready follows the descriptor write, whatever its status.
            onReady();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (bleDevice.this) {
                // Clearing the flag lets writeNext send the next queued piece; when the queue is
                // empty, nothing more happens.
                mWriting = false;
            }
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Only notifications from the IN characteristic are passed on.
            if (characteristic.getUuid().equals(mCharIn)) {
                mListener.MessageResultListener(characteristic.getValue());
            }
        }
    };

    private void onReady() {
        synchronized (this) {
            mReady = true;
        }
        mListener.ConnectionResultListener(2);
    }
}
