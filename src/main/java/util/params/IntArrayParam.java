/*
 * Marks a JUnit theory parameter with its candidate int values; it is kept at runtime so
 * IntArrayParamHandler can read it.
 */
package util.params;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.junit.experimental.theories.ParametersSuppliedBy;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@ParametersSuppliedBy(IntArrayParamHandler.class)
public @interface IntArrayParam {
  int[] ints();
}
