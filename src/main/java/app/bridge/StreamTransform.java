package app.bridge;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Set;

/**
 * The default createState and createParams return null, so implementations of both wrap methods
 * must accept null state and params unless those defaults are overridden.
 */
abstract class StreamTransform<S, L> {
    public StreamTransform() {}

    /**
     * Returns null by default.
     */
    public S createState(long seed, Set<String> paths) {
        return null;
    }

    /**
     * Returns null by default.
     */
    public L createParams(S state, long paramsOrSize, String path) {
        return null;
    }

    /**
     * Wraps an OutputStream for this transform.
     */
    public abstract OutputStream wrapOutput(
            OutputStream out, S state, L xparams);

    /**
     * Wraps an InputStream for this transform.
     */
    public abstract InputStream wrapInput(
            InputStream in, S state, L xparams);
}
