/*
 * Checks AppConfig.parse on ;-separated lines: fields by position, a numeric index, an optional
 * trailing field, and null for short or malformed lines.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * The ;-separated config line.
 */
public class AppConfigTest {
    @Test
    public void parsesTheFields() {
        AppConfig config = AppConfig.parse("vn;a;b;c;d;e;f;g;h;i;j;k;7;m");
        assertEquals("vn", config.label);
        assertEquals("k", config.field11);
        assertEquals(7, config.index);
        assertEquals("m", config.field13);
        // With no fifteenth field, field14 defaults to the empty string.
        assertEquals("", config.field14);
        // A non-numeric index parses as 0 instead of failing.
        assertEquals(0, AppConfig.parse("vn;a;b;c;d;e;f;g;h;i;j;k;seven").index);
        assertNull(AppConfig.parse("vn;a;b;c;d;e;f;g;h;i;j;k"));
        // A line ending in two empty fields is rejected, like the twelve-field one.
        assertNull(AppConfig.parse("vn;a;b;c;d;e;f;g;h;i;j;k;;"));
        assertNull(AppConfig.parse(""));
        assertEquals(AppConfig.class, NetworkOperatorInfo.fromString("vn;a;b;c;d;e;f;g;h;i;j;k;1").getClass());
    }
}
