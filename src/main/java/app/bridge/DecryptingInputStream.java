/*
 * Reads a stream of 16-byte cipher blocks and hands out their plain bytes. refill pulls one block
 * from the wrapped stream once the previous block is used up, and decryptBlock turns it into plain
 * bytes using the shared lookup tables, the expanded round keys and the inverted column map. The
 * read, skip and available methods serve bytes from outBlock between outPos and outLimit. A
 * one-byte look-ahead tells whether a block is the last one, so padding is trimmed only from that
 * block.
 */
package app.bridge;

import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts the wrapped stream block by block (16 bytes each); the final byte of the
 * last block holds the number of padding bytes to drop.
 */
class DecryptingInputStream extends FilterInputStream {
    /**
     * Read-only tables shared by every instance. Each of the four decryption tables maps one state
     * byte to a word, and the four results are XORed together for each output word; the inverse
     * substitution table is used only in the last round.
     */
    private static final byte[] invSbox = CipherTables.INV_SBOX;
    private static final int[] decTable0 = CipherTables.TD0;
    private static final int[] decTable1 = CipherTables.TD1;
    private static final int[] decTable2 = CipherTables.TD2;
    private static final int[] decTable3 = CipherTables.TD3;

    /**
     * decryptBlock runs rounds minus one table rounds and then one final round, reading four key
     * words per round. roundKeys therefore needs at least 4 * (rounds + 1) words, e.g. 44 words
     * for 10 rounds.
     */
    private final int rounds;
    private final int[] roundKeys;
    /**
     * Working state of four big-endian 32-bit words, reused for every block.
     */
    private final int[] state = new int[4];
    private final byte[] inBlock = new byte[16];
    private final byte[] outBlock = new byte[16];
    /**
     * inverseKeys[r][c] names the state word that supplies byte r of new word c. It needs at least
     * four rows, each holding four indices in the range 0..3.
     */
    private final byte[][] inverseKeys;
    /**
     * Look-ahead byte from the wrapped stream: MAX_VALUE means none has been read yet, and -1
     * means the input is exhausted.
     */
    private int nextByte = Integer.MAX_VALUE;
    /**
     * outPos and outLimit start at 16, so the first read sees an empty block and triggers
     * decryption; until then available() reports 0.
     */
    private int outPos = 16;
    private int outLimit = 16;

    public DecryptingInputStream(InputStream input, int rounds, byte[] key, byte[][] keyMap) {
        super(input);
        this.rounds = rounds;
        this.roundKeys = CipherTables.expandDecryptKey(key, rounds);
        this.inverseKeys = buildInverseKeyMap(keyMap);
    }

    @Override
    public int read() throws IOException {
        // refill does nothing while bytes remain in the current block. This returns the next plain
        // byte as 0..255, or -1 once the last block's unpadded bytes are spent.
        refill();
        if (outPos >= outLimit)
            return -1;
        return outBlock[outPos++] & 255;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Copies one byte at a time, refilling at each block boundary; a zero length returns 0
        // without touching the input. If input ends partway, the count copied so far is returned,
        // e.g. a length of 10 ending after 3 bytes gives 10 - 7 = 3.
        int start = offset;
        int end = offset + length;
        while (start < end) {
            refill();
            if (outPos >= outLimit) {
                if (start == offset)
                    return -1;
                else
                    return length - (end - start);
            }
            buffer[start++] = outBlock[outPos++];
        }
        return length;
    }

    @Override
    public long skip(long count) throws IOException {
        // Decrypts and discards bytes one at a time, so skipping costs as much as reading. It
        // stops early at the end of the data and returns the number actually skipped.
        long skipped = 0;
        while (skipped < count) {
            if (read() == -1)
                break;
            ++skipped;
        }
        return skipped;
    }

    @Override
    public int available() {
        // Counts only the bytes left in the current decrypted block; encrypted bytes still waiting
        // in the wrapped stream are not included.
        return outLimit - outPos;
    }

    @Override
    public void close() throws IOException {
        super.close();
    }

    @Override
    public boolean markSupported() {
        // Mark and reset are unsupported; both methods below do nothing, and reset does not throw.
        return false;
    }

    @Override
    public synchronized void mark(int readlimit) {}

    @Override
    public synchronized void reset() {}

    /**
     * Inverts each row as a permutation: if rows[i][j] is k then inverse[i][k] is j, e.g.
     * {2,0,1} becomes {1,2,0}. Each row's values must be distinct indices below the row length.
     */
    private static byte[][] buildInverseKeyMap(byte[][] rows) {
        byte[][] inverse = new byte[rows.length][];
        for (int i = 0; i < rows.length; ++i) {
            inverse[i] = new byte[rows[i].length];
            for (int j = 0; j < rows[i].length; ++j)
                inverse[i][rows[i][j]] = (byte) j;
        }
        return inverse;
    }

