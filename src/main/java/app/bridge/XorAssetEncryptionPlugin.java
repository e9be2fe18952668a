package app.bridge;

import com.guardsquare.dexguard.encryption.asset.AssetEncryptionPlugin;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encoded asset layout: the RANDOM_KEY bytes as a plain prefix, then the content XORed with
 * XOR_KEY. Reader and writer must agree on both the key and the prefix length.
 */
class XorAssetEncryptionPlugin extends AssetEncryptionPlugin<Void, Void> {
    public XorAssetEncryptionPlugin() {
    }

    // Writes the prefix bytes, then XORs everything after it with the key
    @Override
    public OutputStream encryptAsset(OutputStream out, Void metadata, Void key) {
        try {
            // The prefix goes straight to out before the XOR wrapper, so it stays unencoded.
            out.write(RandomKeyHolder.RANDOM_KEY, 0, RandomKeyHolder.RANDOM_KEY.length);
            return new XorOutputStream(out, RandomKeyHolder.XOR_KEY);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Skips the key prefix in front of the XOR-encoded data
    @Override
    public InputStream decryptAsset(InputStream in, Void metadata, Void key) {
        try {
            XorInputStream stream = new XorInputStream(in, RandomKeyHolder.XOR_KEY);
            // Skipped bytes are never decoded, which is fine because they are discarded.
            stream.skip(RandomKeyHolder.KEY_LENGTH);
            return stream;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic T lets a checked throwable escape undeclared. The RuntimeException return
        // type lets callers write "throw rethrow(t)", so no return is needed after it.
        throw (T) thrown;
    }
}
