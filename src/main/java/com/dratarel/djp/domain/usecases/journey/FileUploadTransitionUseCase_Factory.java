package com.dratarel.djp.domain.usecases.journey;

import com.dratarel.djp.domain.repositories.IJourneyRepository;

import util.fn.e;
import util.fn.h;
import util.fn.t;
import util.fn.v;
import util.fn.w;
import util.fn.x;
import util.wr.c;

@x("javax.inject.Singleton")
@w
@e
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileUploadTransitionUseCase_Factory implements h<FileUploadTransitionUseCase> {
  private final t<IJourneyRepository> journeyRepositoryProvider;

  public FileUploadTransitionUseCase_Factory(t<IJourneyRepository> journeyRepositoryProvider) {
    this.journeyRepositoryProvider = journeyRepositoryProvider;
  }

  @Override
  public FileUploadTransitionUseCase get() {
    // Every call returns a new use case and fetches the repository from the provider again.
    // Whether two instances share a repository depends entirely on the provider that was supplied.
    return newInstance(journeyRepositoryProvider.get());
  }

  public static FileUploadTransitionUseCase_Factory create(
      t<IJourneyRepository> journeyRepositoryProvider) {
    return new FileUploadTransitionUseCase_Factory(journeyRepositoryProvider);
  }

  public static FileUploadTransitionUseCase_Factory create(
      c<IJourneyRepository> journeyRepositoryProvider) {
    // This overload accepts a c source and converts it with v.a, so it matches the field type the
    // constructor expects.
    return new FileUploadTransitionUseCase_Factory(v.a(journeyRepositoryProvider));
  }

  // Use this when a repository instance is already at hand and no provider lookup is wanted.
  public static FileUploadTransitionUseCase newInstance(IJourneyRepository journeyRepository) {
    return new FileUploadTransitionUseCase(journeyRepository);
  }
}
