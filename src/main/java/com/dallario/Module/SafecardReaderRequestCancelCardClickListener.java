/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.requestCancelCardClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestCancelCardClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestCancelCardClickListener INSTANCE = new SafecardReaderRequestCancelCardClickListener();

	private SafecardReaderRequestCancelCardClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestCancelCardClick(v);
	}
}
