/*
 * Submits journey data for signing through the journey repository's signJourneyData and passes the
 * returned JourneyData flow back unchanged.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SignJourneyDataJourneyUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Like the other journey use cases, it wraps exactly one repository call and holds no state of
     * its own.
     */
    suspend operator fun invoke(parameters: SignDataParameters): Flow<JourneyData> = journeyRepository.signJourneyData(parameters)
}
