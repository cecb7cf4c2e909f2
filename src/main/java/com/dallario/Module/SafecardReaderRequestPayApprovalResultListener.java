/*
 * Routes the server result for a pay approval to the held reader's requestPayApprovalResult,
 * together with a show flag fixed at construction.
 */
package com.dallario.Module;

import com.dallario.AsyncTask.SendKisPayServer;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderRequestPayApprovalResultListener implements
		SendKisPayServer.IResultListener {
	public final SafecardReader reader;
	public final boolean show;

	public SafecardReaderRequestPayApprovalResultListener(SafecardReader reader,
			boolean show) {
		this.reader = reader;
		this.show = show;
	}

	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		// The captured show flag goes first, ahead of the result code, response and spec, matching
		// the reader's parameter order.
		reader.requestPayApprovalResult(show, result, response, spec);
	}
}
