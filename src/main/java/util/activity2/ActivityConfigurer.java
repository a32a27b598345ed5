/*
 * Declares a Hilt entry point, installed in the activity component and tied to DjpActivity,
 * through which that activity instance is handed over for configuration.
 */
package util.activity2;

import com.dratarel.djp.presentation.DjpActivity;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = DjpActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ActivityConfigurer {
    void configure(DjpActivity activity);
}
