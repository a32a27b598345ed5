package com.dratarel.djp.domain.usecases.record;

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
public final class GetRecordDetailUseCase_Factory implements h<GetRecordDetailUseCase> {
  /**
   * Held rather than resolved so each get() call asks the provider again.
   */
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public GetRecordDetailUseCase_Factory(
      t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public GetRecordDetailUseCase get() {
    // Builds a new use case on every call; any sharing comes from the scope applied by the caller,
    // not from this factory.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static GetRecordDetailUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new GetRecordDetailUseCase_Factory(journeyRepositoryProvider);
  }

  /**
   * Overload for the c provider type, adapted to t by v.a so both overloads build the same
   * factory.
   */
  public static GetRecordDetailUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    return new GetRecordDetailUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  public static GetRecordDetailUseCase newInstance(IJourneyRepository journeyRepository) {
    return new GetRecordDetailUseCase(journeyRepository);
  }
}
