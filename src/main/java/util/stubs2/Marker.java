/*
 * Empty final class with no members, usable only as a type.
 */
package util.stubs2;

public final class Marker {}
