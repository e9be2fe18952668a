/*
 * Abstract base for operator records: subclasses report a type byte and share the public label and
 * index fields. partOrEmpty reads optional split fields, and fromString hands parsing to
 * AppConfig.
 */
package app.bridge;

public abstract class NetworkOperatorInfo {
    public static final String SEPARATOR = ";";
    public static final byte TYPE_DEFAULT = 1;

    public static final String MOBILE_NETWORK_CODE = "MOBILE_NETWORK_CODE_VN";

    public abstract byte getType();

    public String label;
    public int index;

    protected static String partOrEmpty(String[] parts, int index) {
        return index >= parts.length ? "" : parts[index];
    }

    public static NetworkOperatorInfo fromString(final String raw) {
        return AppConfig.parse(raw);
    }
}
