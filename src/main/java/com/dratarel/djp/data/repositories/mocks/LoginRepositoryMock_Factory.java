package com.dratarel.djp.data.repositories.mocks;

import com.dratarel.djp.data.api.ILoginApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for LoginRepositoryMock, which needs an ILoginApi just like the real repository does.
 * Each get() returns a new instance.
 */
@x("javax.inject.Singleton")
@w
@e
public final class LoginRepositoryMock_Factory implements h<LoginRepositoryMock> {
  private final t<ILoginApi> loginApiProvider;

  public LoginRepositoryMock_Factory(t<ILoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginRepositoryMock get() {
    // The API is fetched from the provider on every call.
    return newInstance(loginApiProvider.get());
  }

  public static LoginRepositoryMock_Factory create(t<ILoginApi> loginApiProvider) {
    return new LoginRepositoryMock_Factory(loginApiProvider);
  }

  public static LoginRepositoryMock_Factory create(c<ILoginApi> loginApiProvider) {
    // The other provider type is adapted through v.a.
    return new LoginRepositoryMock_Factory(v.a(loginApiProvider));
  }

  public static LoginRepositoryMock newInstance(ILoginApi loginApi) {
    return new LoginRepositoryMock(loginApi);
  }
}
