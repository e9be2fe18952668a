package app.bridge;

/**
 * Fixed positions of the fields in a separated config string, read by AppConfig.parse, plus a bit
 * mask and a default version string.
 */
public class ConfigFieldIndices {
    public static final String SEPARATOR = ";";

    /**
     * These are plain static ints, not final, so reassigning one changes which position every
     * later parse reads.
     */
    public static int fieldIndex0 = 0;
    public static int fieldIndex1 = 1;
    public static int fieldIndex2 = 2;
    public static int fieldIndex3 = 3;
    public static int fieldIndex4 = 4;
    public static int fieldIndex5 = 5;
    public static int fieldIndex6 = 6;
    public static int fieldIndex7 = 7;
    public static int fieldIndex8 = 8;
    public static int fieldIndex9 = 9;
    public static int fieldIndex10 = 10;
    public static int fieldIndex11 = 11;
    public static int fieldIndex12 = 12;
    public static int fieldIndex13 = 13;
    public static int fieldIndex14 = 14;
    public static int fieldIndex15 = 15;
    /**
     * Computed once at class initialization as (1 << 15) - 1 = 32767, which sets the low 15 bits,
     * one for each index 0 to 14. Reassigning fieldIndex15 afterwards does not change it.
     */
    public static int FIELD_MASK = (1 << ConfigFieldIndices.fieldIndex15) - 1;

    public static String DEFAULT_VERSION = "1";
}
