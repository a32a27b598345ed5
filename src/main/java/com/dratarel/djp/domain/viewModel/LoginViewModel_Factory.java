package com.dratarel.djp.domain.viewModel;

import android.content.SharedPreferences;

import com.dratarel.djp.domain.usecases.login.GetLoginTokenUseCase;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

@x
@w
@e
public final class LoginViewModel_Factory implements h<LoginViewModel> {
  private final t<GetLoginTokenUseCase> loginTokenUseCaseProvider;

  private final t<SharedPreferences> sharedPreferencesProvider;

  public LoginViewModel_Factory(t<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      t<SharedPreferences> sharedPreferencesProvider) {
    this.loginTokenUseCaseProvider = loginTokenUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginViewModel get() {
    // Only the use case goes through the constructor; sharedPreferences is a field set afterward.
    LoginViewModel instance = newInstance(loginTokenUseCaseProvider.get());
    // Field injection runs right after construction, so the constructor itself must not read
    // sharedPreferences, which is still unset at that point.
    LoginViewModel_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(
      t<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      t<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_Factory(loginTokenUseCaseProvider, sharedPreferencesProvider);
  }

  public static LoginViewModel_Factory create(c<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      c<SharedPreferences> sharedPreferencesProvider) {
    // Adapts both c providers to t through v.a, keeping the same argument order.
    return new LoginViewModel_Factory(v.a(loginTokenUseCaseProvider), v.a(sharedPreferencesProvider));
  }

  public static LoginViewModel newInstance(GetLoginTokenUseCase loginTokenUseCase) {
    return new LoginViewModel(loginTokenUseCase);
  }
}
