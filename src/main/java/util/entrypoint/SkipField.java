package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import util.inject.Metadata;

/**
 * Kept in class files only; reflection cannot read it at runtime.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
@Metadata
public @interface SkipField {}
