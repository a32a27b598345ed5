/*
 * Ends a journey by passing its identifier to the repository's terminateJourney and returning the
 * TerminationData flow.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TerminateJourneyUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Unlike the other journey calls, this one takes a bare journeyId string rather than a
     * parameters object, and the string is not checked here.
     */
    suspend operator fun invoke(journeyId: String): Flow<TerminationData> = journeyRepository.terminateJourney(journeyId)
}
