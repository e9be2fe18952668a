/*
 * Converts resource bytes to a stored form and back using keys from RandomKeyHolder.
 * encryptResource puts RANDOM_KEY in front of the XOR-transformed data, and decryptResource drops
 * that prefix and applies XorUtils.xorBytes with XOR_KEY again.
 */
package app.bridge;

import com.guardsquare.dexguard.encryption.resource.ResourceEncryptionPlugin;

class ResourceCryptoPlugin extends ResourceEncryptionPlugin {
    public ResourceCryptoPlugin() {
    }

    /**
     * Layout: the whole RANDOM_KEY as a prefix, then the data XORed with XOR_KEY. Output length
     * is data length plus key length.
     */
    public byte[] encryptResource(byte[] resourcedata, int id, String filename, long timestamp) {
        byte[] key = RandomKeyHolder.RANDOM_KEY;
        byte[] encrypted = XorUtils.xorBytes(resourcedata, RandomKeyHolder.XOR_KEY);
        byte[] result = new byte[(encrypted.length + key.length)];
        System.arraycopy(key, 0, result, 0, key.length);
        System.arraycopy(encrypted, 0, result, key.length, encrypted.length);
        return result;
    }

    public byte[] decryptResource(byte[] resourcedata, int id, String filename) {
        byte[] key = RandomKeyHolder.RANDOM_KEY;
        // The prefix is skipped by length only, never compared. Input shorter than the key gives a
        // negative size and a NegativeArraySizeException.
        byte[] encrypted = new byte[(resourcedata.length - key.length)];
        System.arraycopy(resourcedata, key.length, encrypted, 0, encrypted.length);
        return XorUtils.xorBytes(encrypted, RandomKeyHolder.XOR_KEY);
    }
}
