package com.dratarel.mobile.hybrid.activity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Installed in ActivityComponent, so the activity's fields come from activity-scoped bindings and
 * their parent components.
 */
@OriginatingElement(
        topLevelClass = MainActivityGIBARS22.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface MainActivityGIBARS22_GeneratedInjector {
    /**
     * This injects the activity's fields from the activity component.
     */
    void injectMainActivity(MainActivityGIBARS22 activity);
}
