/*
 * Uninstantiable final class with a private constructor and no members.
 */
package util.entrypoint;

public final class Helpers {
    private Helpers() {}
}
