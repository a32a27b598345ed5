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
public final class GetActiveJourneysUseCase_Factory implements h<GetActiveJourneysUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public GetActiveJourneysUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetActiveJourneysUseCase get() {
    // A new use case is built on every call, and the provider is queried again each time. Any
    // sharing of the repository comes from the provider, not from this class.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetActiveJourneysUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new GetActiveJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static GetActiveJourneysUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and wraps it through v.a, so the stored field type matches
    // the other create method.
    return new GetActiveJourneysUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case directly from an existing repository and skips the provider entirely.
  public static GetActiveJourneysUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetActiveJourneysUseCase(journeyRepository);
  }
}
