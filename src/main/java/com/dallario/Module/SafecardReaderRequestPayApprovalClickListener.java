/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.requestPayApprovalClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestPayApprovalClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestPayApprovalClickListener INSTANCE = new SafecardReaderRequestPayApprovalClickListener();

	private SafecardReaderRequestPayApprovalClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestPayApprovalClick(v);
	}
}
