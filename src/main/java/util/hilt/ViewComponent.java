/*
 * Empty marker whose annotation names Hilt's ViewComponent so Hilt registers that component.
 */
package util.hilt;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ViewComponent")
public class ViewComponent {
}
