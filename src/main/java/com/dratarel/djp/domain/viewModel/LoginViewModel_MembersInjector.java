package com.dratarel.djp.domain.viewModel;

import android.content.SharedPreferences;

import util.fn.e;
import util.fn.k;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.ik.a;
import util.tl.g;
import util.wr.c;

/**
 * Injects only sharedPreferences; constructor dependencies are supplied by the factory.
 */
@w("com.dratarel.djp.domain.ui.DjpSharedPreferences")
@e
public final class LoginViewModel_MembersInjector implements g<LoginViewModel> {
  private final t<SharedPreferences> sharedPreferencesProvider;

  public LoginViewModel_MembersInjector(t<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static g<LoginViewModel> create(
      t<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_MembersInjector(sharedPreferencesProvider);
  }

  public static g<LoginViewModel> create(
      c<SharedPreferences> sharedPreferencesProvider) {
    return new LoginViewModel_MembersInjector(v.a(sharedPreferencesProvider));
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Resolves the provider again on each call, so every instance gets whatever the provider's
    // scope returns.
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
  }

  /**
   * Static so the factory can inject without creating an injector. It writes the field directly,
   * so the field must stay visible from this package.
   */
  @k("com.dratarel.djp.domain.viewModel.LoginViewModel.sharedPreferences")
  @a
  public static void injectSharedPreferences(LoginViewModel instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }
}
