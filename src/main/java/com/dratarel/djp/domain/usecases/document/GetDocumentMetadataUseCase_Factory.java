package com.dratarel.djp.domain.usecases.document;

import com.dratarel.djp.domain.repositories.IDocumentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link GetDocumentMetadataUseCase}.
 * <p>
 * Creates GetDocumentMetadataUseCase instances with an injected IDocumentRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetDocumentMetadataUseCase_Factory implements Factory<GetDocumentMetadataUseCase> {
  /**
   * Stored unresolved, so building the factory does not yet require a repository instance.
   */
  private final Provider<IDocumentRepository> documentRepositoryProvider;

  public GetDocumentMetadataUseCase_Factory(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  /**
   * Creates a new GetDocumentMetadataUseCase instance with the provided document repository.
   */
  @Override
  public GetDocumentMetadataUseCase get() {
    // A new use case is built on every call here; any singleton scoping has to be applied by
    // whoever wraps this factory.
    return newInstance(documentRepositoryProvider.get());
  }
  
  /**
   * Creates a factory from an injection provider, adapted to a Dagger provider.
   */
  public static GetDocumentMetadataUseCase_Factory create(
      javax.inject.Provider<IDocumentRepository> documentRepositoryProvider) {
    // Adapts the injection-style provider to Dagger's Provider type; otherwise it behaves the same
    // as the other create overload.
    return new GetDocumentMetadataUseCase_Factory(Providers.asDaggerProvider(documentRepositoryProvider));
  }

  /**
   * Creates a factory instance using direct Provider injection.
   */
  public static GetDocumentMetadataUseCase_Factory create(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    return new GetDocumentMetadataUseCase_Factory(documentRepositoryProvider);
  }

  /**
   * Factory method to create GetDocumentMetadataUseCase with the provided dependency.
   */
  public static GetDocumentMetadataUseCase newInstance(IDocumentRepository documentRepository) {
    // Direct construction that bypasses the provider, so the caller passes in a repository it
    // already has.
    return new GetDocumentMetadataUseCase(documentRepository);
  }
}
