/*
 * Two shared instances wrap an int value, 1 for ENABLED and 0 for DISABLED; the constructor is
 * private.
 */
package kr.co.welbenia.lib;

public final class Toggle {
    private static int VALUE_DISABLED;
    private static int VALUE_ENABLED = 1;

    private Toggle(int v) { this.value = v; }
    public int value;

    // 내장 싱글턴 두 개
    public static final Toggle ENABLED  = new Toggle(1);
    public static final Toggle DISABLED = new Toggle(0);
}
