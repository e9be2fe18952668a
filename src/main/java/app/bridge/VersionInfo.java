/*
 * Holds the version name as a compile-time constant string.
 */
package app.bridge;

public final class VersionInfo {
    public static final String VERSION_NAME = "1.1.2";
}
