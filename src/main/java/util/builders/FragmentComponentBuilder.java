package util.builders;

import androidx.fragment.app.Fragment;

@util.di.ComponentDefinition.Builder
public interface FragmentComponentBuilder
{
    /**
     * The Fragment given here is bound as an instance into the built FragmentComponent.
     */
    FragmentComponentBuilder fragment(@util.binding.BoundInstance Fragment fragment);

    util.components.FragmentComponent build();
}
