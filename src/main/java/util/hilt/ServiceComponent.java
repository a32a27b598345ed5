/*
 * Empty marker whose annotation names Hilt's ServiceComponent so Hilt registers that component.
 */
package util.hilt;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.android.components.ServiceComponent")
public class ServiceComponent {
}
