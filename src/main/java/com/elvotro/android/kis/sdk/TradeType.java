/*
 * Names whether a trade runs online or offline.
 */
package com.elvotro.android.kis.sdk;

/**
 * 交易类型
 *
 */
public enum TradeType {
	ONLINE_TRADE,
	OFFLINE_TRADE
}
