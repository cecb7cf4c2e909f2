package com.dallario.Module;

import com.solvero.lib.C1itSdkLinstener;

public final class SafecardReaderConnectListener implements C1itSdkLinstener.Connectlistener {
	public final SafecardReader reader;
	public final String first, second;
	public final boolean flag;

	public SafecardReaderConnectListener(SafecardReader reader, String first,
			String second, boolean flag) {
		this.reader = reader;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}
	
	@Override
	public final void onConnectResultlistener(int result) {
		// The SDK reports only a result code, so the strings and flag captured at construction are
		// passed alongside it in order.
		reader.connectListenerResult(first, second, flag, result);
	}
}
