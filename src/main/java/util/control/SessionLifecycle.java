package util.control;

import util.annotation.NonNull2;
import util.listener.DataCollectionListener;
import util.protocol.Config2;

/**
 * Lifecycle of a configurable session: configure, start, stop, cancel.
 */
public interface SessionLifecycle extends DataCollectionListener {
    void cancel();

    void configure(@NonNull2 Config2 config);

    @Override
    void start();

    @Override
    void stop();
}
