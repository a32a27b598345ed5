/*
 * Composable content for the offers tab that draws nothing: content skips its group when allowed
 * and emits no UI otherwise.
 */
package util.journey2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Empty content of the offers tab.
 */
final class EmptyContentPreview implements Function2 {
    /**
     * Single shared instance, used as the empty offers tab body.
     */
    public static final EmptyContentPreview INSTANCE = new EmptyContentPreview();

    @Composable
    public final void content(Composer $composer, int $changed) {
        if (($changed & 0xb) == 0x2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The boxed flags are unboxed to int, and Unit is returned because nothing is produced.
        content((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
