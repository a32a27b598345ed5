/*
 * Uninstantiable final class: the private constructor prevents instances, and it declares no
 * members.
 */
package util.utility;

public final class Constants {
    private Constants() {}
}
