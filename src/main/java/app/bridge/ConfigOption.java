/*
 * Declares a class-retained annotation carrying keys, a value, an enabled flag and aliases. The
 * nested FieldOption and TypeOption each wrap one ConfigOption for use on fields.
 */
package app.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * CLASS retention records it in class files but keeps it out of runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.ANNOTATION_TYPE, ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.FIELD})
public @interface ConfigOption {
    String[] keys() default {};
    String value() default "";
    boolean enabled() default false;
    String[] aliases() default {};

    @Target({ElementType.FIELD})
    @interface FieldOption {
        ConfigOption option();
    }

    @Target({ElementType.FIELD})
    @interface TypeOption {
        ConfigOption option();
    }
}
