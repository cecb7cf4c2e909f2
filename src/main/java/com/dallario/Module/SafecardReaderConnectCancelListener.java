/*
 * Forwards a dialog cancel event, together with the canceled dialog, to the held reader's
 * connectCanceled method.
 */
package com.dallario.Module;

import android.content.DialogInterface;

public final class SafecardReaderConnectCancelListener implements
		DialogInterface.OnCancelListener {
	public final SafecardReader reader;

	public SafecardReaderConnectCancelListener(SafecardReader reader) {
		this.reader = reader;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		reader.connectCanceled(dialog);
	}
}
