/*
 * Declares callback interfaces only, with no state or logic. A caller implements them to receive
 * scan results, a connect result code, byte-array results, state values and timeouts. The code
 * that invokes them decides when and in what order each method fires.
 */
package com.solvero.lib;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;

public class C1itSdkLinstener {

	public interface Scanlistener {

		public abstract void onScanResultListener(BluetoothDevice mDevice, String DeviceName,
                                                  String DeviceAddress);

		public abstract void onScanResultfinishListener(boolean finishItem);

	}

	public interface Connectlistener {

		public abstract void onConnectResultlistener(int restleCode);

	}

	public interface ReaderResultlistener {

		public abstract void onResultlistener(byte[] values);

		public abstract void onErrorTimeOut();
	}

	public interface FirmDownstateListener {

		public abstract void onStatelistener(int currentState, double value,
				double timeout);

		public abstract void onResultlistener(boolean success);

		public abstract void onErrorTimeOut();

	}

	public interface FirmDownListener {

		/**
		 * Unlike ReaderResultlistener, which passes one byte array, this passes a list of byte
		 * arrays.
		 */
		public abstract void onResultlistener(ArrayList<byte[]> log);

		public abstract void onErrorTimeOut();

	}
}
