package com.dallario.Module;

import com.solvero.lib.C1itSdkLinstener;

public final class SafecardReaderConnectListener implements C1itSdkLinstener.Connectlistener {
	public final SafecardReader reader;
	public final String address, name;
	public final boolean auto;

	public SafecardReaderConnectListener(SafecardReader reader, String address,
			String name, boolean auto) {
		this.reader = reader;
		this.address = address;
		this.name = name;
		this.auto = auto;
	}
	
	@Override
	public final void onConnectResultlistener(int result) {
		// The SDK reports only a result code, so the address, name and auto flag captured at
		// construction are passed alongside it in order.
		reader.connectListenerResult(address, name, auto, result);
	}
}
