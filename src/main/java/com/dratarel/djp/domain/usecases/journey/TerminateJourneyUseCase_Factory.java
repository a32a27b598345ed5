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
public final class TerminateJourneyUseCase_Factory implements h<TerminateJourneyUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public TerminateJourneyUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public TerminateJourneyUseCase get() {
    // Every call builds a new use case and fetches the repository from the provider again. Whether
    // the repository is shared is decided solely by that provider.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static TerminateJourneyUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new TerminateJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static TerminateJourneyUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and wraps it with v.a, so it stores the same field type as
    // the other create method.
    return new TerminateJourneyUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case straight from a repository you already have, without going through a
  // provider.
  public static TerminateJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new TerminateJourneyUseCase(journeyRepository);
  }
}
