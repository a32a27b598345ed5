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
public final class TransitionToNextStepUseCase_Factory implements h<TransitionToNextStepUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public TransitionToNextStepUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public TransitionToNextStepUseCase get() {
    // A new use case is created on each call, and the provider is queried for the repository each
    // time. Whether instances share that repository depends only on the provider supplied.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static TransitionToNextStepUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new TransitionToNextStepUseCase_Factory(journeyRepositoryProvider);
  }

  public static TransitionToNextStepUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload takes a c source and adapts it with v.a, giving the constructor the field type
    // it expects.
    return new TransitionToNextStepUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case directly from an existing repository instance and skips any provider.
  public static TransitionToNextStepUseCase newInstance(IJourneyRepository journeyRepository) {
    return new TransitionToNextStepUseCase(journeyRepository);
  }
}
