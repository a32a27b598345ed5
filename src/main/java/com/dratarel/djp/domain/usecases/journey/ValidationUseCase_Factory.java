/*
 * Creates ValidationUseCase objects from an IJourneyRepository delivered by a Dagger provider.
 * get() resolves the provider, and newInstance calls the constructor.
 */
package com.dratarel.djp.domain.usecases.journey;

import com.dratarel.djp.domain.repositories.IJourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ValidationUseCase_Factory implements Factory<ValidationUseCase> {
  // Set once in the constructor and read only by get().
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public ValidationUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public ValidationUseCase get() {
    // A new ValidationUseCase is built on each call. The factory stores nothing besides the
    // provider.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static ValidationUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new ValidationUseCase_Factory(journeyRepositoryProvider);
  }

  public static ValidationUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    // Wraps a javax.inject.Provider with Providers.asDaggerProvider, so callers holding that
    // provider type can still build this factory.
    return new ValidationUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static ValidationUseCase newInstance(IJourneyRepository journeyRepository) {
    return new ValidationUseCase(journeyRepository);
  }
}
