package app.bridge;

/**
 * Bit positions in the flags that DeviceUtils.buildDeviceInfo takes, one per field, in the order
 * the fields are written.
 */
public final class DeviceInfoFlags {
    public static final int FINGERPRINT = 0;
    public static final int MODEL = 1;
    public static final int MANUFACTURER = 2;
    public static final int BRAND = 3;
    public static final int DEVICE = 4;
    public static final int PRODUCT = 5;
    public static final int DEVICE_ID = 6;
    public static final int ANDROID_ID = 7;
    public static final int OS_VERSION = 8;
    public static final int HARDWARE = 9;
    public static final int OPERATOR_NAME = 10;

    private DeviceInfoFlags() {
    }
}
