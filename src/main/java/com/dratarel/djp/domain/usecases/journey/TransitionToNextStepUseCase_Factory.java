/*
 * Supplies TransitionToNextStepUseCase to Dagger. The two create overloads turn either provider
 * type into a Dagger provider of IJourneyRepository, and the constructor stores it. get() resolves
 * it before calling newInstance.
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
public final class TransitionToNextStepUseCase_Factory implements Factory<TransitionToNextStepUseCase> {
  // Kept as a provider so the repository lookup waits until a use case is actually requested.
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public TransitionToNextStepUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public TransitionToNextStepUseCase get() {
    return newInstance(journeyRepositoryProvider.get());
  }

  public static TransitionToNextStepUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new TransitionToNextStepUseCase_Factory(journeyRepositoryProvider);
  }

  public static TransitionToNextStepUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new TransitionToNextStepUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  // Static so the constructor call can be reached without a factory object, for example when a
  // repository instance is already available.
  public static TransitionToNextStepUseCase newInstance(IJourneyRepository journeyRepository) {
    return new TransitionToNextStepUseCase(journeyRepository);
  }
}
