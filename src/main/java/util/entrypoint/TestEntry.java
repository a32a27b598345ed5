/*
 * Type annotation retained at runtime, so reflection can read it, and marked as a Hilt root input.
 */
package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@GeneratesRootInput
public @interface TestEntry {
}
