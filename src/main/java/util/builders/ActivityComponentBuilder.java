/*
 * Hilt component builder that binds an Activity instance and builds the ActivityComponent.
 */
package util.builders;

import android.app.Activity;

@dagger.hilt.DefineComponent.Builder
public interface ActivityComponentBuilder
{
    ActivityComponentBuilder activity(@dagger.BindsInstance Activity activity);

    dagger.hilt.android.components.ActivityComponent build();
}
