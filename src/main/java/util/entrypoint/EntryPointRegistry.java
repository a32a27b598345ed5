/*
 * Delivers Hilt entry points to callbacks once the application's generated component manager is
 * known. register reaches this registry through the Application: it must implement
 * GeneratedComponentManagerHolder, whose manager is cast to RegistryProvider, and otherwise the
 * call does nothing. Listeners that arrive before setComponentHost are queued in pendingListeners,
 * and setComponentHost replays them in insertion order. After that, addListener calls each new
 * listener back at once, and setComponentHost itself may run only once.
 */
package util.entrypoint;

import android.app.Application;
import android.content.Context;

import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.List;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.EntryPoints;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

@SuppressWarnings("TypeParameterUnusedInFormals")
public final class EntryPointRegistry {
    private final List<PendingEntryPoint<?>> pendingListeners = new ArrayList<>();
    private GeneratedComponentManager<?> componentHost;
    private boolean hostSet = false;

    public static <T> void register(Context context, Class<T> entryPoint, EntryPointCallback<T> listener) {
        // Going through the application context lets any Context, such as an Activity, reach the
        // same Application and so the same registry.
        Application application = Contexts.getApplication(context.getApplicationContext());
        if (application instanceof GeneratedComponentManagerHolder) {
            ((RegistryProvider) ((GeneratedComponentManagerHolder) application).componentManager()).getRegistry().addListener(entryPoint, listener);
        }
    }

    // Listeners added before the component host is set are kept until it is.
    private <T> void addListener(Class<T> entryPoint, EntryPointCallback<T> listener) {
        if (hostSet) {
            notifyListener(componentHost, entryPoint, listener);
        } else {
            pendingListeners.add(PendingEntryPoint.of(entryPoint, listener));
        }
    }

    @SuppressWarnings("CheckReturnValue")
    private static <T> void notifyListener(GeneratedComponentManager<?> host, Class<T> entryPoint, EntryPointCallback<T> listener) {
        // A callback's RuntimeException or Error propagates unchanged; any other Throwable, which
        // onEntryPoint may declare, is wrapped in a RuntimeException.
        try {
            listener.onEntryPoint(EntryPoints.get(host, entryPoint));
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public boolean isPendingEmpty() {
        return pendingListeners.isEmpty();
    }

    public void setComponentHost(GeneratedComponentManager<?> host) {
        // A second call fails this state check before any field changes.
        Preconditions.checkState(!hostSet, "Component host was already set.");
        // The flag is set before the replay, so a callback that registers another listener has it
        // delivered at once rather than appended to the list being iterated.
        hostSet = true;
        componentHost = host;
        // If a callback throws, the loop stops and later pending listeners are not called.
        for (PendingEntryPoint<?> pendingListener : pendingListeners) {
            pendingListener.bind(host);
        }
    }

    public interface EntryPointCallback<T> {
        void onEntryPoint(T entryPoint) throws Throwable;
    }

    public interface RegistryProvider {
        EntryPointRegistry getRegistry();
    }

    /**
     * Immutable pair of one queued entry point class and its callback; of() builds it as a
     * ListenerBinding, and bind() resolves the entry point from the host and calls the callback.
     */
    @AutoValue
    abstract static class PendingEntryPoint<T> {
        static <T> PendingEntryPoint<T> of(Class<T> entryPoint, EntryPointCallback<T> listener) {
            return new ListenerBinding<>(entryPoint, listener);
        }

        abstract Class<T> entryPoint();

        abstract EntryPointCallback<T> listener();

        private void bind(GeneratedComponentManager<?> host) {
            notifyListener(host, entryPoint(), listener());
        }
    }
}
