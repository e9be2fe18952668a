/*
 * Encrypts everything written to it in 16-byte blocks with an AES-style, table-driven cipher and
 * passes the ciphertext to the wrapped stream. Bytes collect in inBlock, and whenever 16 are held,
 * flushFullBlock runs encryptBlock and writes outBlock. close pads the last partial block, writes
 * it, then closes the wrapped stream. Each block is encrypted on its own, with no chaining between
 * blocks. The round keys are expanded once in the constructor, and the caller's shiftMap chooses
 * which state word feeds each byte position in every round.
 */
package app.bridge;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

class AesCipherOutputStream extends FilterOutputStream {
    private static final byte[] SBOX = CipherTables.SBOX;
    private static final int[] t0Table = new int[256];
    private static final int[] t1Table = new int[256];
    private static final int[] t2Table = new int[256];
    private static final int[] t3Table = new int[256];
    /**
     * Number of bytes held in inBlock, from 0 to 15 between calls; reaching 16 triggers encryption
     * and a reset to 0.
     */
    private int blockPos;
    /**
     * Four 32-bit column words of the block being encrypted. Like inBlock and outBlock, this is
     * per-instance scratch reused for every block.
     */
    private final int[] state = new int[4];
    private final byte[] inBlock = new byte[16];
    private final byte[] outBlock = new byte[16];
    private final int rounds;
    private final int[] roundKeys;
    /**
     * shiftMap[row][column] is the index of the state word whose byte at that row feeds the given
     * output column, in both the table rounds and the final round.
     */
    private final byte[][] shiftMap;

    // Round tables: S-box output times the MixColumns column (2, 1, 1, 3), in four byte rotations.
    static {
        for (int i = 0; i < 256; i++) {
            int sb = SBOX[i] & 255;
            int doubled = sb << 1;
            // Doubling in GF(2^8): when the shift carries past bit 7, XOR with 283 clears bit 8
            // and folds the carry back in. For example, sb 0x80 gives 256, and 256 ^ 283 = 27.
            if (doubled >= 256) {
                doubled ^= 283;
            }
            // From high to low, the bytes are 2·s, s, s and 3·s, where 3·s is 2·s XOR s. t1 to t3
            // are this word rotated right by 8, 16 and 24 bits, so each row position has its own
            // table.
            int word = doubled << 24 | sb << 16 | sb << 8 | doubled ^ sb;
            t0Table[i] = word;
            t1Table[i] = word >>> 8 | word << 24;
            t2Table[i] = word >>> 16 | word << 16;
            t3Table[i] = word >>> 24 | word << 8;
        }
    }

    public AesCipherOutputStream(OutputStream out, int rounds, byte[] key, byte[][] shiftMap) {
        super(out);
        this.rounds = rounds;
        // encryptBlock reads key words 0 to 4*rounds+3, so with rounds = 10 it uses 44 words.
        this.roundKeys = CipherTables.expandKey(key, rounds);
        this.shiftMap = shiftMap;
    }

    @Override
    public void write(int b) throws IOException {
        // Only the low 8 bits of b are kept.
        this.inBlock[this.blockPos++] = (byte) b;
        flushFullBlock();
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        int end = off + len;
        for (int i = off; i < end; i++) {
            // Bytes are copied one at a time so that a block boundary can fall anywhere inside the
            // array.
            this.inBlock[this.blockPos++] = b[i];
            flushFullBlock();
        }
    }

    @Override
    public void flush() throws IOException {
        // Only forwards the flush: the bytes of an incomplete block stay buffered until more
        // arrive or close pads them.
        super.flush();
    }

    @Override
    public void close() throws IOException {
        // blockPos is 0 to 15 here because full blocks are written at once, so every pad byte
        // holds the pad length, 1 to 16. With 5 bytes held, 11 bytes of value 11 are appended;
        // with none held, a whole block of 16s is written.
        int paddingValue = 16 - this.blockPos;
        Arrays.fill(this.inBlock, this.blockPos, 16, (byte) paddingValue);
        encryptBlock(this.inBlock, this.outBlock);
        this.out.write(this.outBlock);
        super.close();
    }

    private void flushFullBlock() throws IOException {
        if (this.blockPos == 16) {
            encryptBlock(this.inBlock, this.outBlock);
            this.out.write(this.outBlock);
            this.blockPos = 0;
        }
    }

