/*
 * Click listener bound to one reader; each click passes the view to that reader's instance method
 * payCardTotalAmountClick, not to a static one.
 */
package com.dallario.Module;

import android.view.View;

public final class SafecardReaderPayCardTotalAmountClickListener implements
		View.OnClickListener {
	public final SafecardReader reader;

	public SafecardReaderPayCardTotalAmountClickListener(SafecardReader reader) {
		this.reader = reader;
	}
	
	@Override
	public final void onClick(View v) {
		reader.payCardTotalAmountClick(v);
	}
}
