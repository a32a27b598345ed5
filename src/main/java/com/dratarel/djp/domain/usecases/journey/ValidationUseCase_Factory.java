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
public final class ValidationUseCase_Factory implements h<ValidationUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public ValidationUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public ValidationUseCase get() {
    // Each call returns a new use case, asking the provider for the repository again. Whether a
    // repository is shared between instances follows from the provider given.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static ValidationUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new ValidationUseCase_Factory(journeyRepositoryProvider);
  }

  public static ValidationUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and wraps it through v.a, so both create methods store the
    // same field type.
    return new ValidationUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case from a repository already at hand, with no provider involved.
  public static ValidationUseCase newInstance(IJourneyRepository journeyRepository) {
    return new ValidationUseCase(journeyRepository);
  }
}
