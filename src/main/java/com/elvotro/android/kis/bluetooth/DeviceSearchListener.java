/*
 * Callbacks reporting each discovered device, the end of discovery, a disconnect and received
 * bytes.
 */
package com.elvotro.android.kis.bluetooth;

public interface DeviceSearchListener {

	public  void discoverOneDevice(DeviceInfo deviceInfo);

	public void disConnected();

	public void discoverComplete();

	public void receiveData(byte[] bytes);

}
