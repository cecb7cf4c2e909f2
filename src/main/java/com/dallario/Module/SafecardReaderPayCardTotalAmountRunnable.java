/*
 * Holds a reader and a text fixed at construction, so running it later calls that reader's
 * payCardTotalAmountRun with that text.
 */
package com.dallario.Module;

public final class SafecardReaderPayCardTotalAmountRunnable implements Runnable {
	public final SafecardReader reader;
	public final String text;

	public SafecardReaderPayCardTotalAmountRunnable(SafecardReader reader, String text) {
		this.reader = reader;
		this.text = text;
	}
	
	@Override
	public final void run() {
		reader.payCardTotalAmountRun(text);
	}
}
