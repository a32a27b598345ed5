/*
 * Builds DocumentRepositoryImpl for Dagger by taking an IDocumentApi from a provider and passing
 * it to the constructor.
 */
package com.dratarel.djp.data.repositories.implementations;

import com.dratarel.djp.data.api.IDocumentApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DocumentRepositoryImpl_Factory implements Factory<DocumentRepositoryImpl> {
  private final Provider<IDocumentApi> documentApiProvider;

  public DocumentRepositoryImpl_Factory(Provider<IDocumentApi> documentApiProvider) {
    this.documentApiProvider = documentApiProvider;
  }

  /**
   * Asks the provider again on every call and returns a new instance; the Singleton scope recorded
   * in the annotation is not applied inside this class.
   */
  @Override
  public DocumentRepositoryImpl get() {
    return newInstance(documentApiProvider.get());
  }

  public static DocumentRepositoryImpl_Factory create(
      Provider<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryImpl_Factory(documentApiProvider);
  }

  /**
   * Accepts a javax.inject provider and wraps it with Providers.asDaggerProvider, so both provider
   * kinds end in the same constructor.
   */
  public static DocumentRepositoryImpl_Factory create(
      javax.inject.Provider<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryImpl_Factory(Providers.asDaggerProvider(documentApiProvider));
  }

  public static DocumentRepositoryImpl newInstance(IDocumentApi documentApi) {
    return new DocumentRepositoryImpl(documentApi);
  }
}
