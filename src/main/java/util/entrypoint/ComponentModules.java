package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import util.inject.Metadata;

@Target(ElementType.TYPE)
@Metadata
public @interface ComponentModules {
  Class<?>[] value() default {};
}
