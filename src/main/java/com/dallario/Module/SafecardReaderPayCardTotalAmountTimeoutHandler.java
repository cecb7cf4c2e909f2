/*
 * Countdown handler bound to one reader; on timeout it calls that reader's
 * payCardTotalAmountTimeout with no further arguments.
 */
package com.dallario.Module;

public final class SafecardReaderPayCardTotalAmountTimeoutHandler implements
		UIUtil.CountDownTimeHandler {
	public final SafecardReader reader;

	public SafecardReaderPayCardTotalAmountTimeoutHandler(SafecardReader reader) {
		this.reader = reader;
	}

	@Override
	public final void onTimeout() {
		reader.payCardTotalAmountTimeout();
	}
}
