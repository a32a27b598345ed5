package util.network;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import util.protocol.PermissionScope;

/**
 * All three variants take the same arguments: a fallback value, the action, a cache flag and a
 * handler that receives a PermissionScope.
 */
public interface ActionHost {
    <T> T evaluateLazy(T fallbackValue,
                       @androidx.annotation.NonNull Function0<? extends T> action,
                       boolean cache,
                       @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    <T> T evaluateDefault(T fallbackValue,
                          @androidx.annotation.NonNull Function0<? extends T> action,
                          boolean cache,
                          @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    <T> T evaluateCached(T fallbackValue,
                         @androidx.annotation.NonNull Function0<? extends T> action,
                         boolean cache,
                         @androidx.annotation.NonNull Function1<? super PermissionScope, Unit> onNotAllowed);

    static final class Defaults {
        /**
         * A set bit in mask replaces the passed argument. Bit 4 forces cache to false, and bit 8
         * swaps onNotSecure for OnNotAllowedCached.INSTANCE. Other bits are ignored.
         */
        public static Object callCached(ActionHost host, Object fallbackValue, Function0 block, boolean cache,
                                        Function1 onNotSecure, int mask) {
            if ((mask & 4) != 0) {
                cache = false;
            }
            if ((mask & 8) != 0) {
                onNotSecure = OnNotAllowedCached.INSTANCE;
            }
            return host.evaluateCached(fallbackValue, block, cache, onNotSecure);

        }

        /**
         * Only bit 8 is read here. Cache is always passed as false.
         */
        public static Object callDefault(ActionHost host, Object fallbackValue, Function0 block,
                                         Function1 onNotSecure, int mask) {
            if ((mask & 8) != 0) {
                onNotSecure = OnNotAllowedDefault.INSTANCE;
            }
            return host.evaluateDefault(fallbackValue, block, false, onNotSecure);

        }

        /**
         * Only bit 8 is read here. Cache is always passed as false.
         */
        public static Object callLazy(ActionHost host, Object fallbackValue, Function0 block,
                                      Function1 onNotSecure, int mask) {
            if ((mask & 8) != 0) {
                onNotSecure = OnNotAllowedLazy.INSTANCE;
            }
            return host.evaluateLazy(fallbackValue, block, false, onNotSecure);

        }
    }
}
