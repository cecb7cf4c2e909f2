/*
 * Holds fixed private build settings, none exposed through any method.
 */
package kr.co.welbenia.lib;

public final class BuildInfo {
  private static String packageName = "kr.co.welbenia.lib";

  private static String buildType = "release";

  private static boolean debugEnabled = false;
}
