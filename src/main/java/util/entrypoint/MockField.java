package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import util.inject.Metadata;

/**
 * CLASS retention: recorded in bytecode, absent from runtime reflection.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
@Metadata
public @interface MockField {}
