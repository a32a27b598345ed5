/*
 * Declares three generic calls that each take a fallback value, an action, a cache flag and a
 * handler receiving a PermissionScope, and return a value of the action's type. Defaults holds
 * static helpers that fill defaulted arguments from a bit mask and then forward to one of those
 * calls on a given host.
 */
package util.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import util.protocol.PermissionScope;

public interface ActionHost {
    <T> T withReadPhoneState(T fallbackValue,
                       @androidx.annotation.NonNull Function0<? extends T> action,
                       boolean cache,
                       @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    <T> T withReadExternalStorage(T fallbackValue,
                          @androidx.annotation.NonNull Function0<? extends T> action,
                          boolean cache,
                          @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    <T> T withNetworkState(T fallbackValue,
                         @androidx.annotation.NonNull Function0<? extends T> action,
                         boolean cache,
                         @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    /**
     * Each helper forwards to exactly one host method, after replacing arguments whose mask bit is
     * set.
     */
    static final class Defaults {
        /**
         * A set bit in mask replaces the passed argument. Bit 4 forces cache to false, and bit 8
         * swaps onNotSecure for the no-op handler. Other bits are ignored.
         */
        public static Object callCached(ActionHost host, Object fallbackValue, Function0 block, boolean cache,
                                        Function1 onNotSecure, int mask) {
            // Example: mask 12 sets both bits, so cache becomes false and the handler becomes the
            // no-op instance; mask 0 forwards every argument unchanged.
            if ((mask & 4) != 0) {
                cache = false;
            }
            if ((mask & 8) != 0) {
                onNotSecure = NoOpHandler.Companion.getInstance();
            }
            return host.withNetworkState(fallbackValue, block, cache, onNotSecure);

        }

        public static Object callDefault(ActionHost host, Object fallbackValue, Function0 block,
                                         Function1 onNotSecure, int mask) {
            if ((mask & 8) != 0) {
                onNotSecure = NoOpHandler.Companion.getInstance();
            }
            // This helper and callLazy take no cache argument and always pass false, so bit 4 has
            // no effect on them.
            return host.withReadExternalStorage(fallbackValue, block, false, onNotSecure);

        }

        public static Object callLazy(ActionHost host, Object fallbackValue, Function0 block,
                                      Function1 onNotSecure, int mask) {
            if ((mask & 8) != 0) {
                onNotSecure = NoOpHandler.Companion.getInstance();
            }
            return host.withReadPhoneState(fallbackValue, block, false, onNotSecure);

        }
    }
}
