/*
 * Declares an empty package-private interface that @Keep protects from shrinking.
 */
package util.annotation2;

import androidx.annotation.Keep;

@Keep
interface ScopedComponent {}
