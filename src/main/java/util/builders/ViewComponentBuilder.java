/*
 * Hilt component builder that binds a View and builds the ViewComponent.
 */
package util.builders;

import android.view.View;

@dagger.hilt.DefineComponent.Builder
public interface ViewComponentBuilder
{
    ViewComponentBuilder view(@dagger.BindsInstance View view);

    dagger.hilt.android.components.ViewComponent build();
}
