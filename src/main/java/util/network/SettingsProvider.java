/*
 * ItemBuffer of RetryAction entries whose fireAll calls cancel on each buffered action.
 */
package util.network;

import java.util.Iterator;

public final class SettingsProvider extends ItemBuffer<RetryAction<?>> {

    public final void fireAll() {
        Iterator iter = getItems().iterator();
        while (iter.hasNext()) {
            ((RetryAction) iter.next()).cancel();
        }

    }
}
