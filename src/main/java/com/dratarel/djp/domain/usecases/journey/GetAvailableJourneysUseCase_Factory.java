/*
 * Turns an IJourneyRepository provider into GetAvailableJourneysUseCase instances. The create
 * methods or the constructor store the provider, and each get() pulls a repository from it and
 * delegates construction to newInstance.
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
 * The Singleton annotation is metadata only. No field here stores a built use case, so repeated
 * get() calls give distinct objects.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAvailableJourneysUseCase_Factory implements Factory<GetAvailableJourneysUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public GetAvailableJourneysUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetAvailableJourneysUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetAvailableJourneysUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new GetAvailableJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static GetAvailableJourneysUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    // This javax.inject.Provider overload converts its argument with Providers.asDaggerProvider
    // before storing it. As a result, get() works the same whichever provider kind the caller
    // passed.
    return new GetAvailableJourneysUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static GetAvailableJourneysUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetAvailableJourneysUseCase(journeyRepository);
  }
}
