/*
 * Runs a Bluetooth RFCOMM client link. connect closes any old link, starts a ConnectThread and
 * posts state 2. When the socket opens, that thread calls connected, which starts a
 * ConnectedThread and posts state 3. The ConnectedThread gathers incoming bytes into batches and
 * posts each batch, and it posts state 5 if the link ends without being cancelled. mState and both
 * thread fields are shared across threads and guarded by the instance monitor. start and stop
 * close the threads and set the state without posting anything, which later keeps fail from
 * reporting.
 */
package torrizo.co.kr.nm_1000;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Bluetooth Classic link to the NM-1000: an RFCOMM client on the Serial Port Profile. It reports
 * to the Handler as BluetoothLEService does: what 1 with the state in arg1 (2 connecting,
 * 3 connected, 4 failed, 5 lost), what 2 with the received bytes, and what 5 with a text under
 * Const.TOAST. Bytes that arrive within the receive wait time of each other go up as one message.
 */
public class BluetoothService {
    private static final String TAG = "BluetoothService";
    /**
     * The standard Serial Port Profile UUID; the secure and the insecure socket are both opened on
     * it.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mHandler;
    /**
     * Read and written only under this object's monitor; holds 0 idle, 2 connecting, 3 connected,
     * or the failure state 4 or 5 that fail posted.
     */
    private int mState;
    /**
     * Volatile because setTimer may change it from any thread while the ConnectedThread reads it
     * on every pass of its receive loop.
     */
    private volatile int mRecvWaitTime = 250;
    /**
     * At most one ConnectThread and one ConnectedThread exist at a time; cancelThreads closes and
     * clears both before a new one is made.
     */
    private ConnectThread mConnectThread;
    private ConnectedThread mConnectedThread;

    public BluetoothService(Context context, Handler handler) {
        mHandler = handler;
        mState = 0;
    }

    public synchronized int getState() {
        return mState;
    }

    /**
     * Every state change made here goes up as what 1 with the state in arg1; start and stop assign
     * mState directly, so they post nothing.
     */
    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(1, state, -1).sendToTarget();
    }

    /** Drops any link and goes back to idle (state 0). */
    public synchronized void start(int state) {
        // Whatever state is passed is stored as it is, with no message; a value other than 2 or 3
        // also makes later failure reports from old threads be dropped.
        cancelThreads();
        mState = state;
    }

    public synchronized void connect(BluetoothDevice device, boolean secure) {
        // Because connect holds the monitor until setState(2) returns, the synchronized connected
        // call of the new thread cannot post state 3 before state 2.
        cancelThreads();
        mConnectThread = new ConnectThread(device, secure);
        mConnectThread.start();
        setState(2);
    }

    public void write(byte[] out) {
        ConnectedThread link;
        synchronized (this) {
            // The state check and the read of mConnectedThread happen together under the lock, so
            // stop cannot clear the field between them; the socket write runs outside the lock so
            // a slow write does not block other callers.
            if (mState != 3) {
                return;
            }
            link = mConnectedThread;
        }
        link.write(out);
    }

    public synchronized void stop() {
        cancelThreads();
        mState = 0;
    }

    /** How long to wait for more bytes before handing up what came; 0 hands up every read. */
    public void setTimer(int ms) {
        mRecvWaitTime = ms;
    }

    /**
     * Called only from synchronized methods, so the two fields are never swapped while this runs;
     * closing each socket makes a blocked connect or read throw and end that thread.
     */
    private void cancelThreads() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * Runs on the ConnectThread. If getting the socket streams fails, the IOException goes back to
     * ConnectThread.run, which reports state 4.
     */
    private synchronized void connected(BluetoothSocket socket) throws IOException {
        mConnectThread = null;
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
        setState(3);
    }

    /**
     * Reports only while the link is still connecting or connected. A link torn down by stop, or a
     * second failure after one has already been posted, produces no message.
     */
    private void fail(int state, String text) {
        synchronized (this) {
            if (mState != 2 && mState != 3) {
                return;
            }
            setState(state);
        }
        // The text goes up as what 5 with the string under Const.TOAST, sent after the lock is
        // released.
        Message msg = mHandler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString(Const.TOAST, text);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice mDevice;
        private final boolean mSecure;
        private BluetoothSocket mSocket;

        ConnectThread(BluetoothDevice device, boolean secure) {
            mDevice = device;
            mSecure = secure;
        }

        @Override
        public void run() {
            try {
                // The secure flag picks between an authenticated socket and an insecure one; both
                // use the same service UUID.
                mSocket = mSecure ? mDevice.createRfcommSocketToServiceRecord(SPP_UUID)
                        : mDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the link is up or fails; cancelThreads closing mSocket from another
                // thread makes this call throw.
                mSocket.connect();
                connected(mSocket);
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "connect failed", e);
                // Closes the half-open socket before the failure is reported.
                cancel();
                fail(4, "Unable to connect device");
            }
        }

        void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                }
            } catch (IOException ignored) {
            }
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket mSocket;
        private final InputStream mIn;
        private final OutputStream mOut;
        /**
         * Set by cancel before the socket is closed, so that run can tell its own shutdown apart
         * from a lost link.
         */
        private volatile boolean mCancelled;

        ConnectedThread(BluetoothSocket socket) throws IOException {
            mSocket = socket;
            mIn = socket.getInputStream();
            mOut = socket.getOutputStream();
        }

        @Override
        public void run() {
            // The read buffer is reused for every read; each batch collects into a fresh
            // ByteArrayOutputStream.
            byte[] buffer = new byte[1024];
            try {
                while (!mCancelled) {
                    ByteArrayOutputStream received = new ByteArrayOutputStream();
                    // Blocks for the first chunk of a batch; a result of -1 means end of stream
                    // and leaves the loop.
                    int n = mIn.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    received.write(buffer, 0, n);
                    // Each arrival pushes the deadline out again. With a wait of 250 ms, bytes at
                    // t=0 and more at t=100 move the deadline to t=350; if nothing else comes by
                    // then, both chunks go up together.
                    long quietUntil = System.currentTimeMillis() + mRecvWaitTime;
                    while (mRecvWaitTime > 0 && System.currentTimeMillis() < quietUntil) {
                        if (mIn.available() > 0) {
                            // Reads no more than is already available, so this read never blocks
                            // past the deadline.
                            n = mIn.read(buffer, 0, Math.min(buffer.length, mIn.available()));
                            received.write(buffer, 0, n);
                            quietUntil = System.currentTimeMillis() + mRecvWaitTime;
                        } else {
                            // Polls every 10 ms while waiting for more bytes.
                            Thread.sleep(10);
                        }
                    }
                    byte[] data = received.toByteArray();
                    // The batch goes up as what 2, with its length in arg1 and the bytes as obj.
                    mHandler.obtainMessage(2, data.length, -1, data).sendToTarget();
                }
            } catch (IOException | InterruptedException e) {
                Log.e(TAG, "link read ended", e);
            }
            // A cancel closes the socket, which makes read throw; the flag keeps that shutdown
            // from being posted as a lost link.
            if (!mCancelled) {
                fail(5, "Device connection was lost");
            }
        }

        void write(byte[] data) {
            try {
                // Flushes so the bytes are pushed out now and not left in a stream buffer. A
                // failure is only logged, so the caller is not told about it.
                mOut.write(data);
                mOut.flush();
            } catch (IOException e) {
                Log.e(TAG, "write failed", e);
            }
        }

        void cancel() {
            // The flag is set before the close so that the read failure caused by the close is
            // taken as a cancel.
            mCancelled = true;
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
