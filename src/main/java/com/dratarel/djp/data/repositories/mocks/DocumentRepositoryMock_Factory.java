package com.dratarel.djp.data.repositories.mocks;

import com.dratarel.djp.data.api.IDocumentApi;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

/**
 * Factory for the mock document repository, which still needs a real IDocumentApi to be injected.
 * Each get() returns a new instance.
 */
@x("javax.inject.Singleton")
@w
@e
public final class DocumentRepositoryMock_Factory implements h<DocumentRepositoryMock> {
  private final t<IDocumentApi> documentApiProvider;

  public DocumentRepositoryMock_Factory(t<IDocumentApi> documentApiProvider) {
    this.documentApiProvider = documentApiProvider;
  }

  @Override
  public DocumentRepositoryMock get() {
    // The provider is queried on every get() call.
    return newInstance(documentApiProvider.get());
  }

  public static DocumentRepositoryMock_Factory create(
      t<IDocumentApi> documentApiProvider) {
    return new DocumentRepositoryMock_Factory(documentApiProvider);
  }

  public static DocumentRepositoryMock_Factory create(
      c<IDocumentApi> documentApiProvider) {
    // Adapts the other provider type through v.a so that both overloads share the same field.
    return new DocumentRepositoryMock_Factory(v.a(documentApiProvider));
  }

  /**
   * Direct construction for callers that hold an IDocumentApi themselves.
   */
  public static DocumentRepositoryMock newInstance(IDocumentApi documentApi) {
    return new DocumentRepositoryMock(documentApi);
  }
}
