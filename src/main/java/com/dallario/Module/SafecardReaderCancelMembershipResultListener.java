/*
 * Routes the server result for a membership cancel to the held reader's cancelMembershipResult,
 * along with the spec captured at construction.
 */
package com.dallario.Module;

import com.dallario.AsyncTask.SendKisPayServer;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderCancelMembershipResultListener implements
		SendKisPayServer.IResultListener {
	public final SafecardReader reader;
	public final WelbeniaSpec spec;

	public SafecardReaderCancelMembershipResultListener(SafecardReader reader,
			WelbeniaSpec spec) {
		this.reader = reader;
		this.spec = spec;
	}
	
	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		// Two specs go to the reader: the one captured at construction first, then the one the
		// callback supplies.
		reader.cancelMembershipResult(this.spec, result, response, spec);
	}
}
