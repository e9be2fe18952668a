/*
 * XORs every element of an array with the same key into a new array, leaving the input untouched;
 * applying the same key again restores the input. Bytes use only the key's low 8 bits, and chars
 * its low 16.
 */
package app.bridge;

public class XorUtils {
    public static byte[] xorBytes(final byte[] input, final int key) {
        final byte[] output = new byte[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (byte) (input[i] ^ key);
        }
        return output;
    }

    public static char[] xorChars(final char[] input, final int key) {
        final char[] output = new char[input.length];
        for (int i = 0; i < input.length; i++) {
            output[i] = (char) (input[i] ^ key);
        }
        return output;
    }
}
