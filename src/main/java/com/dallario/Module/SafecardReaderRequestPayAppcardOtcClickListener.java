/*
 * Stateless singleton click listener that forwards the clicked view to the static
 * SafecardReader.requestPayAppcardOtcClick. Its private constructor leaves INSTANCE as the only
 * object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestPayAppcardOtcClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestPayAppcardOtcClickListener INSTANCE = new SafecardReaderRequestPayAppcardOtcClickListener();

	private SafecardReaderRequestPayAppcardOtcClickListener() {
	}

	@Override
	public final void onClick(View v) {
		SafecardReader.requestPayAppcardOtcClick(v);
	}
}
