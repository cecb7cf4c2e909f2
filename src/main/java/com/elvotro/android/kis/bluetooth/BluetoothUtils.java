/*
 * Calls BluetoothDevice methods by name through reflection on the given class, to bond, unbond or
 * set a PIN.
 */
package com.elvotro.android.kis.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.lang.reflect.Method;

public class BluetoothUtils {
    /**
     * Looks up the public no-argument method on btClass and invokes it on btDevice; lookup and
     * invocation errors reach the caller.
     */
    public static boolean createBond(Class btClass,BluetoothDevice btDevice) throws Exception
    {
        Method createBondMethod = btClass.getMethod("createBond");
        Boolean returnValue = (Boolean) createBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    public static boolean removeBond(Class btClass, BluetoothDevice btDevice) throws Exception
    {
        Method removeBondMethod = btClass.getMethod("removeBond");
        Boolean returnValue = (Boolean) removeBondMethod.invoke(btDevice);
        return returnValue.booleanValue();
    }

    /**
     * getDeclaredMethod requires the method to be declared on btClass itself, and the PIN is
     * encoded with the default charset. Every exception is caught and printed, and true is
     * returned either way, so the result does not confirm the PIN was set.
     */
    public static boolean setPin(Class btClass, BluetoothDevice btDevice,
                                 String str) throws Exception {
        try {
            @SuppressWarnings("rawtypes")
            Method setPinMethod = btClass.getDeclaredMethod("setPin",
                    new Class[] { byte[].class });
            Boolean returnValue = (Boolean) setPinMethod.invoke(btDevice,
                    new Object[] { str.getBytes() });
            Log.e("returnValue", "" + returnValue);
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
