package util.builders;

import android.app.Activity;

@util.di.ComponentDefinition.Builder
public interface ActivityComponentBuilder
{
    /**
     * The Activity given here is bound as an instance into the built ActivityComponent.
     */
    ActivityComponentBuilder activity(@util.binding.BoundInstance Activity activity);

    util.components.ActivityComponent build();
}
