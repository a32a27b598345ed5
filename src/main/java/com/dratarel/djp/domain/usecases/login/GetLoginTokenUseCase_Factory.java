/*
 * Builds GetLoginTokenUseCase objects from an ILoginRepository provider: get() pulls a repository
 * from the provider and hands it to newInstance, which calls the use case constructor.
 */
package com.dratarel.djp.domain.usecases.login;

import com.dratarel.djp.domain.repositories.ILoginRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is recorded here only as metadata; get() itself builds a new use case on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetLoginTokenUseCase_Factory implements Factory<GetLoginTokenUseCase> {
  private final Provider<ILoginRepository> loginRepositoryProvider;

  public GetLoginTokenUseCase_Factory(Provider<ILoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  @Override
  public GetLoginTokenUseCase get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static GetLoginTokenUseCase_Factory create(
      Provider<ILoginRepository> loginRepositoryProvider) {
    return new GetLoginTokenUseCase_Factory(loginRepositoryProvider);
  }

  public static GetLoginTokenUseCase_Factory create(
      javax.inject.Provider<ILoginRepository> loginRepositoryProvider) {
    // Wraps a javax.inject provider with Providers.asDaggerProvider so both overloads store the
    // same provider type and return the same factory.
    return new GetLoginTokenUseCase_Factory(Providers.asDaggerProvider(loginRepositoryProvider));
  }

  /**
   * Builds a use case directly from a repository the caller already holds, without going through
   * any provider.
   */
  public static GetLoginTokenUseCase newInstance(ILoginRepository loginRepository) {
    return new GetLoginTokenUseCase(loginRepository);
  }
}
