package com.dallario.Module;

/**
 * Defers a reader connect, using the two strings and the flag fixed at construction time.
 */
public final class SafecardReaderConnectRunnable implements Runnable {
	public final SafecardReader reader;
	public final String first, second;
	public final boolean flag;

	public SafecardReaderConnectRunnable(SafecardReader reader, String first,
			String second, boolean flag) {
		this.reader = reader;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}
	
	@Override
	public final void run() {
		reader.connectTask(first, second, flag);
	}
}
