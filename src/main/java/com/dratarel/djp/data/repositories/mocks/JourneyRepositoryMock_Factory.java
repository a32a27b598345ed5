/*
 * Builds JourneyRepositoryMock for Dagger by taking an IJourneyApi from a provider and handing it
 * to the constructor.
 */
package com.dratarel.djp.data.repositories.mocks;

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
public final class JourneyRepositoryMock_Factory implements Factory<JourneyRepositoryMock> {
  private final Provider<IJourneyApi> journeyApiProvider;

  public JourneyRepositoryMock_Factory(Provider<IJourneyApi> journeyApiProvider) {
    this.journeyApiProvider = journeyApiProvider;
  }

  /**
   * Each call asks the provider anew and returns a fresh instance; the Singleton scope in the
   * annotation is not enforced inside this class.
   */
  @Override
  public JourneyRepositoryMock get() {
    return newInstance(journeyApiProvider.get());
  }

  public static JourneyRepositoryMock_Factory create(
      Provider<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryMock_Factory(journeyApiProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both provider kinds reach the
   * same constructor.
   */
  public static JourneyRepositoryMock_Factory create(
      javax.inject.Provider<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryMock_Factory(Providers.asDaggerProvider(journeyApiProvider));
  }

  public static JourneyRepositoryMock newInstance(IJourneyApi journeyApi) {
    return new JourneyRepositoryMock(journeyApi);
  }
}
