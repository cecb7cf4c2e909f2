/*
 * Declares named constants only: integer tags 3 through 15, two-letter and six-digit code strings
 * with one version string among them, ASCII control characters, and four numbered groups of small
 * integers. Every field is private, static and not final, so only code inside this class can read
 * or reassign them, and a reassignment would be seen by every later reader.
 */
package kr.co.welbenia.lib;

public final class FieldCodes {
    /**
     * Each tag holds the number in its own name, running without gaps from 3 to 15.
     */
    private static int TAG_3 = 3;
    private static int TAG_4 = 4;
    private static int TAG_5 = 5;
    private static int TAG_6 = 6;
    private static int TAG_7 = 7;
    private static int TAG_8 = 8;
    private static int TAG_9 = 9;
    private static int TAG_10 = 10;
    private static int TAG_11 = 11;
    private static int TAG_12 = 12;
    private static int TAG_13 = 13;
    private static int TAG_14 = 14;
    private static int TAG_15 = 15;

    /** 코드 문자열 */
    private static String CODE_KD = "KD";
    private static String CODE_D1 = "D1";
    private static String CODE_D2 = "D2";
    private static String CODE_D7 = "D7";
    private static String CODE_R2 = "R2";
    private static String CODE_TQ = "TQ";
    private static String CODE_D8 = "D8";
    private static String CODE_D9 = "D9";
    private static String CODE_H1 = "H1";
    private static String CODE_H2 = "H2";
    private static String CODE_H4 = "H4";
    private static String CODE_H7 = "H7";
    private static String CODE_MQ = "MQ";
    private static String VERSION = "1.16";
    private static String CODE_MS = "MS";
    private static String CODE_MR = "MR";
    private static String CODE_M3 = "M3";
    private static String CODE_M4 = "M4";
    private static String CODE_GQ = "GQ";
    private static String CODE_S3 = "S3";
    private static String CODE_S4 = "S4";
    private static String CODE_G3 = "G3";
    private static String CODE_G4 = "G4";
    private static String CODE_S1 = "S1";
    private static String CODE_S2 = "S2";
    private static String CODE_ZP = "ZP";
    private static String CODE_ZR = "ZR";
    private static String CODE_ZQ = "ZQ";
    /**
     * These six-digit codes are kept as strings, like the two-letter codes, not as int values.
     */
    private static String CODE_400000 = "400000";
    private static String CODE_410000 = "410000";
    private static String CODE_500000 = "500000";
    private static String CODE_VE = "VE";
    private static String CODE_EQ = "EQ";
    private static String CODE_DF = "DF";
    private static String CODE_DB = "DB";
    private static String CODE_DJ = "DJ";

    /** 제어 문자 상수 */
    private static char STX = 0x02;
    private static char EOT = 0x04;
    private static char ACK = 0x06;
    private static char NAK = 0x15;
    private static char DC4 = 0x14;
    private static char ESC = 0x1B;
    private static char ENQ = 0x05;
    private static char ETX = 0x03;
    private static char FS = 0x1C;
    private static char CR = 13;
    /**
     * NUL has no initializer, so it holds the char default zero; the other control characters
     * above are set to their ASCII codes, for example ESC to 0x1B.
     */
    private static char NUL;

    /** 숫자 상수 */
    private static int NUM1_0;
    private static int NUM1_1 = 1;
    private static int NUM1_2 = 2;
    private static int NUM1_3 = 3;
    /**
     * As with NUM1_0, each group's _0 member has no initializer and holds the int default 0, and
     * the group counts up from there, so NUM3_0 to NUM3_4 hold 0 to 4.
     */
    private static int NUM2_0;
    private static int NUM2_1 = 1;
    private static int NUM3_0;
    private static int NUM3_1 = 1;
    private static int NUM3_2 = 2;
    private static int NUM3_3 = 3;
    private static int NUM3_4 = 4;
    private static int NUM4_0;
    private static int NUM4_1 = 1;
    private static int NUM4_2 = 2;
}
