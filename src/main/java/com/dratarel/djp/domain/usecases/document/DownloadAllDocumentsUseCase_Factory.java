package com.dratarel.djp.domain.usecases.document;

import com.dratarel.djp.domain.repositories.IDocumentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link DownloadAllDocumentsUseCase}.
 * <p>
 * Creates DownloadAllDocumentsUseCase instances with an injected IDocumentRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DownloadAllDocumentsUseCase_Factory implements Factory<DownloadAllDocumentsUseCase> {
  /**
   * Stored unresolved, so building the factory does not yet require a repository instance.
   */
  private final Provider<IDocumentRepository> documentRepositoryProvider;

  public DownloadAllDocumentsUseCase_Factory(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  /**
   * Creates a new DownloadAllDocumentsUseCase instance with the provided document repository.
   */
  @Override
  public DownloadAllDocumentsUseCase get() {
    // A new use case is built on every call here; any singleton scoping has to be applied by
    // whoever wraps this factory.
    return newInstance(documentRepositoryProvider.get());
  }
  
  /**
   * Creates a factory from an injection provider, adapted to a Dagger provider.
   */
  public static DownloadAllDocumentsUseCase_Factory create(
      javax.inject.Provider<IDocumentRepository> documentRepositoryProvider) {
    // Adapts the injection-style provider to Dagger's Provider type; otherwise it behaves the same
    // as the other create overload.
    return new DownloadAllDocumentsUseCase_Factory(Providers.asDaggerProvider(documentRepositoryProvider));
  }

  /**
   * Creates a factory instance using direct Provider injection.
   */
  public static DownloadAllDocumentsUseCase_Factory create(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    return new DownloadAllDocumentsUseCase_Factory(documentRepositoryProvider);
  }

  /**
   * Factory method to create DownloadAllDocumentsUseCase with the provided dependency.
   */
  public static DownloadAllDocumentsUseCase newInstance(IDocumentRepository documentRepository) {
    // Direct construction that bypasses the provider, so the caller passes in a repository it
    // already has.
    return new DownloadAllDocumentsUseCase(documentRepository);
  }
}
