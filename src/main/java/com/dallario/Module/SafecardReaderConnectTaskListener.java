package com.dallario.Module;

import com.dallario.AsyncTask.DeviceConnectTask;

/**
 * Returns the flag fixed at construction to the reader together with the connect task's result
 * code.
 */
public final class SafecardReaderConnectTaskListener implements DeviceConnectTask.IConnectListener {
	public final SafecardReader reader;
	public final boolean flag;

	public SafecardReaderConnectTaskListener(SafecardReader reader, boolean flag) {
		this.reader = reader;
		this.flag = flag;
	}
	
	@Override
	public final void onConnectResult(int result) {
		reader.connectFinished(flag, result);
	}
}
