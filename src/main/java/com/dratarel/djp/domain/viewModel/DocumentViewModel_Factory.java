/*
 * Creates DocumentViewModel objects from five use-case providers covering document overview,
 * upload, delete, metadata and download-all. The constructor only stores the providers, and
 * nothing is resolved until get(). get() asks each provider for one instance, in the order of the
 * DocumentViewModel constructor, and passes the five results to newInstance. The two create
 * overloads differ only in the provider type they accept; the javax.inject one is adapted with
 * Providers.asDaggerProvider first. newInstance can also be used alone when all five use cases are
 * already at hand.
 */
package com.dratarel.djp.domain.viewModel;

import com.dratarel.djp.domain.usecases.document.DeleteDocumentUseCase;
import com.dratarel.djp.domain.usecases.document.DownloadAllDocumentsUseCase;
import com.dratarel.djp.domain.usecases.document.GetDocumentMetadataUseCase;
import com.dratarel.djp.domain.usecases.document.GetDocumentOverviewUseCase;
import com.dratarel.djp.domain.usecases.document.UploadDocumentUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded, so nothing here caches the view model, and every get() call constructs a
 * new one.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DocumentViewModel_Factory implements Factory<DocumentViewModel> {
  /**
   * The five provider fields are final and assigned once in the constructor. Their order matches
   * the DocumentViewModel constructor parameters.
   */
  private final Provider<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider;

  private final Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider;

  private final Provider<DeleteDocumentUseCase> deleteDocumentUseCaseProvider;

  private final Provider<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider;

  private final Provider<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider;

  public DocumentViewModel_Factory(Provider<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      Provider<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      Provider<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      Provider<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    this.getDocumentOverviewUseCaseProvider = getDocumentOverviewUseCaseProvider;
    this.uploadDocumentUseCaseProvider = uploadDocumentUseCaseProvider;
    this.deleteDocumentUseCaseProvider = deleteDocumentUseCaseProvider;
    this.getDocumentMetadataUseCaseProvider = getDocumentMetadataUseCaseProvider;
    this.downloadAllDocumentsUseCaseProvider = downloadAllDocumentsUseCaseProvider;
  }

  @Override
  public DocumentViewModel get() {
    // Java evaluates these provider calls left to right, so if one of them throws, the providers
    // after it are not asked and no view model is built.
    return newInstance(getDocumentOverviewUseCaseProvider.get(), uploadDocumentUseCaseProvider.get(), deleteDocumentUseCaseProvider.get(), getDocumentMetadataUseCaseProvider.get(), downloadAllDocumentsUseCaseProvider.get());
  }

  public static DocumentViewModel_Factory create(Provider<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      Provider<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      Provider<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      Provider<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    return new DocumentViewModel_Factory(getDocumentOverviewUseCaseProvider, uploadDocumentUseCaseProvider, deleteDocumentUseCaseProvider, getDocumentMetadataUseCaseProvider, downloadAllDocumentsUseCaseProvider);
  }

  public static DocumentViewModel_Factory create(
      javax.inject.Provider<GetDocumentOverviewUseCase> getDocumentOverviewUseCaseProvider,
      javax.inject.Provider<UploadDocumentUseCase> uploadDocumentUseCaseProvider,
      javax.inject.Provider<DeleteDocumentUseCase> deleteDocumentUseCaseProvider,
      javax.inject.Provider<GetDocumentMetadataUseCase> getDocumentMetadataUseCaseProvider,
      javax.inject.Provider<DownloadAllDocumentsUseCase> downloadAllDocumentsUseCaseProvider) {
    // Each javax.inject provider is wrapped on its own. Because the five use-case types differ, a
    // swapped argument fails to compile instead of mixing up dependencies.
    return new DocumentViewModel_Factory(Providers.asDaggerProvider(getDocumentOverviewUseCaseProvider), Providers.asDaggerProvider(uploadDocumentUseCaseProvider), Providers.asDaggerProvider(deleteDocumentUseCaseProvider), Providers.asDaggerProvider(getDocumentMetadataUseCaseProvider), Providers.asDaggerProvider(downloadAllDocumentsUseCaseProvider));
  }

  /**
   * A plain constructor call with no provider involved, for a caller that already holds all five
   * use cases.
   */
  public static DocumentViewModel newInstance(GetDocumentOverviewUseCase getDocumentOverviewUseCase,
      UploadDocumentUseCase uploadDocumentUseCase, DeleteDocumentUseCase deleteDocumentUseCase,
      GetDocumentMetadataUseCase getDocumentMetadataUseCase,
      DownloadAllDocumentsUseCase downloadAllDocumentsUseCase) {
    return new DocumentViewModel(getDocumentOverviewUseCase, uploadDocumentUseCase, deleteDocumentUseCase, getDocumentMetadataUseCase, downloadAllDocumentsUseCase);
  }
}
