/*
 * Holds a reader and a text fixed at construction, so running it later calls that reader's
 * sendFallbackRun with that text.
 */
package com.dallario.Module;

public final class SafecardReaderSendFallbackRunnable implements Runnable {
	public final SafecardReader reader;
	public final String text;

	public SafecardReaderSendFallbackRunnable(SafecardReader reader, String text) {
		this.reader = reader;
		this.text = text;
	}
	
	@Override
	public final void run() {
		reader.sendFallbackRun(text);
	}
}
