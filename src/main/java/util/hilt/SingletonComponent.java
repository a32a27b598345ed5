/*
 * Empty marker whose annotation names Hilt's SingletonComponent so Hilt registers that component.
 */
package util.hilt;

import dagger.hilt.internal.definecomponent.DefineComponentClasses;

@DefineComponentClasses(component = "dagger.hilt.components.SingletonComponent")
public class SingletonComponent {
}
