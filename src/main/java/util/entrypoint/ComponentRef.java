/*
 * Type-level annotation that names exactly one required class and is marked as a Hilt root input.
 */
package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

@Target(ElementType.TYPE)
@GeneratesRootInput
public @interface ComponentRef {
    Class<?> value();
}
