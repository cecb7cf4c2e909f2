/*
 * Callback interface for the stages and errors of a device operation (waiting for card, PIN or
 * operator, card removal, record queries, offline uploads, NFC swipes), with no shown
 * implementation.
 */
package com.elvotro.android.kis.sdk;

/**
 * communication listener
 *
 */
public interface CommunicationListener {

	public abstract void onError(int errorno, String errorme);

	public abstract void onTimeout();

	public abstract void onShowMessage(String msg);

	public abstract void onWaitingOper();

	public abstract void onWaitingcard();

	public abstract void onQueryIcRecord(int errorno, String errorme);

	public abstract void onWaitingPin();

	public abstract void onRemoveCard(int errorno, String errorme);
	
	public abstract void onUploadOfflineTradeRecord(int errrono, String errorme);
	
	public abstract void onNfcSwipingcard();
	
	public abstract void onICWaitingOper();
}
