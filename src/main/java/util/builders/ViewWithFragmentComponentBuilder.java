package util.builders;

import android.view.View;

@util.di.ComponentDefinition.Builder
public interface ViewWithFragmentComponentBuilder
{
    /**
     * The View given here is bound as an instance into the built ViewWithFragmentComponent.
     */
    ViewWithFragmentComponentBuilder view(@util.binding.BoundInstance View view);

    util.components.ViewWithFragmentComponent build();
}
