/*
 * Empty public final class; declares no fields, methods or constructors.
 */
package util.insets;

public final class InsetsSlotQ1 {
}
