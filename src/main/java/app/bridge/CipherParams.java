package app.bridge;

/**
 * Per-build parameters of StreamObfuscator: the byte that masks the stored keys, and which of a
 * key's bytes it masks (bit i for byte i).
 */
class CipherParams {
    byte xorByte;
    long bitMask;
}
