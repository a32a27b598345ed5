/*
 * Casts any object to ViewTranslationCallback; an object of another type throws
 * ClassCastException.
 */
package util.translation;

import android.view.translation.ViewTranslationCallback;

public final class TranslationCallbackCasts {
    public static ViewTranslationCallback asTranslationCallback(Object obj) {
        return (ViewTranslationCallback) obj;
    }
}
