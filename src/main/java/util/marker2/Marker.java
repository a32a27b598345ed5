/*
 * Empty public final class with no fields or methods.
 */
package util.marker2;

public final class Marker {
}
