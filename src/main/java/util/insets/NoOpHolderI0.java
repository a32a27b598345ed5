/*
 * Holds one static method, doNothing, whose body is empty.
 */
package util.insets;

public final class NoOpHolderI0 {
    public static void doNothing() {
    }
}
