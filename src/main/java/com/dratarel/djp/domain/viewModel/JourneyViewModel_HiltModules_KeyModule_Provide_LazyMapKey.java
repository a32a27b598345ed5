package com.dratarel.djp.domain.viewModel;

import util.fn.e;
import util.fn.j;
import util.fn.m;

@e
@j
public final class JourneyViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps a reference to the view model type.
   */
  @m
  static JourneyViewModel keepFieldType;

  /**
   * Must match the view model's fully qualified class name.
   */
  public static String lazyClassKeyName = "com.dratarel.djp.domain.viewModel.JourneyViewModel";
}
