package com.dallario.Module;

import com.dallario.AsyncTask.SendKisPayServer;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderRequestPayApprovalResultListener implements
		SendKisPayServer.IResultListener {
	public final SafecardReader reader;
	/**
	 * This is fixed when the listener is built and handed back with the result, since the callback
	 * signature cannot carry it.
	 */
	public final boolean flag;

	public SafecardReaderRequestPayApprovalResultListener(SafecardReader reader,
			boolean flag) {
		this.reader = reader;
		this.flag = flag;
	}

	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		reader.requestPayApprovalResult(flag, result, response, spec);
	}
}
