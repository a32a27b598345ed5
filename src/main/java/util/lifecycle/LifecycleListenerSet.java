package util.lifecycle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import util.target.LifecycleListener;
import util.common.CollectionUtils;

public final class LifecycleListenerSet implements Lifecycle
{
    private final Set<LifecycleListener<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public void clear() {
        listeners.clear();
    }

    /** a copy of listeners */
    @NonNull public List<LifecycleListener<?>> getListeners() {
        return CollectionUtils.snapshot(listeners);
    }

    /** add a listener */
    public void addListener(@NonNull LifecycleListener<?> listener) {
        listeners.add(listener);
    }

    /** remove a listener */
    public void removeListener(@NonNull LifecycleListener<?> listener) {
        listeners.remove(listener);
    }

    /** forward calls to children */
    @Override public void onDestroy()
    {
        // iterates over a copy of listeners
        for( LifecycleListener listener : CollectionUtils.snapshot(listeners) ) {
            listener.onDestroy();
        }
    }

    /** forward calls to children */
    @Override public void onStart()
    {
        for( LifecycleListener listener : CollectionUtils.snapshot(listeners) ) {
            listener.onStart();
        }
    }

    /** forward calls to children */
    @Override public void onStop()
    {
        for( LifecycleListener listener : CollectionUtils.snapshot(listeners) ) {
            listener.onStop();
        }
    }
}
