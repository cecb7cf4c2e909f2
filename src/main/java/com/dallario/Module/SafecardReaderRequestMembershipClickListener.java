/*
 * Stateless singleton click listener that passes the clicked view to the static
 * SafecardReader.requestMembershipClick. The private constructor keeps INSTANCE the only object.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderRequestMembershipClickListener implements
		View.OnClickListener {
	public static final SafecardReaderRequestMembershipClickListener INSTANCE = new SafecardReaderRequestMembershipClickListener();
	private SafecardReaderRequestMembershipClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
		SafecardReader.requestMembershipClick(v);
	}
}
