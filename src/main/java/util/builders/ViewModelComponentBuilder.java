/*
 * Hilt component builder for the ViewModelComponent, binding both a SavedStateHandle and a
 * ViewModelLifecycle as instances; set each bound instance before calling build.
 */
package util.builders;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

@dagger.hilt.DefineComponent.Builder
public interface ViewModelComponentBuilder
{
    ViewModelComponentBuilder savedStateHandle(@dagger.BindsInstance SavedStateHandle handle);

    ViewModelComponentBuilder dependency(@dagger.BindsInstance ViewModelLifecycle dependency);

    dagger.hilt.android.components.ViewModelComponent build();
}
