/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.requestCashReceiptClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestCashReceiptClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestCashReceiptClickListener INSTANCE = new SafecardReaderRequestCashReceiptClickListener();

	private SafecardReaderRequestCashReceiptClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestCashReceiptClick(v);
	}
}
