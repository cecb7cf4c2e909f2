/*
 * Manages classic Bluetooth RFCOMM links for the app. It listens for incoming clients, opens
 * outgoing secure or insecure sockets, runs one reader thread per live socket, and writes bytes to
 * one, some or all connected sockets. Every outcome is reported to the owner's Handler as numbered
 * messages. Connected sockets and their reader threads are kept in a BluetoothSocketConfig
 * obtained in startSession, so startSession must run before any connect, write or disconnect call.
 * Public entry points and the worker threads synchronize on the model instance, so registration
 * and teardown of sockets happen one at a time.
 */
package com.elvotro.android.kis.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.elvotro.android.kis.lib.Logger;
import com.elvotro.android.kis.lib.Util;
import com.stealien.const_;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

public class BluetoothConnModel {

    /**
     * Sent as an empty Handler message only by UnsecureSocketThread, and only after its insecure
     * connect succeeds. It is public so the receiving Handler can match it.
     */
    public static final int UNSECURE_CONNECT = 2001;

    private static final String NAME = "BluetoothConn";

    /**
     * The same UUID is used for the listening service record and for outgoing sockets, so two
     * devices running this model meet on the same record.
     */
    private static final UUID CUSTOM_UUID = UUID.fromString(const_.S1(279));

    public static final String BT_READ_EXCEPTION = "com.elvotro.android.aishua.BT_READ_EXCEPTION";
    /**
     * Name of the private preferences file, and its key, in which a successful insecure connection
     * is recorded as true.
     */
    private static final String UNSECURE_BT_CONNECT_NAME = "unsecureBtConnectName";
    private static final String UNSECURE_BT_CONNECT = "unsecureBtConnect";

    Logger logger = Logger.getInstance(BluetoothConnModel.class);

    private final Context mContext;

    private final Handler mHandler;

    /**
     * Assigned only in startSession. connected, disconnectSocket, the write methods, terminated
     * and ConnectedThread.run all dereference it, so they need startSession to have run first.
     */
    private BluetoothSocketConfig mSocketConfig = null;

    /**
     * Holds the current listener. disconnectServerSocket sets it to null, and startSession creates
     * a new one only while it is null.
     */
    private ServerSocketThread mServerSocketThread;

    private final BluetoothAdapter mAdapter;

    /**
     * Chooses the thread that connectTo starts: true gives UnsecureSocketThread, false gives
     * SocketThread. The constructor sets it to false.
     */
    private boolean conectStyle;

