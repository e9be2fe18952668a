package app.bridge;

/**
 * Turns one semicolon-separated string into an AppConfig. It returns null when the string is null,
 * empty or splits into fewer than MIN_FIELD_COUNT parts. Positions 0 to 14, taken from the indices
 * in ConfigFieldIndices, fill the inherited label, the string fields and the inherited index, and
 * position 12 is parsed as an int. getType answers TYPE_DEFAULT for every instance.
 */
public class AppConfig extends NetworkOperatorInfo {
    private static final int MIN_FIELD_COUNT = 13;

    public String field1;
    public String field2;
    public String field3;
    public String field4;
    public String field5;
    public String field6;
    public String field7;
    public String field8;
    public String field9;
    public String field10;
    public String field11;
    public String field13;
    public String field14;

    /**
     * Gives the same result as parse, typed as the base class, so null input still yields null.
     */
    public static NetworkOperatorInfo parseConfig(String str) {
        return parse(str);
    }

    public static AppConfig parse(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // String.split takes a regular expression and drops trailing empty strings, so "a;b;;"
        // gives two parts, not four, and trailing empty fields count against the minimum below.
        String[] parts = str.split(ConfigFieldIndices.SEPARATOR);
        if (parts.length < MIN_FIELD_COUNT) {
            return null;
        }
        AppConfig config = new AppConfig();
        config.label = partOrEmpty(parts, ConfigFieldIndices.fieldIndex0);
        config.field1 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex1);
        config.field2 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex2);
        config.field3 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex3);
        config.field4 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex4);
        config.field5 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex5);
        config.field6 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex6);
        config.field7 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex7);
        config.field8 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex8);
        config.field9 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex9);
        config.field10 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex10);
        config.field11 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex11);
        try {
            // Position 12 must hold decimal integer text; an empty or non-numeric value such as
            // "x" throws NumberFormatException and falls back to 0.
            config.index = Integer.parseInt(partOrEmpty(parts, ConfigFieldIndices.fieldIndex12));
        } catch (NumberFormatException e) {
            config.index = 0;
        }
        config.field13 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex13);
        config.field14 = partOrEmpty(parts, ConfigFieldIndices.fieldIndex14);
        return config;
    }

    @Override
    public byte getType() {
        return TYPE_DEFAULT;
    }
}
