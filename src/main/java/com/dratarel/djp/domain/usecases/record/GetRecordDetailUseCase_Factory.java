/*
 * Builds GetRecordDetailUseCase objects from an IJourneyRepository provider; get() asks the
 * provider for a repository on each call and passes it through newInstance to the constructor.
 */
package com.dratarel.djp.domain.usecases.record;

import com.dratarel.djp.domain.repositories.IJourneyRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Singleton scope is noted only as metadata here; each get() call still constructs a fresh use
 * case.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetRecordDetailUseCase_Factory implements Factory<GetRecordDetailUseCase> {
  private final Provider<IJourneyRepository> journeyRepositoryProvider;

  public GetRecordDetailUseCase_Factory(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetRecordDetailUseCase get() {
    // The repository is fetched when get() runs, so the use case receives whatever the provider
    // returns at that moment.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetRecordDetailUseCase_Factory create(
      Provider<IJourneyRepository> journeyRepositoryProvider) {
    return new GetRecordDetailUseCase_Factory(journeyRepositoryProvider);
  }

  public static GetRecordDetailUseCase_Factory create(
      javax.inject.Provider<IJourneyRepository> journeyRepositoryProvider) {
    // Adapts a javax.inject provider so it can be stored in the same final field as a dagger
    // provider.
    return new GetRecordDetailUseCase_Factory(Providers.asDaggerProvider(journeyRepositoryProvider));
  }

  public static GetRecordDetailUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetRecordDetailUseCase(journeyRepository);
  }
}
