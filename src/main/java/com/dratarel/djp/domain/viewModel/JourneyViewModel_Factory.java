package com.dratarel.djp.domain.viewModel;

import com.dratarel.djp.domain.usecases.journey.CreateNewJourneyUseCase;
import com.dratarel.djp.domain.usecases.journey.FileUploadTransitionUseCase;
import com.dratarel.djp.domain.usecases.journey.GetActiveJourneysUseCase;
import com.dratarel.djp.domain.usecases.journey.GetAvailableJourneysUseCase;
import com.dratarel.djp.domain.usecases.journey.ResumeActiveJourneyUseCase;
import com.dratarel.djp.domain.usecases.journey.SignJourneyDataJourneyUseCase;
import com.dratarel.djp.domain.usecases.journey.TerminateJourneyUseCase;
import com.dratarel.djp.domain.usecases.journey.TransitionToNextStepUseCase;
import com.dratarel.djp.domain.usecases.journey.ValidationUseCase;
import com.dratarel.djp.domain.usecases.record.GetRecordDetailUseCase;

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
public final class JourneyViewModel_Factory implements h<JourneyViewModel> {
  /**
   * Ten providers, each resolved only inside get(), so creating the factory resolves none of them.
   */
  private final t<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider;

  private final t<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider;

  private final t<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider;

  private final t<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider;

  private final t<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider;

  private final t<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider;

  private final t<TerminateJourneyUseCase> terminateJourneyUseCaseProvider;

  private final t<ValidationUseCase> validationUseCaseProvider;

  private final t<GetRecordDetailUseCase> getRecordDetailUseCaseProvider;

  private final t<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider;

  /**
   * The order of the ten parameters is fixed: the constructor, both create overloads and
   * newInstance all pass them in this sequence.
   */
  public JourneyViewModel_Factory(
      t<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      t<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      t<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      t<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      t<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      t<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      t<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      t<ValidationUseCase> validationUseCaseProvider,
      t<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      t<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
    this.getAvailableJourneysUseCaseProvider = getAvailableJourneysUseCaseProvider;
    this.getActiveJourneysUseCaseProvider = getActiveJourneysUseCaseProvider;
    this.createNewJourneyUseCaseProvider = createNewJourneyUseCaseProvider;
    this.resumeActiveJourneyUseCaseProvider = resumeActiveJourneyUseCaseProvider;
    this.transitionToNextStepUseCaseProvider = transitionToNextStepUseCaseProvider;
    this.fileUploadTransitionUseCaseProvider = fileUploadTransitionUseCaseProvider;
    this.terminateJourneyUseCaseProvider = terminateJourneyUseCaseProvider;
    this.validationUseCaseProvider = validationUseCaseProvider;
    this.getRecordDetailUseCaseProvider = getRecordDetailUseCaseProvider;
    this.signJourneyDataJourneyUseCaseProvider = signJourneyDataJourneyUseCaseProvider;
  }

  @Override
  public JourneyViewModel get() {
    // Resolves all ten providers from left to right on every call and builds a new view model each
    // time. If any provider throws, the later ones are not resolved and no view model is returned.
    return newInstance(getAvailableJourneysUseCaseProvider.get(), getActiveJourneysUseCaseProvider.get(), createNewJourneyUseCaseProvider.get(), resumeActiveJourneyUseCaseProvider.get(), transitionToNextStepUseCaseProvider.get(), fileUploadTransitionUseCaseProvider.get(), terminateJourneyUseCaseProvider.get(), validationUseCaseProvider.get(), getRecordDetailUseCaseProvider.get(), signJourneyDataJourneyUseCaseProvider.get());
  }

  public static JourneyViewModel_Factory create(
      t<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      t<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      t<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      t<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      t<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      t<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      t<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      t<ValidationUseCase> validationUseCaseProvider,
      t<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      t<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
    return new JourneyViewModel_Factory(getAvailableJourneysUseCaseProvider, getActiveJourneysUseCaseProvider, createNewJourneyUseCaseProvider, resumeActiveJourneyUseCaseProvider, transitionToNextStepUseCaseProvider, fileUploadTransitionUseCaseProvider, terminateJourneyUseCaseProvider, validationUseCaseProvider, getRecordDetailUseCaseProvider, signJourneyDataJourneyUseCaseProvider);
  }

  /**
   * Mirrors the t overload, adapting each of the ten c providers to t through v.a and keeping the
   * same argument order.
   */
  public static JourneyViewModel_Factory create(
      c<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      c<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      c<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      c<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      c<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      c<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      c<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      c<ValidationUseCase> validationUseCaseProvider,
      c<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      c<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
    return new JourneyViewModel_Factory(v.a(getAvailableJourneysUseCaseProvider), v.a(getActiveJourneysUseCaseProvider), v.a(createNewJourneyUseCaseProvider), v.a(resumeActiveJourneyUseCaseProvider), v.a(transitionToNextStepUseCaseProvider), v.a(fileUploadTransitionUseCaseProvider), v.a(terminateJourneyUseCaseProvider), v.a(validationUseCaseProvider), v.a(getRecordDetailUseCaseProvider), v.a(signJourneyDataJourneyUseCaseProvider));
  }

  /**
   * Direct constructor call for callers that already hold the ten use cases; no providers are
   * involved.
   */
  public static JourneyViewModel newInstance(
      GetAvailableJourneysUseCase getAvailableJourneysUseCase,
      GetActiveJourneysUseCase getActiveJourneysUseCase,
      CreateNewJourneyUseCase createNewJourneyUseCase,
      ResumeActiveJourneyUseCase resumeActiveJourneyUseCase,
      TransitionToNextStepUseCase transitionToNextStepUseCase,
      FileUploadTransitionUseCase fileUploadTransitionUseCase,
      TerminateJourneyUseCase terminateJourneyUseCase, ValidationUseCase validationUseCase,
      GetRecordDetailUseCase getRecordDetailUseCase,
      SignJourneyDataJourneyUseCase signJourneyDataJourneyUseCase) {
    return new JourneyViewModel(getAvailableJourneysUseCase, getActiveJourneysUseCase, createNewJourneyUseCase, resumeActiveJourneyUseCase, transitionToNextStepUseCase, fileUploadTransitionUseCase, terminateJourneyUseCase, validationUseCase, getRecordDetailUseCase, signJourneyDataJourneyUseCase);
  }
}
