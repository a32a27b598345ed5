/*
 * Supplies the fully qualified JourneyViewModel name used as the lazy class key for the
 * BindsModule map entry; the typed static field ties that string to the class.
 */
package com.dratarel.djp.domain.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class JourneyViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static JourneyViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dratarel.djp.domain.viewModel.JourneyViewModel";
}
