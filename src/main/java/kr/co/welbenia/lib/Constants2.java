/*
 * Has no members, and its private constructor stops instances being created from outside.
 */
package kr.co.welbenia.lib;

public final class Constants2 {
    private Constants2() {}
}
