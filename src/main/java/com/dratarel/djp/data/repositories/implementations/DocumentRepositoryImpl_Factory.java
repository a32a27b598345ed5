package com.dratarel.djp.data.repositories.implementations;

import com.dratarel.djp.data.api.IDocumentApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for DocumentRepositoryImpl that creates a new instance on every get() call. Any
 * singleton scope comes from the component that uses it, not from this class.
 */
@x("javax.inject.Singleton")
@w
@e
public final class DocumentRepositoryImpl_Factory implements h<DocumentRepositoryImpl> {
  private final t<IDocumentApi> documentApiProvider;

  public DocumentRepositoryImpl_Factory(t<IDocumentApi> documentApiProvider) {
    this.documentApiProvider = documentApiProvider;
  }

  @Override
  public DocumentRepositoryImpl get() {
    // The API is fetched from the provider on every call rather than cached.
    return newInstance(documentApiProvider.get());
  }

  public static DocumentRepositoryImpl_Factory create(
      t<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryImpl_Factory(documentApiProvider);
  }

  public static DocumentRepositoryImpl_Factory create(
      c<IDocumentApi> documentApiProvider) {
    // Adapts the other provider type with v.a so that both overloads hold the same field type.
    return new DocumentRepositoryImpl_Factory(v.a(documentApiProvider));
  }

  /**
   * Direct construction for callers that already hold an IDocumentApi.
   */
  public static DocumentRepositoryImpl newInstance(IDocumentApi documentApi) {
    return new DocumentRepositoryImpl(documentApi);
  }
}
