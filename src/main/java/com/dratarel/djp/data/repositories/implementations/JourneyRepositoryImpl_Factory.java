package com.dratarel.djp.data.repositories.implementations;

import com.dratarel.djp.data.api.IJourneyApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for JourneyRepositoryImpl. Each get() call builds a new repository, and scoping is left
 * to the component that uses it.
 */
@x("javax.inject.Singleton")
@w
@e
public final class JourneyRepositoryImpl_Factory implements h<JourneyRepositoryImpl> {
  private final t<IJourneyApi> journeyApiProvider;

  public JourneyRepositoryImpl_Factory(t<IJourneyApi> journeyApiProvider) {
    this.journeyApiProvider = journeyApiProvider;
  }

  @Override
  public JourneyRepositoryImpl get() {
    // Reads the provider on every call, so the API instance that is used depends on the provider's
    // own scope.
    return newInstance(journeyApiProvider.get());
  }

  public static JourneyRepositoryImpl_Factory create(
      t<IJourneyApi> journeyApiProvider) {
    return new JourneyRepositoryImpl_Factory(journeyApiProvider);
  }

  public static JourneyRepositoryImpl_Factory create(
      c<IJourneyApi> journeyApiProvider) {
    // Wraps the other provider type with v.a so that it can be stored in the single field.
    return new JourneyRepositoryImpl_Factory(v.a(journeyApiProvider));
  }

  /**
   * Builds the repository directly without going through any provider.
   */
  public static JourneyRepositoryImpl newInstance(IJourneyApi journeyApi) {
    return new JourneyRepositoryImpl(journeyApi);
  }
}
