/*
 * Stateless singleton click listener that hands the clicked view to the static
 * SafecardReader.handleMessageOkClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderHandleMessageOkClickListener implements
		View.OnClickListener {
	public static final SafecardReaderHandleMessageOkClickListener INSTANCE = new SafecardReaderHandleMessageOkClickListener();

	private SafecardReaderHandleMessageOkClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.handleMessageOkClick(v);
	}
}
