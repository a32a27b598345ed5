/*
 * Resumes an active journey by forwarding ResumeJourneyParameters to the journey repository and
 * returning the JourneyData flow it emits.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ResumeActiveJourneyUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * The result type matches CreateNewJourneyUseCase, so a resumed journey reaches callers in the
     * same form as a newly created one.
     */
    suspend operator fun invoke(parameters: ResumeJourneyParameters): Flow<JourneyData> = journeyRepository.resumeActiveJourney(parameters)
}
