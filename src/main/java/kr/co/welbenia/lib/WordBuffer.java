/*
 * Holds 32 public ints, and clear zeroes each one in place.
 */
package kr.co.welbenia.lib;

public final class WordBuffer {
    public int[] words = new int[32];

    public final void clear() {
        for (int i = 0; i < words.length; i++) {
            words[i] = 0;
        }
    }
}
