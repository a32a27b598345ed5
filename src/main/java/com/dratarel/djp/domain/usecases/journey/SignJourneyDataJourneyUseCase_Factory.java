/*
 * Constructs SignJourneyDataJourneyUseCase objects. A Dagger provider of IJourneyRepository is
 * captured when the factory is created, and get() resolves it and passes the repository to
 * newInstance.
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
public final class SignJourneyDataJourneyUseCase_Factory implements Factory<SignJourneyDataJourneyUseCase> {
  // The field is final and set only in the constructor, so a factory stays tied to one provider
  // for its whole lifetime.
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public SignJourneyDataJourneyUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public SignJourneyDataJourneyUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static SignJourneyDataJourneyUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new SignJourneyDataJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static SignJourneyDataJourneyUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    // Overload for javax.inject.Provider. The wrapper from Providers.asDaggerProvider lets the
    // same field type hold either provider kind.
    return new SignJourneyDataJourneyUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static SignJourneyDataJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    // The only place this class invokes the use case's constructor; both get() and direct callers
    // go through it.
    return new SignJourneyDataJourneyUseCase(journeyRepository);
  }
}
