package app.bridge;

/**
 * Per-file state of StreamObfuscator: the round count, the packed row rotations and the masked key.
 */
class CipherState {
    int rounds;
    int rotations;
    byte[] mask;
}
