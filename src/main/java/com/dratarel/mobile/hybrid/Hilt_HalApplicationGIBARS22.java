package com.dratarel.mobile.hybrid;

import androidx.annotation.CallSuper;

import util.em.f;
import util.gm.c;
import util.rm.d;
import util.rm.i;

/**
 * Application base that injects its fields once, when onCreate runs.
 */
public abstract class Hilt_HalApplicationGIBARS22 extends HalApplication implements d {
  // Builds the singleton component lazily on first access
  private final util.em.d componentHolder = new util.em.d(new f() {
    @Override
    public Object get() {
      return DaggerHalApplicationGIBARS22_HiltComponents_SingletonC.newBuilder()
          .applicationContextModule(new c(Hilt_HalApplicationGIBARS22.this))
          .build();
    }
  });

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final util.em.d componentManager() {
    return componentHolder;
  }

  /**
   * The flag makes repeat calls do nothing; it is not synchronized, so call this only from the
   * main thread.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((HalApplicationGIBARS22_GeneratedInjector) generatedComponent()).injectApplication((HalApplicationGIBARS22) i.a(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate so injected fields are set before
    // HalApplication.onCreate runs.
    injectIfNeeded();
    super.onCreate();
  }
}
