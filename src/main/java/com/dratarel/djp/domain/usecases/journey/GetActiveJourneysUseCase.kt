/*
 * Lists the journeys that are currently active by asking the journey repository and returning its
 * ActiveJourneysData flow unchanged.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetActiveJourneysUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Takes no parameters, so the repository decides which journeys count as active.
     */
    suspend operator fun invoke(): Flow<ActiveJourneysData> = journeyRepository.getActiveJourneys()
}
