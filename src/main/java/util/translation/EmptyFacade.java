/*
 * An empty final class with no fields or methods of its own.
 */
package util.translation;

public final class EmptyFacade {
}
