/*
 * Fetches the journeys available to start from the journey repository and returns that
 * AvailableJourneysData flow as given.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GetAvailableJourneysUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * No input is needed and no filtering is done, so the list is exactly what the repository
     * emits.
     */
    suspend operator fun invoke(): Flow<AvailableJourneysData> = journeyRepository.getAvailableJourneys()
}
