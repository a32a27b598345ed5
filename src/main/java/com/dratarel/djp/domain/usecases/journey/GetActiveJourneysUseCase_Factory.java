/*
 * Creates GetActiveJourneysUseCase objects from an IJourneyRepository supplied through a Dagger
 * provider. get() resolves the repository and hands it to newInstance.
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
public final class GetActiveJourneysUseCase_Factory implements Factory<GetActiveJourneysUseCase> {
  // A provider is held rather than a resolved repository, so the dependency is looked up afresh at
  // each get(). It is not null-checked, and a null value surfaces as a NullPointerException inside
  // get().
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public GetActiveJourneysUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetActiveJourneysUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetActiveJourneysUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new GetActiveJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static GetActiveJourneysUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new GetActiveJourneysUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  // This static entry skips the provider entirely and wraps a repository the caller has already
  // obtained.
  public static GetActiveJourneysUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetActiveJourneysUseCase(journeyRepository);
  }
}