    /**
     * Notify the commandsender the state of bluetooth is change
     * 
     * @param isConnect
     *            true means connect, otherwise means disconnect
     */
    private void notifyCommandState(boolean isConnect) {
        // Handler message code 6 carries a boolean under a string key. It is sent true from
        // connected, and false from disconnectSocket and from a failed outgoing connect.
        Message msg = mHandler.obtainMessage(6);
        Bundle bundle = new Bundle();
        bundle.putBoolean(const_.S1(280), isConnect);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    private void notifyUiFromToast(String message) {
        // Handler message code 5 carries text for a toast. It is used for the "has connected"
        // notice and for a failed listener setup.
        Message msg = mHandler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString(const_.S1(281), message);
        msg.setData(bundle);
        mHandler.sendMessage(msg);
    }

    /**
     * Constructor Initiate the bluetooth model
     * 
     * @param context
     * @param handler
     */
    public BluetoothConnModel(Context context, Handler handler) {
        conectStyle = false;
        mAdapter = BluetoothAdapter.getDefaultAdapter();
        mHandler = handler;
        mContext = context;
    }

    /**
     * Enter into a connect session
     * 
     * @param device
     *            the pairing bluetooth device
     */
    public synchronized void connectTo(BluetoothDevice device) {
        logger.debug("[connectTo] ClientSocketThread start...");
        // enable only asks the adapter to turn on and returns at once. The connect thread below is
        // created without waiting for the adapter to finish enabling.
        BluetoothAdapter btAdopter = BluetoothAdapter.getDefaultAdapter();
        if (!btAdopter.isEnabled()) {
            btAdopter.enable();
        }
        if (conectStyle) {
            logger.debug("不用配对码连接通道");
            // Constructing UnsecureSocketThread sleeps two seconds on this calling thread while it
            // holds the model's lock. Other synchronized calls wait during that time.
            new UnsecureSocketThread(device).start();
        } else {
            new SocketThread(device).start();
        }
    }

    /**
     * Received the paired socket, enter into a connected session
     * 
     * @param socket
     */
    public synchronized void connected(BluetoothSocket socket) {
        logger.debug("[connected]");
        String connectMessage = socket.getRemoteDevice().getName() + " has connected.";
        notifyUiFromToast(connectMessage);
        notifyCommandState(true);
        // The socket is registered together with its reader thread before that thread starts.
        // ConnectedThread.run keeps reading only while mSocketConfig reports this socket as
        // connected.
        ConnectedThread connectedThread = new ConnectedThread(socket);
        mSocketConfig.registerSocket(socket, connectedThread, 1);

        logger.debug("[connected] connectedThread hashcode = " + connectedThread.toString());

        connectedThread.start();
    }

    /**
     * Disconnect the server socket, but the client socket is stand still.
     */
    public void disconnectServerSocket() {
        logger.debug(const_.S1(282));
        // Closing the listener makes its blocked accept throw. Because disconnect clears the valid
        // flag first, the listener thread then returns without opening a new listener.
        if (mServerSocketThread != null) {
            mServerSocketThread.disconnect();
            mServerSocketThread = null;

            logger.debug(const_.S1(283));
        }
    }

    /**
     * Disconnect the client socket, and notify the commandsender, finally, remove the socket
     * from mSocketConfig.
     * 
     * @param socket
     */
    public synchronized void disconnectSocket(BluetoothSocket socket) {
        logger.debug("[disconnectSocket] ------------------" + socket.toString() + " ; device name is "
                + socket.getRemoteDevice().getName());
        // Notifications and unregistering happen only for a socket that is still registered. A
        // second call for the same socket, for example after a read failure and then terminated,
        // only logs.
        if (mSocketConfig.isSocketConnected(socket)) {
            notifyCommandState(false);
            // Message code 7 is sent empty, right after the false connection state.
            mHandler.sendEmptyMessage(7);
            mSocketConfig.unregisterSocket(socket);
        } else {
            logger.debug("[disconnectSocket] mSocketConfig doesn't contain the socket: " + socket.toString()
                    + " ; device name is " + socket.getRemoteDevice().getName());
        }
    }

    public void disconnectSocketFromAddress(String address) {
        // Disconnects every socket that containSockets returns for this remote address. Each
        // socket goes through disconnectSocket, so each one notifies the Handler separately.
        for (BluetoothSocket socket : mSocketConfig.containSockets(address)) {
            disconnectSocket(socket);
        }
    }

    public boolean isConectStyle() {
        return conectStyle;
    }

    /**
     * Always returns 0
     * 
     * @param buffer
     * @return
     */
    public int read(byte[] buffer) {
        return 0;
    }

    public void setConectStyle(boolean conectStyle) {
        this.conectStyle = conectStyle;
    }

    /**
     * Are entering into a server socket session
     */
    public synchronized void startSession() {
        logger.debug("[startSession] ServerSocketThread start...");
        if (mServerSocketThread == null) {
            logger.debug("[startSession] mServerSocketThread is dead");
            mServerSocketThread = new ServerSocketThread();
            mServerSocketThread.start();
        } else {
            logger.debug("[startSession] mServerSocketThread is alive : " + this);
        }

        // mSocketConfig is fetched on every call, even when the listener already existed.
        mSocketConfig = BluetoothSocketConfig.getInstance();
    }

    /**
     * Disconnect the server socket and all connected sockets.
     */
    public void terminated() {
        logger.debug(const_.S1(284));

        // The listener is closed first. Then every socket in the connected list is passed to
        // disconnectSocket, which notifies the Handler and unregisters it.
        disconnectServerSocket();

        for (BluetoothSocket socket : mSocketConfig.getConnectedSocketList()) {
            logger.debug(const_.S1(286) + mSocketConfig.getConnectedSocketList().size());
            disconnectSocket(socket);
        }
        logger.debug(const_.S1(285) + mSocketConfig.getConnectedSocketList().size());
    }

    /**
     * Write info to all connected client.
     * 
     * @param bytesToWrite
     *            single socket output byte array
     */
    public void writeToAllSockets(byte[] bytesToWrite) {
        logger.debug(const_.S1(287));
        // The hex string of the whole array is used only for logging.
        String message = Util.BinToHex(bytesToWrite, 0, bytesToWrite.length);
        logger.debug(const_.S1(288) + message);

        for (BluetoothSocket socket : mSocketConfig.getConnectedSocketList()) {
            // The lock is taken once per socket, not around the whole loop, so other synchronized
            // calls can run between two writes.
            synchronized (this) {
                writeToSocket(socket, bytesToWrite);
                logger.debug("[writeToAllDevices] currentTimeMillis: " + System.currentTimeMillis());
            }
        }
    }

    /**
     * Write info to the target bluetooth device.
     * 
     * @param bytesToWrite
     *            single socket output byte array
     * @param address
     *            of the target bluetooth device
     */
    public void writeToAllSockets(byte[] bytesToWrite, String address) {
        logger.debug(const_.S1(289));
        logger.error(const_.S1(290) + address);
        String message = Util.BinToHex(bytesToWrite, 0, bytesToWrite.length);
        logger.debug(const_.S1(291) + message);

        for (BluetoothSocket socket : mSocketConfig.getConnectedSocketList()) {
            synchronized (this) {
                // Only the first connected socket whose remote address equals the given one
                // receives the bytes, and the method returns after it. If nothing matches, nothing
                // is written.
                if (address.equals(socket.getRemoteDevice().getAddress())) {
                    writeToSocket(socket, bytesToWrite);
                    logger.debug("[writeToAllDevices] currentTimeMillis: " + System.currentTimeMillis());
                    return;
                }
            }
        }
    }

    /**
     * Write info to a single connected socket
     * 
     * @param socket
     * @param bytesToWrite
     *            single socket output byte array
     */
    public void writeToSocket(BluetoothSocket socket, byte[] bytesToWrite) {
        logger.debug(const_.S1(292));

        // The reader thread is looked up before the connection check, and the write is done
        // through that thread's output stream.
        ConnectedThread connectedThread = mSocketConfig.getConnectedThread(socket);
        logger.debug(const_.S1(293) + connectedThread.toString());

        if (mSocketConfig.isSocketConnected(socket)) {
            logger.debug(const_.S1(294));
            connectedThread.write(bytesToWrite);
        } else {
            logger.debug(const_.S1(295));
        }
    }

    /**
     * Write info to the connected sockets
     * 
     * @param bytesToWrite
     *            single socket output byte array
     */
    public void writeToSockets(Set<BluetoothSocket> mSocketList, byte[] bytesToWrite) {
        logger.debug(const_.S1(296));

        for (BluetoothSocket socket : mSocketList) {
            synchronized (this) {
                writeToSocket(socket, bytesToWrite);
            }
        }
    }

    public class ConnectedThread implements Runnable {
        private Thread thread = null;

        private BluetoothSocket mmSocket;

        private OutputStream mmOutStream;

        private InputStream mmInStream;

        /**
         * The thread is named after the remote device. If getting either stream throws, both
         * fields stay null.
         */
        private ConnectedThread(BluetoothSocket socket) {

            thread = new Thread(this, socket.getRemoteDevice().toString());

            mmSocket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
                logger.debug("[ConnectedThread] Constructure: Set up bluetooth socket i/o stream");
            } catch (IOException e) {
                e.printStackTrace();
            }

            mmInStream = tmpIn;
            mmOutStream = tmpOut;
        }

        @Override
        public void run() {
            logger.debug(const_.S1(262) + this);
            // Each read takes up to 1024 bytes. For example, a read of 20 bytes sends message 4
            // with arg1 20 and the remote device, then message 250 with arg1 20 and those 20 bytes
            // as a hex string.
            byte[] buffer = new byte[1024];
            int bytes;

            logger.debug(const_.S1(263));

            // The loop condition is checked only between reads, so a blocking read ends only
            // through data arriving or an IOException.
            while (mSocketConfig.isSocketConnected(mmSocket)) {
                try {
                    bytes = mmInStream.read(buffer, 0, buffer.length);
                    String message = Util.BinToHex(buffer, 0, bytes);

                    logger.debug("[ConnectedThread] read bytes: " + bytes);
                    logger.debug("[ConnectedThread] Input message: " + message.length());
                    logger.debug("[ConnectedThread] currentTimeMillis: " + System.currentTimeMillis());
                    mHandler.obtainMessage(4, bytes, -1, mmSocket.getRemoteDevice()).sendToTarget();

                    mHandler.obtainMessage(250, bytes, -1, message).sendToTarget();

                    PreferenceManager.getDefaultSharedPreferences(mContext);
                } catch (IOException e) {
                    logger.debug(const_.S1(264));
                    mContext.sendBroadcast(new Intent(const_.S1(265)));
                    disconnectSocket(mmSocket);
                    logger.debug(const_.S1(266));
                    e.printStackTrace();
                    break;
                }
            }

            logger.debug(const_.S1(267));

        }

        public void start() {
            thread.start();
        }

        /**
         * After a successful write, message 3 echoes the same buffer to the Handler. A failed
         * write is only printed and sends no message.
         */
        public void write(byte[] buffer) {
            try {
                mmOutStream.write(buffer);
                mHandler.obtainMessage(3, -1, -1, buffer).sendToTarget();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private class ServerSocketThread implements Runnable {
        private Thread thread = null;

        private BluetoothServerSocket mmServerSocket = null;

        /**
         * It is volatile because disconnect runs on another thread while run reads the flag
         * between accepts.
         */
        private volatile boolean isServerSocketValid = false;

        /**
         * The listening socket is opened here on the thread calling startSession, not on the
         * accept thread. On failure the flag stays false, so run skips the accept loop.
         */
        public ServerSocketThread() {
            thread = new Thread(this);

            String serverSocketHashCode = null;

            BluetoothServerSocket _mmServerSocket = null;

            try {
                logger.debug("[ServerSocketThread] Enter the listen server socket");
                _mmServerSocket = mAdapter.listenUsingRfcommWithServiceRecord(NAME, CUSTOM_UUID);
                logger.debug("[ServerSocketThread] serverSocket hash code = " + _mmServerSocket.hashCode());
                serverSocketHashCode = _mmServerSocket.toString();
                isServerSocketValid = true;
            } catch (IOException e) {
                e.printStackTrace();
                notifyUiFromToast(const_.S1(268));
                isServerSocketValid = false;
                _mmServerSocket = null;

                mServerSocketThread = null;
            }

            mmServerSocket = _mmServerSocket;
            if (mmServerSocket != null) {
                logger.debug(const_.S1(269) + serverSocketHashCode);
            }
        }

        /**
         * disconnect the server socket
         */
        public void disconnect() {
            logger.debug(const_.S1(270)+ this);
            // A listener that is closed on purpose does not start listening again.
            isServerSocketValid = false;
            if (mmServerSocket == null) {
                return;
            }
            try {
                logger.debug("[ServerSocketThread] disconnect serverSocket name = " + mmServerSocket.toString());
                mmServerSocket.close();
                logger.debug("[ServerSocketThread] mmServerSocket is closed.");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            logger.debug(const_.S1(271)+ this);
            BluetoothSocket socket = null;

            while (isServerSocketValid == true) {
                try {

                    logger.debug("[ServerSocketThread] Enter while loop");
                    logger.debug("[ServerSocketThread] serverSocket hash code = " + mmServerSocket.hashCode());
                    // accept blocks until a client connects or the server socket is closed.
                    socket = mmServerSocket.accept();
                    logger.debug("[ServerSocketThread] Got client socket");
                } catch (IOException e) {
                    // When the flag is false the exception came from a deliberate disconnect, so
                    // the thread returns without restarting. Any other accept failure breaks out
                    // of the loop and falls through to startSession.
                    if (!isServerSocketValid) {
                        return;
                    }
                    break;
                }

                // After one client is accepted, it is registered and its reader started. The
                // listener is then closed inside the model lock, and the loop ends, so each
                // listener serves a single client.
                if (socket != null) {
                    synchronized (BluetoothConnModel.this) {
                        logger.debug("[ServerSocketThread] " + socket.getRemoteDevice() + " is connected.");
                        connected(socket);

                        disconnectServerSocket();
                    }
                    break;
                }
            }

            logger.debug(const_.S1(272));
            // Runs whenever the loop ends without the early return. Because disconnectServerSocket
            // has set the field to null, this opens a fresh listener for the next client.
            startSession();
        }

        public void start() {
            thread.start();
        }
    }

    /**
     * This thread runs while attempting to make an outgoing connection with a device. It runs
     * straight through; the connection either succeeds or fails.
     */
    private class SocketThread implements Runnable {
        private Thread thread = null;

        private final BluetoothSocket mmSocket;

        private final BluetoothDevice mmDevice;

        /**
         * The socket kind is fixed here from conectStyle as it is at construction time. Errors
         * leave mmSocket null.
         */
        public SocketThread(BluetoothDevice device) {

            thread = new Thread(this);

            logger.debug(const_.S1(273));

            mmDevice = device;
            BluetoothSocket tmp = null;

            try {
                if (conectStyle) {
                    logger.debug("Insecure connect");
                    tmp = device.createInsecureRfcommSocketToServiceRecord(CUSTOM_UUID);
                } else {
                    logger.debug("secure connect");
                    tmp = device.createRfcommSocketToServiceRecord(CUSTOM_UUID);
                }
                logger.debug("[SocketThread] Constructure: Get a BluetoothSocket for a connection, create Rfcomm");
            } catch (IOException e) {
                e.printStackTrace();
            }

            mmSocket = tmp;

        }

        @Override
        public void run() {
            logger.debug(const_.S1(274)+ this);

            // Discovery is cancelled before connect because an ongoing scan slows down RFCOMM
            // connection setup.
            mAdapter.cancelDiscovery();

            try {
                // connect blocks this thread until the link is up or an exception is thrown.
                mmSocket.connect();
                logger.debug("[SocketThread] Return a successful connection");
            } catch (Exception e) {
                e.printStackTrace();

                // On failure, the owner gets a false connection state and the socket is closed.
                // Errors from closing are only printed, and the thread ends without registering
                // anything.
                notifyCommandState(false);

                try {
                    mmSocket.close();
                    logger.debug("[SocketThread] Connect fail, close the client socket");
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                thread = null;
                return;
            }

            // connected is synchronized itself. The outer block also covers the log line.
            synchronized (BluetoothConnModel.this) {
                connected(mmSocket);
                logger.debug("[SocketThread] " + mmDevice + " is connected.");
            }
            thread = null;
            logger.debug(const_.S1(275));
        }

        public void start() {
            thread.start();
        }
    }

    private class UnsecureSocketThread implements Runnable {
        private Thread thread = null;

        private final BluetoothSocket mmSocket;

        private final BluetoothDevice mmDevice;

        public UnsecureSocketThread(BluetoothDevice device) {

            thread = new Thread(this);

            logger.debug(const_.S1(276));

            mmDevice = device;
            BluetoothSocket tmp = null;

            try {
                // The two-second pause and socket creation run in the constructor, on the caller's
                // thread. Any exception leaves mmSocket null.
                Thread.sleep(2000);
                tmp = device.createInsecureRfcommSocketToServiceRecord(CUSTOM_UUID);
                logger.debug("第二次连接");
                logger.debug("[SocketThread] Constructure: Get a BluetoothSocket for a connection, create Rfcomm");
            } catch (Exception e) {
                e.printStackTrace();
            }

            mmSocket = tmp;

        }

        @Override
        public void run() {
            logger.debug(const_.S1(277)+  this);

            mAdapter.cancelDiscovery();

            try {
                mmSocket.connect();
                logger.debug("第二次蓝牙连接成功");
                logger.debug("[SocketThread] Return a successful connection");
                // On success, message UNSECURE_CONNECT is sent and the true flag is committed to
                // preferences before the socket is registered through connected below.
                mHandler.sendEmptyMessage(UNSECURE_CONNECT);
                SharedPreferences bt = mContext.getSharedPreferences(UNSECURE_BT_CONNECT_NAME, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = bt.edit();
                editor.putBoolean(UNSECURE_BT_CONNECT, true);
                editor.commit();
            } catch (Exception e) {
                e.printStackTrace();

                // The failure path is the same as SocketThread's: a false state is sent, the
                // socket is closed, and the thread returns.
                notifyCommandState(false);

                try {
                    mmSocket.close();
                    logger.debug("[SocketThread] Connect fail, close the client socket");
                } catch (IOException e1) {
                    e1.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                thread = null;
                return;
            }

            synchronized (BluetoothConnModel.this) {
                connected(mmSocket);
                logger.debug("[SocketThread] " + mmDevice + " is connected.");
            }
            thread = null;
            logger.debug(const_.S1(278));
        }

        public void start() {
            thread.start();
        }
    }

}
