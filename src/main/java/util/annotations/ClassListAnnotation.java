/*
 * Meta-annotation kept in class files but not at runtime, usable only on annotation types, listing
 * annotation classes and flagged as Hilt root input.
 */
package util.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@GeneratesRootInput
public @interface ClassListAnnotation
{
    Class<? extends Annotation>[] value();
}