    /**
     * A new block is decrypted only once the current one is fully consumed and input remains; its
     * first byte is the previous look-ahead byte, so the read loop starts at count 1. A block cut
     * short by the end of input throws EOFException.
     */
    private int refill() throws IOException {
        // Only the first call reads the look-ahead byte; later calls find it already set.
        if (nextByte == Integer.MAX_VALUE)
            nextByte = in.read();
        // Decrypts only when the current block is used up and a look-ahead byte exists; otherwise
        // outLimit is returned unchanged.
        if (outPos == 16 && nextByte >= 0) {
            inBlock[0] = (byte) nextByte;
            int count = 1;
            do {
                // The wrapped stream may return fewer bytes than asked for, so the loop keeps
                // reading until all 16 are in hand.
                int read = in.read(inBlock, count, 16 - count);
                if (read < 0)
                    throw new EOFException();
                count += read;
            } while (count < 16);
            decryptBlock(inBlock, outBlock);
            // Reading one byte ahead shows whether this was the final block; that byte becomes the
            // first byte of the next block on the next refill.
            nextByte = in.read();
            outPos = 0;
            // Only the final block is trimmed, by the count held in its last byte: a value of 4
            // gives outLimit 12, so bytes 12 to 15 are never returned.
            outLimit = (nextByte < 0) ? 16 - (outBlock[15] & 255) : 16;
        }
        return outLimit;
    }

    private void decryptBlock(byte[] input, byte[] output) {
        // Packs each group of four input bytes into a big-endian word and XORs it with the
        // matching word among the first four round keys.
        for (int i = 0; i < 4; ++i)
            state[i] = (input[i*4] << 24 | (input[i*4+1] & 255) << 16 | (input[i*4+2] & 255) << 8 | input[i*4+3] & 255) ^ roundKeys[i];

        int keyOffset = 4;
        // round is advanced at the bottom of the body rather than in the loop header. After the
        // loop, keyOffset is 4 * rounds, e.g. 40 for 10 rounds.
        for (int round = 1; round < rounds; keyOffset += 4)
        {
            // Byte r of new word c comes from state word inverseKeys[r][c], taken from the top
            // byte for r = 0 down to the low byte for r = 3. The four words are built in
            // temporaries because each one reads from several old words.
            int t0 = decTable0[state[inverseKeys[0][0]] >>> 24] ^ decTable1[state[inverseKeys[1][0]] >>> 16 & 255] ^ decTable2[state[inverseKeys[2][0]] >>> 8 & 255] ^ decTable3[state[inverseKeys[3][0]] & 255] ^ roundKeys[keyOffset];
            int t1 = decTable0[state[inverseKeys[0][1]] >>> 24] ^ decTable1[state[inverseKeys[1][1]] >>> 16 & 255] ^ decTable2[state[inverseKeys[2][1]] >>> 8 & 255] ^ decTable3[state[inverseKeys[3][1]] & 255] ^ roundKeys[keyOffset+1];
            int t2 = decTable0[state[inverseKeys[0][2]] >>> 24] ^ decTable1[state[inverseKeys[1][2]] >>> 16 & 255] ^ decTable2[state[inverseKeys[2][2]] >>> 8 & 255] ^ decTable3[state[inverseKeys[3][2]] & 255] ^ roundKeys[keyOffset+2];
            int t3 = decTable0[state[inverseKeys[0][3]] >>> 24] ^ decTable1[state[inverseKeys[1][3]] >>> 16 & 255] ^ decTable2[state[inverseKeys[2][3]] >>> 8 & 255] ^ decTable3[state[inverseKeys[3][3]] & 255] ^ roundKeys[keyOffset+3];
            state[0] = t0;
            state[1] = t1;
            state[2] = t2;
            state[3] = t3;

            ++round;
        }

        // Final round: each byte goes through inverse substitution with no mixing, then is XORed
        // with the matching byte of the last four key words. The byte cast keeps only the low
        // eight bits of each shifted key word.
        int lastKey = roundKeys[keyOffset];
        output[0] = (byte) (invSbox[state[inverseKeys[0][0]] >>> 24] ^ lastKey >>> 24);
        output[1] = (byte) (invSbox[state[inverseKeys[1][0]] >>> 16 & 255] ^ lastKey >>> 16);
        output[2] = (byte) (invSbox[state[inverseKeys[2][0]] >>> 8 & 255] ^ lastKey >>> 8);
        output[3] = (byte) (invSbox[state[inverseKeys[3][0]] & 255] ^ lastKey);
        lastKey = roundKeys[keyOffset+1];
        output[4] = (byte) (invSbox[state[inverseKeys[0][1]] >>> 24] ^ lastKey >>> 24);
        output[5] = (byte) (invSbox[state[inverseKeys[1][1]] >>> 16 & 255] ^ lastKey >>> 16);
        output[6] = (byte) (invSbox[state[inverseKeys[2][1]] >>> 8 & 255] ^ lastKey >>> 8);
        output[7] = (byte) (invSbox[state[inverseKeys[3][1]] & 255] ^ lastKey);
        lastKey = roundKeys[keyOffset+2];
        output[8] = (byte) (invSbox[state[inverseKeys[0][2]] >>> 24] ^ lastKey >>> 24);
        output[9] = (byte) (invSbox[state[inverseKeys[1][2]] >>> 16 & 255] ^ lastKey >>> 16);
        output[10] = (byte) (invSbox[state[inverseKeys[2][2]] >>> 8 & 255] ^ lastKey >>> 8);
        output[11] = (byte) (invSbox[state[inverseKeys[3][2]] & 255] ^ lastKey);
        lastKey = roundKeys[keyOffset+3];
        output[12] = (byte) (invSbox[state[inverseKeys[0][3]] >>> 24] ^ lastKey >>> 24);
        output[13] = (byte) (invSbox[state[inverseKeys[1][3]] >>> 16 & 255] ^ lastKey >>> 16);
        output[14] = (byte) (invSbox[state[inverseKeys[2][3]] >>> 8 & 255] ^ lastKey >>> 8);
        output[15] = (byte) (invSbox[state[inverseKeys[3][3]] & 255] ^ lastKey);
    }
}
