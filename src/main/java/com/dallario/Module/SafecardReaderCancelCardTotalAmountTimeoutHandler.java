/*
 * Stateless singleton countdown handler whose timeout calls the static
 * SafecardReader.cancelCardTotalAmountTimeout. The private constructor leaves INSTANCE as the only
 * object, shared by every caller.
 */
package com.dallario.Module;

public final class SafecardReaderCancelCardTotalAmountTimeoutHandler implements
		UIUtil.CountDownTimeHandler {
	public static final SafecardReaderCancelCardTotalAmountTimeoutHandler INSTANCE = new SafecardReaderCancelCardTotalAmountTimeoutHandler();

	private SafecardReaderCancelCardTotalAmountTimeoutHandler() {
	}
	
	@Override
	public final void onTimeout() {
		SafecardReader.cancelCardTotalAmountTimeout();
	}
}
