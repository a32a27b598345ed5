package com.dratarel.djp.data.repositories.mocks;

import com.dratarel.djp.data.api.IJourneyApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for JourneyRepositoryMock that takes an IJourneyApi the same way as the real
 * implementation. Each get() builds a new instance.
 */
@x("javax.inject.Singleton")
@w
@e
public final class JourneyRepositoryMock_Factory implements h<JourneyRepositoryMock> {
  private final t<IJourneyApi> journeyApiProvider;

  public JourneyRepositoryMock_Factory(t<IJourneyApi> journeyApiProvider) {
    this.journeyApiProvider = journeyApiProvider;
  }

  @Override
  public JourneyRepositoryMock get() {
    // The API is not cached and comes from the provider on every call.
    return newInstance(journeyApiProvider.get());
  }

  public static JourneyRepositoryMock_Factory create(
      t<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryMock_Factory(journeyApiProvider);
  }

  public static JourneyRepositoryMock_Factory create(
      c<IJourneyApi> journeyApiProvider) {
    // v.a converts the other provider type into the stored one.
    return new JourneyRepositoryMock_Factory(v.a(journeyApiProvider));
  }

  /**
   * Builds the mock without any provider.
   */
  public static JourneyRepositoryMock newInstance(IJourneyApi journeyApi) {
    return new JourneyRepositoryMock(journeyApi);
  }
}
