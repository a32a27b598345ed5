/*
 * Holds one static method, doNothing, whose body is empty.
 */
package util.insets;

public final class NoOpHolderK {
    public static void doNothing() {
    }
}
