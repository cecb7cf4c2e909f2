/*
 * On countdown timeout, calls the reader's requestCancelAppcardOtcTimeout with the spec fixed at
 * construction. Capturing it is needed because onTimeout receives no arguments.
 */
package com.dallario.Module;

import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderRequestCancelAppcardOtcTimeoutHandler implements
		UIUtil.CountDownTimeHandler {
	public final SafecardReader reader;
	public final WelbeniaSpec spec;

	public SafecardReaderRequestCancelAppcardOtcTimeoutHandler(SafecardReader reader,
			WelbeniaSpec spec) {
		this.reader = reader;
		this.spec = spec;
	}
	
	@Override
	public final void onTimeout() {
		reader.requestCancelAppcardOtcTimeout(spec);
	}
}
