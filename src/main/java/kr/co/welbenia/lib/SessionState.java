/*
 * Holder that cannot be instantiated, for two private static session ints.
 */
package kr.co.welbenia.lib;

public final class SessionState {
  private SessionState() {}

  private static int sessionCounter;
  private static int sessionLimit;
}
