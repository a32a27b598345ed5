/*
 * Creates JourneyViewModel objects from ten use-case providers: listing available and active
 * journeys, creating, resuming, stepping forward, file-upload transitions, terminating,
 * validation, record details and signing journey data. The constructor only stores the providers.
 * get() resolves each provider once per call, in the order of the JourneyViewModel constructor,
 * and hands all ten results to newInstance. Only the record-detail use case comes from the record
 * package; the other nine come from the journey package. The two create overloads accept dagger or
 * javax.inject providers, and the latter are wrapped by Providers.asDaggerProvider so both end up
 * in the same fields.
 */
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

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * No scope is recorded for the view model, so each get() call builds a new JourneyViewModel with
 * use cases requested anew from every provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JourneyViewModel_Factory implements Factory<JourneyViewModel> {
  /**
   * Each provider field is final and set once. The field order follows the constructor parameters,
   * which in turn follow the JourneyViewModel constructor.
   */
  private final Provider<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider;

  private final Provider<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider;

  private final Provider<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider;

  private final Provider<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider;

  private final Provider<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider;

  private final Provider<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider;

  private final Provider<TerminateJourneyUseCase> terminateJourneyUseCaseProvider;

  private final Provider<ValidationUseCase> validationUseCaseProvider;

  /**
   * Feeds GetRecordDetailUseCase, whose own factory in this program builds it from an
   * IJourneyRepository provider.
   */
  private final Provider<GetRecordDetailUseCase> getRecordDetailUseCaseProvider;

  private final Provider<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider;

  /**
   * Stores the ten providers without calling them, so a null provider is accepted here and fails
   * only later, when get() calls it.
   */
  public JourneyViewModel_Factory(
      Provider<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      Provider<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      Provider<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      Provider<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      Provider<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      Provider<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      Provider<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      Provider<ValidationUseCase> validationUseCaseProvider,
      Provider<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      Provider<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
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

  /**
   * Each call yields a new JourneyViewModel, and one get() makes ten provider calls, plus whatever
   * work those providers do themselves.
   */
  @Override
  public JourneyViewModel get() {
    // Java evaluates the ten provider calls left to right. If, for example, the fifth provider
    // (transition to next step) throws, the remaining five are never asked and no view model is
    // returned.
    return newInstance(getAvailableJourneysUseCaseProvider.get(), getActiveJourneysUseCaseProvider.get(), createNewJourneyUseCaseProvider.get(), resumeActiveJourneyUseCaseProvider.get(), transitionToNextStepUseCaseProvider.get(), fileUploadTransitionUseCaseProvider.get(), terminateJourneyUseCaseProvider.get(), validationUseCaseProvider.get(), getRecordDetailUseCaseProvider.get(), signJourneyDataJourneyUseCaseProvider.get());
  }

  /**
   * A static entry point the dependency graph can use in place of the constructor; it adds no
   * checks.
   */
  public static JourneyViewModel_Factory create(
      Provider<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      Provider<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      Provider<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      Provider<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      Provider<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      Provider<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      Provider<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      Provider<ValidationUseCase> validationUseCaseProvider,
      Provider<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      Provider<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
    // Plain forwarding to the constructor; no provider is called yet.
    return new JourneyViewModel_Factory(getAvailableJourneysUseCaseProvider, getActiveJourneysUseCaseProvider, createNewJourneyUseCaseProvider, resumeActiveJourneyUseCaseProvider, transitionToNextStepUseCaseProvider, fileUploadTransitionUseCaseProvider, terminateJourneyUseCaseProvider, validationUseCaseProvider, getRecordDetailUseCaseProvider, signJourneyDataJourneyUseCaseProvider);
  }

  /**
   * An overload for javax.inject providers that yields the same factory type as the
   * dagger-provider overload.
   */
  public static JourneyViewModel_Factory create(
      javax.inject.Provider<GetAvailableJourneysUseCase> getAvailableJourneysUseCaseProvider,
      javax.inject.Provider<GetActiveJourneysUseCase> getActiveJourneysUseCaseProvider,
      javax.inject.Provider<CreateNewJourneyUseCase> createNewJourneyUseCaseProvider,
      javax.inject.Provider<ResumeActiveJourneyUseCase> resumeActiveJourneyUseCaseProvider,
      javax.inject.Provider<TransitionToNextStepUseCase> transitionToNextStepUseCaseProvider,
      javax.inject.Provider<FileUploadTransitionUseCase> fileUploadTransitionUseCaseProvider,
      javax.inject.Provider<TerminateJourneyUseCase> terminateJourneyUseCaseProvider,
      javax.inject.Provider<ValidationUseCase> validationUseCaseProvider,
      javax.inject.Provider<GetRecordDetailUseCase> getRecordDetailUseCaseProvider,
      javax.inject.Provider<SignJourneyDataJourneyUseCase> signJourneyDataJourneyUseCaseProvider) {
    // Wraps each javax.inject provider on its own. Because the ten use-case types differ, passing
    // arguments in the wrong order fails to compile.
    return new JourneyViewModel_Factory(Providers.asDaggerProvider(getAvailableJourneysUseCaseProvider), Providers.asDaggerProvider(getActiveJourneysUseCaseProvider), Providers.asDaggerProvider(createNewJourneyUseCaseProvider), Providers.asDaggerProvider(resumeActiveJourneyUseCaseProvider), Providers.asDaggerProvider(transitionToNextStepUseCaseProvider), Providers.asDaggerProvider(fileUploadTransitionUseCaseProvider), Providers.asDaggerProvider(terminateJourneyUseCaseProvider), Providers.asDaggerProvider(validationUseCaseProvider), Providers.asDaggerProvider(getRecordDetailUseCaseProvider), Providers.asDaggerProvider(signJourneyDataJourneyUseCaseProvider));
  }

  /**
   * Direct construction for callers that already hold all ten use cases, bypassing every provider.
   * The argument order must match JourneyViewModel's constructor, and the distinct types enforce
   * it.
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
    // The JourneyViewModel constructor receives the ten use cases in exactly this order.
    return new JourneyViewModel(getAvailableJourneysUseCase, getActiveJourneysUseCase, createNewJourneyUseCase, resumeActiveJourneyUseCase, transitionToNextStepUseCase, fileUploadTransitionUseCase, terminateJourneyUseCase, validationUseCase, getRecordDetailUseCase, signJourneyDataJourneyUseCase);
  }
}
