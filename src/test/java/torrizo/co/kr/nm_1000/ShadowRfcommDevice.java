/*
 * Extends Robolectric's BluetoothDevice shadow so the insecure RFCOMM call returns the same kind
 * of socket as the secure one and records it in SOCKETS, where Nm1000Test picks up socket 0 to
 * reach its streams.
 */
package torrizo.co.kr.nm_1000;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

/** Robolectric's device shadow, with insecure RFCOMM sockets too; keeps each socket it makes. */
@Implements(BluetoothDevice.class)
public class ShadowRfcommDevice extends ShadowBluetoothDevice {
    /**
     * The list is copy-on-write because it is filled by whatever thread opens the socket while the
     * test thread polls it; the test clears it before each connect.
     */
    static final List<BluetoothSocket> SOCKETS = new CopyOnWriteArrayList<>();

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        BluetoothSocket socket = createRfcommSocketToServiceRecord(uuid);
        SOCKETS.add(socket);
        return socket;
    }
}
