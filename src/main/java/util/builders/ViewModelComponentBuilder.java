package util.builders;

import androidx.lifecycle.SavedStateHandle;

import util.viewmodel.ViewModelDependency;

@util.di.ComponentDefinition.Builder
public interface ViewModelComponentBuilder
{
    /**
     * Both the SavedStateHandle and the ViewModelDependency are bound as instances into the built
     * ViewModelComponent.
     */
    ViewModelComponentBuilder savedStateHandle(@util.binding.BoundInstance SavedStateHandle handle);

    ViewModelComponentBuilder dependency(@util.binding.BoundInstance ViewModelDependency dependency);

    util.components.ViewModelComponent build();
}
