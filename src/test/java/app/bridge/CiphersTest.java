/*
 * Round-trip tests for the ciphers. Each test encrypts generated bytes, checks the stored size
 * and, for the XOR plugin, that the payload changed. It then decrypts the stored bytes and
 * compares them with the input.
 */
package app.bridge;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * The asset and resource ciphers that the DexGuard host runs: what each encrypts reads back unchanged.
 */
public class CiphersTest {
    /**
     * Byte i is the low eight bits of i*7+3, so the values run 3, 10, 17 and so on, and the same
     * input is produced on every run.
     */
    private static byte[] data(int length) {
        byte[] data = new byte[length];
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (i * 7 + 3);
        }
        return data;
    }

    @Test
    public void xorAssetPluginReadsBackWhatItWrote() throws IOException {
        XorAssetEncryptionPlugin plugin = new XorAssetEncryptionPlugin();
        byte[] plain = data(1000);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        try (OutputStream out = plugin.encryptAsset(sink, null, null)) {
            out.write(plain);
        }
        byte[] stored = sink.toByteArray();
        // The stored form is a key of RandomKeyHolder.KEY_LENGTH bytes followed by one byte per
        // plaintext byte, so 1000 bytes store as KEY_LENGTH+1000.
        assertEquals(RandomKeyHolder.KEY_LENGTH + plain.length, stored.length);
        // Only the part after the key is compared, which shows that the payload itself is
        // transformed.
        assertFalse(Arrays.equals(plain, Arrays.copyOfRange(stored, RandomKeyHolder.KEY_LENGTH, stored.length)));
        try (InputStream in = plugin.decryptAsset(new ByteArrayInputStream(stored), null, null)) {
            assertArrayEquals(plain, in.readAllBytes());
        }
    }

    @Test
    public void resourcePluginReadsBackWhatItEncrypted() {
        ResourceCryptoPlugin plugin = new ResourceCryptoPlugin();
        byte[] plain = data(300);
        byte[] stored = plugin.encryptResource(plain, 0x7f020012, "res/drawable/icon.png", 0L);
        assertEquals(RandomKeyHolder.KEY_LENGTH + plain.length, stored.length);
        assertArrayEquals(plain, plugin.decryptResource(stored, 0x7f020012, "res/drawable/icon.png"));
        // Handing over plaintext as if it were stored data fails with NegativeArraySizeException
        // instead of returning bytes.
        assertThrows(NegativeArraySizeException.class, () -> plugin.decryptResource(plain, 0x7f020012, "res/drawable/icon.png"));
    }

    @Test
    public void streamObfuscatorReadsBackEveryLength() throws IOException {
        StreamObfuscator obfuscator = new StreamObfuscator();
        // createState turns a seed and the set of paths into the per-build CipherParams;
        // createParams then builds each file's CipherState from those, the length and the path.
        CipherParams params = obfuscator.createState(20260801L, Collections.singleton("assets/table.json"));
        // The lengths cover empty input, one byte, both sides of a 16-byte block and a large
        // multiple of 16.
        for (int length : new int[]{0, 1, 15, 16, 17, 4096}) {
            CipherState state = obfuscator.createParams(params, length, "assets/table.json");
            byte[] plain = data(length);
            ByteArrayOutputStream sink = new ByteArrayOutputStream();
            try (OutputStream out = obfuscator.wrapOutput(sink, params, state)) {
                out.write(plain);
            }
            byte[] stored = sink.toByteArray();
            // Output is padded to whole 16-byte blocks plus at least one byte: 0 gives 16, 15
            // gives 16, 16 gives 32, 17 gives 32 and 4096 gives 4112.
            assertEquals((length / 16 + 1) * 16, stored.length);
            try (InputStream in = obfuscator.wrapInput(new ByteArrayInputStream(stored), params, state)) {
                assertArrayEquals("length " + length, plain, in.readAllBytes());
            }
        }
    }

    @Test
    public void keyedCharDecoderReadsWhatXorUtilsEncoded() {
        KeyedCharDecoder.Payload payload = new KeyedCharDecoder.Payload();
        // decode receives null as its first argument and still returns the text with its
        // diacritics intact, so non-ASCII chars survive the key-39 round trip.
        payload.chars = XorUtils.xorChars("Bài tiến lên".toCharArray(), 39);
        assertEquals("Bài tiến lên", new KeyedCharDecoder().decode(null, payload));
    }
}
