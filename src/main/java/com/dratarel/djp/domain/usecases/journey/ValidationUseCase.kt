package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.JourneyValidationParameters
import com.dratarel.djp.domain.model.responses.ValidationData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class ValidationUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Returns the repository's validation result directly, so a failed validation is reported by
     * that result, not by this class.
     */
    suspend operator fun invoke(parameters: JourneyValidationParameters): i<ValidationData> = journeyRepository.validateJourneyData(parameters)
}
