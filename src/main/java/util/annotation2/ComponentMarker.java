/*
 * Declares a memberless marker annotation allowed only on type declarations.
 */
package util.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface ComponentMarker {}
