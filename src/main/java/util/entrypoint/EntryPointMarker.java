/*
 * Empty package-private marker interface, annotated with Keep so code shrinkers retain it.
 */
package util.entrypoint;

import androidx.annotation.Keep;

@Keep
interface EntryPointMarker {
}
