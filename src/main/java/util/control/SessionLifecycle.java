/*
 * Extends the data-collection listener with cancel and with setup from a Config2, and restates
 * start and stop.
 */
package util.control;

import androidx.annotation.NonNull;
import util.listener.DataCollectionListener;
import util.protocol.Config2;

public interface SessionLifecycle extends DataCollectionListener {
    void cancel();

    void configure(@NonNull Config2 config);

    @Override
    void start();

    @Override
    void stop();
}
