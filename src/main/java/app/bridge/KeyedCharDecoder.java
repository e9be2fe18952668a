package app.bridge;

/**
 * Turns a char payload back into a string. The Void argument is ignored and chars must be
 * non-null.
 */
class KeyedCharDecoder extends BackgroundTask<Void, KeyedCharDecoder.Payload> {

    public KeyedCharDecoder() {
    }

    // XORs each character of the payload with the key 39.
    public String decode(Void _unused, Payload p) {
        return new String(XorUtils.xorChars(p.chars, 39));
    }
    
    public static class Payload {
        public char[] chars;
    }
}
