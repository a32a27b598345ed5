/*
 * Builds JourneyRepositoryImpl for Dagger by taking an IJourneyApi from a provider and handing it
 * to the constructor.
 */
package com.dratarel.djp.data.repositories.implementations;

import com.dratarel.djp.data.api.IJourneyApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class JourneyRepositoryImpl_Factory implements Factory<JourneyRepositoryImpl> {
  private final Provider<IJourneyApi> journeyApiProvider;

  public JourneyRepositoryImpl_Factory(Provider<IJourneyApi> journeyApiProvider) {
    this.journeyApiProvider = journeyApiProvider;
  }

  /**
   * Each call asks the provider anew and returns a fresh instance; the Singleton scope in the
   * annotation is not enforced inside this class.
   */
  @Override
  public JourneyRepositoryImpl get() {
    return newInstance(journeyApiProvider.get());
  }

  public static JourneyRepositoryImpl_Factory create(
      Provider<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryImpl_Factory(journeyApiProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both provider kinds reach the
   * same constructor.
   */
  public static JourneyRepositoryImpl_Factory create(
      javax.inject.Provider<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryImpl_Factory(Providers.asDaggerProvider(journeyApiProvider));
  }

  public static JourneyRepositoryImpl newInstance(IJourneyApi journeyApi) {
    return new JourneyRepositoryImpl(journeyApi);
  }
}
