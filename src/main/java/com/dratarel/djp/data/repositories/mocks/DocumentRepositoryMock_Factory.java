/*
 * Builds DocumentRepositoryMock for Dagger by taking an IDocumentApi from a provider and passing
 * it to the constructor.
 */
package com.dratarel.djp.data.repositories.mocks;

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
public final class DocumentRepositoryMock_Factory implements Factory<DocumentRepositoryMock> {
  private final Provider<IDocumentApi> documentApiProvider;

  public DocumentRepositoryMock_Factory(Provider<IDocumentApi> documentApiProvider) {
    this.documentApiProvider = documentApiProvider;
  }

  /**
   * Asks the provider again on every call and returns a new instance; the Singleton scope recorded
   * in the annotation is not applied inside this class.
   */
  @Override
  public DocumentRepositoryMock get() {
    return newInstance(documentApiProvider.get());
  }

  public static DocumentRepositoryMock_Factory create(
      Provider<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryMock_Factory(documentApiProvider);
  }

  /**
   * Wraps a javax.inject provider with Providers.asDaggerProvider so both provider kinds end in
   * the same constructor.
   */
  public static DocumentRepositoryMock_Factory create(
      javax.inject.Provider<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryMock_Factory(Providers.asDaggerProvider(documentApiProvider));
  }

  public static DocumentRepositoryMock newInstance(IDocumentApi documentApi) {
    return new DocumentRepositoryMock(documentApi);
  }
}
