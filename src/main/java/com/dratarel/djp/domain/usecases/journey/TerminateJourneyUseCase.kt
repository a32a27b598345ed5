package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.TerminationData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class TerminateJourneyUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Passes the journey id to the repository as given; an empty or unknown id is not checked
     * here.
     */
    suspend operator fun invoke(journeyId: String): i<TerminationData> = journeyRepository.terminateJourney(journeyId)
}
