/*
 * Keeps one shared object for a Bluetooth device link, holding static settings, result codes,
 * Bundle keys, a list of packet Handlers and a resend scheme. Bond, adapter and pairing-request
 * broadcasts pass from _pairingRequestReceiver into bluetoothStatusChecking. That method records
 * the bond state in mBondstate and reports each change to the static mResultReceiver as a code
 * plus a Bundle. Outgoing data goes through initAndSend, which keeps a copy for sendAgain.
 * addTimeout arms one Timer per byte value in _timeoutList, and if removeTimeout does not cancel
 * it within getTimeout milliseconds, the timer calls sendAgain for every value except 80.
 */
package com.solvero.lib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most state is static, so values such as mVanCode, cmd and connectRetryCount are shared by every
 * caller even before getInstance runs, while the Handler list, timers and send buffer belong to
 * the one object getInstance returns.
 */
public class Setting {
    public static final int CONNECT_MAX_RETRY_COUNT = 3;
    public static final int BLE_CONNECT_RETRY_COUNT = 3;
    public static int connectRetryCount = 0;
    public boolean IsCheckingIntegrity = false;
    /**
     * The codes stored in mVanCode are consecutive, 4001 through 4006, and VAN_CODE stores any int
     * without checking it against them.
     */
    public static final int KOCES_CODE = 4001;
    public static final int KOVAN_CODE = 4002;
    public static final int KIS_CODE = 4003;
    public static final int SMART_CODE = 4004;
    public static final int INI_CODE = 4005;
    public static final int DAOU_CODE = 4006;
    public static int mVanCode = KOCES_CODE;
    /**
     * Starts at 10, the value of BluetoothDevice.BOND_NONE, and bluetoothStatusChecking overwrites
     * it with BOND_BONDING, BOND_BONDED or BOND_NONE as bond broadcasts arrive.
     */
    public static int mBondstate = 10;
    public static final String DIRECT_CONN_BLE = "DIRECT_CONN_BLE";

    public static final int MAX_TRY_COUNT = 3;                // Send retry count
    /**
     * The integer result codes in this class take the values 5646 through 5663, each exactly once,
     * so a receiver can switch on them without overlap.
     */
    public static final int SERVICE_DISCOVERED_KEY = 5648;    // UART service discovery
    public static final int DEVICE_DISCONNECTED_KEY = 5646;    // Device disconnected
    public static final int DEVICE_CONNECTED_KEY = 5647;    // BLE connected key value
    // Used to BLE pairing state
    public static final int DEVICE_PAIR_IN_PROCESS_KEY = 5651;    // Pairing in process
    public static final int DEVICE_PAIR_DONE_KEY = 5652;    // Pairing completed
    public static final int DEVICE_PAIR_FAILED_KEY = 5653;    // Pairing failed
    /**
     * Keys prefixed packageName are Bundle keys and must match on both the sending and the
     * receiving side.
     */
    public static final String DEVICE_CONNECTED_NAME_KEY = "packageNameDEVICE_CONNECTED_NAME_KEY";
    public static final String DEVICE_BLUETOOTH_KEY = "packageNameDEVICE_BLUETOOTH_STATUS_KEY";
    public static final int DEVICE_BLUETOOTH_ON_KEY = 5654;
    public static final int DEVICE_BLUETOOTH_OFF_KEY = 5655;
    public static final String CHARACTERISTIC_READ_DATA = "packageNameCHARACTERISTIC_READ_DATA";
    public static final String CHARACTERISTIC_READ_DATA_CODE = "packageNameCHARACTERISTIC_READ_DATA_CODE";
    private static final int REQUEST_ENABLE_BT = 2;
    private static final int STATE_OFF = 10;
    public static int cmd = 0;
    private static boolean isFirstBonded = false;
    private static volatile Setting _instance;
    /**
     * Static, so a single ResultReceiver is shared, and bluetoothStatusChecking is reached only
     * while it is non-null because onReceive checks it first.
     */
    private static ResultReceiver mResultReceiver;
    private static final int REQ_PERMISSION_COARSE_LOCATION = 1;
    private static final int UART_PROFILE_READY = 10;
    private static final int UART_PROFILE_CONNECTED = 20;
    private static final int UART_PROFILE_DISCONNECTED = 21;
    // Current status used to connect to mDevice
    private int mState = UART_PROFILE_DISCONNECTED;
    private BluetoothDevice mDevice = null;
    private Thread hThread;
    /**
     * Handlers registered by callers; add does not check for duplicates, so the same Handler can
     * be listed twice.
     */
    private ArrayList<Handler> _packetReceiver = new ArrayList<Handler>();
    private static final int REQUEST_SELECT_DEVICE = 1;
    /**
     * Maps the key text of a byte to its pending resend Timer, and every access in this class,
     * including the removal on the timer thread, holds the lock on this map.
     */
    public HashMap<String, Timer> _timeoutList = new HashMap<String, Timer>();
    private IntentFilter _filter = new IntentFilter(BluetoothDevice.ACTION_PAIRING_REQUEST);
    /**
     * Set when the adapter reports STATE_ON; nothing in this class sets it back to false.
     */
    private boolean isAutoBleConnected = false;
    /**
     * Reset to MAX_TRY_COUNT by initAndSend and lowered by one on each sendAgain, for example 3,
     * then 2 after the first resend.
     */
    private int _tryCnt = MAX_TRY_COUNT;
    /**
     * Private copy of the last data given to initAndSend, so sendAgain resends the same bytes even
     * if the caller later changes its array.
     */
    private byte[] _sendData = null;

