/*
 * Supplies the fully qualified DocumentViewModel name used as the lazy class key for the
 * BindsModule map entry; the typed static field ties that string to the class.
 */
package com.dratarel.djp.domain.viewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class DocumentViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static DocumentViewModel keepFieldType;

  public static String lazyClassKeyName = "com.dratarel.djp.domain.viewModel.DocumentViewModel";
}
