package com.dallario.domain;

/**
 * A reader found by a scan, as the app's screens are told of it.
 */
public class DeviceInfo extends com.elvotro.android.kis.bluetooth.DeviceInfo {

    public DeviceInfo(String name, String address) {
        super(name, address);
    }
}
