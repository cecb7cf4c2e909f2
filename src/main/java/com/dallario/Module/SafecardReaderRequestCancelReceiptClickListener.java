/*
 * Stateless singleton click listener that forwards the clicked view to the static
 * SafecardReader.requestCancelReceiptClick. Its private constructor leaves INSTANCE as the only
 * object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestCancelReceiptClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestCancelReceiptClickListener INSTANCE = new SafecardReaderRequestCancelReceiptClickListener();

	private SafecardReaderRequestCancelReceiptClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestCancelReceiptClick(v);
	}
}
