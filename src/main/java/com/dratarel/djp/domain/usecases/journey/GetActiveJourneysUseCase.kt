package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.ActiveJourneysData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class GetActiveJourneysUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Takes no input; the repository alone decides which journeys count as active and returns
     * them.
     */
    suspend operator fun invoke(): i<ActiveJourneysData> = journeyRepository.getActiveJourneys()
}
