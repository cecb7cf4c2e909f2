/*
 * Keeps four private static int fields, each zero by default.
 */
package kr.co.welbenia.lib;

public final class Flags {

    private static int flag0;

    private static int flag1;

    private static int flag2;

    private static int flag3;

    private Flags() {}
}
