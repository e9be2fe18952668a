/*
 * Fills one 836-byte array from SecureRandom during class initialization, giving a new value on
 * each process start. XOR_KEY is declared alongside it.
 */
package app.bridge;

import java.security.SecureRandom;

class RandomKeyHolder
{
    public static final int KEY_LENGTH = 836;
    public static final byte XOR_KEY = (byte)0x27;

    public static final byte[] RANDOM_KEY = generateRandomKey();

    public RandomKeyHolder() {}

    private static byte[] generateRandomKey()
    {
        SecureRandom random = new SecureRandom();
        byte[] key = new byte[KEY_LENGTH];
        random.nextBytes(key);
        return key;
    }
}
