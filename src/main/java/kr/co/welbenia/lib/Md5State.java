package kr.co.welbenia.lib;

final class Md5State {
    int state[];
    int count[];           // number of bits, modulo 2^64 (lsb first)
    byte buffer[];

    public Md5State() {
        buffer = new byte[64]; // 512 bits
        count = new int[2];
        state = new int[4];
        state[0] = 0x67452301;
        state[1] = 0xefcdab89;
        state[2] = 0x98badcfe;
        state[3] = 0x10325476;
        count[1] = count[0] = 0;
    }

    /**
     * Creates a new context (copy of the given context)
     */
    public Md5State(Md5State source) {
        this();
        // Copy buffer
        for (int i=0; i<buffer.length; i++) {
            buffer[i] = source.buffer[i];
        }
        for (int i=0; i<state.length; i++) {
            state[i] = source.state[i];
        }
        for (int i=0; i<count.length; i++) {
            count[i] = source.count[i];
        }
    }

}
