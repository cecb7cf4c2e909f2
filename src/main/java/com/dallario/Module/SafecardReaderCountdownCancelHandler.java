/*
 * Stateless singleton countdown handler whose timeout only calls the static UIUtil.cancelCountdown
 * and touches no reader state.
 */
package com.dallario.Module;

public final class SafecardReaderCountdownCancelHandler implements UIUtil.CountDownTimeHandler {
	public static final SafecardReaderCountdownCancelHandler INSTANCE = new SafecardReaderCountdownCancelHandler();

	private SafecardReaderCountdownCancelHandler() {
	}

	@Override
	public final void onTimeout() {
		UIUtil.cancelCountdown();
	}
}
