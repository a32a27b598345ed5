/*
 * Hilt component builder that binds a Service instance and then builds the ServiceComponent.
 */
package util.builders;

import android.app.Service;

@dagger.hilt.DefineComponent.Builder
public interface ServiceComponentBuilder
{
    ServiceComponentBuilder service(@dagger.BindsInstance Service service);

    dagger.hilt.android.components.ServiceComponent build();
}
