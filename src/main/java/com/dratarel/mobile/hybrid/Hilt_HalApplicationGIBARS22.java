/*
 * Supplies the application's dependency-injection component and injects the application object
 * itself. The component holder is built with this application as its context module, and
 * generatedComponent delegates to it. onCreate injects before handing control to
 * HalApplication.onCreate, so injected fields are already set when that method runs.
 */
package com.dratarel.mobile.hybrid;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_HalApplicationGIBARS22 extends HalApplication implements GeneratedComponentManagerHolder {
  // Builds the singleton component lazily on first access
  private final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerHalApplicationGIBARS22_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_HalApplicationGIBARS22.this))
          .build();
    }
  });

  /**
   * Set to true before injecting, so injection happens at most once even if injectIfNeeded is
   * called again.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentHolder;
  }

  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((HalApplicationGIBARS22_GeneratedInjector) generatedComponent()).injectApplication((HalApplicationGIBARS22) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    injectIfNeeded();
    super.onCreate();
  }
}
