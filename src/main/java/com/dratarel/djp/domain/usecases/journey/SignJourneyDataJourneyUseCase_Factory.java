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
public final class SignJourneyDataJourneyUseCase_Factory implements h<SignJourneyDataJourneyUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public SignJourneyDataJourneyUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public SignJourneyDataJourneyUseCase get() {
    // Each call constructs a new use case and asks the provider for the repository again. Any
    // reuse of one repository across instances is up to the provider passed in here.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static SignJourneyDataJourneyUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new SignJourneyDataJourneyUseCase_Factory(journeyRepositoryProvider);
  }

  public static SignJourneyDataJourneyUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload accepts a c source and converts it via v.a, so the constructor receives the
    // same provider field type either way.
    return new SignJourneyDataJourneyUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Builds the use case from an already obtained repository, with no provider lookup at all.
  public static SignJourneyDataJourneyUseCase newInstance(IJourneyRepository journeyRepository) {
    return new SignJourneyDataJourneyUseCase(journeyRepository);
  }
}
