/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.cancelMembershipClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderCancelMembershipClickListener implements
		View.OnClickListener {
	public static final SafecardReaderCancelMembershipClickListener INSTANCE = new SafecardReaderCancelMembershipClickListener();

	private SafecardReaderCancelMembershipClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.cancelMembershipClick(v);
	}
}
