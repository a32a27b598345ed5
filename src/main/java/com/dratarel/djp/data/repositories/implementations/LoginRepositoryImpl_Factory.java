package com.dratarel.djp.data.repositories.implementations;

import com.dratarel.djp.data.api.ILoginApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for LoginRepositoryImpl, which builds a new instance on every get() call while scoping
 * is applied elsewhere.
 */
@x("javax.inject.Singleton")
@w
@e
public final class LoginRepositoryImpl_Factory implements h<LoginRepositoryImpl> {
  private final t<ILoginApi> loginApiProvider;

  public LoginRepositoryImpl_Factory(t<ILoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // The provider is asked again on every call.
    return newInstance(loginApiProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(t<ILoginApi> loginApiProvider) {
    return new LoginRepositoryImpl_Factory(loginApiProvider);
  }

  public static LoginRepositoryImpl_Factory create(c<ILoginApi> loginApiProvider) {
    // Converts the other provider type with v.a before storing it.
    return new LoginRepositoryImpl_Factory(v.a(loginApiProvider));
  }

  public static LoginRepositoryImpl newInstance(ILoginApi loginApi) {
    return new LoginRepositoryImpl(loginApi);
  }
}
