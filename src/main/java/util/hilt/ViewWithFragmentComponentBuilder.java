/*
 * Empty marker whose annotation names Hilt's ViewWithFragmentComponentBuilder for component
 * builder registration.
 */
package util.hilt;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(builder = "dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder")
public class ViewWithFragmentComponentBuilder {
}
