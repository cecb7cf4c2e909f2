package com.dallario.Module;

import com.dallario.AsyncTask.DeviceConnectTask;

/**
 * Returns the auto flag fixed at construction to the reader together with the connect task's result
 * code.
 */
public final class SafecardReaderConnectTaskListener implements DeviceConnectTask.IConnectListener {
	public final SafecardReader reader;
	public final boolean auto;

	public SafecardReaderConnectTaskListener(SafecardReader reader, boolean auto) {
		this.reader = reader;
		this.auto = auto;
	}
	
	@Override
	public final void onConnectResult(int result) {
		reader.connectFinished(auto, result);
	}
}
