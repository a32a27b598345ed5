/*
 * Hilt component builder that binds a View instance and builds the ViewWithFragmentComponent.
 */
package util.builders;

import android.view.View;

@dagger.hilt.DefineComponent.Builder
public interface ViewWithFragmentComponentBuilder
{
    ViewWithFragmentComponentBuilder view(@dagger.BindsInstance View view);

    dagger.hilt.android.components.ViewWithFragmentComponent build();
}
