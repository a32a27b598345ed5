package com.dratarel.djp.domain.usecases.document;

import com.dratarel.djp.domain.repositories.IDocumentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link GetDocumentOverviewUseCase}.
 * <p>
 * Creates GetDocumentOverviewUseCase instances with an injected IDocumentRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class GetDocumentOverviewUseCase_Factory implements Factory<GetDocumentOverviewUseCase> {
  /**
   * Stored unresolved, so building the factory does not yet require a repository instance.
   */
  private final Provider<IDocumentRepository> documentRepositoryProvider;

  public GetDocumentOverviewUseCase_Factory(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  /**
   * Creates a new GetDocumentOverviewUseCase instance with the provided document repository.
   */
  @Override
  public GetDocumentOverviewUseCase get() {
    // A new use case is built on every call here; any singleton scoping has to be applied by
    // whoever wraps this factory.
    return newInstance(documentRepositoryProvider.get());
  }
  
  /**
   * Creates a factory from an injection provider, adapted to a Dagger provider.
   */
  public static GetDocumentOverviewUseCase_Factory create(
      javax.inject.Provider<IDocumentRepository> documentRepositoryProvider) {
    // Adapts the injection-style provider to Dagger's Provider type; otherwise it behaves the same
    // as the other create overload.
    return new GetDocumentOverviewUseCase_Factory(Providers.asDaggerProvider(documentRepositoryProvider));
  }

  /**
   * Creates a factory instance using direct Provider injection.
   */
  public static GetDocumentOverviewUseCase_Factory create(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    return new GetDocumentOverviewUseCase_Factory(documentRepositoryProvider);
  }

  /**
   * Factory method to create GetDocumentOverviewUseCase with the provided dependency.
   */
  public static GetDocumentOverviewUseCase newInstance(IDocumentRepository documentRepository) {
    // Direct construction that bypasses the provider, so the caller passes in a repository it
    // already has.
    return new GetDocumentOverviewUseCase(documentRepository);
  }
}
