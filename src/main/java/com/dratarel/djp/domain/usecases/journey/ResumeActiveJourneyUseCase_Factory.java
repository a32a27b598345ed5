package com.dratarel.djp.domain.usecases.journey;

import com.dratarel.djp.domain.repositories.IJourneyRepository;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

@x("javax.inject.Singleton")
@w
@e
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResumeActiveJourneyUseCase_Factory implements h<ResumeActiveJourneyUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public ResumeActiveJourneyUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public ResumeActiveJourneyUseCase get() {
    // Each call returns a new use case and asks the provider for the repository again. Whether
    // instances share state through the repository depends only on the supplied provider.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static ResumeActiveJourneyUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new ResumeActiveJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static ResumeActiveJourneyUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and wraps it with v.a, so it ends up with the same field type
    // as the direct overload.
    return new ResumeActiveJourneyUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case directly from a repository instance you already hold, bypassing any
  // provider.
  public static ResumeActiveJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new ResumeActiveJourneyUseCase(journeyRepository);
  }
}
