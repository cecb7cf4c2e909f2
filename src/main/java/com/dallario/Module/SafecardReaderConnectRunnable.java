package com.dallario.Module;

/**
 * Defers a reader connect, using the address, name and auto flag fixed at construction time.
 */
public final class SafecardReaderConnectRunnable implements Runnable {
	public final SafecardReader reader;
	public final String address, name;
	public final boolean auto;

	public SafecardReaderConnectRunnable(SafecardReader reader, String address,
			String name, boolean auto) {
		this.reader = reader;
		this.address = address;
		this.name = name;
		this.auto = auto;
	}
	
	@Override
	public final void run() {
		reader.connectTask(address, name, auto);
	}
}
