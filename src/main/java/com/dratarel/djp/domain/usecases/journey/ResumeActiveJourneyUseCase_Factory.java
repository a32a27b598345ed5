/*
 * Provides ResumeActiveJourneyUseCase for Dagger by combining one stored IJourneyRepository
 * provider with a static constructor call. The order is fixed: the provider is set once at
 * creation. After that, each get() reads a repository from it and passes it to newInstance.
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
public final class ResumeActiveJourneyUseCase_Factory implements Factory<ResumeActiveJourneyUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public ResumeActiveJourneyUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public ResumeActiveJourneyUseCase get() {
    // Each call yields a new use case. Whether the repository is shared between those use cases
    // depends on what the stored provider returns.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static ResumeActiveJourneyUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new ResumeActiveJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static ResumeActiveJourneyUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new ResumeActiveJourneyUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  // Callers can use this without a factory object when they already have a repository.
  public static ResumeActiveJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new ResumeActiveJourneyUseCase(journeyRepository);
  }
}
