package com.solvero.lib.ble;

/**
 * What the BLE link reports to its owner.
 */
public interface BleInterface {

    interface ResultLinstener {
        /** 0 disconnected, 2 connected and ready, 3 connect failed. */
        void ConnectionResultListener(int result);

        void MessageResultListener(byte[] data);
    }
}
