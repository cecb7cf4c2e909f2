/*
 * Sets a Bluetooth pairing PIN from the remote device's name. When the intent's action equals a
 * StringDecryptor value, the receiver reads the device extra and checks its name for several
 * markers. For two of the markers the PIN is the raw name's last six characters. For a third
 * marker it is the last six characters of the name after two substrings are replaced. Each step is
 * logged through Timber. Any Exception is handed to ReflectionInvoker's error logger, so onReceive
 * returns normally, and other Throwables pass out unchanged through rethrow$.
 */
package com.dallario.receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;

import timber.log.Timber;

import unnamed.ReflectionInvoker;
import unnamed.StringDecryptor;

public class PairingRequestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The outer try catches any Throwable, including one thrown by the inner catch block, and
        // sends it back out through rethrow$ without wrapping.
        try {
            try {
                final String action = intent.getAction();
                String actionFormat = StringDecryptor.decryptBytes5(872578305, new byte[]{},
                        994007991, -206019807, false);
                // The argument array's length and the slot that holds the action both come from
                // parsing StringDecryptor results and comparing them with small thresholds.
                Object[] actionArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(1348072307, 1747531180,
                        -1553437067, new byte[]{}, false)) > 0 ? 1 : 0];
                actionArgs[Integer.parseInt(StringDecryptor.decryptBytes10(819222398, 1882251596, new byte[]{-13},
                        1627430454, -1414365117, false)) > 1 ? 1 : 0] = action;
                Timber.d(actionFormat, actionArgs);
                // equals is called on the StringDecryptor value rather than on the action, so an
                // intent with a null action gives false instead of a NullPointerException.
                if (StringDecryptor.decryptBytes1(new byte[]{}, 2083649288, 81726091, false).equals(action)) {
                    final BluetoothDevice device = intent.getParcelableExtra(StringDecryptor.decryptBytes11(-466486992,
                            -901492389, 513705412,
                            new byte[]{},
                            1772799442, false));
                    // If the device extra is missing, device is null and getName throws a
                    // NullPointerException, which the inner catch sends to the error logger.
                    final String name = device.getName();
                    // A null or empty name sets no PIN, so the pairing request is left for the
                    // system to handle as usual.
                    if (!TextUtils.isEmpty(name)) {
                        // Either of the two markers here leads to the same rule: the raw name's
                        // last six characters become the PIN, with no cleanup.
                        if (name.contains(StringDecryptor.decryptBytes4(new byte[]{}, 1590918887, -573665871,
                                1398590096, false)) ||
                                name.contains(StringDecryptor.decryptBytes7(-726093090, 1328053809, -321391817,
                                        new byte[]{}, false))) {
                            String nameFormat = StringDecryptor.decryptBytes3(-1671899229, -1471358711,
                                    new byte[]{},
                                    false);
                            Object[] nameArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(1348072307,
                                    1747531180, -1553437067, new byte[]{}, false)) > 0 ? 1 : 0];
                            nameArgs[Integer.parseInt(StringDecryptor.decryptBytes10(819222398, 1882251596,
                                    new byte[]{-13}, 1627430454, -1414365117, false)) > 1 ? 1 : 0] = name;
                            // A name shorter than six characters makes the substring below throw
                            // StringIndexOutOfBoundsException, which ends up in the error logger,
                            // so no PIN is set.
                            Timber.d(nameFormat, nameArgs);
                            // The PIN is the last six characters of the device name
                            device.setPin(name.substring(name.length() - 6).getBytes(StandardCharsets.UTF_8));
                        } else if (name.contains(StringDecryptor.decryptBytes8(new byte[]{}, 188465980, -977360976,
                                1902950134, -829750021, false))) {
                            // For the third marker, two different substrings are replaced by the
                            // same StringDecryptor value before the PIN is taken, so the six
                            // characters come from the cleaned name. For example, the raw name
                            // "AB-12345678" would yield "345678" before any replacement.
                            final String cleanedName = name.replace(StringDecryptor.decryptBytes8(new byte[]{},
                                    1589833913, -437209596, -1421175479, -140795269, false),
                                    StringDecryptor.decryptBytes9(1416624416, new byte[0], -910208085, 2104682881,
                                            -1744134323, false))
                                    .replace(StringDecryptor.decryptBytes7(401208704, -2016371783, -1957544922,
                                            new byte[]{}, false),
                                            StringDecryptor.decryptBytes9(1416624416, new byte[0], -910208085,
                                                    2104682881, -1744134323, false));
                            // The raw name is logged first, and then the cleaned name is logged
                            // with the same format, so both are visible when you compare them.
                            String nameFormat = StringDecryptor.decryptBytes3(-1671899229, -1471358711,
                                    new byte[]{}, false);
                            Object[] nameArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(1348072307,
                                    1747531180, -1553437067, new byte[]{}, false)) > 0 ? 1 : 0];
                            nameArgs[Integer.parseInt(StringDecryptor.decryptBytes10(819222398, 1882251596,
                                    new byte[]{-13}, 1627430454, -1414365117, false)) > 1 ? 1 : 0] = name;
                            Timber.d(nameFormat, nameArgs);
                            String cleanedFormat = StringDecryptor.decryptBytes3(-1671899229, -1471358711,
                                    new byte[]{}, false);
                            Object[] cleanedArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(1348072307,
                                    1747531180, -1553437067, new byte[]{}, false)) > 0 ? 1 : 0];
                            cleanedArgs[Integer.parseInt(StringDecryptor.decryptBytes10(819222398, 1882251596,
                                    new byte[]{-13}, 1627430454, -1414365117, false)) > 1 ? 1 : 0] = cleanedName;
                            Timber.d(cleanedFormat, cleanedArgs);
                            // The PIN is the UTF-8 bytes of the cleaned name's last six
                            // characters. If the cleaned name has fewer than six characters, this
                            // throws before setPin is reached.
                            final byte[] pin = cleanedName.substring(cleanedName.length() - 6)
                                    .getBytes(StandardCharsets.UTF_8);
                            String pinFormat = StringDecryptor.decryptBytes2(-2011131817,
                                    new byte[]{}, -2055174185, false);
                            Object[] pinArgs = new Object[Integer.parseInt(StringDecryptor.decryptBytes7(1348072307,
                                    1747531180, -1553437067, new byte[]{}, false)) > 0 ? 1 : 0];
                            pinArgs[Integer.parseInt(StringDecryptor.decryptBytes10(819222398, 1882251596,
                                    new byte[]{-13}, 1627430454, -1414365117, false)) > 1 ? 1 : 0] = new String(pin);
                            Timber.d(pinFormat, pinArgs);
                            device.setPin(pin);
                        }
                    }
                }
            } catch (Exception e) {
                // The null target means ReflectionInvoker calls a static logging method. The
                // exception is recorded and not rethrown.
                ReflectionInvoker.invoke(null, ReflectionInvoker.logErrorMethod, new Object[]{e});
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the type parameter T is unchecked because of erasure, so checked exceptions leave
     * without a throws clause. The RuntimeException return type exists only so callers can write
     * "throw rethrow$(...)", and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
