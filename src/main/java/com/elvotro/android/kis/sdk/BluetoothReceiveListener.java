package com.elvotro.android.kis.sdk;

/**
 * Bluetooth receiver listener
 *
 */
public interface BluetoothReceiveListener {

	/**
	 * @Title: onReceiveData
	 * @Description: 接收返回数据回调
	 * @param data
	 *            接收到数据
	 * @return void
	 * 
	 * @throws
	 */
	public abstract void onReceiveData(byte data[]);

	/**
	 * @Title: onError
	 * @Description: 接收返回错误信息回调
	 * @param errorno
	 *            错误号 errorme 错误信息
	 * @return void
	 * 
	 * @throws
	 */
	public abstract void onError(int errorno, String errorme);

	/**
	 * @Title: onTimeOut
	 * @Description: 接收返回数据超时回调
	 * @return void
	 * 
	 * @throws
	 */
	public abstract void onTimeOut();

}
