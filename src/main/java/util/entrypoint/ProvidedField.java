/*
 * Field annotation with class-file retention, unreadable by runtime reflection, and marked as a
 * Hilt root input.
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
public @interface ProvidedField {}
