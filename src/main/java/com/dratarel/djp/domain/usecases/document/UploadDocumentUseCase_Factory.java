package com.dratarel.djp.domain.usecases.document;

import com.dratarel.djp.domain.repositories.IDocumentRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger factory for {@link UploadDocumentUseCase}.
 * <p>
 * Creates UploadDocumentUseCase instances with an injected IDocumentRepository.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UploadDocumentUseCase_Factory implements Factory<UploadDocumentUseCase> {
  /**
   * Held as a provider rather than a repository, so the repository is resolved only when get() is
   * called.
   */
  private final Provider<IDocumentRepository> documentRepositoryProvider;

  public UploadDocumentUseCase_Factory(Provider<IDocumentRepository> documentRepositoryProvider) {
    this.documentRepositoryProvider = documentRepositoryProvider;
  }

  /**
   * Creates a new UploadDocumentUseCase instance with the provided document repository.
   */
  @Override
  public UploadDocumentUseCase get() {
    // Each call asks the provider again; whether the same repository comes back depends on how
    // that provider is scoped.
    return newInstance(documentRepositoryProvider.get());
  }
  
  /**
   * Creates a factory from an injection provider, adapted to a Dagger provider.
   */
  public static UploadDocumentUseCase_Factory create(
      javax.inject.Provider<IDocumentRepository> documentRepositoryProvider) {
    // Wraps an injection-style provider in the Dagger provider type so that both create overloads
    // end in the same constructor.
    return new UploadDocumentUseCase_Factory(Providers.asDaggerProvider(documentRepositoryProvider));
  }

  /**
   * Creates a factory instance using direct Provider injection.
   */
  public static UploadDocumentUseCase_Factory create(
      Provider<IDocumentRepository> documentRepositoryProvider) {
    return new UploadDocumentUseCase_Factory(documentRepositoryProvider);
  }

  /**
   * Factory method to create UploadDocumentUseCase with the provided dependency.
   */
  public static UploadDocumentUseCase newInstance(IDocumentRepository documentRepository) {
    // Plain constructor call, usable outside the Dagger graph, for example in tests with a
    // hand-made repository.
    return new UploadDocumentUseCase(documentRepository);
  }
}
