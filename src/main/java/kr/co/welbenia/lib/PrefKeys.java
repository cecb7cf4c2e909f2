package kr.co.welbenia.lib;

/** 키 문자열 */
public final class PrefKeys {
    /** POS ID 저장 키 */
    private static String POS_ID_KEY        = "pos_id";
    /** 암호화 값 저장 키 */
    private static String ENCRYPTED_VALUE_KEY = "encrypted_value";
}
