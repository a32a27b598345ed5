package com.dratarel.djp.domain.viewModel;

import util.fn.e;
import util.fn.h;
import util.fn.w;
import util.fn.x;

@x
@w("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@e
public final class DocumentViewModel_HiltModules_KeyModule_ProvideFactory implements h<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static DocumentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the value stays defined in one place.
    return DocumentViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class defers creating the instance until create() is first called.
   */
  private static final class InstanceHolder {
    static final DocumentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocumentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
