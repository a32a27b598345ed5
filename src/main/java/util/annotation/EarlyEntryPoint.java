/*
 * Annotation with one required string element. Class-file retention keeps it in the class files,
 * but the VM does not expose it through reflection at runtime.
 */
package util.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface EarlyEntryPoint {

    @SuppressWarnings("unused")
    String earlyEntryPoint();
}
