package util.builders;

import util.screen.Screen;

@util.di.ComponentDefinition.Builder
public interface ScreenComponentBuilder
{
    /**
     * The Screen given here is bound as an instance into the built ScreenComponent.
     */
    ScreenComponentBuilder screen(@util.binding.BoundInstance Screen screen);

    util.components.ScreenComponent build();
}
