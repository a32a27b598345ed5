/*
 * Final, empty class with no members beyond the implicit default constructor.
 */
package util.placeholder;

public final class Marker {
}
