/*
 * Sets LoginViewModel's sharedPreferences field after construction. injectMembers pulls a
 * SharedPreferences from the stored provider and delegates to the static injectSharedPreferences,
 * which LoginViewModel_Factory also calls directly. The qualifier metadata ties the injected value
 * to the DjpSharedPreferences binding rather than to an unqualified SharedPreferences.
 */
package com.dratarel.djp.domain.viewModel;

import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import util.ik.DjpSharedPreferences;
import dagger.MembersInjector;

@QualifierMetadata("util.ik.DjpSharedPreferences")
@DaggerGenerated
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public LoginViewModel_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<LoginViewModel> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_MembersInjector(sharedPreferencesProvider);
  }

  public static MembersInjector<LoginViewModel> create(
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_MembersInjector(Providers.asDaggerProvider(sharedPreferencesProvider));
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // A new value is requested from the provider on every call, so injecting the same instance
    // twice replaces the earlier field value.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  @InjectedFieldSignature("com.dratarel.djp.domain.viewModel.LoginViewModel.sharedPreferences")
  @DjpSharedPreferences
  public static void injectSharedPreferences(LoginViewModel instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
