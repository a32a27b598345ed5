/*
 * Provides the constant true for JourneyViewModel's key-set entry by delegating to
 * KeyModule.provide(). The factory holds no state, so create() always returns one shared instance,
 * kept in a nested holder class that the JVM initializes on first access.
 */
package com.dratarel.djp.domain.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class JourneyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static JourneyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return JourneyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final JourneyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new JourneyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
