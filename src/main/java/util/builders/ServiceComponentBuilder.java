package util.builders;

import android.app.Service;

@util.di.ComponentDefinition.Builder
public interface ServiceComponentBuilder
{
    /**
     * The Service given here is bound as an instance into the built ServiceComponent.
     */
    ServiceComponentBuilder service(@util.binding.BoundInstance Service service);

    util.components.ServiceComponent build();
}
