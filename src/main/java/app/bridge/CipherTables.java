/*
 * Builds AES-style lookup tables once at class load: the S-box, its inverse, four rotated inverse
 * MixColumn tables and the round constants. expandKey and expandDecryptKey use these tables to
 * turn a 16-byte key into forward and reversed round keys. computeRounds picks a round count from
 * a file size. packBits and unpackBits store four 4-entry permutations in one int.
 */
package app.bridge;

import java.security.SecureRandom;

class CipherTables
{
    static final byte[] SBOX = new byte[256];
    static final byte[] INV_SBOX = new byte[256];
    static final int[] TD0 = new int[256];
    static final int[] TD1 = new int[256];
    static final int[] TD2 = new int[256];
    static final int[] TD3 = new int[256];

    private static int[] RCON = new int[10];
    static
    {
        // walk the multiplicative group of GF(2^8) and its inverse to build the S-box
        byte x = 1, y = 1;
        do
        {
            // x is multiplied by 3 and y divided by 3 in the field, so their product stays 1 and y
            // is always the inverse of x. After 255 steps x returns to 1, by which point every
            // nonzero element has been visited.
            x = (byte) (x<<1 ^ x ^ ((x & 0x80) != 0 ? 0x1b : 0));
            y = (byte) (y<<1 ^ y);
            y ^= y<<2;
            y ^= y<<4;
            y ^= ((y & 0x80) != 0 ? 0x09 : 0);
            // The S-box entry is the inverse y XOR the constant XOR y rotated left by 1 to 4 bits.
            // Each (y<<k | y>>(8-k)) becomes an 8-bit rotation once cast to byte.
            SBOX[x & 0xff]  =
                    (byte)(y ^ 0x63 ^ ( (y & 0xff)<<1  |  (y & 0xff)>>7 )
                            ^ ( (y & 0xff)<<2  |  (y & 0xff)>>6 )
                            ^ ( (y & 0xff)<<3  |  (y & 0xff)>>5 )
                            ^ ( (y & 0xff)<<4  |  (y & 0xff)>>4 ));
            if ((x & 0xff) == 1)
            {
                // Zero has no inverse and the walk never reaches it, so its entry is set by hand
                // on the final pass.
                SBOX[0] = 0x63;
                break;
            }
        } while (true);

        for (int i = 0;  i < 256;  i++)
        {
            int t = SBOX[i] & 0xff;
            INV_SBOX[t] = (byte)i;
            // i_2, i_4 and i_8 are i times 2, 4 and 8 in the field, reduced by 0x11b once a shift
            // passes 8 bits. For example, i=0x80 gives i_2=0x100^0x11b=0x1b.
            int i_2 = i << 1;  if (i_2 >= 256) i_2 ^= 0x11b;
            int i_4 = i_2 << 1;  if (i_4 >= 256) i_4 ^= 0x11b;
            int i_8 = i_4 << 1;  if (i_8 >= 256) i_8 ^= 0x11b;

            // inverse MixColumn coefficients 0x0e, 0x09, 0x0d, 0x0b
            int i_9 = i_8 ^ i;
            int i_b = i_9 ^ i_2;
            // The bytes from the top are built as 8i^4i^2i, 9i, 9i^4i and 9i^2i.
            int td0 = (i_8 ^ i_4 ^ i_2) << 24   |   i_9 << 16   |   (i_9 ^ i_4) << 8   |   i_b;
            // TD0 is indexed by the S-box output, so TD0[SBOX[b]] is the inverse MixColumn of b
            // itself. TD1 to TD3 are the same word rotated by one to three bytes.
            TD0[t] = td0;
            // The unsigned >>> keeps sign bits out of the rotations.
            TD1[t] = td0>>>8   |   td0 << 24;
            TD2[t] = td0>>>16   |   td0 << 16;
            TD3[t] = td0>>>24   |   td0 << 8;
        }

        // RCON holds the doubling sequence 1, 2, 4 and so on in its top byte, and after 0x80 the
        // reduction yields 0x1b and then 0x36. There are only ten entries, so expandKey accepts at
        // most 10 rounds.
        int r = 1;
        RCON[0] = r << 24;
        for (int z = 1; z < 10; z++)
        {
            r <<= 1;
            if (r >= 256) r ^= 0x11b;
            RCON[z] = r << 24;
        }
    }

    private CipherTables() { }

    public static byte[] generateKey(SecureRandom random)
    {
        // Sixteen bytes is the only key length expandKey accepts.
        byte[] key = new byte[16];
        random.nextBytes(key);
        return key;
    }

