/*
 * Empty marker whose annotation names Hilt's ViewModelComponent so Hilt registers that component.
 */
package util.hilt;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ViewModelComponent")
public class ViewModelComponent {
}
