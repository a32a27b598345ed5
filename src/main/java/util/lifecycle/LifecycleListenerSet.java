package util.lifecycle;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

public final class LifecycleListenerSet implements LifecycleListener
{
    private final Set<Target<?>> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    public void clear() {
        listeners.clear();
    }

    /** a copy of listeners */
    @NonNull public List<Target<?>> getListeners() {
        return Util.getSnapshot(listeners);
    }

    /** add a listener */
    public void addListener(@NonNull Target<?> listener) {
        listeners.add(listener);
    }

    /** remove a listener */
    public void removeListener(@NonNull Target<?> listener) {
        listeners.remove(listener);
    }

    /** forward calls to children */
    @Override public void onDestroy()
    {
        // iterates over a copy of listeners
        for( Target listener : Util.getSnapshot(listeners) ) {
            listener.onDestroy();
        }
    }

    /** forward calls to children */
    @Override public void onStart()
    {
        for( Target listener : Util.getSnapshot(listeners) ) {
            listener.onStart();
        }
    }

    /** forward calls to children */
    @Override public void onStop()
    {
        for( Target listener : Util.getSnapshot(listeners) ) {
            listener.onStop();
        }
    }
}
