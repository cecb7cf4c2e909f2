/*
 * Bundles three four-int arrays, a WordBuffer and three int counters as state. The constructor
 * zeroes every slot of the three arrays, clears the WordBuffer and sets total to zero.
 */
package kr.co.welbenia.lib;

public final class CipherState {
    private int[] scratch = new int[4];
    public int[] history = new int[4];
    public int[] lastBlock = new int[4];
    public WordBuffer wordState = new WordBuffer();
    public int index = 0;
    public int total = 0;
    private int pending = 0;

    public CipherState() {
        scratch[0] = 0;
        scratch[1] = 0;
        scratch[2] = 0;
        scratch[3] = 0;

        wordState.clear();

        history[0] = 0;
        history[1] = 0;
        history[2] = 0;
        history[3] = 0;

        total = 0;

        lastBlock[0] = 0;
        lastBlock[1] = 0;
        lastBlock[2] = 0;
        lastBlock[3] = 0;
    }
}
