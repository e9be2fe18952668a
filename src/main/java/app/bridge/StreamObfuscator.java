/*
 * Sets up per-file encryption of streams. createState draws xorByte and bitMask from the seed, and
 * createParams uses them with a SHA1PRNG seeded from the filename and seed to pick rounds, a
 * 16-byte key and rotations. The key is stored masked. The wrap methods reapply the same mask,
 * which cancels it, and then wrap the stream with the plain key. The CipherParams given to
 * wrapInput or wrapOutput must match the one used to build the state.
 */
package app.bridge;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Random;
import java.util.Set;

class StreamObfuscator extends StreamTransform<CipherParams, CipherState>
{
    public StreamObfuscator() {}

    /**
     * The same seed gives the same mask byte and mask bits.
     */
    @Override
    public CipherParams createState(long seed, Set<String> paths)
    {
        Random random = new Random(seed);
        CipherParams params = new CipherParams();
        params.xorByte = (byte) random.nextInt(256);
        params.bitMask = random.nextLong();
        return params;
    }

    @Override
    public OutputStream wrapOutput(OutputStream out, CipherParams params, CipherState state)
    {
        // Cloning keeps the stored masked key intact, so the state can be wrapped again.
        byte[] key = state.mask.clone();
        applyMask(key, params.xorByte, params.bitMask);
        return new AesCipherOutputStream(out, state.rounds, key, CipherTables.unpackBits(state.rotations));
    }

    @Override
    public InputStream wrapInput(InputStream in, CipherParams params, CipherState state)
    {
        byte[] mask = state.mask.clone();
        applyMask(mask, params.xorByte, params.bitMask);
        byte[][] rotations = CipherTables.unpackBits(state.rotations);
        return new DecryptingInputStream(in, state.rounds, mask, rotations);
    }

    public CipherState createParams(CipherParams params, long seed, String filename)
    {
        SecureRandom random;
        try
        {
            random = SecureRandom.getInstance("SHA1PRNG");
        }
        catch (NoSuchAlgorithmException ignored)
        {
            // Callers receive null when SHA1PRNG is unavailable.
            return null;
        }
        // The filename hash is shifted 16 bits left and XORed with the seed, so files sharing a
        // seed still get different randomness.
        random.setSeed((long) filename.hashCode() << 16 ^ seed);
        // nextInt(4) yields 0 to 3, so rounds is 2 to 5, well under the 10 that expandKey allows.
        // Rounds, key and rotations are drawn in that order.
        int rounds = random.nextInt(4)+2;
        byte key[] = CipherTables.generateKey(random);
        byte rotations[][] = RotationTables.generateRotations(random);
        CipherState state = new CipherState();
        state.rounds = rounds;
        state.rotations = CipherTables.packBits(rotations);
        applyMask(key, params.xorByte, params.bitMask);
        state.mask = key;
        return state;
    }

    /**
     * Byte index is XORed with mask when bit index of bitMask is set, so bitMask 5 touches bytes 0
     * and 2. Applying it twice restores the input. Long shifts wrap at 64, but a 16-byte key uses
     * only bits 0 to 15.
     */
    private static void applyMask(byte data[], byte mask, long bitMask)
    {
        for (int index = 0; index < data.length; index++)
            if ((1L << index & bitMask) != 0) data[index] ^= mask;
    }
}
