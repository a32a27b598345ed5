package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.responses.AvailableJourneysData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class GetAvailableJourneysUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Takes no parameters and returns whatever the repository reports as available, with no
     * filtering here.
     */
    suspend operator fun invoke(): i<AvailableJourneysData> = journeyRepository.getAvailableJourneys()
}
