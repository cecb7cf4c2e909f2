/*
 * On countdown timeout, calls the reader's requestPayApprovalTimeout with the spec fixed at
 * construction. Capturing it is needed because onTimeout takes no arguments.
 */
package com.dallario.Module;

import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderRequestPayApprovalTimeoutHandler implements
		UIUtil.CountDownTimeHandler {
	public final SafecardReader reader;
	public final WelbeniaSpec spec;

	public SafecardReaderRequestPayApprovalTimeoutHandler(SafecardReader reader,
			WelbeniaSpec spec) {
		this.reader = reader;
		this.spec = spec;
	}
	
	@Override
	public final void onTimeout() {
		reader.requestPayApprovalTimeout(spec);
	}
}
