/*
 * Validates journey data by forwarding JourneyValidationParameters to the repository's
 * validateJourneyData and returning its ValidationData flow untouched.
 */
package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ValidationUseCase @Inject constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * The outcome of validation is carried entirely in the emitted ValidationData, and this class
     * neither inspects nor acts on it.
     */
    suspend operator fun invoke(parameters: JourneyValidationParameters): Flow<ValidationData> = journeyRepository.validateJourneyData(parameters)
}
