/*
 * Hilt component builder that binds a SavedStateHandleHolder instance and then builds an
 * ActivityRetainedComponent from it.
 */
package util.builders;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

@dagger.hilt.DefineComponent.Builder
public interface ScreenComponentBuilder
{
    ScreenComponentBuilder screen(@dagger.BindsInstance SavedStateHandleHolder screen);

    dagger.hilt.android.components.ActivityRetainedComponent build();
}
