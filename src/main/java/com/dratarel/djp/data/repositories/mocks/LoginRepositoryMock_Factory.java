/*
 * Builds LoginRepositoryMock for Dagger by taking an ILoginApi from a provider and handing it to
 * the constructor.
 */
package com.dratarel.djp.data.repositories.mocks;

import com.dratarel.djp.data.api.ILoginApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LoginRepositoryMock_Factory implements Factory<LoginRepositoryMock> {
  private final Provider<ILoginApi> loginApiProvider;

  public LoginRepositoryMock_Factory(Provider<ILoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  /**
   * Each call asks the provider anew and returns a fresh instance; the Singleton scope in the
   * annotation is not enforced here.
   */
  @Override
  public LoginRepositoryMock get() {
    return newInstance(loginApiProvider.get());
  }

  public static LoginRepositoryMock_Factory create(Provider<ILoginApi> loginApiProvider) {
    return new LoginRepositoryMock_Factory(loginApiProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both provider kinds reach the
   * same constructor.
   */
  public static LoginRepositoryMock_Factory create(javax.inject.Provider<ILoginApi> loginApiProvider) {
    return new LoginRepositoryMock_Factory(Providers.asDaggerProvider(loginApiProvider));
  }

  public static LoginRepositoryMock newInstance(ILoginApi loginApi) {
    return new LoginRepositoryMock(loginApi);
  }
}
