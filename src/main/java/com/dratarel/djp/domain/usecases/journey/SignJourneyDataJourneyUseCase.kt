package com.dratarel.djp.domain.usecases.journey

import com.dratarel.djp.domain.model.parameters.SignDataParameters
import com.dratarel.djp.domain.model.responses.JourneyData
import com.dratarel.djp.domain.repositories.IJourneyRepository
import util.`is`.i
import util.wr.a
import util.wr.f

@f
class SignJourneyDataJourneyUseCase @a constructor(private val journeyRepository: IJourneyRepository) {
    /**
     * Signing is delegated straight to the repository; this class neither reads nor alters the
     * data being signed.
     */
    suspend operator fun invoke(parameters: SignDataParameters): i<JourneyData> = journeyRepository.signJourneyData(parameters)
}
