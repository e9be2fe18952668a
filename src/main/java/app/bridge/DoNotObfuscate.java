/*
 * Marker annotation for types, methods and constructors, with CLASS retention: it is kept in class
 * files but is not readable by reflection at runtime.
 */
package app.bridge;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE})
public @interface DoNotObfuscate {
}