    /**
     * Returns rounds+1 round keys of four big-endian words each. The first four words are the key
     * itself, and each later word is the word four back XOR the previous word. Every fourth word
     * is first rotated left one byte, substituted through SBOX and XORed with the next RCON. Each
     * round uses one RCON entry, so rounds above 10 make the index run past the table.
     */
    static int[] expandKey(byte[] key, int rounds)
    {
        if (key.length != 16) throw new IllegalArgumentException();

        int[] dst = new int[(rounds + 1) * 4];
        for(int keyPtr = 0, i = 0; i < 4; i++)
        {
            // key[0] needs no & 0xff because the shift by 24 pushes its sign-extension bits out.
            dst[i] = key[keyPtr++] << 24
                    | (key[keyPtr++] & 0xff) << 16
                    | (key[keyPtr++] & 0xff) << 8
                    | (key[keyPtr++] & 0xff);
        }
        for (int i = 4, rconpointer = 0, T, I = dst.length;  i<I;)
        {
            T = dst[i-1];
            if (i % 4 == 0)
            {
                T = (SBOX[T>>>16 & 0xff] << 24)
                        | (SBOX[T>>>8 & 0xff] & 0xff) << 16
                        | (SBOX[T & 0xff] & 0xff) << 8
                        | (SBOX[T>>>24] & 0xff);
                T ^= RCON[rconpointer++];
            }
            // dst[i] is resolved at the old i before i++ runs, so the right side reads dst[i-4]
            // and also advances the loop.
            dst[i] = dst[i++ - 4] ^ T;
        }
        return dst;
    }

    /**
     * Returns the round keys in reverse order. Inner keys go through SBOX then TD, which cancels
     * the substitution and leaves only the inverse MixColumn.
     */
    static int[] expandDecryptKey(byte[] key, int rounds)
    {
        int Tt;
        int[] W = expandKey(key, rounds);
        if (key.length != 16) throw new IllegalArgumentException();
        int R = (rounds + 1) * 4;
        int[] T = new int[R];  // temporary work array
        int j = 0;
        //
        // copy the last round key "as is"
        //
        int i = rounds * 4;
        T[j++] = W[i++];
        T[j++] = W[i++];
        T[j++] = W[i++];
        T[j++] = W[i];
        // After the copies i is at rounds*4+3, and stepping back 7 puts it at the first word of
        // round key rounds-1. Each pass then reads four words and steps back 8. With rounds=3 the
        // output is W[12..15], transformed W[8..11], transformed W[4..7], then W[0..3].
        i -= 7;
        //
        // apply the inverse MixColumn transform to all round keys but the first and the last:
        //
        for (int r = 1;  r < rounds;  r++)
        {
            Tt = W[i++];
            T[j++] = TD0[SBOX[Tt >>> 24] & 0xff]
                    ^ TD1[SBOX[(Tt >>> 16) & 0xff] & 0xff]
                    ^ TD2[SBOX[(Tt >>> 8) & 0xff] & 0xff]
                    ^ TD3[SBOX[Tt & 0xff] & 0xff];
            Tt = W[i++];
            T[j++] = TD0[SBOX[Tt >>> 24] & 0xff]
                    ^ TD1[SBOX[(Tt >>> 16) & 0xff] & 0xff]
                    ^ TD2[SBOX[(Tt >>> 8) & 0xff] & 0xff]
                    ^ TD3[SBOX[Tt & 0xff] & 0xff];
            Tt = W[i++];
            T[j++] = TD0[SBOX[Tt >>> 24] & 0xff]
                    ^ TD1[SBOX[(Tt >>> 16) & 0xff] & 0xff]
                    ^ TD2[SBOX[(Tt >>> 8) & 0xff] & 0xff]
                    ^ TD3[SBOX[Tt & 0xff] & 0xff];
            Tt = W[i++];
            T[j++] = TD0[SBOX[Tt >>> 24] & 0xff]
                    ^ TD1[SBOX[(Tt >>> 16) & 0xff] & 0xff]
                    ^ TD2[SBOX[(Tt >>> 8) & 0xff] & 0xff]
                    ^ TD3[SBOX[Tt & 0xff] & 0xff];
            i -= 8;
        }
        //
        // copy the first round key "as is"
        //
        T[j++] = W[i++];
        T[j++] = W[i++];
        T[j++] = W[i++];
        T[j] = W[i];
        return T;
    }

    /**
     * The count falls from 10 toward 3 as size grows. Size 0 gives ceil(13), capped to 10. Size
     * 1024 gives ceil(3+10/e)=ceil(6.68)=7. Very large sizes give 3 once the exponential term
     * vanishes, and negative sizes give 10.
     */
    public static int computeRounds(long fileSize)
    {
        return Math.min(10, (int)Math.ceil(3 + 10 * Math.exp(-fileSize / 1024f)));
    }

    /**
     * Array i fills byte i of the result, two bits per entry at bits 0, 2, 4 and 6, so {2,0,3,1}
     * gives 2|3<<4|1<<6 = 114. Only the low two bits of the first four entries survive. A fifth
     * array would wrap onto byte 0, because int shifts use the count mod 32.
     */
    public static int packBits(byte[][] ba)
    {
        int result = 0;
        for (int i = 0; i < ba.length; i++)
        {
            byte[] array = ba[i];
            int shift = i << 3;
            result |= ((array[0] & 3) | (array[1] & 3) << 2 | (array[2] & 3) << 4 | (array[3] & 3) << 6) << shift;
        }
        return result;
    }

    /**
     * Always returns four arrays of four values from 0 to 3, reading byte i back into array i. For
     * example, byte 0 of 114 gives {2,0,3,1}.
     */
    public static byte[][] unpackBits(int baShort)
    {
        byte ba[][] = new byte[4][];
        for (int i = 0; i < 4; i++)
        {
            int shift = i << 3;
            int value = baShort >>> shift;
            byte array[] = {(byte)(value & 3), (byte)(value >> 2 & 3), (byte)(value >> 4 & 3), (byte)(value >> 6 & 3)};
            ba[i] = array;
        }
        return ba;
    }
}
