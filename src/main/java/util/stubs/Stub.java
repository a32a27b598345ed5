/*
 * Empty final class with no fields or methods.
 */
package util.stubs;

public final class Stub {}
