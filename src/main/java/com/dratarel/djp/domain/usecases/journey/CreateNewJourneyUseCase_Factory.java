/*
 * Builds CreateNewJourneyUseCase objects for Dagger. The factory holds a provider of
 * IJourneyRepository, and each get() asks that provider for a repository and passes it to
 * newInstance, which calls the use case's constructor.
 */
package com.dratarel.djp.domain.usecases.journey;

import com.dratarel.djp.domain.repositories.IJourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is only recorded here as metadata. This class keeps no instance, so each
 * get() call constructs a new use case.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CreateNewJourneyUseCase_Factory implements Factory<CreateNewJourneyUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public CreateNewJourneyUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public CreateNewJourneyUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static CreateNewJourneyUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new CreateNewJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static CreateNewJourneyUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    // Adapts a javax.inject.Provider through Providers.asDaggerProvider, so both provider kinds
    // end up stored in the same field and reach the same constructor.
    return new CreateNewJourneyUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static CreateNewJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new CreateNewJourneyUseCase(journeyRepository);
  }
}
