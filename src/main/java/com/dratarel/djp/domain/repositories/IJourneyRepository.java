package com.dratarel.djp.domain.repositories;

import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters;
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters;
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters;
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters;
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters;
import com.dratarel.djp.domain.model.parameters.SignDataParameters;
import com.dratarel.djp.domain.model.responses.ActiveJourneysData;
import com.dratarel.djp.domain.model.responses.AvailableJourneysData;
import com.dratarel.djp.domain.model.responses.JourneyData;
import com.dratarel.djp.domain.model.responses.RecordDetailData;
import com.dratarel.djp.domain.model.responses.TerminationData;
import com.dratarel.djp.domain.model.responses.ValidationData;

import kotlin.coroutines.Continuation;

import util.result.Result;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Journey operations: creation, resumption, validation, signing, transitions,
 * termination and record details.
 * <p>
 * All operations are suspending and deliver a {@link Result}.
 *
 * @see Result
 */
public interface IJourneyRepository {
    
    /**
     * Retrieves the journeys that can be started.
     *
     * @param continuation The continuation for async operation handling
     * @return {@link AvailableJourneysData} wrapped in a {@link Result}
     */
    @Nullable
    Object getAvailableJourneys(@NotNull Continuation<? super Result<AvailableJourneysData>> continuation);

    /**
     * Retrieves the active journeys.
     *
     * @param continuation The continuation for async operation handling
     * @return {@link ActiveJourneysData} wrapped in a {@link Result}
     */
    @Nullable
    Object getActiveJourneys(@NotNull Continuation<? super Result<ActiveJourneysData>> continuation);

    /**
     * Resumes an active journey.
     *
     * @param parameters The parameters identifying the journey to resume
     * @param continuation The continuation for async operation handling
     * @return {@link JourneyData} wrapped in a {@link Result}
     */
    @Nullable
    Object resumeActiveJourney(@NotNull ResumeJourneyParameters parameters, @NotNull Continuation<? super Result<JourneyData>> continuation);

    /**
     * Creates a new journey instance.
     *
     * @param parameters The parameters for the new journey
     * @param continuation The continuation for async operation handling
     * @return {@link JourneyData} wrapped in a {@link Result}
     */
    @Nullable
    Object createNewJourneyInstance(@NotNull CreateNewJourneyParameters parameters, @NotNull Continuation<? super Result<JourneyData>> continuation);

    /**
     * Validates journey data.
     *
     * @param parameters The parameters containing the data to validate
     * @param continuation The continuation for async operation handling
     * @return {@link ValidationData} wrapped in a {@link Result}
     */
    @Nullable
    Object validateJourneyData(@NotNull JourneyValidationParameters parameters, @NotNull Continuation<? super Result<ValidationData>> continuation);

    /**
     * Signs journey data.
     *
     * @param parameters The parameters containing the data to be signed
     * @param continuation The continuation for async operation handling
     * @return {@link JourneyData} wrapped in a {@link Result}
     */
    @Nullable
    Object signJourneyData(@NotNull SignDataParameters parameters, @NotNull Continuation<? super Result<JourneyData>> continuation);

    /**
     * Performs a journey transition that uploads a file.
     *
     * @param parameters The parameters containing file and transition information
     * @param continuation The continuation for async operation handling
     * @return {@link JourneyData} wrapped in a {@link Result}
     */
    @Nullable
    Object fileUploadTransition(@NotNull FileUploadTransitionParameters parameters, @NotNull Continuation<? super Result<JourneyData>> continuation);

    /**
     * Terminates a journey.
     *
     * @param journeyId The identifier of the journey to terminate
     * @param continuation The continuation for async operation handling
     * @return {@link TerminationData} wrapped in a {@link Result}
     */
    @Nullable
    Object terminateJourney(@NotNull String journeyId, @NotNull Continuation<? super Result<TerminationData>> continuation);

    /**
     * Transitions a journey to its next step.
     *
     * @param parameters The parameters describing the transition
     * @param continuation The continuation for async operation handling
     * @return {@link JourneyData} wrapped in a {@link Result}
     */
    @Nullable
    Object transitionToNextStep(@NotNull JourneyTransitionParameters parameters, @NotNull Continuation<? super Result<JourneyData>> continuation);

    /**
     * Retrieves the details of a record.
     *
     * @param journeyCode The code of the journey containing the record
     * @param recordCode The code of the record
     * @param continuation The continuation for async operation handling
     * @return {@link RecordDetailData} wrapped in a {@link Result}
     */
    @Nullable
    Object getRecordDetails(@NotNull String journeyCode, @NotNull String recordCode, @NotNull Continuation<? super Result<RecordDetailData>> continuation);
}
