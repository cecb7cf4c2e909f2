package com.dallario.Module;

/**
 * Stores the byte array reference as given and hands it to SafecardReader$6 when run.
 */
public final class SafecardReaderOnResultRunnable implements Runnable {
	public final SafecardReader$6 owner;
	public final byte[] data;

	public SafecardReaderOnResultRunnable(SafecardReader$6 owner, byte[] data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public final void run() {
		this.owner.onResultListenerRun(data);
	}
}
