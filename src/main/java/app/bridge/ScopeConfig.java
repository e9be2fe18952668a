package app.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Source-level meta-annotation holding a list of ids and a flag.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.ANNOTATION_TYPE})
public @interface ScopeConfig {
    // With source retention neither value is visible at runtime. By default the list is empty and
    // the flag is false.
    long[] ids() default {};

    boolean enabled() default false;
}
