package com.dallario.Module;

/**
 * Stores the byte array reference as given and hands it to SafecardReader.ReaderReplyListener when run.
 */
public final class SafecardReaderOnResultRunnable implements Runnable {
	public final SafecardReader.ReaderReplyListener owner;
	public final byte[] data;

	public SafecardReaderOnResultRunnable(SafecardReader.ReaderReplyListener owner, byte[] data) {
		this.owner = owner;
		this.data = data;
	}
	
	@Override
	public final void run() {
		this.owner.onResultListenerRun(data);
	}
}
