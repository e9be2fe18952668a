package app.bridge;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Input filter that XORs each byte read with one key byte, which undoes the same XOR applied when
 * writing.
 */
class XorInputStream extends FilterInputStream {
    private final byte key;

    public XorInputStream(InputStream stream, byte key) {
        super(stream);
        this.key = key;
    }

    @Override
    public int read() throws IOException {
        int i = super.read();
        // End of stream is tested before decoding, and & 0xff keeps results in 0 to 255. With key
        // 0x01, 0xFE decodes to 0xFF and returns 255, not -1.
        return i == -1 ? -1 : (byte) (i ^ key) & 0xff;
    }

    @Override
    public int read(byte[] buf, int offset, int length) throws IOException {
        int read = super.read(buf, offset, length);
        // Only the bytes actually read are decoded; at end of stream read is -1 and the loop does
        // not run.
        for (int i = 0; i < read; i++) {
            buf[offset + i] = (byte) (buf[offset + i] ^ key);
        }
        return read;
    }
}
