/*
 * An empty final class with no fields or methods of its own.
 */
package util.control;

public final class EmptyRecord {
}
