/*
 * Passes the server's result code, response and spec unchanged, in the same order, to the held
 * reader's requestCancelAppcardOtcResult. It adds no captured state beyond the reader itself.
 */
package com.dallario.Module;

import com.dallario.AsyncTask.SendKisPayServer;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderRequestCancelAppcardOtcResultListener implements
		SendKisPayServer.IResultListener {
	public final SafecardReader reader;

	public SafecardReaderRequestCancelAppcardOtcResultListener(SafecardReader reader) {
		this.reader = reader;
	}

	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		reader.requestCancelAppcardOtcResult(result, response, spec);
	}
}
