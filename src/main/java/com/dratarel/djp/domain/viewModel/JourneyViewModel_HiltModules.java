/*
 * Registers JourneyViewModel with Hilt's view model lookup through two modules. KeyModule is
 * installed in the activity-retained component and puts the class into the HiltViewModelMap.KeySet
 * map with the value true. BindsModule is installed in the view model component and binds the
 * JourneyViewModel instance as a ViewModel in the HiltViewModelMap map under the same lazy class
 * key.
 */
package com.dratarel.djp.domain.viewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import androidx.lifecycle.ViewModel;

import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;
import dagger.hilt.codegen.OriginatingElement;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;

@OriginatingElement(
    topLevelClass = JourneyViewModel.class
)
public final class JourneyViewModel_HiltModules {
  private JourneyViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @IntoMap
    @LazyClassKey(JourneyViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is always true; the entry only lists JourneyViewModel's class in the key set.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @IntoMap
    @LazyClassKey(JourneyViewModel.class)
    @Binds
    @HiltViewModelMap
    public abstract ViewModel binds(JourneyViewModel vm);
  }
}
