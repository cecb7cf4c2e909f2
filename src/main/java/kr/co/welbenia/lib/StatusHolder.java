/*
 * Holder that cannot be instantiated, for one private static int status code.
 */
package kr.co.welbenia.lib;

public final class StatusHolder {
  private StatusHolder() {}

  private static int statusCode;
}
