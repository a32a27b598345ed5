/*
 * Declares a final class with no members.
 */
package util.misc2;

public final class EmptyHolder {
}
