/*
 * Hilt component builder that binds a Fragment instance and builds the FragmentComponent.
 */
package util.builders;

import androidx.fragment.app.Fragment;

@dagger.hilt.DefineComponent.Builder
public interface FragmentComponentBuilder
{
    FragmentComponentBuilder fragment(@dagger.BindsInstance Fragment fragment);

    dagger.hilt.android.components.FragmentComponent build();
}
