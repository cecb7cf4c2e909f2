/*
 * Holds four private static int fields, and its private constructor blocks instantiation.
 */
package kr.co.welbenia.lib;

public final class StaticCounters {
    private static int valueA;
    private static int valueB;
    private static int valueC;
    private static int valueD;

    private StaticCounters() {}
}
