package com.dratarel.djp.domain.usecases.login;

import com.dratarel.djp.domain.repositories.ILoginRepository;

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
public final class GetLoginTokenUseCase_Factory implements h<GetLoginTokenUseCase> {
  /**
   * Held rather than resolved so that each get() call asks the provider again, letting its scope
   * decide whether the repository is shared.
   */
  private final t<ILoginRepository> loginRepositoryProvider;

  public GetLoginTokenUseCase_Factory(t<ILoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public GetLoginTokenUseCase get() {
    // Builds a new use case on every call; this factory keeps no instance of its own.
    return newInstance(loginRepositoryProvider.get());
  }

  public static GetLoginTokenUseCase_Factory create(
      t<ILoginRepository> loginRepositoryProvider) {
    return new GetLoginTokenUseCase_Factory(loginRepositoryProvider);
  }

  /**
   * Overload for the c provider type, adapted to t by v.a so both paths reach the same
   * constructor.
   */
  public static GetLoginTokenUseCase_Factory create(
      c<ILoginRepository> loginRepositoryProvider) {
    return new GetLoginTokenUseCase_Factory(v.a(loginRepositoryProvider));
  }

  public static GetLoginTokenUseCase newInstance(ILoginRepository loginRepository) {
    return new GetLoginTokenUseCase(loginRepository);
  }
}
