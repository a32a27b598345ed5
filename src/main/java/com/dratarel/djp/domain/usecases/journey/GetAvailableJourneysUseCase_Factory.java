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
public final class GetAvailableJourneysUseCase_Factory implements h<GetAvailableJourneysUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public GetAvailableJourneysUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetAvailableJourneysUseCase get() {
    // Each call creates a new use case, asking the provider for the repository again. Whether
    // callers end up sharing one repository is decided by the provider given at construction.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetAvailableJourneysUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new GetAvailableJourneysUseCase_Factory(journeyRepositoryProvider);
  }

  public static GetAvailableJourneysUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and adapts it with v.a, so both create paths hold the same
    // provider field type.
    return new GetAvailableJourneysUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case from a repository you already have, with no provider indirection.
  public static GetAvailableJourneysUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetAvailableJourneysUseCase(journeyRepository);
  }
}
