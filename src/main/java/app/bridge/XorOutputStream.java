package app.bridge;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * XORs every byte written with one key; XorInputStream with the same key reads it back.
 */
class XorOutputStream extends FilterOutputStream {
    private final byte key;

    public XorOutputStream(OutputStream stream, byte key) {
        super(stream);
        this.key = key;
    }

    @Override
    public void write(int b) throws IOException {
        out.write(b ^ key);
    }
}
