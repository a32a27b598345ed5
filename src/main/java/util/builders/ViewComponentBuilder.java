package util.builders;

import android.view.View;

@util.di.ComponentDefinition.Builder
public interface ViewComponentBuilder
{
    /**
     * The View given here is bound as an instance into the built ViewComponent.
     */
    ViewComponentBuilder view(@util.binding.BoundInstance View view);

    util.components.ViewComponent build();
}
