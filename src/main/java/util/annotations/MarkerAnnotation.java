/*
 * Declares an annotation type with no members and default retention.
 */
package util.annotations;

public @interface MarkerAnnotation
{
}
