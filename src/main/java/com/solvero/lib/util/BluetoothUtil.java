/*
 * Static helpers around the Bluetooth adapter that look up remote devices by address, read or test
 * their bond state, remove a bond, and query or switch the adapter's on/off state. Most methods go
 * through BluetoothAdapter.getDefaultAdapter() and re-resolve the device from its address. Results
 * therefore reflect the adapter's current record rather than the object passed in. No state is
 * kept between calls. The bond-state checks swallow exceptions and fall back to 0 or false, while
 * getName, getRemoteDevice and isValid let them reach the caller.
 */
package com.solvero.lib.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUtil {
	private static final String TAG = "BluetoothUtil";
	/**
	 * Walks the bonded set and, through reflection, calls the hidden removeBond method on the
	 * first device whose address equals the argument exactly (case-sensitive String.equals). Any
	 * failure, including a missing method, is caught and only logged, so the caller gets no result
	 * either way.
	 */
	public static void clearBonded(final String address)
	{
		BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
		Set<BluetoothDevice> pairedDevices = ba.getBondedDevices();
		try {
			Class btDeviceInstance = Class.forName(BluetoothDevice.class.getCanonicalName());
			Method removeBondMethod = btDeviceInstance.getMethod("removeBond");
			boolean paired = false;
			for (BluetoothDevice device : pairedDevices) {
				if (device.getAddress().equals(address)) {
					removeBondMethod.invoke(device);
					paired = true;
					Log.i(TAG, "Cleared Pairing");
					break;
				}
			}
			// Reaching here with paired still false means no bonded device matched, so nothing was
			// removed.
			if (!paired) {
				Log.i(TAG, "Not Paired");
			}
		} catch (Throwable e) {
			Log.e(TAG, "Error pairing", e);
		}
	}

    /**
     * A null or empty address yields "" without touching the adapter; otherwise the name the
     * adapter reports for that address is returned.
     */
    public static String getName( String address)
    {
        if (isEmpty( address))
        {
            return "";
        }
        else
        {
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getName();
        }
    }

    public static BluetoothDevice getRemoteDevice(String address)
    {
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
    }

    /**
     * Returns the adapter's current bond state for the device's address, or 0 if the lookup
     * throws, for example on a null device. 0 is not one of the BluetoothDevice BOND_* values, so
     * a caller can tell the failure apart.
     */
    public static int getmBondstate(BluetoothDevice device) {

        int mBondstate;

        try {
            mBondstate = getRemoteDevice(device.getAddress()).getBondState();
        } catch (Exception e) {
            mBondstate = 0;
            e.printStackTrace();
        }

        return mBondstate;
    }

    /**
     * True only for BOND_BONDED; a failing lookup counts as not bonded.
     */
    public static boolean isBonded(BluetoothDevice device) {

        Boolean isBonded = false;

        try {
            if (getRemoteDevice(device.getAddress()).getBondState() == BluetoothDevice.BOND_BONDED) {
                isBonded = true;
            } else {
                isBonded = false;
            }
        } catch (Exception e) {
            isBonded = false;
            e.printStackTrace();
        }

        return isBonded;
    }

    /**
     * True only for BOND_BONDING, the transient state while pairing is in progress; a failing
     * lookup gives false.
     */
    public static boolean isBonding(BluetoothDevice device) {

        Boolean isBonding = false;

        try {
            if (getRemoteDevice(device.getAddress()).getBondState() == BluetoothDevice.BOND_BONDING) {
                isBonding = true;
            } else {
                isBonding = false;
            }
        } catch (Exception e) {
            isBonding = false;
            e.printStackTrace();
        }

        return isBonding;
    }

    /**
     * Null and "" both count as empty; a whitespace-only string does not.
     */
    public static boolean isEmpty(final String str) {
		return str == null || str.length() == 0;
	}

    // 블루투스 활성화 여부 확인 (어댑터가 없으면 false)
    public static boolean isEnabled(Context context) {
        // Reads the adapter through the system BluetoothManager of the given context, not the
        // static default adapter used by the other methods.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            return false;
        }
        return bluetoothAdapter.isEnabled();
    }

	/**
	 * Same test as isBonded but by address and without a catch, so an invalid address or a missing
	 * adapter throws to the caller.
	 */
	public static boolean isValid(String address)
	{
		return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).getBondState() == BluetoothDevice.BOND_BONDED;
	}

    /**
     * 블루투스 켜기/끄기
     * 상태가 바뀌지 않으면 false 반환
     */

    public static boolean setEnable(Context context,  final boolean enable)
    {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // enable or disable is only requested when the state differs. A true result means the
        // request was accepted, not that the switch has already finished.
        if (enable){
            if (!bluetoothAdapter.isEnabled()){
                return bluetoothAdapter.enable();
            }
        }else {
            if (bluetoothAdapter.isEnabled()){
                return bluetoothAdapter.disable();
            }
        }
        return false;
    }

}
