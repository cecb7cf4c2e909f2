/*
 * Computes an MD5 digest incrementally. update hands bytes to engineUpdate, which gathers them
 * into 64-byte blocks in an Md5State and passes each full block to processBlock to be mixed into
 * the four state words. digest finishes a copy of that state with padding and the bit count, so
 * more data can still be added afterwards. It caches the finished copy in finalized until the next
 * update clears it. reset swaps in a fresh Md5State, and every word-to-byte conversion here puts
 * the least significant byte first.
 */
package kr.co.welbenia.lib;

public final class Md5Digest {
    private Md5State context;
    private Md5State finalized;
    /**
     * Source of the padding bytes: digest takes the first 1 to 64 of them, so padding always
     * starts with the byte -128 (bit pattern 0x80) followed by zeros.
     */
    private static byte[] PADDING = {-128, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public Md5Digest() {
        reset();
    }

    private Md5Digest(Object x) {
        this();
        String i = x.toString();
        byte[] b = i.getBytes();
        update(b, b.length);
    }

    /**
     * Rotates a left by n bits, so bits shifted out at the top come back in at the bottom; e.g.
     * rotateLeft(0x80000001, 1) gives 3.
     */
    private static int rotateLeft(int a, int n) {
        return a >>> (32 - n) | a << n;
    }

    /**
     * Adds modulo 2^32 by way of longs; the low 32 bits match plain int addition, so the result
     * equals x + y.
     */
    private static int addUnsigned(int x, int y) {
        return (int) ((x & 0xFFFFFFFFL) + (y & 0xFFFFFFFFL));
    }

    /**
     * One first-round step: it adds a, the bitwise choice of c where b is set and d where b is
     * clear, message word k and constant i, then rotates by s and adds b.
     */
    private static int transformF(int a, int b, int c, int d, int k, int s, int i) {
        return addUnsigned(rotateLeft(addFour(a, c & b | d & ~b, k, i), s), b);
    }

    /**
     * Second-round step: like transformF, but it chooses b where d is set and c where d is clear.
     */
    private static int transformG(int a, int b, int c, int d, int k, int s, int i) {
        return addUnsigned(rotateLeft(addFour(a, c & ~d | b & d, k, i), s), b);
    }

    /**
     * Third-round step: mixes b, c and d by XOR.
     */
    private static int transformH(int a, int b, int c, int d, int k, int s, int i) {
        return addUnsigned(rotateLeft(addFour(a, b ^ c ^ d, k, i), s), b);
    }

    /**
     * Fourth-round step: mixes b, c and d as c XOR (b OR NOT d).
     */
    private static int transformI(int a, int b, int c, int d, int k, int s, int i) {
        return addUnsigned(rotateLeft(addFour(a, c ^ (~d | b), k, i), s), b);
    }

    private static int addThree(int a, int b, int c) {
        return addUnsigned(addUnsigned(a, b), c);
    }

    private static int addFour(int a, int b, int c, int d) {
        return addUnsigned(addUnsigned(addUnsigned(a, b), c), d);
    }

    private void updateByte(byte b) {
        byte[] array = new byte[1];
        array[0] = b;
        update(array, 1);
    }

    private void updateByte(int i) {
        byte[] array = new byte[1];
        array[0] = (byte) i;
        update(array, 1);
    }

    private void updateString(String s) {
        byte[] chars = new byte[s.length()];
        chars = s.getBytes();
        update(chars, chars.length);
    }

    /**
     * Mixes one 64-byte block, starting at offset, into context.state, so offset + 64 must not
     * pass buffer.length. The block is read as 16 little-endian words; bytes 01 02 03 04 give
     * 0x04030201. Then 64 steps in four rounds of 16 update a, b, c and d, and each round uses its
     * own step function, word order and shift amounts.
     */
    private static void processBlock(Md5State context, byte[] buffer, int offset) {
        int a = context.state[0];
        int b = context.state[1];
        int c = context.state[2];
        int d = context.state[3];
        int x[] = new int[16];
        int counter = 0;

        for (int i = 0; i < 64; i += 4) {
            x[counter] = (int) (buffer[i + offset] & 0xFF | (buffer[i + 1 + offset] & 0xFF) << 8 | (buffer[i + 2 + offset] & 0xFF) << 16 | (buffer[i + 3 + offset] & 0xFF) << 24);
            counter++;
        }

        // Each step rewrites one variable in the order a, d, c, b and passes the other three in
        // rotated order, so each group of four calls repeats one set of shifts.
        a = transformF(a, b, c, d, x[0], 7, -680876936);
        d = transformF(d, a, b, c, x[1], 12, -389564586);
        c = transformF(c, d, a, b, x[2], 17, 606105819);
        b = transformF(b, c, d, a, x[3], 22, -1044525330);
        a = transformF(a, b, c, d, x[4], 7, -176418897);
        d = transformF(d, a, b, c, x[5], 12, 1200080426);
        c = transformF(c, d, a, b, x[6], 17, -1473231341);
        b = transformF(b, c, d, a, x[7], 22, -45705983);
        a = transformF(a, b, c, d, x[8], 7, 1770035416);
        d = transformF(d, a, b, c, x[9], 12, -1958414417);
        c = transformF(c, d, a, b, x[10], 17, -42063);
        b = transformF(b, c, d, a, x[11], 22, -1990404162);
        a = transformF(a, b, c, d, x[12], 7, 1804603682);
        d = transformF(d, a, b, c, x[13], 12, -40341101);
        c = transformF(c, d, a, b, x[14], 17, -1502002290);
        b = transformF(b, c, d, a, x[15], 22, 1236535329);
        a = transformG(a, b, c, d, x[1], 5, -165796510);
        d = transformG(d, a, b, c, x[6], 9, -1069501632);
        c = transformG(c, d, a, b, x[11], 14, 643717713);
        b = transformG(b, c, d, a, x[0], 20, -373897302);
        a = transformG(a, b, c, d, x[5], 5, -701558691);
        d = transformG(d, a, b, c, x[10], 9, 38016083);
        c = transformG(c, d, a, b, x[15], 14, -660478335);
        b = transformG(b, c, d, a, x[4], 20, -405537848);
        a = transformG(a, b, c, d, x[9], 5, 568446438);
        d = transformG(d, a, b, c, x[14], 9, -1019803690);
        c = transformG(c, d, a, b, x[3], 14, -187363961);
        b = transformG(b, c, d, a, x[8], 20, 1163531501);
        a = transformG(a, b, c, d, x[13], 5, -1444681467);
        d = transformG(d, a, b, c, x[2], 9, -51403784);
        c = transformG(c, d, a, b, x[7], 14, 1735328473);
        b = transformG(b, c, d, a, x[12], 20, -1926607734);
        a = transformH(a, b, c, d, x[5], 4, -378558);
        d = transformH(d, a, b, c, x[8], 11, -2022574463);
        c = transformH(c, d, a, b, x[11], 16, 1839030562);
        b = transformH(b, c, d, a, x[14], 23, -35309556);
        a = transformH(a, b, c, d, x[1], 4, -1530992060);
        d = transformH(d, a, b, c, x[4], 11, 1272893353);
        c = transformH(c, d, a, b, x[7], 16, -155497632);
        b = transformH(b, c, d, a, x[10], 23, -1094730640);
        a = transformH(a, b, c, d, x[13], 4, 681279174);
        d = transformH(d, a, b, c, x[0], 11, -358537222);
        c = transformH(c, d, a, b, x[3], 16, -722521979);
        b = transformH(b, c, d, a, x[6], 23, 76029189);
        a = transformH(a, b, c, d, x[9], 4, -640364487);
        d = transformH(d, a, b, c, x[12], 11, -421815835);
        c = transformH(c, d, a, b, x[15], 16, 530742520);
        b = transformH(b, c, d, a, x[2], 23, -995338651);
        a = transformI(a, b, c, d, x[0], 6, -198630844);
        d = transformI(d, a, b, c, x[7], 10, 1126891415);
        c = transformI(c, d, a, b, x[14], 15, -1416354905);
        b = transformI(b, c, d, a, x[5], 21, -57434055);
        a = transformI(a, b, c, d, x[12], 6, 1700485571);
        d = transformI(d, a, b, c, x[3], 10, -1894986606);
        c = transformI(c, d, a, b, x[10], 15, -1051523);
        b = transformI(b, c, d, a, x[1], 21, -2054922799);
        a = transformI(a, b, c, d, x[8], 6, 1873313359);
        d = transformI(d, a, b, c, x[15], 10, -30611744);
        c = transformI(c, d, a, b, x[6], 15, -1560198380);
        b = transformI(b, c, d, a, x[13], 21, 1309151649);
        a = transformI(a, b, c, d, x[4], 6, -145523070);
        d = transformI(d, a, b, c, x[11], 10, -1120210379);
        c = transformI(c, d, a, b, x[2], 15, 718787259);
        b = transformI(b, c, d, a, x[9], 21, -343485551);

        // Adds the block's result to the running state with wrap-around instead of replacing it,
        // so each block builds on all earlier ones.
        context.state[0] += a;
        context.state[1] += b;
        context.state[2] += c;
        context.state[3] += d;
    }

    private void updateBytes(byte[] input) {
        int count = input.length;
        engineUpdate(context, input, count);
    }

    /**
     * Writes length / 4 words as little-endian bytes; length must be a multiple of 4 and at most 4
     * * input.length. For example, 0x04030201 becomes bytes 01 02 03 04.
     */
    private static byte[] wordsToBytes(int[] input, int length) {
        int counter = 0;
        byte[] result = new byte[length];

        for (int i = 0; i < length; i += 4) {
            result[i] = (byte) input[counter];
            result[i + 1] = (byte) (input[counter] >>> 8);
            result[i + 2] = (byte) (input[counter] >>> 16);
            result[i + 3] = (byte) (input[counter] >>> 24);
            counter++;
        }

        return result;
    }

    /**
     * Gives two lowercase hex digits per byte, zero-padded so that 0x0A becomes "0a" and not "a".
     */
    private static String toHex(byte[] input) {
        StringBuffer result = new StringBuffer(input.length << 1);
        for (int i = 0; i < input.length; i++) {
            if ((input[i] & 0xFF) < 0x10) {
                result.append("0");
            }
            result.append(Long.toString(input[i] & 0xFF, 16));
        }

        return result.toString();
    }

    /**
     * Appends the first inputOffset bytes of input to context; inputOffset is clamped to
     * input.length, and 0 adds nothing. count holds the total length in bits as a low int then a
     * high int, and (low >>> 3) mod 64 is the number of bytes already buffered. Example: with 10
     * bytes buffered and 100 added, partLength is 54, so 54 bytes fill the buffer and that block
     * is processed. No further whole block fits, so the last 46 bytes go to buffer[0..45].
     */
    private void engineUpdate(Md5State context, byte[] input, int inputOffset) {
        // any bytes already processed will invalidate  Finalized copy
        finalized = null;

        if (inputOffset > input.length) {
            inputOffset = input.length;
        }

        // Read before count grows, because it gives the position where the new bytes go.
        int bufferIndex = (context.count[0] >>> 3) & 0x3F;
        context.count[0] += inputOffset << 3;

        if (context.count[0] < (inputOffset << 3)) {
            context.count[1]++;
        }

        // A byte count's top three bits exceed what the low word's bit count can hold after the
        // shift by 3, so they go straight into the high word.
        context.count[1] += inputOffset >>> 29;
        int partLength = 64 - bufferIndex;

        // transform as many times as possible.
        int i = 0;
        if (inputOffset >= partLength) {
            // copy buffer[bufferIndex..63] from Input
            for (i = 0; i < partLength; i++) {
                context.buffer[i + bufferIndex] = input[i];
            }

            // transform buffer[bufferIndex..63]
            processBlock(context, context.buffer, 0);

            // Whole 64-byte blocks are processed directly from input without copying; the loop
            // stops once fewer than 64 bytes remain after i.
            for (i = partLength; i + 63 < inputOffset; i += 64) {
                processBlock(context, input, i);
            }

            // After the buffer has been flushed, leftover bytes start at buffer position 0.
            bufferIndex = 0;
        }

        // buffer what's left
        if (i < inputOffset) {
            // Leftover bytes sit after any already buffered and wait there until a later update or
            // digest completes the block.
            for (int start = i; i < inputOffset; i++) {
                context.buffer[bufferIndex + i - start] = input[i];
            }
        }
    }

    /**
     * Decodes 16 little-endian words the same way processBlock does inline; input needs 64 bytes
     * from offset.
     */
    private static int[] bytesToWords(byte[] input, int offset) {
        int counter = 0;
        int result[] = new int[16];

        for (int i = 0; i < 64; i += 4) {
            result[counter] = (int) (input[i + offset] & 0xFF | (input[i + 1 + offset] & 0xFF) << 8 | (input[i + 2 + offset] & 0xFF) << 16 | (input[i + 3 + offset] & 0xFF) << 24);
            counter++;
        }

        return result;
    }

    /**
     * Uses the same hex formatting as toHex, applied to the result of digest().
     */
    private String toHexDigest() {
        byte[] digest = digest();
        StringBuffer result = new StringBuffer(digest.length << 1);
        for (int i = 0; i < digest.length; i++) {
            if ((digest[i] & 0xFF) < 0x10) {
                result.append("0");
            }
            result.append(Long.toString(digest[i] & 0xFF, 16));
        }

        return result.toString();
    }

    private void updateBytesLength(byte[] input, int inputOffset) {
        engineUpdate(context, input, inputOffset);
    }

    // API
    public synchronized void reset() {
        // A fresh state discards everything fed in so far, and clearing finalized keeps digest
        // from returning an old result.
        context = new Md5State();
        finalized = null;
    }

    /**
     * inputOffset is the number of bytes taken from the start of input, not a position in it;
     * bytes beyond input.length are ignored.
     */
    public void update(byte[] input, int inputOffset) {
        engineUpdate(context, input, inputOffset);
    }

    /**
     * Finish the MD5 computations over input (if any), ready for the computed digest to be obtained.
     */
    public synchronized byte[] digest() {
        // Finishing works on a copy so context can keep taking updates. The copy is stored only
        // after both padding calls, because each engineUpdate call sets finalized to null.
        if (finalized == null) {
            Md5State copy = new Md5State(context);
            // Captures the 8-byte bit count before the padding changes count.
            byte[] trailer = wordsToBytes(copy.count, 8);
            int index = ((copy.count[0] >>> 3) & 0x3F);
            // Pads to 56 mod 64 bytes so the 8-byte trailer ends a block, with at least one pad
            // byte. With 3 bytes buffered that is 53 pad bytes (56 total); 60 buffered gives 60
            // (120 total); 56 buffered gives a full 64.
            int padLen = (index < 56) ? (56 - index) : (120 - index);
            engineUpdate(copy, PADDING, padLen);
            engineUpdate(copy, trailer, 8);
            finalized = copy;
        }

        // Returns a new 16-byte array on each call, with the state words in little-endian order.
        return wordsToBytes(finalized.state, 16);
    }

}
