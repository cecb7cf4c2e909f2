package com.dallario.Module;

import com.dallario.AsyncTask.KeyDownTask;

import kr.co.welbenia.lib.Welbenia;
import kr.co.welbenia.lib.WelbeniaSpec;

public final class SafecardReaderFetchKeyDownloadListener implements
		KeyDownTask.IKeyDownListener {
	public final SafecardReader reader;
	public final boolean show;

	public SafecardReaderFetchKeyDownloadListener(SafecardReader reader, boolean show) {
		this.reader = reader;
		this.show = show;
	}

	@Override
	public final void onResult(int result, Welbenia response, WelbeniaSpec spec) {
		// The show flag captured at construction goes first, ahead of the key download result,
		// response and spec, matching the reader's parameter order.
		reader.fetchFromKeyDownloadResult(show, result, response, spec);
	}
}
