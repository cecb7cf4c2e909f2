package com.dallario.Module;

import com.dallario.AsyncTask.KeyDownTask;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderFetchKeyDownloadListener implements
		KeyDownTask.IKeyDownListener {
	public final SafecardReader reader;
	public final boolean flag;

	public SafecardReaderFetchKeyDownloadListener(SafecardReader reader, boolean flag) {
		this.reader = reader;
		this.flag = flag;
	}

	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		// The flag captured at construction goes first, ahead of the key download result, response
		// and spec, matching the reader's parameter order.
		reader.fetchFromKeyDownloadResult(flag, result, response, spec);
	}
}
