package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import util.inject.Metadata;

/**
 * Field-only annotation; CLASS retention means runtime reflection does not see it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
@Metadata
public @interface ProvidedField {}
