package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.ResumeJourneyParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class ResumeActiveJourneyUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Resuming is left entirely to the repository; the parameters go through unchanged and its
     * journey data comes back as is.
     */
    suspend operator fun invoke(parameters: ResumeJourneyParameters): i<JourneyData> = journeyRepository.resumeActiveJourney(parameters)
}
