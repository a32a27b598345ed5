package com.dratarel.djp.domain.repositories

import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.parameters.FileUploadTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyTransitionParameters
import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.model.responses.RecordDetailData
import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.model.responses.ValidationData

import kotlinx.coroutines.flow.Flow

/**
 * Journey operations: creation, resumption, validation, signing, transitions,
 * termination and record details.
 *
 * All operations are suspending and deliver a [Flow].
 *
 * @see Flow
 */
interface IJourneyRepository {
    
    /**
     * Retrieves the journeys that can be started.
     *
     * @return [AvailableJourneysData] wrapped in a [Flow]
     */
    suspend fun getAvailableJourneys(): Flow<AvailableJourneysData>

    /**
     * Retrieves the active journeys.
     *
     * @return [ActiveJourneysData] wrapped in a [Flow]
     */
    suspend fun getActiveJourneys(): Flow<ActiveJourneysData>

    /**
     * Resumes an active journey.
     *
     * @param parameters The parameters identifying the journey to resume
     * @return [JourneyData] wrapped in a [Flow]
     */
    suspend fun resumeActiveJourney(parameters: ResumeJourneyParameters): Flow<JourneyData>

    /**
     * Creates a new journey instance.
     *
     * @param parameters The parameters for the new journey
     * @return [JourneyData] wrapped in a [Flow]
     */
    suspend fun createNewJourneyInstance(parameters: CreateNewJourneyParameters): Flow<JourneyData>

    /**
     * Validates journey data.
     *
     * @param parameters The parameters containing the data to validate
     * @return [ValidationData] wrapped in a [Flow]
     */
    suspend fun validateJourneyData(parameters: JourneyValidationParameters): Flow<ValidationData>

    /**
     * Signs journey data.
     *
     * @param parameters The parameters containing the data to be signed
     * @return [JourneyData] wrapped in a [Flow]
     */
    suspend fun signJourneyData(parameters: SignDataParameters): Flow<JourneyData>

    /**
     * Performs a journey transition that uploads a file.
     *
     * @param parameters The parameters containing file and transition information
     * @return [JourneyData] wrapped in a [Flow]
     */
    suspend fun fileUploadTransition(parameters: FileUploadTransitionParameters): Flow<JourneyData>

    /**
     * Terminates a journey.
     *
     * @param journeyId The identifier of the journey to terminate
     * @return [TerminationData] wrapped in a [Flow]
     */
    suspend fun terminateJourney(journeyId: String): Flow<TerminationData>

    /**
     * Transitions a journey to its next step.
     *
     * @param parameters The parameters describing the transition
     * @return [JourneyData] wrapped in a [Flow]
     */
    suspend fun transitionToNextStep(parameters: JourneyTransitionParameters): Flow<JourneyData>

    /**
     * Retrieves the details of a record.
     *
     * @param journeyCode The code of the journey containing the record
     * @param recordCode The code of the record
     * @return [RecordDetailData] wrapped in a [Flow]
     */
    suspend fun getRecordDetails(journeyCode: String, recordCode: String): Flow<RecordDetailData>
}
