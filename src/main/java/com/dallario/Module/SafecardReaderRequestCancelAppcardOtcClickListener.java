/*
 * Stateless singleton click listener that sends the clicked view to the static
 * SafecardReader.requestCancelAppcardOtcClick. Because the constructor is private, INSTANCE is the
 * only object there is.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestCancelAppcardOtcClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestCancelAppcardOtcClickListener INSTANCE = new SafecardReaderRequestCancelAppcardOtcClickListener();

	private SafecardReaderRequestCancelAppcardOtcClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestCancelAppcardOtcClick(v);
	}
}
