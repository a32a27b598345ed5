/*
 * Concrete PendingEntryPoint that stores one entry point class and its callback with value
 * semantics: equality, hashing and text all come from those two fields.
 */
package util.entrypoint;

import util.entrypoint.EntryPointRegistry.EntryPointCallback;
import util.entrypoint.EntryPointRegistry.PendingEntryPoint;

final class ListenerBinding<T> extends PendingEntryPoint<T> {
    private final Class<T> entryPoint;
    private final EntryPointCallback<T> listener;

    /**
     * Both arguments are rejected with NullPointerException, so equals, hashCode and toString can
     * use the fields without null checks.
     */
    ListenerBinding(Class<T> entryPoint, EntryPointCallback<T> listener) {
        if (entryPoint == null) {
            throw new NullPointerException("Null entryPoint");
        }
        this.entryPoint = entryPoint;
        if (listener == null) {
            throw new NullPointerException("Null listener");
        }
        this.listener = listener;
    }

    @Override
    Class<T> entryPoint() {
        return entryPoint;
    }

    @Override
    EntryPointCallback<T> listener() {
        return listener;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PendingEntryPoint can compare equal, so two bindings with equal classes and equal
        // callbacks match whatever their concrete class.
        if (o instanceof PendingEntryPoint) {
            PendingEntryPoint<?> that = (PendingEntryPoint<?>) o;
            return (entryPoint.equals(that.entryPoint()))
                    && (listener.equals(that.listener()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's
        // hash, giving ((1000003 ^ a) * 1000003) ^ b for field hashes a and b; int overflow simply
        // wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= entryPoint.hashCode();
        h$ *= 1000003;
        h$ ^= listener.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The label is the fixed text EntryPointListener, not this class's name.
        return "EntryPointListener{"
                + "entryPoint=" + entryPoint + ", "
                + "listener=" + listener
                + "}";
    }
}
