/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.requestPointClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestPointClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestPointClickListener INSTANCE = new SafecardReaderRequestPointClickListener();

	private SafecardReaderRequestPointClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestPointClick(v);
	}
}
