package com.dratarel.djp.domain.viewModel;

import com.dratarel.djp.domain.usecases.document.DeleteDocumentUseCase;
import com.dratarel.djp.domain.usecases.document.DownloadAllDocumentsUseCase;
import com.dratarel.djp.domain.usecases.document.GetDocumentMetadataUseCase;
import com.dratarel.djp.domain.usecases.document.GetDocumentOverviewUseCase;
import com.dratarel.djp.domain.usecases.document.UploadDocumentUseCase;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

@x
@w
@e
public final class DocumentViewModel_Factory implements h<DocumentViewModel> {
  /**
   * Each dependency is kept as a provider and only resolved inside get(), so building the factory
   * does not build any use case.
   */
  private final t<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider;

  private final t<UploadDocumentUseCase> uploadDocumentUseCaseProvider;

  private final t<DeleteDocumentUseCase> deleteDocumentUseCaseProvider;

  private final t<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider;

  private final t<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider;

  /**
   * Parameter order must match the field order and the order newInstance expects; swapping two
   * providers of different types would not compile, but the create overloads must keep the same
   * order.
   */
  public DocumentViewModel_Factory(t<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      t<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      t<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      t<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      t<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    this.getDocumentOverviewUseCaseProvider = getDocumentOverviewUseCaseProvider;
    this.uploadDocumentUseCaseProvider = uploadDocumentUseCaseProvider;
    this.deleteDocumentUseCaseProvider = deleteDocumentUseCaseProvider;
    this.getDocumentMetadataUseCaseProvider = getDocumentMetadataUseCaseProvider;
    this.downloadAllDocumentsUseCaseProvider = downloadAllDocumentsUseCaseProvider;
  }

  @Override
  public DocumentViewModel get() {
    // Resolves all five providers in declaration order on each call and returns a new view model
    // each time; a failure in any provider stops construction before the view model exists.
    return newInstance(getDocumentOverviewUseCaseProvider.get(), uploadDocumentUseCaseProvider.get(), deleteDocumentUseCaseProvider.get(), getDocumentMetadataUseCaseProvider.get(), downloadAllDocumentsUseCaseProvider.get());
  }

  public static DocumentViewModel_Factory create(t<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      t<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      t<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      t<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      t<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    return new DocumentViewModel_Factory(getDocumentOverviewUseCaseProvider, uploadDocumentUseCaseProvider, deleteDocumentUseCaseProvider, getDocumentMetadataUseCaseProvider, downloadAllDocumentsUseCaseProvider);
  }

  /**
   * Same as the t overload, with each c provider adapted to t by v.a; the five arguments keep the
   * same order.
   */
  public static DocumentViewModel_Factory create(
      c<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      c<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      c<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      c<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      c<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    return new DocumentViewModel_Factory(v.a(getDocumentOverviewUseCaseProvider), v.a(uploadDocumentUseCaseProvider), v.a(deleteDocumentUseCaseProvider), v.a(getDocumentMetadataUseCaseProvider), v.a(downloadAllDocumentsUseCaseProvider));
  }

  /**
   * Direct constructor call kept separate so callers holding ready instances can skip the
   * providers.
   */
  public static DocumentViewModel newInstance(GetDocumentOverviewUseCase getDocumentOverviewUseCase,
      UploadDocumentUseCase uploadDocumentUseCase, DeleteDocumentUseCase deleteDocumentUseCase,
      GetDocumentMetadataUseCase getDocumentMetadataUseCase,
      DownloadAllDocumentsUseCase downloadAllDocumentsUseCase) {
    return new DocumentViewModel(getDocumentOverviewUseCase, uploadDocumentUseCase, deleteDocumentUseCase, getDocumentMetadataUseCase, downloadAllDocumentsUseCase);
  }
}