    private void encryptBlock(byte[] in, byte[] out) {
        // Loads the block big-endian as four column words and XORs in key words 0 to 3. The sign
        // bits of in[0], in[4] and so on are shifted out by << 24, so they need no mask.
        this.state[0] = ((((in[0] << 24) | ((in[1] & 255) << 16)) | ((in[2] & 255) << 8)) | (in[3] & 255)) ^ this.roundKeys[0];
        this.state[1] = ((((in[4] << 24) | ((in[5] & 255) << 16)) | ((in[6] & 255) << 8)) | (in[7] & 255)) ^ this.roundKeys[1];
        this.state[2] = ((((in[8] << 24) | ((in[9] & 255) << 16)) | ((in[10] & 255) << 8)) | (in[11] & 255)) ^ this.roundKeys[2];
        this.state[3] = ((((in[12] << 24) | ((in[13] & 255) << 16)) | ((in[14] & 255) << 8)) | (in[15] & 255)) ^ this.roundKeys[3];
        int keyOffset = 4;
        int round = 1;
        // Rounds 1 to rounds-1 use the tables, which combine substitution and column mixing. The
        // final round below uses only SBOX and skips mixing. Each round consumes four key words,
        // so keyOffset advances by 4.
        while (round < this.rounds) {
            // Each new column word XORs one table entry per row, each taken from the state word
            // that shiftMap names, plus its round key word. Results go to s0 to s3 first because
            // all four must read the old state.
            int s0 = t0Table[this.state[this.shiftMap[0][0]] >>> 24] ^ t1Table[(this.state[this.shiftMap[1][0]] >>> 16) & 255]
                    ^ t2Table[(this.state[this.shiftMap[2][0]] >>> 8) & 255] ^ t3Table[this.state[this.shiftMap[3][0]] & 255]
                    ^ this.roundKeys[keyOffset];
            int s1 = t0Table[this.state[this.shiftMap[0][1]] >>> 24] ^ t1Table[(this.state[this.shiftMap[1][1]] >>> 16) & 255]
                    ^ t2Table[(this.state[this.shiftMap[2][1]] >>> 8) & 255] ^ t3Table[this.state[this.shiftMap[3][1]] & 255]
                    ^ this.roundKeys[keyOffset + 1];
            int s2 = t0Table[this.state[this.shiftMap[0][2]] >>> 24] ^ t1Table[(this.state[this.shiftMap[1][2]] >>> 16) & 255]
                    ^ t2Table[(this.state[this.shiftMap[2][2]] >>> 8) & 255] ^ t3Table[this.state[this.shiftMap[3][2]] & 255]
                    ^ this.roundKeys[keyOffset + 2];
            int s3 = t0Table[this.state[this.shiftMap[0][3]] >>> 24] ^ t1Table[(this.state[this.shiftMap[1][3]] >>> 16) & 255]
                    ^ t2Table[(this.state[this.shiftMap[2][3]] >>> 8) & 255] ^ t3Table[this.state[this.shiftMap[3][3]] & 255]
                    ^ this.roundKeys[keyOffset + 3];
            this.state[0] = s0;
            this.state[1] = s1;
            this.state[2] = s2;
            this.state[3] = s3;
            round++;
            keyOffset += 4;
        }
        // Final round: each output byte is the S-box value of the selected state byte XORed with
        // the matching byte of the last round key, written big-endian column by column.
        int key0 = this.roundKeys[keyOffset];
        out[0] = (byte) ((SBOX[this.state[this.shiftMap[0][0] & 255] >>> 24] ^ (key0 >>> 24)) & 255);
        out[1] = (byte) ((SBOX[(this.state[this.shiftMap[1][0] & 255] >>> 16) & 255] ^ (key0 >>> 16)) & 255);
        out[2] = (byte) ((SBOX[(this.state[this.shiftMap[2][0] & 255] >>> 8) & 255] ^ (key0 >>> 8)) & 255);
        out[3] = (byte) ((SBOX[this.state[this.shiftMap[3][0] & 255] & 255] ^ key0) & 255);
        int key1 = this.roundKeys[keyOffset + 1];
        out[4] = (byte) ((SBOX[this.state[this.shiftMap[0][1] & 255] >>> 24] ^ (key1 >>> 24)) & 255);
        out[5] = (byte) ((SBOX[(this.state[this.shiftMap[1][1] & 255] >>> 16) & 255] ^ (key1 >>> 16)) & 255);
        out[6] = (byte) ((SBOX[(this.state[this.shiftMap[2][1] & 255] >>> 8) & 255] ^ (key1 >>> 8)) & 255);
        out[7] = (byte) ((SBOX[this.state[this.shiftMap[3][1] & 255] & 255] ^ key1) & 255);
        int key2 = this.roundKeys[keyOffset + 2];
        out[8] = (byte) ((SBOX[this.state[this.shiftMap[0][2] & 255] >>> 24] ^ (key2 >>> 24)) & 255);
        out[9] = (byte) ((SBOX[(this.state[this.shiftMap[1][2] & 255] >>> 16) & 255] ^ (key2 >>> 16)) & 255);
        out[10] = (byte) ((SBOX[(this.state[this.shiftMap[2][2] & 255] >>> 8) & 255] ^ (key2 >>> 8)) & 255);
        out[11] = (byte) ((SBOX[this.state[this.shiftMap[3][2] & 255] & 255] ^ key2) & 255);
        int key3 = this.roundKeys[keyOffset + 3];
        out[12] = (byte) ((SBOX[this.state[this.shiftMap[0][3] & 255] >>> 24] ^ (key3 >>> 24)) & 255);
        out[13] = (byte) ((SBOX[(this.state[this.shiftMap[1][3] & 255] >>> 16) & 255] ^ (key3 >>> 16)) & 255);
        out[14] = (byte) ((SBOX[(this.state[this.shiftMap[2][3] & 255] >>> 8) & 255] ^ (key3 >>> 8)) & 255);
        out[15] = (byte) ((SBOX[this.state[this.shiftMap[3][3] & 255] & 255] ^ key3) & 255);
    }
}
