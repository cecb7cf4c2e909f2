/*
 * Stores and reads back a few SDK settings in the app-private SharedPreferences file named by
 * ELVOTRO_CONFIG: two message strings and four integer package numbers. Each accessor opens that
 * file through the given Context on every call, so there is no cached state in the class and any
 * Context of the same app sees the same values. Setters write through commit, which persists
 * before returning. Getters fall back to null for strings and 0 for integers when nothing has been
 * stored yet.
 */
package com.elvotro.android.kis.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
* @ClassName: YeepayUtil 
* @Description: 托管用的辅助类 
*
 */
public class YeepayUtil {

	/**
	 * Name of the preferences file shared by every accessor below; changing it orphans values
	 * already saved under the old name.
	 */
	public final static String ELVOTRO_CONFIG = "elvotro_config";
	/**
	 * Key for the string written by setReadCardMsg and read by getReadCardMsg.
	 */
	public final static String ELVOTRO_READ_CARD_MSG = "elvotro_read_card_msg";
	/**
	 * Key used by both setInputPinMsg and getInputPinMsg, so the two always agree on where the
	 * value lives.
	 */
	public final static String ELVOTRO_INPUT_CARD_MSG = "elvotro_input_card_msg";
	public final static String ELVOTRO_PUBKEY_PACKAGE_NO = "elvotro_pubkey_package_no";
	public final static String ELVOTRO_AID_PACKAGE_NO = "elvotro_aid_package_no";
	/**
	 * The I21 keys are kept apart from the plain pubkey and AID keys, so the two families of
	 * package numbers never overwrite each other.
	 */
	public final static String ELVOTRO_I21_PUBKEY_PACKAGE_NO = "elvotro_i21_pubkey_package_no";
	public final static String ELVOTRO_I21_AID_PACKAGE_NO = "elvotro_i21_aid_package_no";
	
	public static boolean setReadCardMsg(Context context, String readCardMsg) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(ELVOTRO_READ_CARD_MSG, readCardMsg);
		// Returns commit's result: true once the value is written to storage, false if the write
		// failed.
		return editor.commit();
	}

	public static String getReadCardMsg(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		// Null means no message has been saved yet; callers must handle that case.
		String readCardMsg = settings.getString(ELVOTRO_READ_CARD_MSG, null);
		return readCardMsg;
	}

	public static boolean setInputPinMsg(Context context, String inputPinMsg) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Stored under ELVOTRO_INPUT_CARD_MSG; getInputPinMsg reads the same key.
		editor.putString(ELVOTRO_INPUT_CARD_MSG, inputPinMsg);
		return editor.commit();
	}

	public static String getInputPinMsg(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		String inputPinMsg = settings.getString(ELVOTRO_INPUT_CARD_MSG, null);
		return inputPinMsg;
	}

	public static int setPubkeyPackageNo(Context context, int pubkeyPackageNo) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ELVOTRO_PUBKEY_PACKAGE_NO, pubkeyPackageNo);
		// The boolean from commit is discarded, so a failed write cannot be detected here.
		editor.commit();
		// Echoes the argument rather than reading it back, e.g. setPubkeyPackageNo(ctx, 5) returns
		// 5 even if the write failed.
		return pubkeyPackageNo;
	}
	
	public static int getPubkeyPackageNo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		// Returns 0 before any set call, so 0 cannot be told apart from a stored 0.
		int pubkeyPackageNo = settings.getInt(ELVOTRO_PUBKEY_PACKAGE_NO, 0);
		return pubkeyPackageNo;
	}
	
	public static int setAidPackageNo(Context context, int aidPackageNo) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ELVOTRO_AID_PACKAGE_NO, aidPackageNo);
		editor.commit();
		return aidPackageNo;
	}
	
	public static int getAidPackageNo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		int aidPackageNo = settings.getInt(ELVOTRO_AID_PACKAGE_NO, 0);
		return aidPackageNo;
	}
	
	/**
	 * Same pattern as setPubkeyPackageNo, but under the I21 key.
	 */
	public static int setI21PubkeyPackageNo(Context context, int pubkeyPackageNo) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ELVOTRO_I21_PUBKEY_PACKAGE_NO, pubkeyPackageNo);
		editor.commit();
		return pubkeyPackageNo;
	}
	
	public static int getI21PubkeyPackageNo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		int pubkeyPackageNo = settings.getInt(ELVOTRO_I21_PUBKEY_PACKAGE_NO, 0);
		return pubkeyPackageNo;
	}
	
	/**
	 * Same pattern as setAidPackageNo, but under the I21 key; it returns the argument and ignores
	 * commit.
	 */
	public static int setI21AidPackageNo(Context context, int aidPackageNo) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(ELVOTRO_I21_AID_PACKAGE_NO, aidPackageNo);
		editor.commit();
		return aidPackageNo;
	}
	
	public static int getI21AidPackageNo(Context context) {
		SharedPreferences settings = context.getSharedPreferences(ELVOTRO_CONFIG, Context.MODE_PRIVATE);
		// Defaults to 0 when unset, like the other package-number getters.
		int aidPackageNo = settings.getInt(ELVOTRO_I21_AID_PACKAGE_NO, 0);
		return aidPackageNo;
	}
}