    /**
     * Resend delay in milliseconds; 0 means not yet set, and getTimeout fills it in on first use.
     */
    static int _timeout;

    /**
     * Private, so objects come only from getInstance.
     */
    private Setting() {
        _instance = this;
    }

    // Receives pairing and Bluetooth state broadcasts
    private final BroadcastReceiver _pairingRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Events that arrive while no ResultReceiver is set are dropped, and mBondstate is not
            // updated for them either.
            if (mResultReceiver != null) {
                bluetoothStatusChecking(action, intent);
            }
        }
    };

    // Forwards bond, adapter and pairing request changes to the result receiver
    private void bluetoothStatusChecking(String action, Intent intent) {
        if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
            // A missing extra yields Integer.MIN_VALUE, which matches none of the three branches,
            // so nothing is sent.
            int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, Integer.MIN_VALUE);
            if (bondState == BluetoothDevice.BOND_BONDING) {
                mBondstate = BluetoothDevice.BOND_BONDING;
                // Each bond branch sends a Bundle with one flag set to true under its own code:
                // BONDING gives 5651, BONDED 5652 and NONE 5653.
                Bundle bundle = new Bundle();
                bundle.putBoolean(DEVICE_PAIRING_STATUS_IN_PROCESS_KEY, true);
                mResultReceiver.send(DEVICE_PAIR_IN_PROCESS_KEY, bundle);
            } else if (bondState == BluetoothDevice.BOND_BONDED) {
                mBondstate = BluetoothDevice.BOND_BONDED;
                Bundle bundle = new Bundle();
                bundle.putBoolean(DEVICE_PAIRING_STATUS_DONE_KEY, true);
                mResultReceiver.send(DEVICE_PAIR_DONE_KEY, bundle);
            } else if (bondState == BluetoothDevice.BOND_NONE) {
                mBondstate = BluetoothDevice.BOND_NONE;
                Bundle bundle = new Bundle();
                bundle.putBoolean(DEVICE_PAIRING_STATUS_FAILED_KEY, true);
                mResultReceiver.send(DEVICE_PAIR_FAILED_KEY, bundle);
            }
        }
        // These checks are separate ifs, but one action string can match at most one of them.
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // Turning Bluetooth off sends DEVICE_BLUETOOTH_OFF_KEY with two entries, the off flag
            // true and DEVICE_BLUETOOTH_KEY false.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_OFF) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(DEVICE_BLUETOOTH_STATUS_OFF_KEY, true);
                bundle.putBoolean(DEVICE_BLUETOOTH_KEY, false);
                mResultReceiver.send(DEVICE_BLUETOOTH_OFF_KEY, bundle);
            }
            // Turning Bluetooth on sends nothing and only sets isAutoBleConnected.
            if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON && !isAutoBleConnected) {
                isAutoBleConnected = true;
            }
        }
        if (action.equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
            // Sent with a null Bundle, so receivers must not read data from it.
            mResultReceiver.send(DEVICE_PAIR_REQUEST, null);
        }
    }

    public static int getConnectRetryCount() {
        return connectRetryCount;
    }

    public static void setConnectRetryCount(int connectRetryCount) {
        Setting.connectRetryCount = connectRetryCount;
    }

    public static int getCMD() {
        return cmd;
    }

    public static void setCMD(int mCmd) {
        Setting.cmd = mCmd;
    }

    public static boolean isFirstBonded() {
        return isFirstBonded;
    }

    public static void setFirstBonded(boolean isFirstBonded) {
        Setting.isFirstBonded = isFirstBonded;
    }

    public static void VAN_CODE(int code) {
        mVanCode = code;
    }

    public static int getVanCode() {
        return mVanCode;
    }

    /**
     * synchronized makes the null check and creation atomic, so concurrent first calls still share
     * one instance.
     */
    public static synchronized Setting getInstance() {
        if (_instance == null) {
            _instance = new Setting();
        }
        return _instance;
    }

    public void addPacketReceiver(Handler r) {
        _packetReceiver.add(r);
    }

    /**
     * Returns the live list rather than a copy, so changes made through it alter the
     * registrations.
     */
    public ArrayList<Handler> getPacketReceivers() {
        return _packetReceiver;
    }

    public void removePacketReceiver(Handler r) {
        // remove takes out only the first equal entry, so a Handler that was added twice stays
        // registered once.
        if (_packetReceiver.contains(r)) {
            _packetReceiver.remove(r);
        }
    }

    /**
     * sendData must be non-null, because its length is read before anything is sent.
     */
    public void initAndSend(byte[] sendData) {
        _tryCnt = MAX_TRY_COUNT;
        _sendData = new byte[sendData.length];
        System.arraycopy(sendData, 0, _sendData, 0, _sendData.length);
        // The caller's array goes to send on this first attempt, and later attempts use _sendData.
        this.send(sendData);
    }

    public void send(byte[] b) {
    }

    public void sendAgain() {
        // The counter drops even when there is nothing to resend; _sendData is null until
        // initAndSend runs, and an empty copy is not resent.
        _tryCnt--;
        if (_sendData != null && _sendData.length > 0) {
            this.send(_sendData);
        }
    }

    // Starts a resend timer for the given byte unless it is 6 or 21
    private boolean addTimeout(final byte _value) {
        synchronized (_timeoutList) {
            if (_value == 6 || _value == 21) {
                return false;
            } else {
                // The key is the trimmed POSHelper.bytesToHex output for the single byte, so a
                // given byte value always maps to the same entry.
                final String k = POSHelper.bytesToHex(new byte[]{_value}).trim();
                // A timer already pending for this value is kept, and false tells the caller that
                // none was started.
                if (_timeoutList.containsKey(k))
                    return false;
                else {
                    final Timer t = new Timer();
                    t.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // Runs once after getTimeout() ms, 15000 by default; cancelling ends
                            // the Timer thread, and removing the key lets the same value be armed
                            // again.
                            t.cancel();
                            synchronized (_timeoutList) {
                                _timeoutList.remove(k);
                            }
                            // Byte value 80 only expires, while every other value triggers a
                            // resend of _sendData.
                            if (_value != 80)
                                sendAgain();
                        }
                    }, this.getTimeout());
                    // put runs after schedule but still inside the lock, and the task must take
                    // the same lock to remove the key, so it cannot remove an entry before that
                    // entry exists.
                    _timeoutList.put(k, t);
                }
            }
        }
        // True only when a new timer was started.
        return true;
    }

    public int getTimeout() {
        // The first call through the instance sets the shared static value for all later calls.
        if (_timeout == 0)
            this.updateTimeout();
        return _timeout;
    }

    public void updateTimeout() {
        // 15000 ms gives each attempt 15 seconds before a resend.
        _timeout = 15000;
    }

    public boolean removeTimeout(byte _value) {
        String k = null;
        synchronized (_timeoutList) {
            // Uses the same key form as addTimeout, so passing a byte finds the timer armed for
            // that value.
            k = POSHelper.bytesToHex(new byte[]{_value}).trim();
            if (_timeoutList.containsKey(k)) {
                // Cancelling first stops the timer from calling sendAgain later; false means no
                // timer was pending for this byte.
                _timeoutList.get(k).cancel();
                _timeoutList.remove(k);
                return true;
            } else
                return false;
        }
    }

    public static final String GATTSERVER_NOTIFY_REQUEST_CHAR = "packageNameDEVICE_NOTIFY_REQUEST";
    public static final String GATTSERVER_NOTIFY_REQUEST_STATUS = "packageNameDEVICE_NOTIFY_REQUEST_STATUS";

    /**
     * DEVICE_PAIR_REQUEST is the code bluetoothStatusChecking sends when ACTION_PAIRING_REQUEST
     * arrives.
     */
    public static final int DEVICE_PAIR_REQUEST = 5658;
    public static final int DEVICE_READ_REQUEST = 5660;
    public static final int DEVICE_WRITE_REQUEST = 5662;
    public static final int DEVICE_NOTIFY_REQUEST = 5659;

    public static final String GATTSERVER_SERVICES_ADDED_SERVICE = "packageNameGATTSERVER_SERVICES_ADDED_SERVICE";

    public static final String DEVICE_BLUETOOTH_STATUS_ON_KEY = "packageNameDEVICE_BLUETOOTH_STATUS_ON_KEY";
    public static final String DEVICE_BLUETOOTH_STATUS_OFF_KEY = "packageNameDEVICE_BLUETOOTH_STATUS_OFF_KEY";
    public static final String DEVICE_PAIRING_STATUS_IN_PROCESS_KEY = "packageNameDEVICE_PAIRING_STATUS_IN_PROCESS_KEY";
    public static final String DEVICE_PAIRING_STATUS_FAILED_KEY = "packageNameDEVICE_PAIRING_STATUS_FAILED_KEY";
    public static final String DEVICE_PAIRING_STATUS_DONE_KEY = "packageNameDEVICE_PAIRING_STATUS_DONE_KEY";
    public static final String DEVICE_DISCONNECTED_NAME_KEY = "packageNameDEVICE_DISCONNECTED_NAME_KEY";
    public static final String SERVICE_DISCOVERED_STATUS_KEY = "packageNameSERVICE_DISCOVERED_STATUS_KEY";
    public static final String CHARACTERISTIC_READ_STATUS_KEY = "packageNameCHARACTERISTIC_READ_STATUS_KEY";
    public static final String CHARACTERISTIC_WRITE_STATUS_KEY = "packageNameCHARACTERISTIC_WRITE_STATUS_KEY";
    public static final String CHARACTERISTIC_CHANGE_STATUS_KEY = "packageNameCHARACTERISTIC_CHANGE_STATUS_KEY";
    public static final String CHARACTERISTIC_WRITE_STATUS_CODE = "packageNameCHARACTERISTIC_WRITE_STATUS_CODE";
    public static final String DESCRIPTOR_WRITE_STATUS_KEY = "packageNameDESCRIPTOR_WRITE_STATUS";
    public static final String OTAU_PAUSE_STATUS_NAME_KEY = "packageNameOTAU_PAUSE_STATUS_NAME_KEY";

    public static final String REMOTE_RSSI_VALUE = "packageNameREMOTE_RSSI_VALUE";

    public static final String GATTSERVER_SERVICES_DISCOVERED_STATUS = "packageNameGATTSERVER_SERVICES_DISCOVERED_STATUS";
    public static final String GATTSERVER_WRITE_CHARACTERISTICS = "packageNameGATTSERVER_WRITE_CHARACTERISTICS";
    public static final String GATTSERVER_READ_CHARACTERISTICS = "packageNameGATTSERVER_READ_CHARACTERISTICS";
    public static final String GATTSERVER_WRITE_REQUESTID = "packageNameGATTSERVER_WRITE_REQUESTID";
    public static final String GATTSERVER_WRITE_OFFSET = "packageNameGATTSERVER_WRITE_OFFSET";
    public static final String GATTSERVER_READ_REQUESTID = "packageNameGATTSERVER_READ_REQUESTID";
    public static final String GATTSERVER_READ_OFFSET = "packageNameGATTSERVER_READ_OFFSET";
    public static final int CHARACTERISTICS_WRITE_KEY = 5650;
    public static final int CHARACTERISTICS_READ_KEY = 5656;
    public static final int CHARACTERISTICS_CHANGED_KEY = 5649;
    public static final int REMOTE_RSSI_KEY = 5657;
    public static final int DESCRIPTOR_WRITE_KEY = 5661;
    public static final int DEVICE_SERVICES_DISCOVERED = 5663;
    public static final String DESCRIPTOR_WRITE_CHARACTERISTIC = "packageNameDESCRIPTOR_WRITE_CHARACTERISTIC";

    /**
     * Unlike most keys here, this one has no packageName prefix.
     */
    public static final String LAST_CONNECTED_DEV_SN = "LAST_CONNECTED_DEV_SN";

}
