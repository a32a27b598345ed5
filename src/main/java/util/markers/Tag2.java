/*
 * Empty final class with no members, usable only as a type.
 */
package util.markers;

public final class Tag2 {}
