package util.annotations;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import util.di.Metadata;

/**
 * Applies only to annotation types. It is kept in class files but cannot be read by reflection at
 * runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.ANNOTATION_TYPE)
@Metadata
public @interface ClassListAnnotation
{
    Class<? extends Annotation>[] value();
}
