/*
 * Starts a new journey instance through the journey repository's createNewJourneyInstance and
 * returns the JourneyData flow it produces.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.CreateNewJourneyParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CreateNewJourneyUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * The resume, transition, sign and file-upload use cases return this same JourneyData type, so
     * one collector type can handle each of them.
     */
    suspend operator fun invoke(parameters: CreateNewJourneyParameters): Flow<JourneyData> = journeyRepository.createNewJourneyInstance(parameters)
}
