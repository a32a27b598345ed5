/*
 * Field-level annotation kept in class files only, not at runtime, and marked as a Hilt root
 * input.
 */
package util.entrypoint;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import dagger.hilt.GeneratesRootInput;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
@GeneratesRootInput
public @interface SkipField {}
