/*
 * Supplies FileUploadTransitionUseCase instances to Dagger by pairing a stored IJourneyRepository
 * provider with the static newInstance method, which runs the use case's constructor. Callers set
 * up the factory with the constructor or one of the two create overloads. get() then resolves the
 * repository and builds the use case.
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
public final class FileUploadTransitionUseCase_Factory implements Factory<FileUploadTransitionUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public FileUploadTransitionUseCase_Factory(Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FileUploadTransitionUseCase get() {
    // The repository is requested from the provider only when get() runs, so the provider is
    // called once for each use case built.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FileUploadTransitionUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new FileUploadTransitionUseCase_Factory(journeyRepositoryProvider);
  }

  public static FileUploadTransitionUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new FileUploadTransitionUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static FileUploadTransitionUseCase newInstance(IJourneyRepository journeyRepository) {
    return new FileUploadTransitionUseCase(journeyRepository);
  }
}
