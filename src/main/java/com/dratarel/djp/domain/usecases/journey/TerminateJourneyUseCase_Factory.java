/*
 * Builds TerminateJourneyUseCase instances on demand. Each one gets an IJourneyRepository obtained
 * through a stored Dagger provider at the time get() runs.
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
 * The Singleton scope appears only as metadata. This factory has no cached instance, so every
 * get() runs the constructor again.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TerminateJourneyUseCase_Factory implements Factory<TerminateJourneyUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public TerminateJourneyUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public TerminateJourneyUseCase get() {
    // No null check comes before the provider call. A null provider given to create or to the
    // constructor therefore raises a NullPointerException here.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static TerminateJourneyUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new TerminateJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static TerminateJourneyUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new TerminateJourneyUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static TerminateJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new TerminateJourneyUseCase(journeyRepository);
  }
}
