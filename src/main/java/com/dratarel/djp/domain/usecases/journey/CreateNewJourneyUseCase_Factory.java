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
public final class CreateNewJourneyUseCase_Factory implements h<CreateNewJourneyUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public CreateNewJourneyUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public CreateNewJourneyUseCase get() {
    // Each call builds a new use case and asks the provider for the repository again. Whether
    // callers share one repository depends only on the provider passed in.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static CreateNewJourneyUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new CreateNewJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static CreateNewJourneyUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and wraps it with v.a, so both create methods store the same
    // kind of field.
    return new CreateNewJourneyUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case straight from a repository you already hold, with no provider involved.
  public static CreateNewJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new CreateNewJourneyUseCase(journeyRepository);
  }
}
