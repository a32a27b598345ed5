/*
 * Creates LoginViewModel objects in two steps. First newInstance builds one from a
 * GetLoginTokenUseCase, then get() sets its SharedPreferences field through
 * LoginViewModel_MembersInjector. Both dependencies come from providers stored at construction and
 * are requested on each get() call.
 */
package com.dratarel.djp.domain.viewModel;

import android.content.SharedPreferences;

import com.dratarel.djp.domain.usecases.login.GetLoginTokenUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<GetLoginTokenUseCase> loginTokenUseCaseProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginViewModel_Factory(Provider<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.loginTokenUseCaseProvider = loginTokenUseCaseProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Field injection can only follow construction, so the SharedPreferences field is still unset
   * inside the LoginViewModel constructor and is filled only before get() returns.
   */
  @Override
  public LoginViewModel get() {
    LoginViewModel instance = newInstance(loginTokenUseCaseProvider.get());
    LoginViewModel_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    return instance;
  }

  public static LoginViewModel_Factory create(
      Provider<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_Factory(loginTokenUseCaseProvider, sharedPreferencesProvider);
  }

  public static LoginViewModel_Factory create(javax.inject.Provider<GetLoginTokenUseCase> loginTokenUseCaseProvider,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_Factory(Providers.asDaggerProvider(loginTokenUseCaseProvider), Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  /**
   * Builds the view model without field injection, so a caller using this alone must set
   * SharedPreferences itself, for example through the members injector.
   */
  public static LoginViewModel newInstance(GetLoginTokenUseCase loginTokenUseCase) {
    return new LoginViewModel(loginTokenUseCase);
  }
}
