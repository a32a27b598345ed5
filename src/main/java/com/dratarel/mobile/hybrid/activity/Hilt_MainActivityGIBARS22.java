package com.dratarel.mobile.hybrid.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import util.em.a;
import util.em.l;
import util.rm.c;
import util.rm.d;
import util.rm.i;

/**
 * Activity base that creates its component manager on demand and injects its fields once.
 */
abstract class Hilt_MainActivityGIBARS22 extends MainActivity implements d  {
  /**
   * volatile so the double-checked creation in componentManager hands other threads a fully built
   * instance, created only once.
   */
  private volatile a componentManagerInstance;

  private final Object lock = new Object();

  private l lifecycleHandle;

  private boolean injected = false;

  @Override
  public final a componentManager() {
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  Hilt_MainActivityGIBARS22() {
    super();

    // Registered in the constructor so inject() runs as soon as the context is available, before
    // onCreate continues.
    registerContextListener();
  }

  private void registerContextListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initViewModelComponent() {
    if (getApplication() instanceof c) {
      lifecycleHandle = componentManager().c();
      if (lifecycleHandle.c()) {
        lifecycleHandle.d(getDefaultViewModelCreationExtras());
      }
    }
  }

  protected a createComponentManager() {
    return new a(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return util.dm.a.a(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The flag makes injection happen only once, even if the listener fires again.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivityGIBARS22_GeneratedInjector) generatedComponent()).injectMainActivity((MainActivityGIBARS22) i.a(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must follow super.onCreate, because it reads the default view model creation extras.
    initViewModelComponent();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (lifecycleHandle != null) {
      lifecycleHandle.a();
    }
  }
}
