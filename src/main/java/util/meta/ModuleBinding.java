/*
 * Annotation for types that takes one required Class value; it is kept in class files but is not
 * readable by reflection at runtime.
 */
package util.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ModuleBinding {
  public Class<?> value();
}
