/*
 * Loads native ElvotroSDKAishua once at class load and exposes getMacKey.
 */
package com.elvotro.android.kis.sdk;

/**
 * Custom MacKey constant Class
 *
 */
public class ConstantMacKey {
	static {
		System.loadLibrary("ElvotroSDKAishua");
	}
	
	public native static String getMacKey(int kSelect);

}
